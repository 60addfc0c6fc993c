/*
 * Fills CommentEditActivity's annotated view fields from a root view and wires all five star
 * checkboxes to its onClick(View), following ButterKnife's Unbinder contract. The constructor
 * looks up each id under the source view and casts it to the field's type; a missing or mistyped
 * view fails with an error naming the field. Each star view is also kept in its own field, so
 * unbind can clear the activity's fields first and then remove the five listeners. unbind may run
 * only once.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class CommentEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private CommentEditActivity target;

    /**
     * The five raw star views stay reachable here after the target's CheckBox fields are nulled,
     * so their listeners can still be removed.
     */
    private View viewStar1;
    private View viewStar2;
    private View viewStar3;
    private View viewStar4;
    private View viewStar5;

    @UiThread
    public CommentEditActivity_ViewBinding(CommentEditActivity target) {
        // Searching from the window's decor view covers every view in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentEditActivity_ViewBinding(final CommentEditActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.starScore = Utils.findRequiredViewAsType(source, R.id.star_score, "field 'starScore'", TextView.class);
        // Each star is looked up as a plain View, cast into its CheckBox field and kept in its own
        // view field; the same steps repeat for star2 to star5.
        view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'onClick'");
        target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", CheckBox.class);
        viewStar1 = view;
        // The clicked view is passed on, so the activity's single onClick can switch on its id;
        // DebouncingOnClickListener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
                view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'onClick'");
        target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", CheckBox.class);
        viewStar2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
                view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'onClick'");
        target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", CheckBox.class);
        viewStar3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
                view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'onClick'");
        target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", CheckBox.class);
        viewStar4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
                view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'onClick'");
        target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", CheckBox.class);
        viewStar5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
                // The text box and the count label get no listeners here, so unbind only needs to
                // null them.
                target.commentEditTextSummary = Utils.findRequiredViewAsType(source, R.id.comment_edit_text_summary, "field 'commentEditTextSummary'", EditText.class);
        target.commentSummaryTextCount = Utils.findRequiredViewAsType(source, R.id.comment_summary_text_count, "field 'commentSummaryTextCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentEditActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.starScore = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.commentEditTextSummary = null;
        target.commentSummaryTextCount = null;

        // Removing each listener drops the anonymous class's reference back to the activity.
        viewStar1.setOnClickListener(null);
        viewStar1 = null;
        viewStar2.setOnClickListener(null);
        viewStar2 = null;
        viewStar3.setOnClickListener(null);
        viewStar3 = null;
        viewStar4.setOnClickListener(null);
        viewStar4 = null;
        viewStar5.setOnClickListener(null);
        viewStar5 = null;
    }
}
