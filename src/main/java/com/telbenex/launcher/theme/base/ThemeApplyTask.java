/*
 * A Runnable that copies a theme. run passes the theme name and a fresh ThemeCopyListener to
 * ThemeInstaller.copyTheme. cancel sets that listener's flag, which it reports back through
 * isCancelled.
 */
package com.telbenex.launcher.theme.base;

class ThemeApplyTask implements Runnable {
    final ThemeManager manager;
    private ThemeCopyListener callback;
    private String themeName;
    private boolean finished;

    ThemeApplyTask(ThemeManager manager, String theme) {
        this.manager = manager;
        this.finished = false;
        this.callback = new ThemeCopyListener(this.manager);
        themeName = theme;
    }

    @Override
    public void run() {
        ThemeInstaller.copyTheme(ThemeManager.sContext, themeName, callback);
        // Set once copyTheme returns, whether or not the copy was cancelled.
        finished = true;
    }

    public void cancel() {
        this.callback.cancelled = true;
        this.finished = true;
    }
}
