/*
 * Lists the signed-in user's ticket orders page by page, and lets each row open its detail, pay,
 * or cancel. onCreate binds the views, wires the adapter over the shared orders list, then creates
 * a TicketPresenter and requests the first page. The presenter calls back through the
 * ProductListView methods to replace, append or empty that list. Paging state lives in pageNo and
 * noMoreData: the presenter sets both through resetLoadState and setNoMoreData, and
 * onRefreshLoadMore reads them to request the next page. A successful cancel reloads the first
 * page.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.ticket.MyOrder;
import com.zalneno.gzoncloud.data.model.ticket.OrderPrice;
import com.zalneno.gzoncloud.data.model.ticket.Product;
import com.zalneno.gzoncloud.ticket.TicketPresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.pay.PayActivity;
import com.zalneno.gzoncloud.view.adapter.MyOrderRecyclerAdapter;
import com.zalneno.gzoncloud.view.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：分页列出门票订单，待付款的订单可支付或取消，点击查看订单详情。
 */
public class MyOrderActivity extends BaseActivity implements ProductListView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myorder_recyclerView)
    RecyclerView myorderRecyclerView;
    @BindView(R.id.myorder_refresh)
    MaterialRefreshLayout myorderRefresh;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;

    Context context;
    TicketPresenter presenter;
    MyOrderRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter; it is only changed in place, never replaced, so the
     * adapter always reads the current rows and the row listeners index into it by position.
     */
    List<MyOrder> orders = new ArrayList<>();

    // next page to request on load-more
    private int pageNo = 2;

    // when true, load-more only finishes the loading indicator
    public boolean noMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        context = this;
        // Must run before setupToolbar and initRecyclerView, which both use the bound view fields.
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        initRecyclerView();
        // Comes last because the first page's callbacks write into the adapter created in
        // initRecyclerView.
        initPresenter();
    }

    /**
     * Puts the title in the toolbar's own TextView and turns off the action bar title so it is not
     * shown twice.
     */
    public Toolbar setupToolbar(CharSequence title) {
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

    private void initRecyclerView() {
        adapter = new MyOrderRecyclerAdapter(context, orders);
        // Each listener looks the order up at click time, so it acts on the row as the list holds
        // it then.
        adapter.setItemClickListener((view, position) -> openDetail(orders.get(position)));
        adapter.setBuyListener((view, position) -> openPay(orders.get(position)));
        adapter.setCancelListener((view, position) ->
                presenter.cancelOrder(UserSession.token, orders.get(position).getThirdOrderId()));
        myorderRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        myorderRecyclerView.setAdapter(adapter);
        // Enables pull-up loading, which triggers onRefreshLoadMore below.
        myorderRefresh.setLoadMore(true);
        myorderRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When no more data is expected, showEmpty only finishes the load-more indicator
                // and nothing is requested.
                if (!noMoreData) {
                    // Requests pageNo, then advances it; after a reset the first load-more asks
                    // for page 2 and the next for page 3.
                    presenter.loadMyOrders(UserSession.token, pageNo++, AppConstants.PAGE_SIZE);
                } else {
                    showEmpty();
                }
            }
        });
    }

    private void initPresenter() {
        // The presenter is created only once, while the first page is requested on every call.
        if (presenter == null) {
            presenter = new TicketPresenter();
            presenter.setListView(this);
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Page PAGE_START of PAGE_SIZE rows; this is used at startup, on pull-to-refresh and after
        // a cancel.
        presenter.loadMyOrders(UserSession.token, AppConstants.PAGE_START, AppConstants.PAGE_SIZE);
    }

    /**
     * Copies the order's fields into the extras that OrderDetailActivity reads; the customer name
     * goes under the key "main".
     */
    void openDetail(MyOrder order) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("subject", order.getSubjetc());
        intent.putExtra("thirdOrderId", order.getThirdOrderId());
        intent.putExtra("money", order.getMoneyYuan());
        intent.putExtra("createTime", order.getCreateTime());
        intent.putExtra("status", order.getStatus());
        intent.putExtra("travelDate", order.getTravelDate());
        intent.putExtra("orderNo", order.getOrderNo());
        intent.putExtra("ticketNum", order.getTicketNum());
        intent.putExtra("main", order.getName());
        intent.putExtra("phone", order.getMobile());
        intent.putExtra("message", order.getMessage());
        intent.putExtra("securityCode", order.getSecurityCode());
        startActivity(intent);
    }

    /**
     * Pays an existing order. The amount and ticket count are held as strings and parsed here, so
     * a non-numeric value throws NumberFormatException before PayActivity opens.
     */
    void openPay(MyOrder order) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("productName", order.getSubjetc());
        intent.putExtra("salePrice", Double.parseDouble(order.getMoneyYuan()));
        intent.putExtra("startTime", order.getTravelDate());
        intent.putExtra("number", Integer.parseInt(order.getTicketNum()));
        intent.putExtra("thirdOrderId", order.getThirdOrderId());
        startActivity(intent);
    }

    @Override
    public void showMyOrders(List<MyOrder> myOrders) {
        // Replaces every row and swaps the no-data layout back out for the list.
        nodataLayout.setVisibility(View.GONE);
        myorderRefresh.setVisibility(View.VISIBLE);
        orders.clear();
        orders.addAll(myOrders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendOrders(List<MyOrder> myOrders) {
        // Adds a later page after the rows already shown.
        orders.addAll(myOrders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        // Clears the rows and hides the refresh layout behind the no-data view until showMyOrders
        // makes it visible again.
        orders.clear();
        adapter.notifyDataSetChanged();
        nodataLayout.setVisibility(View.VISIBLE);
        myorderRefresh.setVisibility(View.GONE);
    }

    /**
     * 取消订单成功，重新加载第一页。
     */
    @Override
    public void onOrderCancelled() {
        loadFirstPage();
    }

    @Override
    public void resetLoadState() {
        // Back to 2, so the next load-more follows on from a fresh first page.
        pageNo = 2;
    }

    @Override
    public void setNoMoreData(Boolean noMore) {
        noMoreData = noMore;
    }

    @Override
    public void hideLoading() {
        // Ends only the pull-to-refresh animation.
        myorderRefresh.finishRefresh();
    }

    @Override
    public void showEmpty() {
        // Ends the load-more animation without changing any rows.
        myorderRefresh.finishRefreshLoadMore();
    }

    @Override
    public void showPageError(String message) {
        // Page errors and warnings are both shown as the same styled toast.
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showWarning(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    /**
     * The product and price callbacks of ProductListView have no use on this screen and do
     * nothing.
     */
    @Override
    public void showEmptyMessage(String message) {

    }

    @Override
    public void showOrderPrices(List<OrderPrice> prices) {

    }

    @Override
    public void showProduct(Product product) {

    }

    @Override
    public void showProducts(List<Product> products) {

    }

    @Override
    public void appendProducts(List<Product> products) {

    }
}
