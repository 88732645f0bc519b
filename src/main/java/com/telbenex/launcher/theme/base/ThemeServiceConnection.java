/*
 * Connects the manager to the theme service. On connect, it stores the service proxy and its theme
 * info, then runs any apply requested earlier through markPendingApply. On disconnect, it clears
 * the proxy.
 */
package com.telbenex.launcher.theme.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telbenex.launcher.theme.aidl.ThemeServiceStub;

class ThemeServiceConnection implements ServiceConnection {
    final ThemeManager manager;
    private boolean pendingApply;

    ThemeServiceConnection(ThemeManager manager) {
        this.manager = manager;
        pendingApply = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.themeService = ThemeServiceStub.asInterface(service);
        try {
            // Any failure is swallowed, so themeInfo keeps its previous value.
            manager.themeInfo = manager.themeService.getThemeInfo();
        } catch (Exception e) {
            // just ignore
        }
        if (pendingApply) {
            manager.applyTheme();
            // Cleared after applying, so one request leads to at most one apply.
            pendingApply = false;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.themeService = null;
    }

    /**
     * Lets an apply asked for before the connection exists run once the service connects.
     */
    public void markPendingApply() {
        this.pendingApply = true;
    }
}
