/*
 * Implements an edge-swipe-to-go-back gesture for an activity window. Touches that start near the
 * left edge are turned into messages, and this Handler processes them on its own looper. When a
 * swipe starts, the previous activity's content view is borrowed into this window's content
 * FrameLayout at index 0 and a shadow view goes at index 1, with the current page above them. Each
 * move slides the current page right while the previous page follows at a third of the speed. On
 * release the page either animates back and the borrowed view is returned, or slides off-screen
 * while a snapshot stands in and the activity finishes with no transition.
 */
package com.zalneno.gzoncloud.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.zalneno.gzoncloud.core.AndroidApplication;

/**
 * 处理activity侧滑返回效果的handler类
 */
class SwipeBackHandler extends Handler {

    /**
     * Bundle key that carries the raw pointer x from handleTouch to the MSG_MOVE branch of
     * handleMessage.
     */
    private static final String KEY_CURRENT_POINT_X = "currentPointX";
    /**
     * Message codes. handleTouch only posts them, and handleMessage does the view work in queue
     * order on this handler's looper.
     */
    private static final int MSG_START = 1;
    private static final int MSG_MOVE = 2;
    private static final int MSG_RELEASE = 3;
    private static final int MSG_CANCEL = 4;
    private static final int MSG_RESET = 5;
    private static final int MSG_FINISH_ANIM = 6;
    private static final int MSG_FINISH = 7;

    /**
     * Width in pixels of the shadow strip, which is always placed this far left of the top page's
     * x.
     */
    private static final int SHADOW_WIDTH = 50;
    /**
     * Raw-x width in pixels of the left edge zone where a swipe may begin; handleTouch caps it at
     * 45.
     */
    private static final int EDGE_WIDTH = 40;

    /**
     * This window's content FrameLayout, looked up once. Every view that the swipe borrows or adds
     * lives in it.
     */
    private final FrameLayout contentLayout;
    private SwipeViews views;
    private boolean enabled;
    private Window window;

    /**
     * Total rightward drag in pixels since the swipe began, never below zero. It drives both the
     * live positions and the choice made on release.
     */
    private float dragOffset;
    /**
     * Raw x of the previous event, so each move adds only the change since then.
     */
    private float lastX;
    private int edgeWidth;
    /**
     * True from an edge ACTION_DOWN until the primary pointer goes up; while it is set, touches
     * are consumed.
     */
    private boolean tracking;
    /**
     * Set when an animation starts and cleared only when the cancel animation ends, so after a
     * finish animation every later touch stays consumed.
     */
    private boolean animating;

    /**
     * Builds an enabled handler. Because no looper is passed to Handler, it posts to the looper of
     * the thread that constructs it.
     */
    SwipeBackHandler(@NonNull Window window) {
        this(window, true);
    }

    private SwipeBackHandler(@NonNull Window window, boolean enabled) {
        this.window = window;
        this.enabled = enabled;
        this.contentLayout = findContentLayout(this.window);
        this.views = new SwipeViews();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns true when the event belongs to the swipe and should be consumed. A disabled handler
     * claims nothing, and an animation in progress claims everything.
     */
    boolean handleTouch(MotionEvent event) {
        if (!enabled) return false;
        if (animating) return true;

        // Set lazily on the first event to min(40, 45) = 40 pixels.
        if (edgeWidth == 0) {
            edgeWidth = Math.min(EDGE_WIDTH, 45);
        }

        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        int actionIndex = event.getActionIndex();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                // Only a down at raw x 0 to 40 starts a swipe. For example, a press at x 25 starts
                // one, while a press at x 60 falls through and returns false.
                boolean isEdge = (lastX >= 0) && (lastX <= edgeWidth);
                // A second edge down while already tracking is swallowed without posting another
                // MSG_START.
                if (isEdge && tracking) return true;
                if (isEdge) {
                    tracking = true;
                    sendEmptyMessage(MSG_START);
                    return true;
                }
                break;
            // Extra fingers are swallowed while tracking so they cannot affect the page.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (tracking) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves at pointer index 0 post a position. The float x travels in a Bundle
                // because a Message's arg fields hold only ints.
                if (tracking && actionIndex == 0) {
                    float currentPointX = event.getRawX();
                    Message msg = obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putFloat(KEY_CURRENT_POINT_X, currentPointX);
                    msg.what = MSG_MOVE;
                    msg.setData(bundle);
                    sendMessage(msg);
                    return true;
                } else if (tracking) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_POINTER_UP:
                // Any of these ending actions at pointer index 0 ends tracking and posts
                // MSG_RELEASE, which chooses between finishing and snapping back.
                if (tracking && actionIndex == 0) {
                    tracking = false;
                    sendEmptyMessage(MSG_RELEASE);
                    return true;
                } else if (tracking) {
                    return true;
                }
                break;
            // Any other action drops tracking without posting MSG_RELEASE.
            default:
                tracking = false;
                break;
        }
        return false;
    }

    public Context getContext() {
        return window == null ? null : window.getContext();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_START:
                // Hides the soft keyboard before the page starts to move.
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = window.getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // If no previous page can be borrowed, no shadow is added, and the first move then
                // posts MSG_RESET.
                boolean success = views.attachPreviousPage();
                if (!success) break;
                views.addShadow();
                // Three or more children means the borrowed page, the shadow and this page's own
                // view. The top view gets the theme's window background if it has none, so the
                // page beneath does not show through it.
                if (contentLayout.getChildCount() >= 3) {
                    View topView = views.getTopView();
                    if (topView.getBackground() == null) {
                        int color = resolveBackgroundColor();
                        topView.setBackgroundColor(color);
                    }
                }
                break;
            case MSG_MOVE:
                float currentPointX = msg.getData().getFloat(KEY_CURRENT_POINT_X);
                moveContent(currentPointX);
                break;
            case MSG_RELEASE:
                // The threshold is a quarter of the screen width, using integer division. On a
                // 1080-pixel screen it is 270, so a drag of 300 finishes the activity and a drag
                // of 200 snaps back.
                int totalScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                // With no drag there is nothing to animate, so the shadow and the borrowed page
                // are taken down at once.
                if (dragOffset == 0) {
                    if (contentLayout.getChildCount() >= 3) {
                        views.removeShadow();
                        views.restorePreviousPage();
                    }
                } else if (dragOffset > totalScreenWidth / 4) {
                    sendEmptyMessage(MSG_FINISH_ANIM);
                } else {
                    sendEmptyMessage(MSG_CANCEL);
                }
                break;
            case MSG_CANCEL:
                animateSwipe(true);
                break;
            // Clears the drag state and returns the borrowed page to its owner. This runs after a
            // cancel animation and when moveContent finds a view missing.
            case MSG_RESET:
                dragOffset = 0;
                tracking = false;
                views.removeShadow();
                views.restorePreviousPage();
                break;
            case MSG_FINISH_ANIM:
                animateSwipe(false);
                break;
            // The snapshot is added before the real previous content goes back to its activity, so
            // this window still shows the previous page while this activity finishes.
            case MSG_FINISH:
                views.addPreviousPageView();
                views.removeShadow();
                views.restorePreviousPage();
                // The activity is found either as the context itself or as the base of a wrapping
                // context; if neither applies, nothing is finished. Passing zero transitions keeps
                // a system animation from playing after the swipe animation.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else if (getContext() instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) getContext()).getBaseContext();
                    if (baseContext instanceof Activity) {
                        Activity activity = (Activity) baseContext;
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the theme's windowBackground as a color, defaulting to transparent, and recycles the
     * TypedArray even if reading throws.
     */
    private int resolveBackgroundColor() {
        TypedArray array = null;
        try {
            array = getContext().getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.windowBackground});
            return array.getColor(0, ContextCompat.getColor(getContext(), android.R.color.transparent));
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Adds the change in raw x to dragOffset, clamps it at 0 and places the three views. On a
     * 1080-pixel screen with dragOffset 300, the previous page sits at -360 + 100 = -260, the
     * shadow at 250 and the top page at 300. If any of the views is missing, it posts MSG_RESET
     * instead.
     */
    private synchronized void moveContent(float currentPointX) {
        int totalScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        View previousContent = views.previousContent;
        View shadow = views.shadow;
        View topContent = views.getTopView();
        if (previousContent == null || topContent == null || shadow == null) {
            sendEmptyMessage(MSG_RESET);
            return;
        }

        float dx = currentPointX - lastX;
        // lastX is updated before the clamp. Dragging left past the start therefore only pins the
        // page at 0, and a later rightward move counts from the new finger position.
        lastX = currentPointX;

        dragOffset += dx;
        dragOffset = dragOffset < 0 ? 0 : dragOffset;
        previousContent.setX(-totalScreenWidth / 3 + dragOffset / 3);
        shadow.setX(dragOffset - SHADOW_WIDTH);
        topContent.setX(dragOffset);
    }

    /**
     * Animates the three views from where moveContent left them, all on the same decelerating
     * curve. When cancel is true they return to their resting places over 150 ms. Otherwise, over
     * 300 ms, the top page slides fully off the right edge and the previous page moves to 0.
     */
    private void animateSwipe(final boolean cancel) {
        final View previousContent = views.previousContent;
        final View shadow = views.shadow;
        final View topContent = views.getTopView();
        if (previousContent == null || topContent == null) return;
        int totalScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        DecelerateInterpolator interpolator = new DecelerateInterpolator(2);

        ObjectAnimator prevAnimator = new ObjectAnimator();
        prevAnimator.setInterpolator(interpolator);
        prevAnimator.setProperty(View.TRANSLATION_X);
        // The start value matches moveContent's parallax position. Here dragOffset / 3 is float
        // division, while totalScreenWidth / 3 is integer division.
        prevAnimator.setFloatValues(dragOffset / 3 - totalScreenWidth / 3,
                cancel ? -totalScreenWidth / 3 : 0);
        prevAnimator.setTarget(previousContent);

        ObjectAnimator shadowXAnimator = new ObjectAnimator();
        shadowXAnimator.setInterpolator(interpolator);
        shadowXAnimator.setProperty(View.TRANSLATION_X);
        shadowXAnimator.setFloatValues(dragOffset - SHADOW_WIDTH,
                cancel ? -SHADOW_WIDTH : totalScreenWidth + SHADOW_WIDTH);
        shadowXAnimator.setTarget(shadow);

        ObjectAnimator topRightAnimator = new ObjectAnimator();
        topRightAnimator.setInterpolator(interpolator);
        topRightAnimator.setProperty(View.TRANSLATION_X);
        topRightAnimator.setFloatValues(dragOffset, cancel ? 0 : totalScreenWidth);
        topRightAnimator.setTarget(topContent);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(cancel ? 150 : 300);
        animatorSet.playTogether(prevAnimator, shadowXAnimator, topRightAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a cancel, positions are reset explicitly before MSG_RESET removes the
                // swipe views. After a finish, MSG_FINISH is posted and animating stays set.
                if (cancel) {
                    animating = false;
                    previousContent.setX(0);
                    shadow.setX(-SHADOW_WIDTH);
                    topContent.setX(0);
                    sendEmptyMessage(MSG_RESET);
                } else {
                    sendEmptyMessage(MSG_FINISH);
                }
            }
        });
        animatorSet.start();
        animating = true;
    }

    private FrameLayout findContentLayout(Window window) {
        if (window == null) return null;
        return (FrameLayout) window.findViewById(android.R.id.content);
    }

    /**
     * Holds the views borrowed or added for one swipe. getTopView relies on the borrowed page
     * sitting at index 0 and the shadow at index 1.
     */
    private class SwipeViews {

        private Activity previousActivity;
        private ViewGroup previousContent;
        private View shadow;

        /**
         * Moves the first child of the previous activity's content layout into this layout at
         * index 0 and returns true. If this layout has no children, the lifecycle tracker gives no
         * previous activity, or that activity has no content, it clears both fields and returns
         * false.
         */
        private boolean attachPreviousPage() {
            if (contentLayout.getChildCount() == 0) {
                previousActivity = null;
                previousContent = null;
                return false;
            }

            AndroidApplication androidApplication =
                    ((AndroidApplication) window.getContext().getApplicationContext());
            previousActivity = androidApplication.getLifecycleTracker().getPreviousActivity();
            if (previousActivity == null) {
                previousActivity = null;
                previousContent = null;
                return false;
            }
            ViewGroup previousParent = findContentLayout(previousActivity.getWindow());
            if (previousParent == null || previousParent.getChildCount() == 0) {
                previousActivity = null;
                previousContent = null;
                return false;
            }
            previousContent = (ViewGroup) previousParent.getChildAt(0);
            previousParent.removeView(previousContent);
            contentLayout.addView(previousContent, 0);
            return true;
        }

        /**
         * Resets the borrowed page's x, detaches it and appends it back to the previous activity's
         * content layout. If that activity is null or finishing, the view is only detached, and
         * previousActivity is left as it is.
         */
        private void restorePreviousPage() {
            if (previousContent == null) return;
            ViewGroup previousContent = this.previousContent;
            ViewGroup parentView = contentLayout;
            previousContent.setX(0);
            parentView.removeView(previousContent);
            this.previousContent = null;
            if (previousActivity == null || previousActivity.isFinishing()) return;
            parentView = findContentLayout(previousActivity.getWindow());
            parentView.addView(previousContent);
            previousActivity = null;
        }

        /**
         * Creates the shadow on first use, parked at x -50 so it starts hidden. It is inserted at
         * index 1, 50 wide and full height, just above the borrowed page.
         */
        private void addShadow() {
            if (shadow == null) {
                shadow = new ShadowView(getContext());
                shadow.setX(-SHADOW_WIDTH);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SHADOW_WIDTH, FrameLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(shadow, 1, layoutParams);
        }

        /**
         * Removes the shadow from the layout and nulls it, so the next swipe builds a fresh one.
         */
        private void removeShadow() {
            if (shadow == null) return;
            ViewGroup parentView = findContentLayout(window);
            parentView.removeView(shadow);
            shadow = null;
        }

        /**
         * Puts a PreviousPageView at the bottom of this layout and hands it the borrowed page
         * through setSnapshot, before that page is returned.
         */
        private void addPreviousPageView() {
            PreviousPageView previousView = new PreviousPageView(getContext());
            contentLayout.addView(previousView, 0);
            previousView.setSnapshot(previousContent);
        }

        /**
         * The top page's index is the number of swipe views beneath it: 2 with both the borrowed
         * page and the shadow, 0 with neither.
         */
        private View getTopView() {
            int index = 0;
            if (views.previousContent != null) index++;
            if (views.shadow != null) index++;
            return contentLayout.getChildAt(index);
        }
    }
}
