/*
 * Fills CommentActivity's annotated view fields from a root view and wires the submit button to
 * its onClick, following ButterKnife's Unbinder contract. The constructor looks up each id under
 * the source view and casts it to the field's type; a missing or mistyped view fails with an error
 * naming the field. unbind reverses this by nulling every field and removing the button's
 * listener, and it may run only once.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class CommentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private CommentActivity target;

    /**
     * The button view is kept separately so unbind can remove its listener after the target's
     * fields are nulled.
     */
    private View viewCommentSubmit;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Searching from the window's decor view covers every view in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.starScore = Utils.findRequiredViewAsType(source, R.id.star_score, "field 'starScore'", TextView.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
        // The button is looked up as a plain View first, so the same object can be cast into the
        // field and also get the click listener.
        view = Utils.findRequiredView(source, R.id.comment_submit, "field 'commentSubmit' and method 'onClick'");
        target.commentSubmit = Utils.castView(view, R.id.comment_submit, "field 'commentSubmit'", Button.class);
        viewCommentSubmit = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts the edit screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
        target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        // Bound without a cast because the field line2 is declared as a plain View.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.starScore = null;
        target.commentContent = null;
        target.commentSubmit = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.nodataLayout = null;

        // Removing the listener drops the anonymous class's reference back to the activity.
        viewCommentSubmit.setOnClickListener(null);
        viewCommentSubmit = null;
    }
}
