package com.telbenex.launcher.theme.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses a theme config file whose root tag is themeConfigs
 */
public class ThemeConfigXmlParser extends XmlConfigParser {

    private static final String TAG_THEME_CONFIGS = "themeConfigs";
    private static final String TAG_MODEL = "model";
    private static final String TAG_ICON = "icon";

    private static final String ATTR_CONFIG_DRAWABLE = "config_drawable";

    /**
     * Must be set before parsing. Without it, every item is null and model tags add nothing.
     */
    private ItemParser itemParser;
    private String currentKey;
    private String namespace;

    public HashMap parseThemeConfigs(String path) {
        // The cast holds because result is the map built in handleRootTag, or the base returns
        // null.
        return (HashMap) super.parse(path);
    }

    /**
     * There is nothing to clear, since handleRootTag replaces result on each parse.
     */
    @Override
    public void reset() {
        // do nothing
    }

    public void setItemParser(ItemParser itemParser) {
        this.itemParser = itemParser;
    }

    @Override
    public boolean handleRootTag(XmlPullParser parser, String tag) {
        if (!TAG_THEME_CONFIGS.equals(tag)) {
            return false;
        }
        // A fresh map on each parse, so reusing this instance does not mix two files' entries.
        this.result = new HashMap<String, Object>();
        return true;
    }

    @Override
    public Object parse(String path) {
        // parseThemeConfigs calls super.parse directly, so this override does not call itself.
        return this.parseThemeConfigs(path);
    }

    @Override
    public void handleChildTag(XmlPullParser parser, String tag) {
        if (TAG_MODEL.equals(tag)) {
            // The namespace is taken from the first attribute of the first model tag seen. It is
            // then reused for all later tags, including later parses on the same instance.
            if (this.namespace == null) {
                this.namespace = parser.getAttributeNamespace(0);
            }

            ThemeConfigItem val = null;
            if (this.itemParser != null) {
                val = (ThemeConfigItem) this.itemParser.parseItem(parser, ATTR_CONFIG_DRAWABLE, this.namespace);
            }
            if (val == null) {
                return;
            }

            // currentKey changes only for a model tag whose item and name are both non-null. Icon
            // tags are routed by the last such key.
            this.currentKey = val.configName;
            if (this.currentKey == null) {
                return;
            }
            // these keys collect their icon children in nested collections
            if (ThemeResourceKeys.WEATHER.equals(this.currentKey)
                    || ThemeResourceKeys.MENU.equals(this.currentKey) 
                    || ThemeResourceKeys.PAGEINDICATOR.equals(this.currentKey)
                    || ThemeResourceKeys.SHORTCUTBAR.equals(this.currentKey)
                    || ThemeResourceKeys.ICONBG_LIST.equals(this.currentKey)) {
                // Group keys are not stored as items themselves. Their entry is created by the
                // first icon tag that follows.
                return;
            }
            ((HashMap) this.result).put(this.currentKey, val);
        } else if (ThemeResourceKeys.WEATHER.equals(this.currentKey)
                || ThemeResourceKeys.MENU.equals(this.currentKey)
                || ThemeResourceKeys.PAGEINDICATOR.equals(this.currentKey)
                || ThemeResourceKeys.SHORTCUTBAR.equals(this.currentKey)) {
            // Icon tags under any other key, and non-icon tags here, are ignored.
            if (TAG_ICON.equals(tag)) {
                ThemeConfigItem val = null;
                if (this.itemParser != null) {
                    val = (ThemeConfigItem) this.itemParser.parseItem(parser, ATTR_CONFIG_DRAWABLE,
                            this.namespace);
                }
                HashMap<String, Object> iconGroup = (HashMap<String, Object>)
                        ((HashMap) this.result).get(this.currentKey);
                // Created lazily. For example, <model config_name="menu"/><icon config_name="a"/>
                // yields {"menu": {"a": item}}.
                if (iconGroup == null) {
                    iconGroup = new HashMap<String, Object>();
                    ((HashMap) this.result).put(this.currentKey, iconGroup);
                }
                // A repeated configName within one group replaces the earlier item.
                iconGroup.put(val.configName, val);
            }
        } else if (ThemeResourceKeys.ICONBG_LIST.equals(this.currentKey) ) {
            if (TAG_ICON.equals(tag)) {
                ThemeConfigItem iconbg = null;
                if (this.itemParser != null) {
                    iconbg = (ThemeConfigItem) this.itemParser.parseItem(parser, ATTR_CONFIG_DRAWABLE,
                            this.namespace);
                }
                List<ThemeConfigItem> iconbgList = (List<ThemeConfigItem>)
                        ((HashMap) this.result).get(this.currentKey);

                // Unlike the group maps, the list keeps document order and duplicates.
                if (iconbgList == null) {
                    iconbgList = new ArrayList<ThemeConfigItem>();
                    ((HashMap) this.result).put(this.currentKey, iconbgList);
                }
                iconbgList.add(iconbg);
            }
        }
    }
}
