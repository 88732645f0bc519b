package com.telbenex.launcher.theme.base;

/**
 * One item of a theme config, named by its config_name.
 */
public class ThemeConfigItem {
    public String configName;
}
