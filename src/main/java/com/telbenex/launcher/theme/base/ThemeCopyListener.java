/*
 * Relays copy events to the manager's themeView and finishes the files afterward.
 * ThemeApplyTask.cancel writes cancelled, and the copy side reads it back through isCancelled.
 * cleanupOldFiles resets the view, renames the current theme file to the pending name and deletes
 * every other entry in the theme directory. When the view has auto apply on, it then applies the
 * theme.
 */
package com.telbenex.launcher.theme.base;

import com.telbenex.common.io.StorageUtils;

import java.io.File;

class ThemeCopyListener implements ThemeCopyCallback {

    final ThemeManager manager;
    public boolean cancelled;

    ThemeCopyListener(ThemeManager manager) {
        this.manager = manager;
        cancelled = false;
    }

    @Override
    public void onProgress(float progress) {
        // The cast truncates, so 42.9 shows as 42.
        manager.themeView.setProgress((int) progress);
    }

    @Override
    public boolean isCancelable() {
        // Always true, so the copy may poll isCancelled.
        return true;
    }

    @Override
    public void onComplete() {
        manager.themeView.onCopyComplete();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cleanupOldFiles() {
        // The view is reset and told the theme is ready before any file work starts.
        manager.themeView.setProgress(0);
        manager.themeView.onThemeReady();
        File targetDir = StorageUtils.getDir(ThemeManager.sContext, StorageUtils.getThemeDirName());
        File currentTheme = new File(targetDir, StorageUtils.getCurrentThemeFileName());
        File pendingTheme = new File(targetDir, StorageUtils.getPendingThemeFileName());
        if (currentTheme != null) {
            currentTheme.renameTo(pendingTheme);
        }
        // keep only the renamed theme file in the directory
        File[] themes = targetDir.listFiles();
        if (themes.length != 0) {
            for (int i = 0; i < themes.length; i++) {
                // Matches by file name only. Every entry whose name differs from the pending name
                // is deleted.
                if (!pendingTheme.getName().equals(themes[i].getName())) {
                    themes[i].delete();
                }
            }
        }
        // Applies right after cleanup only when the view asks for auto apply.
        if (manager.themeView.getIsAutoApply()) {
            ThemeInstaller.applyTheme(ThemeManager.sContext);
        }
    }

}
