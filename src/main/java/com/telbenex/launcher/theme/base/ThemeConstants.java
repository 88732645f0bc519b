/*
 * String constants: the base package name, plus keys for a package name, an icon group and online
 * wallpaper use.
 */
package com.telbenex.launcher.theme.base;

public class ThemeConstants {
    public static final String BASE_PACKAGE_NAME = "com.telbenex.launcher.theme.base";
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    public static final String NO_ICON_GROUP = "NO_ICON_GROUP";

    public static final String IS_USING_ONLINE_WALLPAPER = "IS_USING_ONLINE_WALLPAPER";
}
