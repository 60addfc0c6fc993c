/*
 * Counts down on a button, disabling it and showing the seconds left while running, then
 * re-enabling it with idleText when finished.
 */
package com.zalneno.gzoncloud.view.common;

import android.os.CountDownTimer;
import android.widget.Button;

public class VerifyCodeTimer extends CountDownTimer {

    private String idleText;
    private Button button;
    /**
     * Private so that callers must always supply the button and its idle text.
     */
    private VerifyCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, Button button, String idleText) {
       this(millisInFuture,countDownInterval);
       this.button = button;
       this.idleText = idleText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(Boolean.FALSE);
        // Integer division drops the fraction: 59,800 ms left shows (59).
        button.setText("获取验证码("+millisUntilFinished/1000 +")");
    }

    @Override
    public void onFinish() {
        button.setEnabled(Boolean.TRUE);
        button.setText(idleText);
    }
}
