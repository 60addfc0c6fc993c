/*
 * Decides whether a badge shows for a label. It compares the update time of the server's dot with
 * that label against the time stored when the label was last cleared. redPoints is the shared list
 * that find searches. It is read but never filled here, so it must be set before any badge can
 * show. Both badge types get the same show-or-hide and clear methods.
 */
package com.zalneno.gzoncloud.view.common;

import com.zalneno.gzoncloud.data.model.spread.RedPoint;
import com.zalneno.gzoncloud.view.component.BadgeDrawer;
import com.zalneno.gzoncloud.view.component.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The red dots the server lists (GET api/home/points), each under the label of the tab or menu
 * entry it marks. A dot shows until the user opens its entry; the update time it had then is
 * kept, so it shows again only when the server lists a newer one.
 */
public class RedPointHelper {

    private static final String KEY_PREFIX = "redpoint_";

    /**
     * The list is public and mutable, and find tolerates a null list and null entries.
     */
    public static List<RedPoint> redPoints = new ArrayList<>();

    public static void refreshBadges(BadgeDrawer badge, String label) {
        if (isPending(label)) {
            badge.show();
        } else {
            badge.hide();
        }
    }

    public static void refreshBadges(BadgeView badge, String label) {
        if (isPending(label)) {
            badge.show();
        } else {
            badge.hide();
        }
    }

    /**
     * The badge is hidden even when no dot matches the label; only the stored time depends on a
     * match.
     */
    public static void clearBadge(BadgeDrawer badge, String label) {
        badge.hide();
        markSeen(label);
    }

    public static void clearBadge(BadgeView badge, String label) {
        badge.hide();
        markSeen(label);
    }

    static boolean isPending(String label) {
        RedPoint point = find(label);
        // A dot is pending while its update time, as a string, differs from the stored one. For
        // example, a stored "100" against a server time of 120 shows the dot.
        return point != null
                && !String.valueOf(point.getUpdateTime()).equals(AppConstants.prefs.getString(KEY_PREFIX + label));
    }

    static void markSeen(String label) {
        RedPoint point = find(label);
        // With no dot listed for the label nothing is stored, so a dot added later still shows.
        if (point != null) {
            AppConstants.prefs.put(KEY_PREFIX + label, String.valueOf(point.getUpdateTime()));
        }
    }

    private static RedPoint find(String label) {
        if (redPoints != null && label != null) {
            for (RedPoint point : redPoints) {
                // The first dot whose name equals the label wins, and any later duplicates are
                // ignored.
                if (point != null && label.equals(point.getName())) {
                    return point;
                }
            }
        }
        return null;
    }
}
