/*
 * Loads a theme's launcher config into a map. loadThemeConfigs checks the theme directory and
 * wraps the map that parseThemeConfigFile returns. parseThemeConfigFile points a
 * ThemeConfigXmlParser at the theme's config XML and gives it a ConfigItemParser bound to the same
 * directory. During parsing, that parser calls back into parseConfigItem for each model or icon
 * tag. The base XmlConfigParser uses nextStartTagName to find the root tag.
 */
package com.telbenex.launcher.theme.base;

import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeConfigUtil {
    public final static String TAG = "ThemeConfigUtil";

    private static final String TAG_THEME_CONFIGS = "themeConfigs";
    private static final String TAG_MODEL = "model";
    private static final String TAG_ICON = "icon";
    private static final String TAG_AUDIO = "audio";

    private static final String ATTR_CONFIG_DRAWABLE = "config_drawable";
    private static final String ATTR_CONFIG_AUDIO = "config_audio";

    /**
     * Null for a missing path or a plain file, an empty array when the config is absent, empty or
     * unreadable, else the parsed map under key 2.
     */
    public static SparseArray loadThemeConfigs(File file) {
        SparseArray result = null;
        if (file != null && file.exists() && file.isDirectory()) {
            result = new SparseArray();
            HashMap config = parseThemeConfigFile(file.getAbsolutePath());
            if (config != null && config.size() > 0) {
                result.put(2, config);
            }
        }
        return result;
    }

    public static HashMap parseThemeConfigFile(String path) {
        // For path "/t" this reads "/t/theme/launcher_theme_config.xml".
        String configFilePath = path + "/theme/launcher_theme_config.xml";
        ThemeConfigXmlParser parser = new ThemeConfigXmlParser();
        // The item parser gets the theme root, not the file path, so ThemeResource.getThemePath
        // can rebuild paths under the same "theme" folder.
        ConfigItemParser itemParser = new ConfigItemParser(path);
        parser.setItemParser(itemParser);

        // Null when that file is missing or unreadable or its root tag is not themeConfigs.
        return parser.parseThemeConfigs(configFilePath);
    }

    static ThemeResource parseConfigItem(String path, String drawableAttr, String ns, XmlPullParser parser) {
        // May be null. ThemeConfigXmlParser then skips a model tag, because it has no key to store
        // it under.
        String name = parser.getAttributeValue(ns, "config_name");
        String drawableValue = parser.getAttributeValue(ns, drawableAttr);
        // When the caller's drawable attribute is missing, config_value is read instead. If both
        // are missing, the item's folder is null and getThemePath returns null.
        if (drawableValue == null) {
            drawableValue = parser.getAttributeValue(ns, "config_value");
            return new ThemeResource(path, name, drawableValue);
        } else {
            return new ThemeResource(path, name, drawableValue);
        }
    }

    static final String nextStartTagName(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        int type;
        // Skips text, comments and other events until the first start tag or the end of input.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            ;
        }

        // Reached only when the document ended first, such as an empty file or one with no
        // elements.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parser.getName();
    }
}
