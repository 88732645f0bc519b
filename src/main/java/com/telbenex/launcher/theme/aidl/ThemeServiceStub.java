/*
 * Lets the launcher call IThemeService across processes through a Binder. A subclass supplies
 * getThemeInfo. asInterface gives callers that object directly when it lives in the same process,
 * and otherwise a Proxy that packs the call into a Parcel and sends it through transact. On the
 * receiving side, onTransact unpacks the call, runs getThemeInfo and writes the string back. Both
 * sides must therefore write and read the token, the exception marker and the string in the same
 * order.
 */
package com.telbenex.launcher.theme.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of IThemeService, written the way AIDL generates it.
 */
public abstract class ThemeServiceStub extends Binder implements IThemeService {
    private static final String DESCRIPTOR = "com.telbenex.launcher.theme.aidl.IThemeService";
    static final int TRANSACTION_getThemeInfo = IBinder.FIRST_CALL_TRANSACTION;

    public ThemeServiceStub() {
        // Registering under DESCRIPTOR makes queryLocalInterface on this binder return the object
        // itself, which is what lets asInterface skip the Proxy in-process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object when the binder lives in this process, else a proxy that calls through it.
     */
    public static IThemeService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        // A plain Binder with no attached interface yields null here and so gets a Proxy.
        if (local instanceof IThemeService) {
            return (IThemeService) local;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == TRANSACTION_getThemeInfo) {
            // Throws unless the caller first wrote the same DESCRIPTOR token, as the Proxy does.
            data.enforceInterface(DESCRIPTOR);
            String result = getThemeInfo();
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }
        // Codes other than the single call fall through to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IThemeService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getThemeInfo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 makes this a blocking call that waits for the reply; the finally block
                // returns both parcels to the pool even when transact throws.
                remote.transact(TRANSACTION_getThemeInfo, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
