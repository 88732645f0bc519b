/*
 * The config_name values expected in a theme's config XML, plus a theme version key.
 * ThemeConfigXmlParser treats five of them specially: weather, menu, pageindicator and shortcutbar
 * collect their following icon tags into a map by name, and iconbg_list collects them into a list.
 * Every other key maps straight to a single item in the parsed map.
 */
package com.telbenex.launcher.theme.base;

public interface ThemeResourceKeys {

    public static final String WEATHER = "weather";

    public static final String CLEAN_SCALE = "clean_scale";

    public static final String CLEAN_BG = "clean_bg";

    public static final String CHANGEWP_ARROW = "changewp_arrow";

    public static final String CHANGEWP_COLOR = "changewp_color";

    public static final String CHANGEWP_BG = "changewp_bg";

    public static final String SHORTCUTBAR = "shortcutbar";

    public static final String MENU = "menu";

    public static final String PAGEINDICATOR = "pageindicator";

    public static final String FOLDER = "folder";

    public static final String FOLDER_BG = "folder_bg";

    public static final String FOLDER_SECONDTOP = "folder_secondtop";

    public static final String FOLDER_MIDDLE = "folder_middle";
    
    public static final String FOLDER_PADDING = "folder_padding";

    public static final String FOLDER_OFFSETY = "folder_offsety";

    public static final String ICONMASK = "iconmask";

    public static final String ICONBG = "iconbg";

    public static final String ICONHIGHLIGHT = "iconhighlight";

    public static final String ICONBG_LIST = "iconbg_list";

    public static final String SINGLE_BG = "single_bg";

    public static final String WALLPAPER = "wallpaper";
    
    public static final String ICON_CROP_PADDING = "icon_crop_padding";

    public static final String THEME_VERSION_KEY = "CMLAUNCHER_THEME_VERSION";
}
