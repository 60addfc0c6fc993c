/*
 * Holds all its state in statics, both its own fields and DownloadKey's, so there is one update
 * flow per process however many screens call it. A screen calls init with the server's version,
 * then calls onResume and onStop from its own lifecycle. onStop clears the remembered context so
 * that a finished download waits for onResume to install. The completion broadcast reaches a
 * receiver registered on the application context, which checks it against downloadId before
 * acting.
 */
package com.zalneno.gzoncloud.view.version;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.version.Version;
import com.zalneno.gzoncloud.view.version.config.DownloadKey;
import com.zalneno.gzoncloud.view.version.config.UpdateKey;

import java.io.File;

/**
 * In-app updater. init() takes the server's Version into DownloadKey and, when it is newer than the
 * installed app, asks to update (no way out when isForceUpgrade). On confirm the APK is downloaded
 * with the platform DownloadManager (in WITH_DIALOG mode under a progress dialog) and the installer
 * opens when it is done, or at the next onResume if the screen was stopped meanwhile.
 * DownloadKey.TOShowDownloadView: 0 idle, 1 downloading, 2 downloaded and waiting to be installed.
 */
public class UpdateFunGO {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    /**
     * The id DownloadManager.enqueue returned for the current download, or -1 before any; the
     * receiver and install both use it to find the file.
     */
    private static long downloadId = -1;
    /**
     * Set only in WITH_DIALOG mode and cleared by the receiver; null otherwise.
     */
    private static MaterialDialog progressDialog;

    /**
     * @param manual the user asked for the check: also say so when the app is up to date
     */
    public static void init(Context context, Version version, boolean manual) {
        // Every field is copied even when no update is offered, so download and its notification
        // title read the latest server values.
        DownloadKey.versionCode = version.getVersionCode();
        DownloadKey.versionName = version.getVersionName();
        DownloadKey.changeLog = version.getChangeLog();
        DownloadKey.apkUrl = version.getApkUrl();
        DownloadKey.isForceUpgrade = version.isForceUpgrade();
        DownloadKey.ISManual = manual;
        // Kept so the completion receiver can start the installer from the screen in front; onStop
        // clears it.
        DownloadKey.FROMACTIVITY = context;
        // Example: server versionCode 12 against an installed 11 offers the update; 11 or lower
        // only shows a toast, and only when manual.
        if (DownloadKey.versionCode > AppUtils.getAppVersionCode()) {
            // A download that is running (1) or waiting to install (2) suppresses a second prompt.
            if (DownloadKey.TOShowDownloadView == 0) {
                showUpdateDialog(context);
            }
        } else if (manual) {
            Toast.makeText(context, R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }

    public static void onResume(Context context) {
        DownloadKey.FROMACTIVITY = context;
        if (DownloadKey.TOShowDownloadView == 2) {
            install(context);
        }
    }

    public static void onStop(Context context) {
        DownloadKey.FROMACTIVITY = null;
    }

    private static void showUpdateDialog(final Context context) {
        boolean force = DownloadKey.isForceUpgrade;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.update_title, DownloadKey.versionName))
                .content(DownloadKey.changeLog == null ? "" : DownloadKey.changeLog)
                .positiveText(R.string.update_now)
                .onPositive((dialog, which) -> download(context))
                .cancelable(!force);
        // A forced upgrade can't be dismissed by back or an outside tap and has no negative
        // button, so confirming is the only way on.
        if (!force) {
            builder.negativeText(R.string.update_later);
        }
        builder.show();
    }

    private static void download(Context context) {
        // With no URL nothing is enqueued and the state stays 0, so the next init prompts again.
        if (TextUtils.isEmpty(DownloadKey.apkUrl)) {
            return;
        }
        // The application context lets the download request and the receiver outlive the screen
        // that asked.
        Context app = context.getApplicationContext();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DownloadKey.apkUrl))
                .setTitle(app.getString(R.string.update_title, DownloadKey.versionName))
                .setMimeType(APK_MIME)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir != null) {
            // Any earlier file of the same name is deleted first. When getExternalFilesDir returns
            // null, no destination is set and DownloadManager picks its default location.
            File apk = new File(dir, DownloadKey.saveFileName);
            apk.delete();
            request.setDestinationUri(Uri.fromFile(apk));
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 a receiver registered at runtime needs an explicit export flag. The
        // completion broadcast comes from the download provider's process, not from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(completeReceiver, filter);
        }
        downloadId = manager.enqueue(request);
        // 1 marks the download as running, which stops init from prompting until the receiver
        // resets the state.
        DownloadKey.TOShowDownloadView = 1;
        if (UpdateKey.DialogOrNotification == UpdateKey.WITH_DIALOG) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(R.string.update_downloading)
                    .progress(true, 0)
                    .cancelable(!DownloadKey.isForceUpgrade)
                    .show();
        }
    }

    private static final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // DOWNLOAD_COMPLETE arrives for each of the app's downloads; other ids are ignored and
            // the receiver stays registered.
            if (id != downloadId) {
                return;
            }
            // Unregistered once the matching download ends, so the next download() registers it
            // again.
            context.unregisterReceiver(this);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            // Success needs a row for the id with STATUS_SUCCESSFUL. A removed download has no row
            // and a failed one has another status; both count as failure.
            boolean done = cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            if (cursor != null) {
                cursor.close();
            }
            if (!done) {
                // Back to 0 so the next init can offer the update again.
                DownloadKey.TOShowDownloadView = 0;
                Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            DownloadKey.TOShowDownloadView = 2;
            // With no screen remembered (after onStop), state 2 waits for onResume to install.
            if (DownloadKey.FROMACTIVITY != null) {
                install(DownloadKey.FROMACTIVITY);
            }
        }
    };

    private static void install(Context context) {
        // Reset before anything else, so each completion leads to at most one attempt even when
        // the file can't be found.
        DownloadKey.TOShowDownloadView = 0;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Null when the download is missing or did not succeed; then no installer is opened.
        Uri uri = manager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
