/*
 * At launch the main screen compares the server's version with the app's and, if the server's is
 * newer, shows the update dialog; a forced one cannot be dismissed. The forced test then plays the
 * system's download manager: it reads the enqueued request, copies the file from the test server
 * into its destination, marks the request done and broadcasts completion, after which the app must
 * start the installer. The version object is the server's own, so the fields a test changes are
 * restored after it from the copy taken first.
 */
package com.zalneno.gzoncloud.view.version;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check at the main screen's start, against the version the server names. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;
    private JsonObject version;
    private JsonObject seeded;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        // version is the server's live object, so changes made here reach the next request; seeded
        // keeps the starting values.
        version = AppDriver.server().getState().object("version");
        seeded = version.deepCopy();
    }

    @After
    public void restoreVersion() {
        // Only the two fields the tests change are put back.
        version.addProperty("versionCode", seeded.get("versionCode").getAsInt());
        version.addProperty("forceUpgrade", seeded.get("forceUpgrade").getAsBoolean());
    }

    @Test
    public void aNewerForcedVersionMustBeDownloadedAndIsHandedToTheInstaller() throws Exception {
        // One above the seeded code makes the server's version newer; the equal-version test shows
        // the seeded code matches the app's.
        version.addProperty("versionCode", version.get("versionCode").getAsInt() + 1);
        version.addProperty("forceUpgrade", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(version.get("changeLog").getAsString(), dialog.getContentView().getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // A forced update offers no way out: it cannot be cancelled and the negative button is not
        // visible.
        assertTrue(dialog.getActionButton(DialogAction.NEGATIVE).getVisibility() != View.VISIBLE);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        driver.advance(Duration.ofMillis(200));

        // The system's download service fetches the file and tells the app it is there.
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Taken as the newest request's id, the request count minus one.
        long id = shadowOf(manager).getRequestCount() - 1;
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // apkUrl is a path relative to the server's base URL.
        assertEquals(AppDriver.server().getBaseUrl() + version.get("apkUrl").getAsString(),
                shadowOf(request).getUri().toString());
        // The shadow download manager fetches nothing, so the file is copied into the destination
        // here.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper runs the receiver for the completion broadcast.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent views the downloaded file as an Android package archive.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anEqualVersionShowsNoDialog() throws Exception {
        driver.launch();
        driver.advance(Duration.ofSeconds(3));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // With equal version codes no dialog is created at all.
        assertNull(dialog);
    }
}
