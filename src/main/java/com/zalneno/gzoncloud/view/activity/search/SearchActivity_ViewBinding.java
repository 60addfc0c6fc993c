/*
 * Binds SearchActivity's eleven annotated view fields and the clear-history click handler. The
 * constructor looks each id up under a root, either the window's decor view or a given view. It
 * casts the view to the field's type and, for clear_history, keeps the view and attaches a
 * DebouncingOnClickListener that calls target.onClick. A missing view or a wrong type fails during
 * binding. unbind nulls every field and the target, then detaches the click listener from the kept
 * view; a second unbind throws because the target is already null.
 */
package com.zalneno.gzoncloud.view.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.component.searchview.MicSearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the whole window as the lookup root for the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.micSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'micSearchView'", MicSearchView.class);
    target.searchRecy = Utils.findRequiredViewAsType(source, R.id.search_recy, "field 'searchRecy'", RecyclerView.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", Toolbar.class);
    View view;
    // Looked up as a plain View first because the same view serves both the clearHistory field and
    // the click binding; the message names both.
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", TextView.class);
    clearHistoryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, which
    // forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", MaterialRefreshLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", LinearLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    target.rvHots = Utils.findRequiredViewAsType(source, R.id.rv_hots, "field 'rvHots'", RecyclerView.class);
    target.layoutSearchHot = Utils.findRequiredViewAsType(source, R.id.layout_search_hot, "field 'layoutSearchHot'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.layoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'layoutSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is nulled below, so calling unbind twice fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micSearchView = null;
    target.searchRecy = null;
    target.searchToolbar = null;
    target.clearHistory = null;
    target.searchRefresh = null;
    target.searchHistory = null;
    target.nodataLayout = null;
    target.rvHots = null;
    target.layoutSearchHot = null;
    target.rvHistory = null;
    target.layoutSearchResult = null;

    // Removes the listener so the view no longer holds a reference back to the activity through
    // the click callback.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
