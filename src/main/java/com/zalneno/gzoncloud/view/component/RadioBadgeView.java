/*
 * Pairs a radio button with a BadgeDrawer that has this button as host. onDraw paints the dot
 * after the button's own drawing, so the dot sits on top.
 */
package com.zalneno.gzoncloud.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A tab RadioButton that can show a red dot badge (getBadgeView().show()/hide()).
 */
public class RadioBadgeView extends AppCompatRadioButton {
    /**
     * The drawer is created during construction, so it exists before the first onDraw.
     */
    private final BadgeDrawer badge = new BadgeDrawer(this);

    public RadioBadgeView(Context context) {
        super(context);
    }

    public RadioBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BadgeDrawer getBadgeView() {
        return badge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.draw(canvas);
    }
}
