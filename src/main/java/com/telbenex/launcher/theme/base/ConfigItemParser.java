/*
 * Adapts ItemParser to ThemeConfigUtil.parseConfigItem. It binds one fixed theme root path, so
 * each parsed item records where that theme's files are.
 */
package com.telbenex.launcher.theme.base;

import org.xmlpull.v1.XmlPullParser;

final class ConfigItemParser implements ItemParser {
    final String themePath;

    ConfigItemParser(String path) {
        themePath = path;
    }

    @Override
    public Object parseItem(XmlPullParser parser, String drawableAttrName, String ns) {
        // The attribute name and namespace come from the caller. The stored path becomes the
        // item's packageName.
        return ThemeConfigUtil.parseConfigItem(themePath, drawableAttrName, ns, parser);
    }
}
