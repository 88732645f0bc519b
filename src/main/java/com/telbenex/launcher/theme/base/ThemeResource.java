/*
 * A config item holding the theme root path and a file value. It joins the two under the "theme"
 * subfolder to form a full path.
 */
package com.telbenex.launcher.theme.base;

public class ThemeResource extends ThemeConfigItem {
    public String packageName;
    public String themeFolder;

    public ThemeResource(String packageName, String resourceName, String folder) {
        this.packageName = packageName;
        this.configName = resourceName;
        this.themeFolder = folder;
    }

    public String getThemePath() {
        // With root "/t" and folder "a.png", this gives "/t/theme/a.png". With no folder, it
        // returns null.
        return themeFolder != null ? packageName + "/theme/" + themeFolder : null;
    }
}
