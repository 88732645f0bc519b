/*
 * Starts a theme apply for the theme app in packageName. While themeService is null, applyTheme
 * only binds to that app's theme service and returns. Once themeService is set, each call runs a
 * ThemeApplyTask on themeInfo on a new thread, reporting to themeView. cancelApply forwards to the
 * most recent task.
 */
package com.telbenex.launcher.theme.base;

import android.content.Context;
import android.content.Intent;

import com.telbenex.launcher.theme.aidl.IThemeService;

/**
 * Applies the theme offered by the theme service of packageName, showing the copy on themeView.
 */
public class ThemeManager {
    public static final String ACTION_THEME_SERVICE = "com.telbenex.launcher.theme.action.THEME_SERVICE";

    /**
     * Static, so each new ThemeManager replaces it for every instance; it holds the application
     * context rather than the context that was passed in.
     */
    static Context sContext;
    ThemeView themeView;
    IThemeService themeService;
    String themeInfo;
    Thread applyThread;
    private final String packageName;
    private final ThemeServiceConnection connection;
    private ThemeApplyTask applyTask;

    public ThemeManager(Context context, String packageName, ThemeView themeView) {
        sContext = context.getApplicationContext();
        this.packageName = packageName;
        this.themeView = themeView;
        this.connection = new ThemeServiceConnection(this);
    }

    public void applyTheme() {
        if (themeService == null) {
            // applied again from onServiceConnected
            connection.markPendingApply();
            Intent intent = new Intent(ACTION_THEME_SERVICE);
            intent.setPackage(packageName);
            sContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            return;
        }
        // Each call after connecting starts another thread and replaces applyTask, so an earlier
        // task can no longer be cancelled through this object.
        applyTask = new ThemeApplyTask(this, themeInfo);
        applyThread = new Thread(applyTask);
        applyThread.start();
    }

    public void cancelApply() {
        // Before the service connects no task exists, so a cancel at that point does nothing.
        if (applyTask != null) {
            applyTask.cancel();
        }
    }
}
