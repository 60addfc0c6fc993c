// Stand-in for the iFlytek MSC error: says why recognition failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /**
     * This error carries only a text here, while iFlytek's SpeechError also has an error code.
     */
    public SpeechError(String description) {
        super(description);
    }
}
