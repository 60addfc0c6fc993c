/*
 * An AppDriver instance keeps its own list of ActivityControllers as the back stack, newest last,
 * along with the stopped set and the pending results. The statics hold the stub server, the io
 * pool and the Glide setup, which every driver in the JVM shares. A test builds a driver, may call
 * locate, then calls launch or open. It acts with click, drag, enter, scan, pageSends or answer,
 * each of which ends in advance. advance is the one loop that drains main-looper work, routes
 * newly started intents and moves the fake clock, and every other step relies on it to settle the
 * app.
 */
package com.zalneno.gzoncloud.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.GlideConfiguration;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as the system and a patient user would: starts it from its
 * launcher intent, brings up each activity it starts (the one below stops until it is in front
 * again), grants the permissions it asks for, and advances the clock only while no background
 * request or image load is running.
 */
public class AppDriver {
    /**
     * Created once by server() and shared by all drivers; logIn reads from it the SMS codes it
     * issued.
     */
    private static Server server;
    /** Background work of Schedulers.io(), on real threads, so that the driver can see it end. */
    private static final ThreadPoolExecutor io = new ThreadPoolExecutor(4, 4, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    /**
     * The action and extras of a permission request that arrives as a started intent; allow()
     * answers with the same names and a results extra.
     */
    private static final String PERMISSIONS_ACTION = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last activity-level request already granted, kept so that the same request object is not
     * answered twice while it stays the latest.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Kept in start order. Finished controllers stay in the list and frontController skips them;
     * only closeAll empties it.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Each activity started for a result, with its caller and the intent that started it. */
    private final Map<Activity, Object[]> resultsOwed = new HashMap<>();
    /** The activities stopped while another one is in front of them. */
    private final Set<Activity> stopped = new HashSet<>();
    /**
     * Each intent the app started for another app or a screen of the system's own (a browser, a
     * dialler, a store, a picker, the camera), in order.
     */
    public final List<Intent> opened = new ArrayList<>();

    /** Starts the backend replacement once per JVM and points the app at it. */
    public static synchronized Server server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = Server.start(0);
            System.setProperty("api.base.url", server.getBaseUrl());
            System.setProperty("collect.url", server.getBaseUrl() + "collect");
            // Every Schedulers.io() task now goes to the counted pool, which advance polls to know
            // when background requests are done.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
            // Glide's image loads run there too, set up with the app's own GlideModule
            GlideBuilder glide = new GlideBuilder(RuntimeEnvironment.getApplication())
                    .setResizeService(io).setDiskCacheService(io);
            new GlideConfiguration().applyOptions(RuntimeEnvironment.getApplication(), glide);
            // Glide is installed here with the io pool as its resize and disk-cache executor, so
            // advance also waits for image loads.
            Glide.setup(glide);
        }
        return server;
    }

    public AppDriver() throws IOException {
        // Makes sure the shared server and schedulers exist before any activity starts.
        server();
        // the device plays each sound the app plays (the scan's beep)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // a new process: no fix, and the city and page the start reads as the app's statics begin
        ShadowAMapLocationClient.fix = null;
        AppConstants.pageUpdateTime = "";
        AppConstants.defaultCityCode = AppConstants.CITY_CODE_GUIYANG;
        AppConstants.defaultCityName = AppConstants.CITY_NAME_GUIYANG;
    }

    /** The device has a fix for this run: the AMap client answers with it. */
    public void locate(double latitude, double longitude, String province, String city, String adCode) {
        // Only these five fields are set; everything else keeps AMapLocation's defaults.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setProvince(province);
        fix.setCity(city);
        fix.setAdCode(adCode);
        ShadowAMapLocationClient.fix = fix;
    }

    /** Opens the app from the launcher, as a tap on its icon does. */
    public Activity launch() {
        // Resolved from the manifest's launcher entry, so whatever activity that names is the one
        // built.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Another app opens the address, as Alipay does when it hands back to the app. */
    public Activity open(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // resolveActivity finds the app's activity whose filter accepts the URI; start() needs an
        // explicit component to know which class to build.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return start(intent.setClassName(app, info.activityInfo.name));
    }

    /** The activity in front: the last one started and not finished. */
    public Activity front() {
        ActivityController<? extends Activity> controller = frontController();
        return controller == null ? null : controller.get();
    }

    private ActivityController<? extends Activity> frontController() {
        // Walks from newest to oldest; when every activity is finishing or destroyed the result is
        // null, and so is front().
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return controllers.get(i);
            }
        }
        return null;
    }

    /**
     * Lets time pass: runs the main looper, answers permission requests, brings up each started
     * activity, and moves the clock on in steps of 100 ms while no background request runs.
     */
    public void advance(Duration duration) throws InterruptedException {
        long end = duration.toMillis();
        // elapsed grows only on a clock step, so routing intents, granting permissions and waiting
        // for io take no simulated time.
        for (long elapsed = 0; elapsed < end; ) {
            // Runs all due main-thread work first, so intents and permission requests it posts are
            // in place before they are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            grantRequestedPermissions();
            closeFinished();
            // Pops at most one intent per pass; each branch below handles it and loops back before
            // any time moves.
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity caller = front();
            // Read through the first activity's shadow; a requestCode of 0 or more marks the
            // pending start as one for a result.
            ShadowActivity.IntentForResult forResult = controllers.isEmpty() ? null
                    : shadowOf(controllers.get(0).get()).getNextStartedActivityForResult();
            // A fragment's permission request arrives as a started intent; it is answered here
            // instead of being started.
            if (next != null && PERMISSIONS_ACTION.equals(next.getAction())) {
                allow(next);
                continue;
            }
            // An intent without a component is never launched; it is recorded so that a test can
            // check it or reply with answer().
            if (next != null && next.getComponent() == null) {
                opened.add(next);
                continue;
            }
            if (next != null) {
                Activity started = start(next);
                // The caller comes from front() before start() pushes the new activity, so it is
                // the one that asked. Example: the main screen starts X with request code 5; X
                // gets it as calling activity, and when X finishes closeFinished delivers its
                // result.
                if (forResult != null && forResult.requestCode >= 0 && caller != null) {
                    resultsOwed.put(started, new Object[] {caller, next});
                    shadowOf(started).setCallingActivity(caller.getComponentName());
                }
                continue;
            }
            // While io has work, real time passes in 10 ms sleeps but the fake clock stands still,
            // so timers in the app can't fire before responses arrive.
            if (io.getActiveCount() > 0 || !io.getQueue().isEmpty()) {
                Thread.sleep(10);
                continue;
            }
            // Example: advance(1 s) with io idle runs ten 100 ms steps; 50 ms still takes one full
            // step, and 0 takes none.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            elapsed += 100;
        }
        // Runs whatever the last step posted for the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Closes each finishing activity as the system does: its result goes to the activity that
     * started it for one, then it is destroyed, and the activity below it, now in front, resumes.
     */
    private void closeFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            Activity activity = controller.get();
            // Only activities that have called finish and are not yet destroyed are closed here.
            if (!activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            Object[] owed = resultsOwed.remove(activity);
            // When the caller is already destroyed, the result is dropped.
            if (owed != null && !((Activity) owed[0]).isDestroyed()) {
                shadowOf((Activity) owed[0]).receiveResult((Intent) owed[1],
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            close(controller);
        }
        // After the closes, the newest live activity is in front; if it was stopped it goes
        // through restart and resume, as on a back press.
        ActivityController<? extends Activity> top = frontController();
        if (top != null && stopped.remove(top.get())) {
            top.restart().resume();
        }
    }

    private void close(ActivityController<? extends Activity> controller) {
        // A stopped activity is already paused and stopped, so only destroy is left; a running one
        // goes through all three.
        if (stopped.remove(controller.get())) {
            controller.destroy();
        } else {
            controller.pause().stop().destroy();
        }
    }

    /** The user leaves the app: every open activity is closed. */
    public void closeAll() {
        // Each live controller is finished and closed at once, with no results and no resuming of
        // the one below; afterwards the list is empty and front() returns null.
        for (ActivityController<? extends Activity> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
                close(controller);
            }
        }
        controllers.clear();
    }

    /** Taps a view of the activity in front. */
    public void click(int viewId) throws InterruptedException {
        // A view id that isn't in the front activity gives a NullPointerException. The tap only
        // posts work, and advance then runs it.
        View view = front().findViewById(viewId);
        view.performClick();
        advance(Duration.ofMillis(100));
    }

    /**
     * Drags a finger dy pixels down (up when negative) over a view of the activity in front, or
     * else of the dialog it shows.
     */
    public void drag(int viewId, float dy) throws InterruptedException {
        View view = front().findViewById(viewId);
        if (view == null) {
            // The latest dialog is tried for views shown in a dialog window rather than in the
            // activity.
            view = ShadowDialog.getLatestDialog().findViewById(viewId);
        }
        // The gesture starts at the view's centre in its own coordinates; down, move and up are 50
        // ms apart in event time only.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        advance(Duration.ofMillis(100));
    }

    /** Types the text into a field of the activity in front. */
    public void enter(int viewId, String text) {
        ((TextView) front().findViewById(viewId)).setText(text);
    }

    /**
     * Signs the user of the mobile in as a person does from the main screen: the My tab, its
     * sign-in row, then LoginActivity's SMS login with the code the server sent; an offer to
     * certify is declined. The main screen is in front again.
     */
    public void signIn(String mobile) throws InterruptedException {
        // Each click advances 100 ms; logIn then advances a full second for the login request.
        click(R.id.navigation_my);
        click(R.id.linear_sign_login);
        logIn(mobile);
        answerDialog(DialogAction.NEGATIVE);
    }

    /** LoginActivity, in front, signs the user of the mobile in with the code the server sent. */
    public void logIn(String mobile) throws InterruptedException {
        enter(R.id.username, mobile);
        click(R.id.authorize_login_btn_verificationcode);
        // The code is read from the stub server's state for this mobile and the vt_login purpose,
        // so the request sent by the previous click must already have reached it.
        enter(R.id.authorize_login_verificationcode, server.getState().code(mobile, "vt_login"));
        click(R.id.login_button);
        advance(Duration.ofSeconds(1));
    }

    /** Taps the button of the dialog that shows, if one does. */
    public void answerDialog(DialogAction button) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Does nothing when the latest dialog is not a MaterialDialog or is no longer showing.
        if (dialog instanceof MaterialDialog && dialog.isShowing()) {
            ((MaterialDialog) dialog).getActionButton(button).performClick();
            advance(Duration.ofSeconds(1));
        }
    }

    /** The page in the web view asks for the bridge, as its script does on each load. */
    public static void pageLoads(BridgeWebView view) {
        // Passes the bridge-loaded URL to the WebViewClient, as the page's script would make the
        // WebView do.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, BridgeWebView.BRIDGE_LOADED_URL);
    }

    /**
     * The loaded page sends the app a message, as the bridge script does in a WebView: it
     * signals its queue (https://__wvjb_queue_message__/), and the queue fetch's
     * evaluateJavascript callback gets the message. A data that is a JSON object goes as one, any
     * other as a string.
     */
    public void pageSends(BridgeWebView view, String handlerName, String data) throws InterruptedException {
        // pageLoads runs first so the bridge is set up before the queue signal.
        pageLoads(view);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, BridgeWebView.QUEUE_URL);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        // Example: "{\"a\":1}" goes as an object and "hello" as a JSON string; only the first
        // character decides.
        message.add("data", data.startsWith("{") ? JsonParser.parseString(data) : new JsonPrimitive(data));
        // A callbackId of js_ plus the handler name lets a test match the app's answer in pageGot
        // by its responseId.
        message.addProperty("callbackId", "js_" + handlerName);
        JsonArray queue = new JsonArray();
        queue.add(message);
        // The array is serialized, then quoted again as a JSON string, which is the form an
        // evaluateJavascript callback receives for a string result.
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue(new JsonPrimitive(queue.toString()).toString());
        advance(Duration.ofMillis(500));
    }

    /**
     * The last message the app's bridge sent the page: handlerName and data for a call of the
     * page's handler, responseId and responseData for an answer; null when it sent none.
     */
    public static JsonObject pageGot(BridgeWebView view) {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        String call = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (script == null || !script.startsWith(call)) {
            return null;
        }
        // Drops the call prefix and the final two characters, the closing ");". The JS string
        // literal left over is parsed once to unquote it and again to get the object.
        String literal = script.substring(call.length(), script.length() - 2);
        return JsonParser.parseString(JsonParser.parseString(literal).getAsString()).getAsJsonObject();
    }

    /**
     * The capture screen in front reads a code: no camera frame comes here, so the result goes to
     * its barcode view as the decoder thread sends it.
     */
    public void scan(String code) throws Exception {
        // Throws when the front activity has no dbv_custom view.
        BarcodeView view = ((DecoratedBarcodeView) front().findViewById(R.id.dbv_custom)).getBarcodeView();
        // resultHandler is private in BarcodeView, so reflection reaches it; the message uses the
        // library's own decode-succeeded id, as the decoder does.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        advance(Duration.ofMillis(500));
    }

    /** The user answers the system's screen (a picker, the camera) the front activity opened last. */
    public void answer(Intent data) throws InterruptedException {
        // Replies RESULT_OK to the last recorded external intent, delivered to whichever activity
        // is in front now.
        shadowOf(front()).receiveResult(opened.get(opened.size() - 1), Activity.RESULT_OK, data);
        advance(Duration.ofMillis(100));
    }

    /** Each text shown in the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Draws the activity's window into a PNG file. Nothing else draws it here, as a display does
     * each frame, so a cross-fade (Glide's, from a placeholder to the image) starts at a first
     * draw and has ended at a second one a second later.
     */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view that was never laid out has width or height 0, which createBitmap rejects, so 1
        // is the floor.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SystemClock.sleep(1000);
        // The second draw paints over the same bitmap, so only the end state of the cross-fade is
        // kept.
        root.draw(new Canvas(bitmap));
        // Creates any missing parent folders before the file is written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            // Only the manifest's launch mode is checked here; every other mode builds a new
            // instance.
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK) {
                // The running one gets the intent, and those above it in the task are closed.
                for (int i = 0; i < controllers.size(); i++) {
                    if (controllers.get(i).get().getClass() == type && !controllers.get(i).get().isDestroyed()) {
                        controllers.get(i).newIntent(intent);
                        for (ActivityController<? extends Activity> above : controllers.subList(i + 1, controllers.size())) {
                            above.get().finish();
                        }
                        // Closing those above leaves the single-task activity on top, and
                        // closeFinished resumes it if it was stopped.
                        closeFinished();
                        return controllers.get(i).get();
                    }
                }
            }
            // The previous front is paused and stopped before the new one is built, and it is
            // remembered so that closeFinished can restart it later.
            ActivityController<? extends Activity> below = frontController();
            if (below != null) {
                below.pause().stop();
                stopped.add(below.get());
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            // Handles a new activity that called finish during its own setup.
            closeFinished();
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            // A component missing from the classpath or the manifest stops the test here instead
            // of being carried on from.
            throw new IllegalStateException(e);
        }
    }

    /** The user answers "allow" to the permission dialog an activity opened. */
    private void grantRequestedPermissions() {
        // Only the front activity's requests are answered.
        Activity activity = front();
        if (activity == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        // Granting on the application shadow makes later permission checks pass; the activity then
        // gets the callback it would get after a dialog.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                granted(request.requestedPermissions));
    }

    /** The user answers "allow" to the permission dialog a fragment opened. */
    private void allow(Intent request) {
        String[] permissions = request.getStringArrayExtra(PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(permissions);
        Intent answer = new Intent().putExtra(PERMISSIONS_NAMES, permissions)
                .putExtra(PERMISSIONS_RESULTS, granted(permissions));
        // Delivered to the front activity, which is taken as the host of the fragment that asked.
        shadowOf(front()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    private static int[] granted(String[] permissions) {
        // Every permission is reported granted; an empty request gives an empty array.
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        return results;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that isn't VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are left out and the rest are trimmed, so padding doesn't
            // change what tests compare.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
