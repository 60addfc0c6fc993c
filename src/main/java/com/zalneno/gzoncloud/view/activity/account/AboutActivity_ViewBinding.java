/*
 * Binds the views of an AboutActivity layout to its fields and sends clicks on the two about rows
 * to the activity's onClick; unbind undoes all of it. The one-argument constructor searches the
 * window's decor view, and each required lookup fails if the id is missing or the view has the
 * wrong type. The two clickable views are kept here so unbind can detach their listeners after it
 * clears the target's fields.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind call throws instead of clearing twice.
     */
    private AboutActivity target;

    private View viewLinearAboutSuggest;

    private View viewLinearAboutOur;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The row is first looked up as a plain View, so it can be cast into the field and also
        // kept for detaching its listener later.
        view = Utils.findRequiredView(source, R.id.linear_about_suggest, "field 'linearAboutSuggest' and method 'onClick'");
        target.linearAboutSuggest = Utils.castView(view, R.id.linear_about_suggest, "field 'linearAboutSuggest'", LinearLayout.class);
        viewLinearAboutSuggest = view;
        // Filters rapid repeat clicks, then passes the clicked view to the activity's onClick,
        // which tells the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_about_our, "field 'linearAboutOur' and method 'onClick'");
        target.linearAboutOur = Utils.castView(view, R.id.linear_about_our, "field 'linearAboutOur'", LinearLayout.class);
        viewLinearAboutOur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgSugest = Utils.findRequiredViewAsType(source, R.id.img_sugest, "field 'imgSugest'", ImageView.class);
        target.imgOur = Utils.findRequiredViewAsType(source, R.id.img_our, "field 'imgOur'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.linearAboutSuggest = null;
        target.linearAboutOur = null;
        target.imgSugest = null;
        target.imgOur = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep the activity reachable.
        viewLinearAboutSuggest.setOnClickListener(null);
        viewLinearAboutSuggest = null;
        viewLinearAboutOur.setOnClickListener(null);
        viewLinearAboutOur = null;
    }
}
