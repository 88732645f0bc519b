package com.telbenex.launcher.theme.base;

/**
 * The calling app's view of a theme apply; its methods are called on the copying thread.
 */
public interface ThemeView {
    public void setProgress(int progress);

    public void onCopyComplete();

    public void onThemeReady();

    public boolean getIsAutoApply();
}
