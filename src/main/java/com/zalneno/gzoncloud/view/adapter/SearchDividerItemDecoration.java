/*
 * Draws a vertical line from R.drawable.line_divider after children are drawn, on top of them. It
 * is placed just right of each child at an even index among the children now laid out. onDrawOver
 * computes each child's top and bottom edges including its decoration height, then sets the
 * drawable's bounds and draws it.
 */
package com.zalneno.gzoncloud.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalneno.gzoncloud.R;

public class SearchDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once in the constructor and reused for every child on each draw pass.
     */
    private Drawable divider;

    public SearchDividerItemDecoration(Context context) {
        // Resources.getDrawable(int) resolves the drawable without a theme.
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The cast requires a GridLayoutManager. Any other layout manager throws
        // ClassCastException on the first draw.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        //每一项的左右空出来的位置
        int left = 0;
        int right = 0;

        // Stops drawing when there is no drawable or no laid-out child.
        if (divider == null || layoutManager.getChildCount() == 0) return;

        int childCount = parent.getChildCount();
        // The index counts children currently attached to the RecyclerView, not adapter positions.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            float childHeightMargin = layoutManager.getTopDecorationHeight(view);

            int childBottom = view.getBottom() - view.getPaddingBottom();
            int childTop = view.getTop() - view.getPaddingTop();

            // Moving the top up by the top decoration height makes the line also span the space
            // above the item.
            childTop -= childHeightMargin;

            // The intrinsic height serves as the line's width. For a child whose right edge is 540
            // with a height of 1, the bounds run from 540 to 541.
            if(i%2==0){
                //两个元素，第一元素的左右两边，右边
                left = view.getRight()+ 0;
                right = left + divider.getIntrinsicHeight();
            }else{
                //两个元素，第二元素的左右两边，左边
                 left = 0;
                right = 0;
            }


            divider.setBounds(left, childTop,right, childBottom);
            divider.draw(c);

        }

    }
}
