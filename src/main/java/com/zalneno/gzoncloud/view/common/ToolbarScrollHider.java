/*
 * Fades the toolbar out and removes it from layout while the nested scroll view scrolls down, and
 * fades it back in while it scrolls up. The constructor installs the scroll listener, and each
 * instance shares its animating flag between that listener and the hide animation's callbacks. An
 * equal scrollY does nothing.
 */
package com.zalneno.gzoncloud.view.common;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 说明：根据滚动显示或隐藏Toolbar
 */

public class ToolbarScrollHider {

    /**
     * Static, so one interpolator serves every instance.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private boolean animating = false;

    public ToolbarScrollHider(NestedScrollView mScrollView, Toolbar toolbar) {
        // Replaces any scroll listener already set on this view.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hides the toolbar when scrollY grows and shows it when scrollY falls. animating
                // is set only by the hide animation's listener, so neither starts while a hide runs.
                if(scrollY > oldScrollY){
                    if(!animating){
                        hideToolbar(toolbar);
                    }
                }else if(scrollY < oldScrollY && !animating){
                    showToolbar(toolbar);
                }
            }
        });
    }

    private void hideToolbar(Toolbar mToolbar){
        // Fades to fully transparent over 500 ms on a hardware layer.
        ViewCompat.animate(mToolbar)
                .alpha(0.0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        // GONE takes effect only after a full fade, so the toolbar gives up its
                        // space; a cancelled fade leaves it visible at partial alpha.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }
                }).start();
    }


    private void showToolbar(Toolbar mToolbar){
        // Made visible before the fade so a GONE toolbar can appear; alpha rises from its current
        // value, and clearing the listener stops the hide callbacks from running for this fade.
        mToolbar.setVisibility(View.VISIBLE);
        ViewCompat.animate(mToolbar)
                .alpha(1.0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }
}
