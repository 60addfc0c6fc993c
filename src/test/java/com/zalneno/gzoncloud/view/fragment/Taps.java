/*
 * Finds views by the text they show and taps them as a user would: text searches the tree depth
 * first, group climbs from a title to its AppGroupLayout, and tap and tapIcon click and then
 * advance the driver so the result settles. Every lookup expects its text to be shown, since text
 * returns null otherwise.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratra.pagelement.component.AppGroupLayout;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;

import java.time.Duration;

/** Finds what a screen shows by its text and taps it, as a user does. */
final class Taps {

    /** The app group of the activity in front whose title is the text. */
    static ViewGroup group(AppDriver driver, String title) {
        View found = text(driver.front().getWindow().getDecorView(), title, true);
        // Climbs until an AppGroupLayout; null when the title is not shown.
        while (found != null && !(found instanceof AppGroupLayout)) {
            found = (View) found.getParent();
        }
        return (ViewGroup) found;
    }

    /** The first shown view under root whose text is the text, or null. */
    static View text(View root, String text, boolean shownOnly) {
        // An invisible or gone view hides its whole subtree, so the search skips it.
        if (shownOnly && root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters, so styled text matches its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tile or row under root that shows the text. */
    static void tap(AppDriver driver, View root, String text) throws InterruptedException {
        View view = text(root, text, true);
        // Labels are usually not clickable themselves, so the nearest ancestor with a click
        // listener is clicked instead.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        driver.advance(Duration.ofSeconds(1));
    }

    /** Taps the add or remove icon of the app tile named name under root. */
    static void tapIcon(AppDriver driver, View root, String name) throws InterruptedException {
        // The icon lives in the tile two levels above the label.
        View tile = (View) text(root, name, true).getParent().getParent();
        tile.findViewById(R.id.add_icon).performClick();
        // A short wait lets the edit apply before the next lookup.
        driver.advance(Duration.ofMillis(300));
    }

    /** Whether the add or remove icon of the app tile named name under root shows. */
    static boolean iconShown(View root, String name) {
        View tile = (View) text(root, name, true).getParent().getParent();
        return tile.findViewById(R.id.add_icon).getVisibility() == View.VISIBLE;
    }

    private Taps() {
    }
}
