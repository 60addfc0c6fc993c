/*
 * Draws a given view's content onto its own canvas once: setSnapshot stores the view and requests
 * a redraw, and onDraw paints it and then drops the reference, so later redraws are blank.
 */
package com.zalneno.gzoncloud.view.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 模拟上一屏幕view
 */

public class PreviousPageView extends View {
    private View snapshot;

    public PreviousPageView(Context context) {
        super(context);
    }

    public void setSnapshot(View snapshot) {
        this.snapshot = snapshot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (snapshot != null) {
            snapshot.draw(canvas);
            snapshot = null;
        }
    }
}
