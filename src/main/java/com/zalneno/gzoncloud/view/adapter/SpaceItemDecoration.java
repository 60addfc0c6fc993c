/*
 * Spaces the items of a GridLayoutManager so that two neighbouring items share one full gap of
 * space, each taking half on its inner side. Every row after the first gets a full space above it.
 * Span sizes come from the manager's SpanSizeLookup, so items wider than one column are handled.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid whose items may span several columns (the city channel grid's first item
 * spans the whole row): a gap of space between columns and between rows, none at the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position and layouts other than a grid get no offsets.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        int spanSize = lookup.getSpanSize(position);
        // With 4 spans and space 20, an item at span 1 of size 2 gets left 10 and right 10, and
        // one at span 2 of size 2 gets left 10 and right 0.
        outRect.left = spanIndex == 0 ? 0 : space / 2;
        outRect.right = spanIndex + spanSize >= spanCount ? 0 : space / 2;
        outRect.top = lookup.getSpanGroupIndex(position, spanCount) == 0 ? 0 : space;
    }
}
