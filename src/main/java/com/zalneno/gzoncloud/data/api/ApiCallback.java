/*
 * Base Observer for RxJava request streams. It keeps the subscription, ignores values and
 * completion, and only logs errors, so subclasses override what they need.
 */
package com.zalneno.gzoncloud.data.api;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口回调基类，子类按需覆盖
 */
public class ApiCallback<T> implements Observer<T> {
    private static final String TAG = "ApiCallback";
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that a subclass can dispose the request later.
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
