/*
 * Shows an order's name, price, travel date and ticket count, and pays it through WeChat Pay or
 * Alipay. onCreate reads the order from intent extras, fills the views, registers the WeChat API
 * and creates a PayPresenter that reports back through the PayView methods. The confirm button
 * calls payIfDue, which builds a JSON tag for the chosen method and passes it to the presenter.
 * The PayView callbacks startWxPay and startAliPay launch payment from a WxPayModel or
 * AliPayModel. Alipay runs on a worker thread whose result map returns through payHandler.
 */
package com.zalneno.gzoncloud.view.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.selratra.pagelement.util.AppLauncher;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.pay.AliPayModel;
import com.zalneno.gzoncloud.data.model.pay.AliPayResult;
import com.zalneno.gzoncloud.data.model.pay.WxData;
import com.zalneno.gzoncloud.data.model.pay.WxPayModel;
import com.zalneno.gzoncloud.pay.PayPresenter;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.tourism.MyOrderActivity;
import com.zalneno.gzoncloud.view.activity.tourism.OrderActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PayActivity extends BaseActivity implements PayView {

    PayPresenter presenter;
    String productName;
    String price;
    Context context;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pay_order_name)
    TextView payOrderName;
    @BindView(R.id.pay_order_datetime)
    TextView payOrderDatetime;
    @BindView(R.id.layout_line1)
    LinearLayout layoutLine1;
    @BindView(R.id.pay_order_price)
    TextView payOrderPrice;
    @BindView(R.id.pay_order_status)
    TextView payOrderStatus;
    @BindView(R.id.layout_line2)
    LinearLayout layoutLine2;
    @BindView(R.id.payway_wxpay_img)
    ImageView paywayWxpayImg;
    @BindView(R.id.payway_wxpay_rd)
    RadioButton paywayWxpayRd;
    @BindView(R.id.layout_wxpay)
    RelativeLayout layoutWxpay;
    @BindView(R.id.payway_alipay_img)
    ImageView paywayAlipayImg;
    @BindView(R.id.payway_alipay_rd)
    RadioButton paywayAlipayRd;
    @BindView(R.id.layout_alipay)
    RelativeLayout layoutAlipay;
    @BindView(R.id.pay_way_sure)
    Button payWaySure;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.pay_order_conunt)
    TextView payOrderConunt;

    String startTime;
    /**
     * Overwritten in readIntentExtras, which falls back to 0 rather than this 1 when the number
     * extra is absent.
     */
    int number = 1;
    /**
     * Copied into every payment tag as thirdOrderId.
     */
    String thirdOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        context = this;
        // Views must be bound before setupToolbar and showOrderInfo write to them, and
        // readIntentExtras must run before showOrderInfo, which displays the extras.
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        readIntentExtras();
        showOrderInfo();
        initWxApi();
        // Created last; payments only start from a later click on the confirm button.
        initPresenter();
    }

    IWXAPI wxApi;

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void readIntentExtras() {
        productName = getIntent().getStringExtra("productName");
        // price holds the decimal text of the salePrice extra: 12.5 becomes "12.5", 12 becomes
        // "12.0", and a missing extra becomes "0.0". The same text goes to the display, the
        // totalFee tag and payIfDue.
        price = String.valueOf(getIntent().getDoubleExtra("salePrice", 0.0));
        startTime = getIntent().getStringExtra("startTime");
        number = getIntent().getIntExtra("number", 0);
        thirdOrderId = getIntent().getStringExtra("thirdOrderId");
    }

    private void showOrderInfo() {
        payOrderName.setText(productName);
        String priceStr = AppConstants.SYMBOL_YUAN + price;
        // Button text is the pay_way_sure string followed by SYMBOL_YUAN and the price text.
        String buttonText = getString(R.string.pay_way_sure) + priceStr;
        payOrderPrice.setText(priceStr);
        payWaySure.setText(buttonText);
        payOrderDatetime.setText(getString(R.string.ticket_travelDate) + " " + startTime);
        payOrderConunt.setText(number + "张");
    }

    private void initPresenter() {
        // The guard keeps a single presenter if this is called again.
        if (presenter == null) {
            presenter = new PayPresenter();
            presenter.setView(this);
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

    // Only starts a payment when there is something to pay.
    void payIfDue() {
        // A price of "0.0", as produced by a missing salePrice extra, parses to 0 and starts
        // nothing.
        if (Double.parseDouble(price) > 0) {
            doPay();
        }
    }

    void doPay() {
        JsonObject tag = new JsonObject();
        tag.addProperty("thirdOrderId", thirdOrderId);
        tag.addProperty("beanId", "ticketOrderService");
        tag.addProperty("totalFee", price);
        tag.addProperty("subject", productName);
        // If neither radio is checked, no request is sent. WeChat is only requested when its
        // package is installed; otherwise the user is offered the install dialog.
        if (paywayWxpayRd.isChecked()) {
            if (AppLauncher.isAppInstalled(context, "com.tencent.mm")) {
                presenter.payWx(UserSession.token, tag);
            } else {
                showInstallWeChatDialog();
            }
        } else if (paywayAlipayRd.isChecked()) {
            presenter.payAli(UserSession.token, tag);
        }
    }

    @Override
    public void startAliPay(AliPayModel model) {
        String orderInfo = model.getData().getSignedInfo();
        // A null signed order string means no payment is started.
        if (orderInfo != null) {
            Runnable payRunnable = () -> {
                // payV2 runs on this new thread rather than the UI thread; its result map is
                // posted to payHandler, which handles it on the thread that created the handler.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                payHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void startWxPay(WxPayModel model) {
        WxData wxData = model.getWxData();
        // payReq is filled field by field before buildSign, because buildSign reads nonceStr,
        // packageValue, partnerId, prepayId and timeStamp from it.
        payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID"; //你的微信appid
        payReq.partnerId = wxData.getMchId();   //商户号
        payReq.prepayId = wxData.getPrepay_id();//预支付交易会话ID
        payReq.nonceStr = wxData.getNonce_str();//随机字符串
        // The timestamp is in whole seconds: 1700000000123 ms becomes "1700000000".
        long now = System.currentTimeMillis() / 1000;
        payReq.packageValue = "@Sign=WXPay";//扩展字段
        payReq.timeStamp = String.valueOf(now);//时间戳
        payReq.sign = buildSign(model);//签名
        // Failures from the send are printed and logged only; the user sees no message.
        try {
            if(payReq!=null) {
                Log.i("pay","send");
                wxApi.registerApp("YOUR_WX_APP_ID");
                wxApi.sendReq(payReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("pay", e.getMessage());
        }
    }

    PayReq payReq;

    @Override
    public void showToast(String msg) {
        StyleableToast.makeText(context, msg, R.style.allStyles).show();
    }

    @Override
    public void showErrorToast(String msg) {
        StyleableToast.makeText(context, msg, R.style.allStyles).show();
    }

    /**
     * Created with the activity on the UI thread, so handleMessage runs there and may touch views.
     * Status 9000 moves to the order list, 6001 only logs the memo, 4000 shows the memo as an
     * error toast, and any other status is ignored.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            if (TextUtils.equals(resultInfo, "9000")) {
                navigateToOrders();
                Log.i("payway", payResult.getMemo());
            } else if (TextUtils.equals(resultInfo, "6001")) {
                Log.i("payway", payResult.getMemo());
            } else if (TextUtils.equals(resultInfo, "4000")) {
                showErrorToast(payResult.getMemo());
            }
        }
    };

    public String buildSign(WxPayModel model) {
        // LinkedHashMap keeps insertion order, and the keys are inserted alphabetically, giving
        // appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..& before the key
        // pair is added.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_WX_APP_ID");
        params.put("noncestr", payReq.nonceStr);
        params.put("package", payReq.packageValue);
        params.put("partnerid", payReq.partnerId);
        params.put("prepayid", payReq.prepayId);
        params.put("timestamp", payReq.timeStamp);


        String key = "key";
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> es = params.entrySet();
        for (Map.Entry<String, String> entry : es) {
            String k = entry.getKey();
            String v = entry.getValue();
            sb.append(k)
                    .append('=')
                    .append(v)
                    .append('&');
        }
        // The key from the response is appended after the pairs with no trailing '&'; the MD5
        // digest of the UTF-8 text is returned in upper case.
        sb.append(key).append("=")
                .append(model.getWxData().getKey());
        return CommonUtils.md5(sb.toString(), "UTF-8").toUpperCase();
    }

    @Override
    public void showWarningToast(String msg) {
        StyleableToast.makeText(context, msg, R.style.allStyles).show();
    }

    @Override
    public void enableSureButton() {
        payWaySure.setEnabled(true);
    }

    @Override
    public void disableSureButton() {
        payWaySure.setEnabled(false);
    }

    @OnClick({R.id.layout_wxpay, R.id.layout_alipay, R.id.pay_way_sure})
    public void onClick(View view) {
        // The two payment rows act as one radio group: selecting a row checks its button and
        // unchecks the other.
        switch (view.getId()) {
            case R.id.layout_alipay:
                paywayWxpayRd.setChecked(false);
                paywayAlipayRd.setChecked(true);
                break;
            case R.id.layout_wxpay:
                paywayWxpayRd.setChecked(true);
                paywayAlipayRd.setChecked(false);
                break;
            case R.id.pay_way_sure:
                payIfDue();
                break;
        }
    }

    void navigateToOrders() {
        // Calls ActivityStack.finishByClass for this screen and for OrderActivity before opening
        // MyOrderActivity.
        ActivityStack.finishByClass(PayActivity.class);
        ActivityStack.finishByClass(OrderActivity.class);
        startActivity(new Intent(PayActivity.this, MyOrderActivity.class));
    }

    void showInstallWeChatDialog() {
        // A positive answer opens a store or download page for the WeChat package through
        // AppLauncher.
        String content = context.getString(R.string.dialog_share_app_content);
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title)
                .content(content)
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .onPositive((dialog, which) -> AppLauncher.openMarketOrUrl(context, "com.tencent.mm", "http://weixin.qq.com/download"))
                .onNegative((dialog, which) -> dialog.dismiss()).show();
    }
}
