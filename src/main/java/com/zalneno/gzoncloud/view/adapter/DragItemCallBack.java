package com.zalneno.gzoncloud.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.zalneno.gzoncloud.view.activity.callback.ViewListener;

/**
 * ItemTouchHelper callback that reports drag moves to a ViewListener, and a swiped row to its
 * onChildClick, which removes the row.
 */
public class DragItemCallBack extends ItemTouchHelper.Callback {

    private ViewListener itemMoveListener;


    public DragItemCallBack(ViewListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    /**
     * Long Press drag enable
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 设置了拖动和swipe方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags, swipeFlags;
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, items drag in all four directions and swiping is off. In any other layout,
        // items drag only vertically and swipe toward start or end.
        if (manager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        // 创建相应的标志，通过相应的标志移动和拖拽
        return  makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 监听ItemTouchHelper.Callback 的拖动事件
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,RecyclerView.ViewHolder target) {
        // Returning false means ItemTouchHelper does not call onMoved. Any reordering is left to
        // the listener, which receives the source and target adapter positions.
        itemMoveListener.onSizeChanged(source.getAdapterPosition(), target.getAdapterPosition());
        return false;
    }

    /**
     * Swiping is enabled for non-grid layouts; the swiped row goes to the listener's onChildClick.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        itemMoveListener.onChildClick(viewHolder.getAdapterPosition(), viewHolder.itemView);
    }
}
