// Stand-in for the iFlytek MSC recognizer: keeps the session parameters; the recognition itself is a cloud service that cannot be had here.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    /**
     * The listener's onInit is never called here, unlike iFlytek, which reports its start-up code
     * through it.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    /** A null value clears the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }
}
