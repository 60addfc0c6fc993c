/*
 * Paints its whole area with a left-to-right gradient through three fixed colors; the drawable is
 * built on the first draw and reused after that.
 */
package com.zalneno.gzoncloud.view.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 左侧阴影
 */

public class ShadowView extends View {

    private Drawable shadowDrawable;

    public ShadowView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadowDrawable == null) {
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x00000000, 0x17000000, 0x43000000});
        }
        // The bounds are reset on every draw, so the gradient follows size changes.
        shadowDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        shadowDrawable.draw(canvas);
    }
}
