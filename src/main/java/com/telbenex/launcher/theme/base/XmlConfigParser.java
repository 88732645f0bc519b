/*
 * A template for reading an XML config file. parse opens the file, finds the root tag and lets the
 * subclass accept it through handleRootTag. It then passes every nested start tag to
 * handleChildTag and returns whatever the subclass put in result.
 */
package com.telbenex.launcher.theme.base;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlConfigParser {

    /**
     * Filled by the subclass. parse returns it only after handleRootTag accepted the root.
     */
    public Object result;

    public abstract boolean handleRootTag(XmlPullParser parser, String tag);

    public abstract void handleChildTag(XmlPullParser parser, String tag);

    public abstract void reset();

    public Object parse(String path) {
        FileInputStream in = null;
        try {
            File configFile = new File(path);
            // A missing file gives null without opening anything.
            if (!configFile.exists()) {
                return null;
            }
            XmlPullParser parser = Xml.newPullParser();
            in = new FileInputStream(configFile);
            parser.setInput(in, "UTF-8");
            String rootTag = ThemeConfigUtil.nextStartTagName(parser);
            // This is the root's depth, 1. The loop below stops at the first end tag back at this
            // depth.
            int outerDepth = parser.getDepth();
            if (handleRootTag(parser, rootTag)) {
                int type;
                // For <themeConfigs><model/></themeConfigs>, model is seen at depth 2, and the
                // themeConfigs end tag at depth 1 ends the loop.
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                        && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {

                    if (type == XmlPullParser.START_TAG) {
                        String childTag = parser.getName();
                        // Called for start tags at every depth under the root, not only direct
                        // children, in document order.
                        handleChildTag(parser, childTag);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // A read or parse error gives null, not a partly filled result.
            return null;
        } finally {
            // Runs on every exit path, including the early null returns.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return result;
    }

}
