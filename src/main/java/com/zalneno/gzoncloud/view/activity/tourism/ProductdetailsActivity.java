/*
 * Shows one ticket product. Name, price and poster come straight from the launching Intent, while
 * the longer HTML descriptions arrive later through showProduct after the presenter is asked to
 * load details for the product number. Four tab-like text views switch which of the four stored
 * HTML strings is rendered into one content view, highlighting the selected tab. The buy button
 * opens the order screen with the product's number, name, price and start date, and a menu item
 * opens the user's order list. Of the view callbacks, only showProduct changes the screen.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.ticket.TicketPresenter;
import com.zalneno.gzoncloud.data.model.ticket.MyOrder;
import com.zalneno.gzoncloud.data.model.ticket.OrderPrice;
import com.zalneno.gzoncloud.data.model.ticket.Product;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.HtmlImageGetter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;

import java.util.List;

public class ProductdetailsActivity extends BaseActivity implements ProductListView {

    @BindView(R.id.product_traffic1no)
    TextView productTraffic1no;
    @BindView(R.id.product_content)
    TextView productContent;
    @BindView(R.id.product_costDesc)
    TextView productCostDesc;
    @BindView(R.id.product_orderPolicy)
    TextView productOrderPolicy;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ticket_detail_name)
    TextView ticketDetailName;
    @BindView(R.id.ticket_detail_poster)
    ImageView ticketDetailPoster;
    @BindView(R.id.ticket_detail_prebuy)
    Button ticketDetailPrebuy;
    /**
     * From the "productNo" extra; 0 when the extra is missing, and that value is still passed to
     * loadTicketDetail and on to the order screen.
     */
    long productNo;
    String productName;
    String imageUrl;
    /**
     * Boxed, but always set from getDoubleExtra, which yields 0 when the extra is missing.
     */
    Double salePrice;
    Context context;
    @BindView(R.id.product_detail_content)
    TextView productDetailContent;
    @BindView(R.id.ticket_detail_price)
    TextView ticketDetailPrice;
    Menu menu;
    /**
     * These start as empty strings, so a tab tapped before showProduct runs renders empty text
     * instead of passing null to the HTML parser.
     */
    String contentHtml = "";
    String traffic1Html = "";
    String costDescHtml = "";
    String orderDescHtml = "";
    /**
     * Empty until showProduct supplies a start date, so an order opened before that receives an
     * empty start time.
     */
    String startDate = "";
    private TicketPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetails);
        // Saved for Glide and the HTML image getter, which both take a Context.
        context = this;
        ButterKnife.bind(this);
        // Order matters: the extras must be read before bindProductInfo uses them, and
        // initPresenter must run before bindProductInfo calls the presenter.
        readIntentExtras();
        setupToolbar(getTitle());
        initPresenter();
        bindProductInfo();
    }

    private void initPresenter() {
        // Creates the presenter only once and registers this activity as its view, so the
        // presenter can report results through the ProductListView methods below.
        if (presenter == null) {
            presenter = new TicketPresenter();
            presenter.setListView(this);
        }
    }

    private void bindProductInfo() {
        // With no "img" extra the poster keeps its layout image; otherwise Glide loads the URL,
        // cropped to fill the view.
        if (imageUrl != null)
            Glide.with(context).load(imageUrl).centerCrop().into(ticketDetailPoster);
        ticketDetailName.setText(productName);
        // The Double is concatenated as text, so a price of 88 shows as the two constants followed
        // by "88.0", and a missing price as "0.0".
        ticketDetailPrice.setText(AppConstants.LABEL_PRICE + AppConstants.SYMBOL_YUAN + salePrice);
        // Starts the detail request; the description area stays as laid out until a result reaches
        // showProduct.
        presenter.loadTicketDetail(productNo);

    }

    private void readIntentExtras() {
        productNo = getIntent().getLongExtra("productNo", 0);
        productName = getIntent().getStringExtra("productName");
        imageUrl = getIntent().getStringExtra("img");
        salePrice = getIntent().getDoubleExtra("salePrice", 0);
    }

    /**
     * 功能描述：设置Toolbar
     */
    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 让导航按钮显示出来
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept on the field; the inflated menu supplies the order-list action handled below.
        this.menu = menu;
        // 加载菜单布局
        getMenuInflater().inflate(R.menu.menu_titket_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_titket_order) {
            openMyOrder();
        }
        // Every item, including the one handled above, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    void openMyOrder() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ticket_detail_prebuy)
    public void onClick() {
        openOrder();
    }

    void openOrder() {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("productNo", productNo);
        intent.putExtra("productName", productName);
        intent.putExtra("salePrice", salePrice);
        // The start date travels under the key "startTime", so the order screen must read it by
        // that name.
        intent.putExtra("startTime", startDate);
        startActivity(intent);
    }

    @OnClick({R.id.product_content, R.id.product_orderPolicy, R.id.product_traffic1no, R.id.product_costDesc})
    public void onClick(View view) {
        // Each branch paints the tapped label with color_d9 and the other three with color_6, then
        // renders the matching HTML; for example, tapping the order policy shows orderDescHtml.
        switch (view.getId()) {
            case R.id.product_content:
                productContent.setTextColor(getResources().getColor(R.color.color_d9));
                productOrderPolicy.setTextColor(getResources().getColor(R.color.color_6));
                productTraffic1no.setTextColor(getResources().getColor(R.color.color_6));
                productCostDesc.setTextColor(getResources().getColor(R.color.color_6));
                showDescriptionHtml(contentHtml);
                break;
            case R.id.product_orderPolicy:
                productContent.setTextColor(getResources().getColor(R.color.color_6));
                productOrderPolicy.setTextColor(getResources().getColor(R.color.color_d9));
                productTraffic1no.setTextColor(getResources().getColor(R.color.color_6));
                productCostDesc.setTextColor(getResources().getColor(R.color.color_6));
                showDescriptionHtml(orderDescHtml);
                break;
            case R.id.product_traffic1no:
                productContent.setTextColor(getResources().getColor(R.color.color_6));
                productOrderPolicy.setTextColor(getResources().getColor(R.color.color_6));
                productTraffic1no.setTextColor(getResources().getColor(R.color.color_d9));
                productCostDesc.setTextColor(getResources().getColor(R.color.color_6));
                showDescriptionHtml(traffic1Html);
                break;
            case R.id.product_costDesc:
                productContent.setTextColor(getResources().getColor(R.color.color_6));
                productOrderPolicy.setTextColor(getResources().getColor(R.color.color_6));
                productTraffic1no.setTextColor(getResources().getColor(R.color.color_6));
                productCostDesc.setTextColor(getResources().getColor(R.color.color_d9));
                showDescriptionHtml(costDescHtml);
                break;
        }
    }

    @Override
    public void showProduct(final Product product) {
        // Each description replaces the stored one only when non-null, so a missing field keeps
        // its previous value, which is empty at first.
        if (product.getContent() != null) {
            contentHtml = product.getContent();
        }
        if (product.getCostDesc() != null) {
            costDescHtml = product.getCostDesc();
        }
        if (product.getOrderDesc() != null) {
            orderDescHtml = product.getOrderDesc();
        }
        if (product.getTraffic1desc() != null) {
            traffic1Html = product.getTraffic1desc();
        }
        if (product.getStartDate() != null) {
            startDate = product.getStartDate();
        }
        // Always returns to the main content text, whichever tab was last tapped, though the tab
        // colours are not changed here.
        showDescriptionHtml(contentHtml);
    }

    /**
     * Any exception while parsing leaves the text empty.
     */
    void showDescriptionHtml(String content) {
        try {
            // From Android N the overload with an explicit mode flag is used, and older versions
            // use the one without it; both give the image getter the target view so loaded images
            // can be placed in it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                productDetailContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(this.context, productDetailContent), null));
            } else {
                productDetailContent.setText(Html.fromHtml(content, new HtmlImageGetter(this.context, productDetailContent), null));
            }
        } catch (Exception e) {
            // Clears any text from a previous tab so stale content is not left showing.
            productDetailContent.setText("");
            e.printStackTrace();
        }
    }


    /**
     * These list and order callbacks have no effect on this screen, so loading states, errors and
     * empty results reported by the presenter change nothing here.
     */
    @Override
    public void resetLoadState() {

    }

    @Override
    public void setNoMoreData(Boolean enabled) {

    }

    @Override
    public void showPageError(String error) {

    }

    @Override
    public void showProducts(List<Product> products) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void appendProducts(List<Product> products) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmptyMessage(String msg) {

    }

    @Override
    public void showOrderPrices(List<OrderPrice> orderPrices) {

    }

    @Override
    public void showMyOrders(List<MyOrder> myOrders) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void appendOrders(List<MyOrder> myOrders) {

    }

    @Override
    public void onOrderCancelled() {

    }
}
