/*
 * A fixed 8 dp red oval that marks another view by sharing its FrameLayout, anchored top-end.
 * setTargetView moves it there. When the target's parent is some other ViewGroup, it first wraps
 * the target in a new FrameLayout.
 */
package com.zalneno.gzoncloud.view.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red dot badge laid over the top right corner of a target view (setTargetView). Hidden until
 * show() is called; hide() hides it again.
 */
public class BadgeView extends View {

    public BadgeView(Context context) {
        super(context);
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        // Starting as GONE, the badge takes no space until show is called.
        setVisibility(GONE);
    }

    /**
     * Puts the badge over target: into target's FrameLayout parent, or else into a new FrameLayout
     * that takes target's place in its parent.
     */
    public void setTargetView(View target) {
        // The badge first detaches from any earlier target, so it marks one view at a time. A null
        // or detached target leaves it detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A second call for an already wrapped target finds the wrapper here and adds the badge to
        // it directly.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The wrapper takes the target's index and layout params, so the parent places it where
        // the target was. The target then fills the wrapper, and the badge, added last, draws
        // above it.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        parent.addView(wrapper, index, params);
        wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(this);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
