/*
 * Callbacks a pay presenter uses to drive the screen: toast messages, the confirm button's enabled
 * state, and launching Alipay or WeChat payment.
 */
package com.zalneno.gzoncloud.view.activity.pay;

import com.zalneno.gzoncloud.data.model.pay.AliPayModel;
import com.zalneno.gzoncloud.data.model.pay.WxPayModel;

public interface PayView {
    void showToast(String msg);
    void showErrorToast(String msg);
    void showWarningToast(String msg);
    void enableSureButton();
    void disableSureButton();
    void startAliPay(AliPayModel model);
    void startWxPay(WxPayModel model);
}
