/*
 * Checks ThemeConfigUtil.loadThemeConfigs against config files written into temporary folders.
 * Each theme folder holds theme/launcher_theme_config.xml. The tests read back entry 2 of the
 * returned SparseArray, which is a map from config_name to a ThemeResource, a nested map or a
 * list. Each resource path is the theme folder plus the file name. Robolectric supplies the
 * Android SparseArray so it works off-device.
 */
package com.telbenex.launcher.theme.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeConfigUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The returned folder is what loadThemeConfigs takes, not the theme subfolder inside it.
     */
    private File themeDir(String config) throws IOException {
        File dir = folder.newFolder();
        new File(dir, "theme").mkdir();
        Files.writeString(new File(dir, "theme/launcher_theme_config.xml").toPath(), config);
        return dir;
    }

    private static boolean isOpen(File file) throws IOException {
        // Lists this process's open file descriptors, which only works where /proc exists, as on
        // Linux; a match means the config file was left open after parsing.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(file.getCanonicalPath())) {
                return true;
            }
        }
        return false;
    }

    private static String path(Object item) {
        return ((ThemeResource) item).getThemePath();
    }

    @Test
    public void readsItemsGroupsAndIconbgList() throws IOException {
        File dir = themeDir("<themeConfigs>"
                + "<model config_name=\"wallpaper\" config_drawable=\"wp.jpg\"/>"
                + "<model config_name=\"iconmask\" config_value=\"mask.png\"/>"
                + "<model config_name=\"menu\"><icon config_name=\"a\" config_drawable=\"a1.png\"/>"
                + "<icon config_name=\"b\" config_drawable=\"b.png\"/>"
                + "<icon config_name=\"a\" config_drawable=\"a2.png\"/></model>"
                + "<model config_name=\"iconbg_list\"><icon config_name=\"x\" config_drawable=\"2.png\"/>"
                + "<icon config_name=\"y\" config_drawable=\"1.png\"/>"
                + "<icon config_name=\"x\" config_drawable=\"2.png\"/></model>"
                + "</themeConfigs>");
        // The expected paths are this prefix plus the config_drawable or config_value name, so the
        // wallpaper expects the theme folder path followed by wp.jpg.
        String theme = dir.getAbsolutePath() + "/theme/";

        SparseArray configs = ThemeConfigUtil.loadThemeConfigs(dir);

        HashMap map = (HashMap) configs.get(2);
        // The four top-level names are wallpaper, iconmask, menu and iconbg_list.
        assertEquals(4, map.size());
        assertEquals(theme + "wp.jpg", path(map.get("wallpaper")));
        // The iconmask entry names its file by config_value, not config_drawable, and still yields
        // a path.
        assertEquals(theme + "mask.png", path(map.get("iconmask")));
        HashMap menu = (HashMap) map.get("menu");
        assertEquals(2, menu.size());
        // Two icons share the name a; the map keeps the later one, a2.png, which is why menu has
        // two entries, not three.
        assertEquals(theme + "a2.png", path(menu.get("a")));
        assertEquals(theme + "b.png", path(menu.get("b")));
        List iconbg = (List) map.get("iconbg_list");
        // The iconbg_list group comes back as a list instead, keeping order and the repeated x, so
        // it gives 2.png, 1.png, 2.png.
        assertEquals(3, iconbg.size());
        assertEquals(theme + "2.png", path(iconbg.get(0)));
        assertEquals(theme + "1.png", path(iconbg.get(1)));
        assertEquals(theme + "2.png", path(iconbg.get(2)));
        assertFalse(isOpen(new File(theme, "launcher_theme_config.xml")));
    }

    @Test
    public void nullForMissingPathOrPlainFile() throws IOException {
        assertNull(ThemeConfigUtil.loadThemeConfigs(new File(folder.getRoot(), "missing")));
        // A missing path and a plain file both give null rather than an empty array.
        assertNull(ThemeConfigUtil.loadThemeConfigs(folder.newFile()));
    }

    @Test
    public void emptyForMissingConfigOrWrongRoot() throws IOException {
        assertEquals(0, ThemeConfigUtil.loadThemeConfigs(folder.newFolder()).size());
        // A root element of themes instead of themeConfigs gives an empty array, as does a folder
        // with no config file.
        File wrongRoot = themeDir("<themes><model config_name=\"wallpaper\" config_drawable=\"wp.jpg\"/></themes>");
        assertEquals(0, ThemeConfigUtil.loadThemeConfigs(wrongRoot).size());
    }
}
