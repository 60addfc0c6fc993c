/*
 * Keeps three pieces of state. position is the pixel offset that decides the middle row.
 * scrolledIndex is the last row reported while dragging. selected is the row the wheel settled on.
 * Touch moves change position and report each new middle row. Lifting the finger rounds to a row,
 * and moveTo syncs all three fields. setData and setDefault also go through moveTo, which never
 * calls the listener.
 */
package com.zalneno.gzoncloud.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items scroll under the finger and the one that rests in the middle
 * band is selected. onScrolled reports the middle item while dragging, onSelect the item it
 * settles on.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void onSelect(int index, String text);

        void onScrolled(int index, String text);
    }

    /**
     * The view asks for five rows of height, and onDraw adds one row beyond each edge so partly
     * shown rows appear.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    /**
     * Row height is 2.4 times the text size. For example, scaledDensity 3 gives textSize 48 px and
     * itemHeight 115 px, since the cast truncates 115.2.
     */
    private final int itemHeight;
    private OnSelectListener listener;
    private int selected;
    /** Scroll position in pixels: item i sits in the middle band when position == i * itemHeight. */
    private float position;
    private float lastY;
    /**
     * Each index is reported to onScrolled once when it becomes the middle row, not on every move.
     */
    private int scrolledIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textSize = 16 * density;
        itemHeight = (int) (textSize * 2.4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#D9D9D9"));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // New data always starts at item 0, without telling the listener.
        moveTo(0);
    }

    public void refreshData(ArrayList<String> data) {
        setData(data);
    }

    /**
     * Puts item index in the middle band without calling the listener.
     */
    public void setDefault(int index) {
        // An out-of-range index, for example before setData, is ignored.
        if (index >= 0 && index < items.size()) {
            moveTo(index);
        }
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        // With no items, selected stays 0 and an empty string comes back.
        return selected < items.size() ? items.get(selected) : "";
    }

    private void moveTo(int index) {
        selected = index;
        scrolledIndex = index;
        position = index * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the five-row height unless the parent's spec limits or fixes it.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // middle is the row nearest the centre. For example, position 250 with itemHeight 100
        // rounds 2.5 up to row 3.
        int middle = Math.round(position / itemHeight);
        for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            // Row i sits i rows below the first item, shifted up by position. Subtracting (ascent
            // + descent) / 2 below centres the text vertically on y.
            float y = centerY + i * itemHeight - position;
            boolean isMiddle = i == middle;
            textPaint.setColor(isMiddle ? Color.BLACK : Color.GRAY);
            textPaint.setTextSize(isMiddle ? textSize * 1.1f : textSize);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(items.get(i), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches fall to View, so items.get is never called on an empty list.
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // This keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down lowers position, which brings earlier items into the middle.
                position -= event.getY() - lastY;
                lastY = event.getY();
                // position is clamped so the first and last item can reach the middle but no
                // further. For example, 10 items at 100 px allow 0 to 900.
                position = Math.max(0, Math.min(position, (items.size() - 1) * itemHeight));
                int index = Math.round(position / itemHeight);
                if (index != scrolledIndex) {
                    scrolledIndex = index;
                    if (listener != null) {
                        listener.onScrolled(index, items.get(index));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps to the nearest row. CANCEL is treated like UP, so a gesture
                // taken away still selects, and onSelect fires even when the row did not change.
                moveTo(Math.round(position / itemHeight));
                if (listener != null) {
                    listener.onSelect(selected, items.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
