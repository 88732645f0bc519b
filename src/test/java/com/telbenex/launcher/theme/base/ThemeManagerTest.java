/*
 * Drives ThemeManager end to end under Robolectric. A ThemeServiceStandIn is registered for the
 * theme package's service, and applyTheme binds to it. The main looper is run to deliver the
 * connection, and the test joins the copy thread before checking results. Those checks cover the
 * theme folder's files, the progress values and events the ThemeView saw, and the APPLY_THEME
 * broadcasts. The last test checks ThemeServiceStub's Binder path on its own, without
 * ThemeManager.
 */
package com.telbenex.launcher.theme.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.telbenex.common.io.StorageUtils;
import com.telbenex.launcher.theme.aidl.ThemeServiceStandIn;
import com.telbenex.launcher.theme.aidl.ThemeServiceStub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private static final String THEME_PACKAGE = "com.example.theme";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private ThemeManager manager;
    private File themeDir;
    private File source;
    /**
     * For 20000 bytes, copyTheme's 8192-byte reads come in three: 8192, 8192 and 3616, reported as
     * 40.96, 81.92 and 100 percent.
     */
    private final byte[] bytes = new byte[20000];
    /**
     * Read by the view on each apply; noBroadcastWithoutAutoApply sets it to false before
     * applying.
     */
    private boolean autoApply = true;
    private boolean cancelAtFirstProgress;

    private final ThemeView view = new ThemeView() {
        @Override
        public void setProgress(int value) {
            progress.add(value);
            // Cancelling from inside the first progress report lets copyTheme see the cancel
            // before its next read.
            if (cancelAtFirstProgress) {
                manager.cancelApply();
            }
        }

        @Override
        public void onCopyComplete() {
            events.add("complete");
        }

        @Override
        public void onThemeReady() {
            events.add("ready");
        }

        @Override
        public boolean getIsAutoApply() {
            return autoApply;
        }
    };

    @Before
    public void setUp() throws IOException {
        // A fixed seed gives the same bytes on every run, so the copied file can be compared byte
        // for byte.
        new Random(7).nextBytes(bytes);
        source = folder.newFile("blue.theme");
        Files.write(source.toPath(), bytes);
        // getDir creates the theme folder, so it exists and is empty before every test; several
        // tests count its entries.
        themeDir = StorageUtils.getDir(application, StorageUtils.getThemeDirName());
        manager = new ThemeManager(application, THEME_PACKAGE, view);
    }

    private void bindStandIn(String themePath) {
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(THEME_PACKAGE, THEME_PACKAGE + ".ThemeService"),
                new ThemeServiceStandIn(themePath));
    }

    private void connectAndWaitForCopy() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Waits at most ten seconds, so a stuck copy fails the test instead of hanging it.
        manager.applyThread.join(10000);
    }

    private void applyWith(String themePath) throws InterruptedException {
        bindStandIn(themePath);
        manager.applyTheme();
        connectAndWaitForCopy();
    }

    private List<Intent> applyBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            if (ThemeInstaller.ACTION_APPLY_THEME.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    @Test
    public void appliesThemeOnceServiceConnects() throws Exception {
        File old = new File(themeDir, "old.theme");
        old.createNewFile();
        bindStandIn(source.getAbsolutePath());

        manager.applyTheme();
        // Before the connection is delivered only binding has happened: old.theme is still the
        // only file and no progress has been reported.
        assertEquals(1, themeDir.list().length);
        assertTrue(progress.isEmpty());
        connectAndWaitForCopy();

        // cleanupOldFiles sets the progress back to 0
        assertEquals(List.of(100, 0), progress.subList(progress.size() - 2, progress.size()));
        // More than three values means progress came from several reads, not a single jump to 100.
        assertTrue(progress.size() > 3);
        assertEquals(List.of("complete", "ready"), events);
        File pending = new File(themeDir, StorageUtils.getPendingThemeFileName());
        // After the apply only the pending theme file remains, so old.theme is gone and no
        // current_theme file is left.
        assertArrayEquals(new String[] {pending.getName()}, themeDir.list());
        assertArrayEquals(bytes, Files.readAllBytes(pending.toPath()));
        List<Intent> broadcasts = applyBroadcasts();
        assertEquals(1, broadcasts.size());
        assertEquals(pending.getAbsolutePath(),
                broadcasts.get(0).getStringExtra(ThemeInstaller.EXTRA_THEME_PATH));
    }

    @Test
    public void noBroadcastWithoutAutoApply() throws Exception {
        autoApply = false;
        applyWith(source.getAbsolutePath());

        assertEquals(List.of("complete", "ready"), events);
        assertTrue(new File(themeDir, StorageUtils.getPendingThemeFileName()).exists());
        // The copy and the ready event still happen; only the launcher broadcast is skipped.
        assertTrue(applyBroadcasts().isEmpty());
    }

    @Test
    public void cancelStopsCopyAndLeavesNoFile() throws Exception {
        cancelAtFirstProgress = true;
        applyWith(source.getAbsolutePath());

        // copyTheme deletes its target when its loop stops before end of file, so the folder ends
        // empty and neither complete nor ready is reported.
        assertEquals(1, progress.size());
        assertTrue(events.isEmpty());
        assertEquals(0, themeDir.list().length);
    }

    @Test
    public void unreadableSourceLeavesNoFile() throws Exception {
        applyWith(new File(folder.getRoot(), "missing.theme").getAbsolutePath());

        // In copyTheme, opening a missing source throws before the output stream is opened, so no
        // target file is created and no progress is sent.
        assertTrue(progress.isEmpty());
        assertTrue(events.isEmpty());
        assertEquals(0, themeDir.list().length);
    }

    @Test
    public void remoteBinderGoesThroughTransact() throws RemoteException {
        ThemeServiceStub service = new ThemeServiceStandIn(source.getAbsolutePath());
        // A bare Binder has no attached interface, so asInterface wraps it in a Proxy. Forwarding
        // onTransact to the stub makes the call write and read Parcels on both sides instead of
        // returning the local object.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };

        assertFalse(ThemeServiceStub.asInterface(remote) instanceof ThemeServiceStub);
        assertEquals(source.getAbsolutePath(), ThemeServiceStub.asInterface(remote).getThemeInfo());
    }
}
