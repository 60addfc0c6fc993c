/*
 * Shows a pull-to-refresh list of products from TicketPresenter, filtered by a fixed treeId, and
 * acts as the presenter's ProductListView. onCreate binds views, sets the toolbar, creates the
 * presenter and requests page 1, then sets up the recycler and refresh listeners. The presenter
 * calls back with showProducts for a fresh page, appendProducts for later pages, and
 * setNoMoreData, resetLoadState and the finish callbacks to steer paging; pull-down reloads page 1
 * and pull-up asks for pageNo. The toolbar menu opens MyOrderActivity.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.ticket.TicketPresenter;
import com.zalneno.gzoncloud.data.model.ticket.MyOrder;
import com.zalneno.gzoncloud.data.model.ticket.OrderPrice;
import com.zalneno.gzoncloud.data.model.ticket.Product;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.adapter.SimpleDividerItemDecoration;
import com.zalneno.gzoncloud.view.adapter.TicketListRecyclerAdapter;
import com.zalneno.gzoncloud.view.common.AppConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GrouptourActivity extends BaseActivity implements ProductListView {
  @BindView(R.id.grouptour_recyclerView) RecyclerView grouptourRecyclerView;
  @BindView(R.id.grouptour_refresh) MaterialRefreshLayout grouptourRefresh;
  @BindView(R.id.nodata_layout) LinearLayout nodataLayout;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;

  Menu optionsMenu;
  Context activityContext;
  List<Product> products = new ArrayList<>();
  TicketListRecyclerAdapter ticketAdapter;
  TicketPresenter presenter;
  /**
   * pageNo is the next page to load. Page 1 always comes from loadFirstPage, so this starts at 2,
   * and resetLoadState sets it back to 2.
   */
  private int pageNo = 2;
  /**
   * Starts true, so a pull-up only ends the load-more spinner until the presenter calls
   * setNoMoreData(false).
   */
  public boolean noMoreData = true;

  String datePattern = "yyyy-MM-dd";
  private final DateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grouptour);
    activityContext = this;
    ButterKnife.bind(this);
    setupToolbar(getTitle());
    initPresenter();
    initRecyclerView();
  }

  private void initPresenter() {
    // The presenter is created once and given this view before any request, so its callbacks have
    // a target.
    if (presenter == null) {
      presenter = new TicketPresenter();
      presenter.setListView(this);
    }
    loadFirstPage();
  }

  /**
   * 初始化标题栏
   */
  public Toolbar setupToolbar(CharSequence title) {
    toolbarTitle.setText(title);
    //设置返回箭头图标
    toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The up arrow is shown and the built-in title hidden; the title text goes to toolbarTitle
      // instead.
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    return toolbar;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    optionsMenu = menu;
    getMenuInflater().inflate(R.menu.menu_titket_order, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_titket_order) {
      openMyOrders();
    }
    return super.onOptionsItemSelected(item);
  }

  void openMyOrders() {
    startActivity(new Intent(this, MyOrderActivity.class));
  }

  private void initRecyclerView() {
    // The adapter is given the products field; later pages change that same list and call
    // notifyDataSetChanged.
    ticketAdapter = new TicketListRecyclerAdapter(activityContext, products);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
    grouptourRecyclerView.setLayoutManager(layoutManager);
    grouptourRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(activityContext));
    grouptourRecyclerView.setAdapter(ticketAdapter);
    initRefresh();
  }

  private void initRefresh() {
    // Enables the pull-up gesture that triggers onRefreshLoadMore.
    grouptourRefresh.setLoadMore(true);
    grouptourRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Pull-down requests page 1 again; pageNo itself goes back to 2 only when resetLoadState
        // is called.
        loadFirstPage();
      }

      @Override public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        super.onRefreshLoadMore(materialRefreshLayout);
        if (!noMoreData) {
          // Post-increment sends the current page and advances the field: with pageNo 2 the
          // request asks for page 2 and the field becomes 3, so the next pull-up asks for page 3.
          int pageNo = GrouptourActivity.this.pageNo++;
          Map<String, String> params = new HashMap<>();
          // pageNum carries the page size and pageNo the page index, the same keys loadFirstPage
          // uses.
          params.put("pageNum", String.valueOf(AppConstants.PAGE_SIZE));
          params.put("pageNo", String.valueOf(pageNo));
          params.put("treeId", String.valueOf(3));
          presenter.loadFilteredProducts(pageNo, params);
        } else {
          // With no more data, this just ends the load-more spinner.
          showEmpty();
        }
      }
    });
  }

  private void loadFirstPage() {
    Map<String, String> params = new HashMap<>();
    params.put("pageNum", String.valueOf(AppConstants.PAGE_SIZE));
    // Page 1 uses PAGE_START as the index, both in the parameters and as the page number passed to
    // the presenter.
    params.put("pageNo", String.valueOf(AppConstants.PAGE_START));
    params.put("treeId", String.valueOf(3));
    presenter.loadFilteredProducts(AppConstants.PAGE_START, params);
  }

  @Override public void setNoMoreData(Boolean noMoreData) {
    this.noMoreData = noMoreData;
  }

  @Override public void resetLoadState() {
    pageNo = 2;
  }

  @Override public void showProduct(Product product) {

  }

  /**
   * hideLoading ends the pull-down spinner, while showEmpty ends the pull-up one.
   */
  @Override public void hideLoading() {
    grouptourRefresh.finishRefresh();
  }

  @Override public void showEmpty() {
    grouptourRefresh.finishRefreshLoadMore();
  }

  /**
   * A fresh page replaces the list contents and shows the list in place of the no-data layout;
   * showEmptyView swaps them back.
   */
  @Override public void showProducts(List<Product> products) {
    nodataLayout.setVisibility(View.GONE);
    grouptourRefresh.setVisibility(View.VISIBLE);
    this.products.clear();
    this.products.addAll(products);
    ticketAdapter.notifyDataSetChanged();
  }

  @Override public void appendProducts(List<Product> products) {
    // Later pages add to the end without touching visibility.
    this.products.addAll(products);
    ticketAdapter.notifyDataSetChanged();
  }

  @Override public void showEmptyView() {
    nodataLayout.setVisibility(View.VISIBLE);
    grouptourRefresh.setVisibility(View.GONE);
  }

  @Override public void showPageError(String message) {

  }

  @Override public void showWarning(String message) {

  }

  @Override public void showEmptyMessage(String message) {

  }

  @Override public void showOrderPrices(List<OrderPrice> orderPrices) {

  }

  @Override public void showMyOrders(List<MyOrder> myOrders) {

  }

  @Override public void appendOrders(List<MyOrder> myOrders) {

  }

  @Override public void onOrderCancelled() {

  }
}
