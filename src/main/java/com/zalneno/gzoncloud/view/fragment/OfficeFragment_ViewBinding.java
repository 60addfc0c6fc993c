/*
 * Binds an OfficeFragment's views from a source view and wires two debounced click handlers, then
 * undoes all of it in unbind. The constructor looks up each required view by id and assigns it to
 * the fragment's fields. It keeps the two clickable views in its own fields so unbind can detach
 * their listeners. unbind clears the target reference first, so calling it a second time throws
 * IllegalStateException.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;

public class OfficeFragment_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind, so it doubles as the "still bound" flag
     * checked there.
     */
    private OfficeFragment target;
    private View toobarSiteView;
    private View icBackView;

    @UiThread
    public OfficeFragment_ViewBinding(OfficeFragment target, View source) {
        this.target = target;

        target.officeWebProgressBar = Utils.findRequiredViewAsType(source, R.id.office_web_progressBar, "field 'officeWebProgressBar'", ProgressBar.class);
        target.officeWebView = Utils.findRequiredViewAsType(source, R.id.office_web_view, "field 'officeWebView'", BridgeWebView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The view is fetched untyped and then cast, rather than in one step, because the raw View
        // is also needed to attach the listener and to keep in toobarSiteView.
        View view = Utils.findRequiredView(source, R.id.toobar_site, "field 'toobarSite' and method 'onClick'");
        target.toobarSite = Utils.castView(view, R.id.toobar_site, "field 'toobarSite'", TextView.class);
        toobarSiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The two clickable views call different overloads: this one calls the no-argument
                // onClick, while icBack passes the clicked view.
                target.onClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onClick'");
        target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficeFragment target = this.target;
        // A repeated unbind fails here because the first call already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.officeWebProgressBar = null;
        target.officeWebView = null;
        target.toolbarTitle = null;
        target.toobarSite = null;
        target.toolbar = null;
        target.icBack = null;

        // The anonymous listeners capture the fragment, so they are removed here and the view
        // references dropped.
        toobarSiteView.setOnClickListener(null);
        toobarSiteView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
