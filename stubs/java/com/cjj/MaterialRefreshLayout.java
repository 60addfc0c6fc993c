// Stand-in for MaterialRefreshLayout: a FrameLayout around one scrolling view; pulling down at its top refreshes, pulling up at its end loads more, with a spinner until finished.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final int pullDistance;
    private final ProgressBar progress;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean busy;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        finish();
    }

    public void finishRefreshLoadMore() {
        finish();
    }

    private void finish() {
        busy = false;
        progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(event.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pull(event.getY() - downY);
            if (direction != 0) {
                busy = true;
                // Only a plain ProgressBar pinned to the top or bottom edge appears here, after
                // the finger lifts; MaterialRefreshLayout draws its own header that follows the
                // pull as it goes.
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL | (direction > 0 ? Gravity.TOP : Gravity.BOTTOM));
                if (progress.getParent() == null) {
                    addView(progress, params);
                } else {
                    progress.setLayoutParams(params);
                }
                progress.setVisibility(View.VISIBLE);
                if (direction > 0) {
                    listener.onRefresh(this);
                } else {
                    listener.onRefreshLoadMore(this);
                }
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end (when loading more is on), else 0. */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (busy || listener == null || content == null || content == progress) {
            return 0;
        }
        if (dy > pullDistance && !content.canScrollVertically(-1)) {
            return 1;
        }
        return loadMore && dy < -pullDistance && !content.canScrollVertically(1) ? -1 : 0;
    }
}
