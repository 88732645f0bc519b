/*
 * Names of a config file and two keys, one for online wallpaper use.
 */
package com.telbenex.launcher.theme.base;

public interface ThemeDiyKeys {
    String DIY_CONFIG_FILE = "diy.config";
    String IS_LOCAL_DIY_KEY = "isLocalDiy";
    String IS_USING_ONLINE_WALLPAPER_KEY = "isUsingOnLineWallpaper";
}
