/*
 * Draws a red dot for a host view that calls draw from its own onDraw. show and hide only flip the
 * flag and invalidate the host, so the next onDraw picks up the change.
 */
package com.zalneno.gzoncloud.view.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A red dot drawn by its host view (RadioBadgeView) near its top right corner. show() and hide()
 * switch it on and off.
 */
public class BadgeDrawer {
    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean shown;

    public BadgeDrawer(View host) {
        this.host = host;
        // The radius is 4 dp in pixels, for example 12 px at density 3.
        this.radius = 4 * host.getResources().getDisplayMetrics().density;
        paint.setColor(Color.RED);
    }

    public void show() {
        shown = true;
        host.invalidate();
    }

    public void hide() {
        shown = false;
        host.invalidate();
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Draws the dot just right of the horizontal centre, where a tab's top icon ends.
     */
    void draw(Canvas canvas) {
        if (shown) {
            // For example, on a 300 px wide host with radius 12, the centre is at (186, paddingTop
            // + 24).
            float cx = host.getWidth() / 2f + 3 * radius;
            float cy = host.getPaddingTop() + 2 * radius;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
