/*
 * Order form for one product. It reads the product number, name, unit price and travel date from
 * the launching intent, fills the visitor fields from stored verified identity and the session
 * mobile, and keeps a ticket count with a rounded total. A TicketPresenter fetches the price for
 * the chosen day, which replaces the unit price, and submits the order. A successful submit
 * arrives through showWarning with the third-party order id and opens PayActivity.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.ticket.MyOrder;
import com.zalneno.gzoncloud.data.model.ticket.OrderPrice;
import com.zalneno.gzoncloud.data.model.ticket.Product;
import com.zalneno.gzoncloud.ticket.TicketPresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.pay.PayActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 填写订单：出行日期、购票数量，游客信息取自当前会员的实名信息；提交成功后进入支付。
 */
public class OrderActivity extends BaseActivity implements LoadingView, ProductListView,
        DatePickerDialog.OnDateSetListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_submit)
    Button orderSubmit;
    @BindView(R.id.pay_sum_price)
    Button paySumPrice;
    @BindView(R.id.order_price_count)
    TextView orderPriceCount;
    @BindView(R.id.order_name_value)
    TextView orderNameValue;
    @BindView(R.id.order_mobile_value)
    TextView orderMobileValue;
    @BindView(R.id.order_idcard_value)
    TextView orderIdcardValue;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.ticket_type)
    TextView ticketType;
    @BindView(R.id.btn_subtract)
    TextView btnSubtract;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.btn_add)
    TextView btnAdd;

    Context context;
    TicketPresenter presenter;
    /**
     * Sent with price queries and with the order; it is 0 when the intent lacks it.
     */
    long productNo;
    String productName;
    /**
     * Unit price: it starts from the intent and is replaced by the first OrderPrice for the chosen
     * day.
     */
    double salePrice;
    /**
     * Set as yyyy-MM-dd by the picker; null when the intent had no startTime and no date was
     * picked, which blocks submission.
     */
    String travelDate;
    /**
     * Ticket count, kept at 1 or more by changeNumber.
     */
    int number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        readIntentExtras();
        showOrderInfo();
        // Runs after readIntentExtras so the first price query uses the intent's product and date.
        initPresenter();
    }

    private void readIntentExtras() {
        // Missing extras fall back to 0 for numbers and null for strings.
        productNo = getIntent().getLongExtra("productNo", 0);
        productName = getIntent().getStringExtra("productName");
        salePrice = getIntent().getDoubleExtra("salePrice", 0);
        travelDate = getIntent().getStringExtra("startTime");
    }

    private void showOrderInfo() {
        orderName.setText(productName);
        // Concatenating a double always prints a decimal part, so 80 is shown as 80.0 after the
        // symbol.
        orderPrice.setText(AppConstants.SYMBOL_YUAN + salePrice);
        datetime.setText(travelDate);
        // 游客信息为登录时保存的实名信息
        orderNameValue.setText(AppConstants.prefs.getString("verifiedRename"));
        orderMobileValue.setText(UserSession.mobile);
        orderIdcardValue.setText(AppConstants.prefs.getString("verifiedIdcard"));
        // Each button passes the count one up or one down; changeNumber ignores anything below 1,
        // so minus at 1 does nothing, and there is no upper bound.
        btnSubtract.setOnClickListener(v -> changeNumber(number - 1));
        btnAdd.setOnClickListener(v -> changeNumber(number + 1));
        // Fills the count, the label and the total for the starting count of 1.
        changeNumber(number);
    }

    /**
     * The only place the count changes, which keeps the count text, the 张 label and the total in
     * step.
     */
    void changeNumber(int count) {
        if (count < 1) {
            return;
        }
        number = count;
        textNumber.setText(String.valueOf(number));
        orderPriceCount.setText(number + "张");
        paySumPrice.setText(AppConstants.SYMBOL_YUAN + sumPrice());
    }

    double sumPrice() {
        // Rounds the total to cents: 19.9 × 3 is 59.699999…, times 100 is about 5969.99…, which
        // rounds to 5970, giving 59.7.
        return Math.round(salePrice * number * 100) / 100.0;
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new TicketPresenter();
            // Registered as both views the presenter calls back on, since this form receives
            // prices and submit results.
            presenter.setDetailView(this);
            presenter.setListView(this);
        }
        // Asks for a single day's prices (start and end both travelDate), and only when the intent
        // supplied a date.
        if (travelDate != null && !travelDate.isEmpty()) {
            presenter.loadOrderPrices(productNo, travelDate, travelDate);
        }
    }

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

    /**
     * Opens on today and allows no earlier day; the choice arrives in onDateSet.
     */
    void openDatePicker() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(today);
        datePickerDialog.setCancelText(getString(R.string.dialog_cancel));
        datePickerDialog.setOkText(getString(R.string.dialog_ok));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from 0, so it is raised by one, and all three fields are zero-padded
        // to yyyy-MM-dd.
        travelDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        datetime.setText(travelDate);
        // Re-fetches the price for the new day, which updates the unit price, ticket type and
        // total through showOrderPrices.
        presenter.loadOrderPrices(productNo, travelDate, travelDate);
    }

    /**
     * 所选出行日期的价格与票种
     */
    @Override
    public void showOrderPrices(List<OrderPrice> prices) {
        // With no price for that day, the previous unit price, type and total stay as they were.
        if (prices == null || prices.isEmpty()) {
            return;
        }
        // Only the first entry is used.
        salePrice = prices.get(0).getSalePrice();
        orderPrice.setText(AppConstants.SYMBOL_YUAN + salePrice);
        ticketType.setText(prices.get(0).getType());
        // Recomputes the total with the new unit price and the current count.
        changeNumber(number);
    }

    /**
     * 提交订单
     */
    void onClick() {
        // A date is required before submitting; the visitor fields are sent exactly as displayed.
        if (travelDate == null || travelDate.isEmpty()) {
            StyleableToast.makeText(context, "请选择出行日期", R.style.allStyles).show();
            return;
        }
        JsonObject order = new JsonObject();
        order.addProperty("productNo", productNo);
        order.addProperty("travelDate", travelDate);
        order.addProperty("ticketNum", number);
        order.addProperty("name", orderNameValue.getText().toString());
        order.addProperty("mobile", orderMobileValue.getText().toString());
        order.addProperty("idCard", orderIdcardValue.getText().toString());
        // A successful submit comes back through showWarning carrying the third-party order id.
        presenter.submitOrder(UserSession.token, order);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        StyleableToast.makeText(context, error, R.style.allStyles).show();
    }

    /**
     * 下单成功，收到商户订单号，进入支付。
     */
    @Override
    public void showWarning(String thirdOrderId) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("productName", productName);
        // Passes the rounded total for all tickets as salePrice, not the unit price.
        intent.putExtra("salePrice", sumPrice());
        intent.putExtra("startTime", travelDate);
        intent.putExtra("number", number);
        intent.putExtra("thirdOrderId", thirdOrderId);
        startActivity(intent);
    }

    /**
     * The paging, product-list and order-list callbacks below have no use on this form and do
     * nothing.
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
    public void showEmpty() {

    }

    @Override
    public void showEmptyMessage(String msg) {

    }

    @Override
    public void showMyOrders(List<MyOrder> orders) {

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

    @Override
    public void showEmptyView() {

    }

    @Override
    public void appendOrders(List<MyOrder> orders) {

    }

    @Override
    public void onOrderCancelled() {

    }
}
