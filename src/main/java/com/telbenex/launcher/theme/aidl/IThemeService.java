package com.telbenex.launcher.theme.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The theme app's service.
 */
public interface IThemeService extends IInterface {
    /**
     * The path of the theme file that the service offers.
     */
    public String getThemeInfo() throws RemoteException;
}
