/*
 * Single callback that reports which dialog action was chosen, as an integer code.
 */
package com.zalneno.gzoncloud.view.activity.account;

public interface DialogActionListener {
    void onDialogAction(int action);
}
