/*
 * Runs ThemeConfigUtil and ThemeManager on files named by system properties and prints what
 * happens instead of asserting. Setting theme.dir prints the parsed config entries. Setting
 * theme.file binds a ThemeServiceStandIn serving that path and applies it with auto-apply on and
 * an optional cancel point. It then prints the theme folder's contents and each APPLY_THEME
 * broadcast. Either property may be left out; with neither set, the run prints nothing.
 */
package com.telbenex.launcher.theme.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import com.telbenex.common.io.StorageUtils;
import com.telbenex.launcher.theme.aidl.ThemeServiceStandIn;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README example: plays the calling app on the user's own theme. Not a test; plain
 * {@code mvn test} leaves it out. Run it with
 * {@code mvn -q test -Dtest=ThemeExample -Dtheme.dir=DIR -Dtheme.file=FILE [-Dtheme.cancelAt=N]}.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeExample {
    private static final String THEME_PACKAGE = "com.example.theme";

    private ThemeManager manager;

    @Test
    public void run() throws InterruptedException {
        String dir = System.getProperty("theme.dir");
        if (dir != null) {
            readConfig(new File(dir));
        }
        String file = System.getProperty("theme.file");
        if (file != null) {
            // The value is -1 when theme.cancelAt is unset or not a number, which turns cancelling
            // off.
            apply(new File(file), Integer.getInteger("theme.cancelAt", -1));
        }
    }

    private static void readConfig(File dir) {
        SparseArray configs = ThemeConfigUtil.loadThemeConfigs(dir);
        // Entry 2 holds the config map. A null array and an array with nothing at 2 are both
        // reported, with the size added in the second case so the two can be told apart.
        Map<?, ?> config = configs == null ? null : (Map<?, ?>) configs.get(2);
        if (config == null) {
            System.out.println("loadThemeConfigs(" + dir + ") returned "
                    + (configs == null ? "null" : "an array of size " + configs.size()));
            return;
        }
        for (Map.Entry<?, ?> entry : config.entrySet()) {
            Object value = entry.getValue();
            // Values come in three shapes: a single ThemeResource, a map of named icons, or
            // otherwise a list of icons printed by index.
            if (value instanceof ThemeResource) {
                System.out.println(entry.getKey() + " = " + ((ThemeResource) value).getThemePath());
            } else if (value instanceof Map) {
                System.out.println(entry.getKey() + ":");
                for (Map.Entry<?, ?> icon : ((Map<?, ?>) value).entrySet()) {
                    System.out.println("  " + icon.getKey() + " = "
                            + ((ThemeResource) icon.getValue()).getThemePath());
                }
            } else {
                System.out.println(entry.getKey() + ":");
                List<?> icons = (List<?>) value;
                for (int i = 0; i < icons.size(); i++) {
                    System.out.println("  " + i + " = " + ((ThemeResource) icons.get(i)).getThemePath());
                }
            }
        }
    }

    private void apply(File file, int cancelAt) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric then answers a bindService for this component with the given binder, so
        // ThemeManager connects to an object whose getThemeInfo returns the file's absolute path.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(THEME_PACKAGE, THEME_PACKAGE + ".ThemeService"),
                new ThemeServiceStandIn(file.getAbsolutePath()));
        manager = new ThemeManager(application, THEME_PACKAGE, new ThemeView() {
            @Override
            public void setProgress(int value) {
                System.out.println("progress " + value);
                // With cancelAt 50, for example, the first progress value at or above 50 calls
                // cancelApply, and later values keep calling it again.
                if (cancelAt >= 0 && value >= cancelAt) {
                    System.out.println("cancelApply()");
                    manager.cancelApply();
                }
            }

            @Override
            public void onCopyComplete() {
                System.out.println("copy complete");
            }

            @Override
            public void onThemeReady() {
                System.out.println("ready");
            }

            @Override
            public boolean getIsAutoApply() {
                // Returning true is what lets the apply end with an APPLY_THEME broadcast, which
                // the loop below prints.
                return true;
            }
        });

        manager.applyTheme();
        // Running the main looper's queue delivers the service connection, which is what leads to
        // applyThread being started.
        shadowOf(Looper.getMainLooper()).idle();
        // applyThread stays null when the service never connected, so nothing is joined; otherwise
        // this waits up to a minute for the copy.
        if (manager.applyThread != null) {
            manager.applyThread.join(60000);
        }

        File themeDir = StorageUtils.getDir(application, StorageUtils.getThemeDirName());
        System.out.println("theme folder: " + Arrays.toString(themeDir.list()));
        // Robolectric records sent broadcasts, so the launcher broadcast can be read back here
        // without registering a receiver.
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            if (ThemeInstaller.ACTION_APPLY_THEME.equals(intent.getAction())) {
                System.out.println("broadcast " + intent.getAction() + " "
                        + intent.getStringExtra(ThemeInstaller.EXTRA_THEME_PATH));
            }
        }
    }
}
