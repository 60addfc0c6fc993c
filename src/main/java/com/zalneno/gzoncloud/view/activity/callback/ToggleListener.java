/*
 * Listener that is told when something opens and when it closes.
 */
package com.zalneno.gzoncloud.view.activity.callback;

public interface ToggleListener {

    void onOpen();

    void onClose();
}
