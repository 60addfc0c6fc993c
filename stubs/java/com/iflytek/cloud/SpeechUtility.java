// Stand-in for the iFlytek MSC entry point: the speech engine is a cloud service that cannot be had here, so there is nothing to set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    /**
     * The params, which carry iFlytek's app id, are ignored here.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
