package com.telbenex.common.io;

import android.content.Context;

import java.io.File;

/**
 * Folders and fixed file names in the app's files folder.
 */
public class StorageUtils {
    private static final String THEME_DIR_NAME = "theme";
    private static final String CURRENT_THEME_FILE_NAME = "current_theme";
    private static final String PENDING_THEME_FILE_NAME = "pending_theme";

    /**
     * The folder name in the app's files folder, made when missing.
     */
    public static File getDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getThemeDirName() {
        return THEME_DIR_NAME;
    }

    public static String getCurrentThemeFileName() {
        return CURRENT_THEME_FILE_NAME;
    }

    public static String getPendingThemeFileName() {
        return PENDING_THEME_FILE_NAME;
    }
}
