/*
 * Lists scenic spot ticket products in a pull-to-refresh list with paging and opens the order list
 * from the toolbar menu. onCreate binds views, sets up the toolbar, creates a TicketPresenter that
 * is given this activity as its view and requests page one, then wires the adapter and refresh
 * listener. The presenter answers through the ProductListView callbacks: showProducts replaces the
 * list, appendProducts extends it, and setNoMoreData and resetLoadState steer later load-more
 * requests. The products list instance is shared with the adapter and is only cleared or appended
 * to, never reassigned.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ProductListView, and through it PageStateView, so the presenter can push results and
 * paging state back into this screen.
 */
public class ScenicspotTicketActivity extends BaseActivity implements ProductListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.scenicsportrecyclerView)
    RecyclerView scenicsportrecyclerView;

    @BindView(R.id.scenicsport_refresh)
    MaterialRefreshLayout scenicsportRefresh;

    /**
     * Set to this activity in onCreate and used as the context for the adapter, layout manager and
     * divider.
     */
    Context context;
    TicketListRecyclerAdapter adapter;
    /**
     * The adapter is built with this same instance, so updates mutate it in place and then notify
     * the adapter.
     */
    List<Product> products=new ArrayList<>();

    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;

    TicketPresenter presenter;

    Menu optionsMenu;

    // next page to request on load-more
    private int pageNo = 2;

    // when true, load-more only finishes the loading indicator
    public boolean noMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenicspot_ticket);
        context=ScenicspotTicketActivity.this;
        // Binding must come before initToolbar and initRecyclerView, which read the bound fields.
        ButterKnife.bind(this);
        initToolbar(getTitle());
        initPresenter();
        initRecyclerView();
    }

    /**
     * The action bar's own title is turned off so the text appears only in toolbarTitle, taken
     * here from the activity title.
     */
    public Toolbar initToolbar(CharSequence title){
        toolbarTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu=menu;
        getMenuInflater().inflate(R.menu.menu_titket_order,menu);
        // The menu is kept in optionsMenu after the order-list item is inflated into it.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId=item.getItemId();
        if(itemId==R.id.action_titket_order){
            openOrders();
        }
        // Tapping the order item opens MyOrderActivity and still returns the superclass result
        // rather than true.
        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView(){
        adapter=new TicketListRecyclerAdapter(context,products);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        scenicsportrecyclerView.setLayoutManager(layoutManager);
        scenicsportrecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        scenicsportrecyclerView.setAdapter(adapter);
        initRefresh();
    }

    void openOrders() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
    }

    private void initRefresh() {
        scenicsportRefresh.setLoadMore(true);
        // pull-to-refresh reloads the first page, load-more requests the next one
        scenicsportRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (!noMoreData) {
                    // Post-increment: the request uses the current value and the field moves on,
                    // so the first load-more sends page 2 and leaves 3 for the next one.
                    int pageNo = ScenicspotTicketActivity.this.pageNo++;
                    Map<String, String> params = new HashMap<String, String>();
                    // Every request sends the page size under "pageNum" and treeId 0; only pageNo
                    // changes between calls.
                    params.put("pageNum", String.valueOf(AppConstants.PAGE_SIZE));
                    params.put("pageNo", String.valueOf(pageNo));
                    params.put("treeId", String.valueOf(0));
                    presenter.loadProducts(pageNo, params);
                } else {
                    // With no more pages, the load-more indicator is only stopped and no request
                    // is sent.
                    showEmpty();
                }
            }
        });
    }


    private void initPresenter() {
        // The presenter is created and linked to this view only once, but page one is requested on
        // every call.
        if (presenter == null) {
            presenter = new TicketPresenter();
            presenter.setListView(this);
        }
        loadFirstPage();
    }

    /**
     * Always requests pageNo 1 and leaves the pageNo field untouched; only resetLoadState sets it
     * back to 2.
     */
    private void loadFirstPage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("pageNo", String.valueOf(AppConstants.PAGE_START));
        params.put("treeId", String.valueOf(0));
        presenter.loadProducts(AppConstants.PAGE_START, params);
    }


    @Override
    public void showOrderPrices(List<OrderPrice> prices) {

    }

    @Override
    public void showMyOrders(List<MyOrder> orders) {

    }

    @Override
    public void showProduct(Product product) {

    }

    @Override
    public void showPageError(String message) {

    }

    @Override
    public void appendProducts(List<Product> products) {
        // Appends in place and refreshes the whole adapter, so earlier rows stay in the list.
        this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        // The empty layout replaces the refresh layout, so pull-to-refresh is hidden until
        // showProducts makes it visible again.
        nodataLayout.setVisibility(View.VISIBLE);
        scenicsportRefresh.setVisibility(View.GONE);
    }

    @Override
    public void appendOrders(List<MyOrder> orders) {

    }

    @Override
    public void showProducts(List<Product> products) {
        nodataLayout.setVisibility(View.GONE);
        scenicsportRefresh.setVisibility(View.VISIBLE);
        // Clear then addAll keeps the list instance the adapter holds, which reassigning the field
        // would break.
        this.products.clear();
        this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setNoMoreData(Boolean loadMore) {
        // Stores the value as given; while it is true, load-more sends no request and only
        // finishes its indicator.
        this.noMoreData = loadMore;

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showEmptyMessage(String emptyMessage) {

    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void resetLoadState() {
        // Returns paging to page 2, the page after the first page that loadFirstPage requests.
        pageNo = 2;
    }

    @Override
    public void showEmpty() {
        // Stops the load-more indicator; the refresh listener calls this when noMoreData blocks a
        // request.
        scenicsportRefresh.finishRefreshLoadMore();
    }

    @Override
    public void hideLoading() {
        // Stops only the pull-to-refresh indicator, not the load-more one.
        scenicsportRefresh.finishRefresh();
    }

}
