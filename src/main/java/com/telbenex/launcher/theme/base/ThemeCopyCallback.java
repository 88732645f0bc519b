package com.telbenex.launcher.theme.base;

/**
 * Told by ThemeInstaller.copyTheme how a theme copy goes.
 */
interface ThemeCopyCallback {
    public void onProgress(float progress);

    public boolean isCancelable();

    public void onComplete();

    public boolean isCancelled();

    public void cleanupOldFiles();
}
