/*
 * Binds WebActivity's views for ButterKnife.bind: the constructor looks up each view by id in the
 * given source view, writes it into the activity's fields, and wires the close and back views to
 * the activity's onClick. unbind reverses this, clearing the fields and click listeners, and can
 * run only once.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View webviewCloseView;
  private View icBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so both web layouts need all these ids.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
    target.loadinggif = Utils.findRequiredViewAsType(source, R.id.loadinggif, "field 'loadinggif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.webview_close, "field 'webviewClose' and method 'onClick'");
    target.webviewClose = Utils.castView(view, R.id.webview_close, "field 'webviewClose'", TextView.class);
    webviewCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.webView = null;
    target.loader = null;
    target.loadinggif = null;
    target.webviewClose = null;
    target.icBack = null;

    // The views are kept in these fields so their listeners, which reference the activity, can
    // still be removed after the activity fields are nulled.
    webviewCloseView.setOnClickListener(null);
    webviewCloseView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
