/*
 * Adds spacing between the cells of a two-column grid by child adapter position. Even positions,
 * the left column, get spacing on their right, and odd positions get spacing on their left. Every
 * row after the first also gets spacing on top.
 */
package com.selratra.pagelement.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceCommItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount = 2;//grid中一行中item的数量

    private int spacing;

    public SpaceCommItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spacing 10, position 0 gets right 10 and position 1 gets left 10, so the gap
        // between the columns is 20, while row gaps are 10. An unattached view's position of -1
        // gives -1 % 2 == -1 and falls into the else branch.
        if (position % spanCount == 0) {

            outRect.right = spacing;//item右边距为spacing
            outRect.left = 0;//item左边距为0
        } else {
            outRect.right = 0;//item右边距为0
            outRect.left = spacing;//item左边距为spacing
        }
        if (position >= spanCount) {
            outRect.top = spacing;//非第一行的item与上方距离为spacing
        }
    }
}
