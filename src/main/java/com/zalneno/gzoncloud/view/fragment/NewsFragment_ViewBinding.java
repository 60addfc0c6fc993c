/*
 * Looks up the four views NewsFragment uses by id, checks their classes and stores them in its
 * fields; unbind clears those fields once, and a second call throws IllegalStateException. No
 * click listeners are set.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or belongs to
    // a different view class.
    target.newsWebView = Utils.findRequiredViewAsType(source, R.id.news_web_view, "field 'newsWebView'", BridgeWebView.class);
    target.webview_refresh = Utils.findRequiredViewAsType(source, R.id.webview_refresh, "field 'webview_refresh'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
    target.loadinggif = Utils.findRequiredViewAsType(source, R.id.loadinggif, "field 'loadinggif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the check above.
    this.target = null;

    target.newsWebView = null;
    target.webview_refresh = null;
    target.loader = null;
    target.loadinggif = null;
  }
}
