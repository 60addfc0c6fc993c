/*
 * Binds ReginAgreeActivity's title, toolbar and webView fields to views found under a root view,
 * the window's decor view by default. unbind clears all three fields and throws if it is called a
 * second time.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class ReginAgreeActivity_ViewBinding implements Unbinder {
    private ReginAgreeActivity target;

    @UiThread
    public ReginAgreeActivity_ViewBinding(ReginAgreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReginAgreeActivity_ViewBinding(ReginAgreeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so binding fails
        // before a field can be left null.
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.aggrement_web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReginAgreeActivity target = this.target;
        // Clearing target first makes a repeated unbind fail instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.webView = null;
    }
}
