/*
 * Wires LoginLogActivity's toolbar, log list, pull-to-refresh layout and no-data layout to their
 * views on construction, and clears those references on unbind. Binding has to happen after the
 * activity has set its content view, because every lookup searches that hierarchy and fails on a
 * missing id.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.zalneno.gzoncloud.R;

public class LoginLogActivity_ViewBinding implements Unbinder {
    private LoginLogActivity target;

    @UiThread
    public LoginLogActivity_ViewBinding(LoginLogActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginLogActivity_ViewBinding(LoginLogActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loginlogRecyclerView = Utils.findRequiredViewAsType(source, R.id.loginlogRecyclerView, "field 'loginlogRecyclerView'", RecyclerView.class);
        target.loginlogRefresh = Utils.findRequiredViewAsType(source, R.id.loginlog_refresh, "field 'loginlogRefresh'", MaterialRefreshLayout.class);
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginLogActivity target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.loginlogRecyclerView = null;
        target.loginlogRefresh = null;
        target.nodataLayout = null;
    }
}
