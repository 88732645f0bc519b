package com.telbenex.launcher.theme.base;

import android.content.Context;
import android.content.Intent;

import com.telbenex.common.io.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a theme file into the theme folder and hands the pending theme on to the launcher.
 */
public class ThemeInstaller {
    public static final String ACTION_APPLY_THEME = "com.telbenex.launcher.theme.action.APPLY_THEME";
    public static final String EXTRA_THEME_PATH = "theme_path";

    private static final int BUFFER_SIZE = 8192;

    /**
     * Copies the file at path theme under the current theme name. A cancelled copy or an unreadable
     * source leaves no copied file and reports nothing more.
     */
    static void copyTheme(Context context, String theme, ThemeCopyCallback callback) {
        File source = new File(theme);
        File target = new File(StorageUtils.getDir(context, StorageUtils.getThemeDirName()),
                StorageUtils.getCurrentThemeFileName());
        boolean copied = false;
        try (InputStream in = new FileInputStream(source);
                OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            long total = source.length();
            long done = 0;
            while (!(callback.isCancelable() && callback.isCancelled())) {
                int count = in.read(buffer);
                if (count == -1) {
                    copied = true;
                    break;
                }
                out.write(buffer, 0, count);
                done += count;
                callback.onProgress(done * 100f / total);
            }
        } catch (IOException e) {
            // copied stays false
        }
        if (!copied) {
            target.delete();
            return;
        }
        callback.onComplete();
        callback.cleanupOldFiles();
    }

    static void applyTheme(Context context) {
        File pendingTheme = new File(StorageUtils.getDir(context, StorageUtils.getThemeDirName()),
                StorageUtils.getPendingThemeFileName());
        Intent intent = new Intent(ACTION_APPLY_THEME);
        intent.putExtra(EXTRA_THEME_PATH, pendingTheme.getAbsolutePath());
        context.sendBroadcast(intent);
    }
}
