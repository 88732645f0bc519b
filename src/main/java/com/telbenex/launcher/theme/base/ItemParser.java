/*
 * The contract for turning the tag under the parser into one config item.
 */
package com.telbenex.launcher.theme.base;

import org.xmlpull.v1.XmlPullParser;

interface ItemParser {
    public Object parseItem(XmlPullParser parser, String attributeName, String namespace);
}
