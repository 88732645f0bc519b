package com.telbenex.launcher.theme.base;

/**
 * Install state of a theme; a big theme needing an update has its own value apart from NeedUpdate.
 */
public enum ThemeStatus {
    /**
     * This theme is uninstall
     */
    UnInstall,
    /**
     * This theme installed but need update
     */
    NeedUpdate,
    /**
     * This theme can apply
     */
    CanApply,
    
    /**
     * big theme installed but needUpdate.
     */
    
    BigThemeNeedUpdate
}
