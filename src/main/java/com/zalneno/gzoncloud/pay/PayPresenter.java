/*
 * Starts an Alipay or WeChat Pay payment for an order the caller builds as JSON. Each method
 * disables the confirm button, posts the token and order through the API from CommonUtils, and
 * re-enables the button once onError or the response handler runs. On a "yes" status with data, a
 * message in the data is shown as a toast, and with no message the whole model goes to the view to
 * launch the payment SDK. setView must be called first.
 */
package com.zalneno.gzoncloud.pay;

import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.pay.AliPayModel;
import com.zalneno.gzoncloud.data.model.pay.WxPayModel;
import com.zalneno.gzoncloud.view.activity.pay.PayView;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;

public class PayPresenter {
    /**
     * Set through setView and used at the start of both pay methods, so it must be set before
     * either is called.
     */
    private PayView view;

    public void setView(PayView view){
        this.view = view;
    }

    /**
     * The button is disabled before the request, so a second tap cannot send another order until
     * this one answers.
     */
    public void payAli(String token,JsonObject data){
        view.disableSureButton();
        CommonUtils.getApi().aliPay(token, data, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleAliPay((AliPayModel)t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the button comes back, so the user can try again.
                view.enableSureButton();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleAliPay(AliPayModel t) {
                super.onNext(t);
                // Re-enabled before the status checks, so it comes back whatever the response
                // says.
                view.enableSureButton();
                // The status comparison ignores case. A status other than "yes", or null data,
                // ends here with nothing shown.
                if (t.getStatus().equalsIgnoreCase("yes")){
                    if (t.getData()!=null){
                        // A message in the data is shown instead of starting payment. Only a null
                        // message calls startAliPay with the full model.
                        if (t.getData().getMessage()!=null){
                            view.showToast(t.getData().getMessage());
                        }else {
                            view.startAliPay(t);
                        }
                    }
                }
            }
        });
    }

    public void payWx(String token,JsonObject data){
        view.disableSureButton();
        // Same flow as payAli, with WxPayModel and its getWxData holding the message.
        CommonUtils.getApi().wxPay(token, data, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleWxPay((WxPayModel)t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.enableSureButton();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleWxPay(WxPayModel t) {
                super.onNext(t);
                view.enableSureButton();
                if (t.getStatus().equalsIgnoreCase("yes")){
                    if (t.getWxData()!=null){
                        // A message is shown as a toast. A null message passes the whole model to
                        // startWxPay.
                        if (t.getWxData().getMessage()!=null){
                            view.showToast(t.getWxData().getMessage());
                        }else {
                            view.startWxPay(t);
                        }
                    }
                }
            }
        });
    }
}
