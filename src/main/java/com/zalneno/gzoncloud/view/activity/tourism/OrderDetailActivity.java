/*
 * Displays a single order's details taken entirely from string extras of the launching Intent;
 * nothing is fetched or edited here. onCreate sets the layout, binds the annotated fields, sets up
 * the toolbar and then copies each extra into its text view, so binding must come before the two
 * later calls. The status extra is compared without regard to case against a fixed set of five
 * codes, and a matching code picks a fixed Chinese label for the type view.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.BaseActivity;

/**
 * Fields are filled by ButterKnife.bind from the ids in each annotation and are null before that
 * call.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_detail_name_value)
    TextView orderDetailNameValue;
    @BindView(R.id.order_detail_thirdOrderId_value)
    TextView orderDetailThirdOrderIdValue;
    @BindView(R.id.order_detail_orderNo_value)
    TextView orderDetailOrderNoValue;
    @BindView(R.id.order_detail_money_value)
    TextView orderDetailMoneyValue;
    @BindView(R.id.order_detail_message_value)
    TextView orderDetailMessageValue;
    @BindView(R.id.order_detail_securityCode_value)
    TextView orderDetailSecurityCodeValue;
    @BindView(R.id.order_detail_createTime_value)
    TextView orderDetailCreateTimeValue;
    @BindView(R.id.order_detail_type_value)
    TextView orderDetailTypeValue;
    @BindView(R.id.order_detail_table_layout)
    TableLayout orderDetailTableLayout;
    @BindView(R.id.order_detail_table_row_1)
    TableRow orderDetailTableRow1;
    @BindView(R.id.order_detail_table_row_2)
    TableRow orderDetailTableRow2;
    @BindView(R.id.order_detail_table_row_3)
    TableRow orderDetailTableRow3;
    @BindView(R.id.order_detail_table_row_4)
    TableRow orderDetailTableRow4;
    @BindView(R.id.order_detail_table_row_5)
    TableRow orderDetailTableRow5;
    @BindView(R.id.order_detail_table_row_6)
    TableRow orderDetailTableRow6;
    @BindView(R.id.order_detail_table_row_7)
    TableRow orderDetailTableRow7;
    @BindView(R.id.order_detail_table_row_8)
    TableRow orderDetailTableRow8;
    @BindView(R.id.order_detail_travelDate_value)
    TextView orderDetailTravelDateValue;
    @BindView(R.id.order_detail_ticketNum_value)
    TextView orderDetailTicketNumValue;
    @BindView(R.id.order_detail_man_value)
    TextView orderDetailManValue;
    @BindView(R.id.order_detail_phone_value)
    TextView orderDetailPhoneValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, since binding searches the layout just set; setupToolbar and
        // showOrderDetail both use the bound fields.
        ButterKnife.bind(this);
        // getTitle() returns the activity's label, which is shown in the custom title view rather
        // than the action bar's own title.
        setupToolbar(getTitle());
        showOrderDetail();
    }

    private void showOrderDetail() {
        orderDetailNameValue.setText(getIntent().getStringExtra("subject"));
        orderDetailThirdOrderIdValue.setText(getIntent().getStringExtra("thirdOrderId"));
        orderDetailOrderNoValue.setText(getIntent().getStringExtra("orderNo"));
        orderDetailMoneyValue.setText(getIntent().getStringExtra("money"));
        // The message and security code are set only when present, so otherwise the text from the
        // layout stays visible; the other extras are set unconditionally.
        if (getIntent().getStringExtra("message") != null) {
            orderDetailMessageValue.setText(getIntent().getStringExtra("message"));
        }
        if (getIntent().getStringExtra("securityCode") != null) {
            orderDetailSecurityCodeValue.setText(getIntent().getStringExtra("securityCode"));
        }
        orderDetailCreateTimeValue.setText(getIntent().getStringExtra("createTime"));
        // Read here but only used after the other fields are filled.
        String status=  getIntent().getStringExtra("status");
        // The "main" extra fills the view bound as the man value.
        orderDetailManValue.setText(getIntent().getStringExtra("main"));
        orderDetailTravelDateValue.setText(getIntent().getStringExtra("travelDate"));
        orderDetailTicketNumValue.setText(getIntent().getStringExtra("ticketNum"));
        orderDetailPhoneValue.setText(getIntent().getStringExtra("phone"));
        // For example "paid" and "PAID" both give the paid label; a code outside these five, such
        // as "REFUND", leaves the type view with whatever text it already had.
        if(status.equalsIgnoreCase("MANUAL")){
            orderDetailTypeValue.setText("待人工处理");
        }
        else if(status.equalsIgnoreCase("EXPIRED")){
            orderDetailTypeValue.setText("已过期");
        }
        else if(status.equalsIgnoreCase("PAID")){
            orderDetailTypeValue.setText("已付款");
        }
        else if(status.equalsIgnoreCase("WAITPAY")){
            orderDetailTypeValue.setText("待付款");
        }
        else if(status.equalsIgnoreCase("CANCLE")){
            orderDetailTypeValue.setText("已取消");
        }
    }

    /**
     * Puts the title in the toolbar's own text view, installs the toolbar as the support action
     * bar with a back-navigation icon, and returns it so callers can adjust it further.
     */
    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        // Checked for null before use, so the display flags are only applied when an action bar
        // exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 让导航按钮显示出来
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }
}
