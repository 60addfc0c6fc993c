/*
 * Replaces AMapLocationClient under Robolectric, so that each start answers its listener once,
 * with the run's fix or with a failure. The static fix is shared by every client. The answer is
 * posted, and it checks started and listener when it runs, not when it was posted. So a stop or
 * destroy before the main looper runs cancels it, and the listener may be set at any time before
 * then.
 */
package com.zalneno.gzoncloud.start;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's location under Robolectric: the AMap client asks the device and AMap's
 * location service (its APSService), which never run here. Started, it answers its listener on the
 * main thread as the SDK does: with the fix the run gives (AppDriver.locate), else with the SDK's
 * error for a failed location.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /** The device's fix for the run; null when it has none. */
    static AMapLocation fix;
    /**
     * The one listener answered; the last setLocationListener wins, and onDestroy clears it.
     */
    private AMapLocationListener listener;
    /**
     * Set by startLocation, cleared by stop and destroy, and read by the posted answer.
     */
    private boolean started;

    /**
     * The real constructor's setup never runs, so the shadow's fields hold all state.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    /**
     * Options are ignored: every start gives exactly one answer, whatever interval or mode is
     * asked for.
     */
    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        // Posting rather than calling delivers the answer on the main looper after startLocation
        // has returned, and only once that looper runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                // The failure answer has provider "lbs" and the SDK's location-failure code. It is
                // built every time but sent only when no fix was given.
                AMapLocation none = new AMapLocation("lbs");
                none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                // fix is read when the task runs, so a fix set between the start and the run is
                // the one delivered. Repeated starts post repeated answers.
                listener.onLocationChanged(fix != null ? fix : none);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected void onDestroy() {
        // Clearing the listener too means an answer still pending after destroy does nothing.
        started = false;
        listener = null;
    }
}
