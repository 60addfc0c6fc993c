/*
 * Sends account requests through the shared API client and turns each reply into view updates.
 * submit hides the loading view when the reply is accepted and otherwise shows the server's
 * message as a toast. logout hides loading and clears the stored session, authorized apps and
 * verification info. The LoadingView must be set with setView before either reply arrives, because
 * both callbacks use it without a null check.
 */
package com.zalneno.gzoncloud.presenter;

import android.content.Context;

import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.view.activity.account.LoadingView;
import com.zalneno.gzoncloud.view.common.AccountCleaner;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.zalneno.gzoncloud.R;

import io.reactivex.disposables.Disposable;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

public class AccountPresenter {

    public LoadingView view;
    ReactiveEntityStore<Persistable> database = AndroidApplication.getInstance().getDataStore();

    public void setView(LoadingView view) {
        this.view = view;
    }

    /**
     * Each callback sends onNext through a local handleResponse, which passes the model to the
     * base ApiCallback before it checks the status.
     */
    public void submit(String token, JsonObject jsonObject) {
        CommonUtils.getApi().submit(token, jsonObject, new ApiCallback() {
            @Override
            public void onNext(Object value) {
                handleResponse((BaseModel) value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(BaseModel baseModel) {
                super.onNext(baseModel);
                // only an accepted submission closes the screen; a refusal shows the server's message
                if ("yes".equals(baseModel.getStatus())) {
                    view.hideLoading();
                } else {
                    StyleableToast.makeText(AndroidApplication.getInstance(), baseModel.getMessage(), R.style.allStyles).show();
                }
            }
        });
    }

    /**
     * Cleanup runs on any delivered reply, whatever its status, so the local account is cleared
     * once the server answers. The context is final so the anonymous callback can capture it and
     * pass it to AccountCleaner.
     */
    public void logout(final Context context, String token) {
        CommonUtils.getApi().logout(token, new ApiCallback() {
            @Override
            public void onNext(Object value) {
                handleResponse((BaseModel) value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            public void handleResponse(BaseModel baseModel) {
                super.onNext(baseModel);
                // Loading is hidden before the local data is removed, and the three cleaner calls
                // run in this order on the calling thread.
                view.hideLoading();
                AccountCleaner.logout(context);
                AccountCleaner.deleteAuthorizedApps();
                AccountCleaner.clearVerifiedInfo();
            }
        });
    }
}
