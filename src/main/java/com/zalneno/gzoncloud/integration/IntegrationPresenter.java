/*
 * Runs the authorization-related API requests for a logged-in user and reports each result to the
 * AuthorizationView given to setView. These requests check an authorization type, query, update or
 * fetch the bound account, load the grant list, load an app and load an app token.
 * fetchAccountAndApps chains two of them: it first reports the account, then calls
 * loadSecretGrant, which shows the grant names, stores them in AppConstants.cityArray and caches
 * them in the local database. Several error paths end in onAuthorizationFailed, but errors in
 * fetchAccount and loadSecretGrant reach only the base onError, and the view is not told.
 */
package com.zalneno.gzoncloud.integration;

import com.selratra.pagelement.model.page.SureAppModel;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.base.DataModel;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationTypeModel;
import com.zalneno.gzoncloud.data.model.integration.IntegrAuthorizdModel;
import com.zalneno.gzoncloud.data.model.integration.SecretAccountModel;
import com.zalneno.gzoncloud.data.model.integration.SecretGrantModel;
import com.zalneno.gzoncloud.data.model.orm.SecretAppsEntity;
import com.zalneno.gzoncloud.view.activity.template.AuthorizationView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

public class IntegrationPresenter {
    AuthorizationView view;
    ReactiveEntityStore<Persistable> database;

    public IntegrationPresenter() {
        // The data store comes from the application instance while the presenter is being
        // constructed, so AndroidApplication.getInstance() must already return an instance by
        // then. The store is used only by saveSecretApps.
        database = AndroidApplication.getInstance().getDataStore();
    }

    public void setView(AuthorizationView view) {
        this.view = view;
    }

    /**
     * 检查授权
     * @param token 登录令牌
     * @param authorization 授权类型
     */
    public void checkAuthorization(String token, String authorization) {
        CommonUtils.getApi().checkAuthorization(token,authorization,new ApiCallback<IntegrAuthorizdModel>() {
            @Override
            public void onNext(IntegrAuthorizdModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network or parse error is treated the same way as a denied authorization.
                view.onAuthorizationFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(IntegrAuthorizdModel result){
        super.onNext(result);
        // Only a response carrying AppConstants.OK_CODE is judged. Its data grants access when it
        // equals "true" in any case, and any other value fails. A response with another code calls
        // no view method at all.
        if (result.getCode() == AppConstants.OK_CODE) {
        if (result.getData().equalsIgnoreCase("true")) {
        view.onAuthorizationGranted();
        }
        else {
        view.onAuthorizationFailed();
        }
       }
    } });}

    /**
     * 查询账户
     * @param token 登录令牌
     * @param appId 应用ID
     * @param authorization 授权类型
     */
    public void queryAccountBinding(String token, int appId, String authorization) {
        CommonUtils.getApi().getAccountBinding(token,appId,authorization,new ApiCallback<SecretAccountModel>() {
            @Override
            public void onNext(SecretAccountModel result){
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onAuthorizationFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
            public void handleResult(SecretAccountModel result){
        super.onNext(result);
        if (result.getCode() == AppConstants.OK_CODE) {
            // With OK_CODE, a status of "no" in any case shows the server message and then reports
            // a failure. Any other status counts as bound and passes the account to onBound. A
            // response whose code is not OK_CODE is ignored.
            if(result.getStatus().equalsIgnoreCase("no")){
                view.showError(result.getMessage());
                view.onAuthorizationFailed();
        }else {
            view.onBound(result.getSecretAccount());
        }
        }
    } });}

    /**
     * 更新账户
     * @param token 登录令牌
     * @param appId 应用ID
     * @param authorization 授权类型
     */
        public void updateAccountBinding(String token, int appId, String authorization) {
        // This method handles results exactly as queryAccountBinding does, but it calls the update
        // endpoint instead of the query endpoint.
        CommonUtils.getApi().updateAccountBinding(token,appId,authorization,new ApiCallback<SecretAccountModel>() {
            @Override
            public void onNext(SecretAccountModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onAuthorizationFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(SecretAccountModel result){
                super.onNext(result);
                if(result.getCode() == AppConstants.OK_CODE){
                    if(result.getStatus().equalsIgnoreCase("no")){
                view.showError(result.getMessage());
                view.onAuthorizationFailed();
        }else {
            view.onBound(result.getSecretAccount());
        }
        }
    }
                });}

    /**
     * 获取账户
     * @param token 登录令牌
     * @param appId 应用ID
     */
    public void fetchAccount(String token, int appId) {
        CommonUtils.getApi().fetchAccountBinding(token,appId,new ApiCallback<SecretAccountModel>() {
            @Override
            public void onNext(SecretAccountModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(SecretAccountModel result){
                super.onNext(result);
                // Only an OK_CODE response reaches onAuthorized. Other codes, and errors, leave
                // the view without a call.
                if(result.getCode() == AppConstants.OK_CODE) {
            view.onAuthorized(result.getSecretAccount());
        }
    }});
    }

    /**
     * 加载Secret
     * @param token 登录令牌
     */
    public void loadSecretGrant(String token) {
        CommonUtils.getApi().fetchSecretGrant(token,new ApiCallback<SecretGrantModel>() {
            @Override
            public void onNext(SecretGrantModel result) { handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(SecretGrantModel result) {
                super.onNext(result);
                if (result.getCode() == AppConstants.OK_CODE) {
                    // The names are passed to the view before the null check below, so
                    // onNamesLoaded can receive null. In that case neither AppConstants.cityArray
                    // nor the database cache is changed, and both keep their previous values.
                    view.onNamesLoaded(result.getSecretGrantApp());
                //缓存令牌
                    if(result.getSecretGrantApp() != null){
                       AppConstants.cityArray=result.getSecretGrantApp();
                       saveSecretApps(result.getSecretGrantApp());
                }}
            }
        });
    }

    /**
     * 填充账户与应用
     * @param token 登录令牌
     * @param appId 应用ID
     */
    public void fetchAccountAndApps(final String token, int appId) {
        CommonUtils.getApi().getSecretAccount(token,appId,new ApiCallback<SecretAccountModel>() {
            @Override
            public void onNext(SecretAccountModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view gets onAuthorized(null), and loadSecretGrant is not called, so
                // the grant list is loaded only after the account request succeeds.
                view.onAuthorized(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(SecretAccountModel result) {
                super.onNext(result);
                // The account is passed on without checking the response code. loadSecretGrant is
                // then started as a separate request, so onNamesLoaded always follows onAuthorized
                // for the same chain.
                view.onAuthorized(result.getSecretAccount());
                loadSecretGrant(token);
            }
        });
    }

    /**
     * 加载授权类型
     */
    public void loadAuthorizationTypes() {
        CommonUtils.getApi().getAuthorizationTypes(new ApiCallback<AuthorizationTypeModel>() {
            @Override
            public void onNext(AuthorizationTypeModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onAuthorizationFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(AuthorizationTypeModel result) {
                super.onNext(result);
                // A null response produces no view call, while an error reports
                // onAuthorizationFailed.
                if (result != null) {
                    view.onTypesLoaded(result.getAuthorizationTypes());
                }
            }
        });
    }

    /**
     * 根据服务令牌保存
     * @param secretGrantApp 服务令牌
     */
    void saveSecretApps(String[] secretGrantApp){
        // The list is stored as a single JSON string under id AppConstants.secretAppsRowId. Repeated
        // saves target that one record instead of adding rows.
        String    secretAppsJson = AppConstants.gson.toJson(secretGrantApp);
                // A single entity is built before the lookup, and both the update branch and the
                // insert branch write this same object.
                final SecretAppsEntity secretAppsEntity=new SecretAppsEntity();
                secretAppsEntity.setSecretId(AppConstants.secretAppsRowId);
                secretAppsEntity.setSecretAppContent(secretAppsJson);
        // The lookup by secretAppsRowId decides between update and insert. The empty onError means a
        // failed lookup writes nothing.
        database.findByKey(SecretAppsEntity.class, AppConstants.secretAppsRowId)
                .subscribeWith(new DisposableMaybeObserver<SecretAppsEntity>() {
                    // The Maybe from findByKey emits onSuccess when a row with that id already
                    // exists. The found entity is not used; the entity built above is written over
                    // it.
                    @Override
                    public void onSuccess(@NonNull SecretAppsEntity entity) {
                        // 已有记录时更新
                        database.update(secretAppsEntity)
                                .toObservable()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }
                    // The Maybe completes without a value when no row exists yet. Each write runs
                    // on the io scheduler, and subscribe() with no arguments discards its result.
                    @Override
                    public void onComplete() {
                        // 无记录时插入
                        database.insert(secretAppsEntity)
                                .toObservable()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });

    }

    /**
     * 根据应用ID加载应用
     * @param appId 应用ID
     */
    public void loadApp(int appId) {
        // The app is requested by id alone, and no login token is sent with the request.
        CommonUtils.getApi().getApp(appId,new ApiCallback<SureAppModel>() {
            @Override
            public void onNext(SureAppModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Each request ends in exactly one onAppLoaded call: with the app, or with null on
                // error or an empty response.
                view.onAppLoaded(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
            public void handleResult(SureAppModel result) {
                // The base onNext runs first, and a missing app in the response is treated as a
                // null response.
                super.onNext(result);
                if (result != null && result.getApp() != null) {
                    view.onAppLoaded(result.getApp());
                } else {
                    view.onAppLoaded(null);
                }
            }
        });
    }

    /**
     * 加载应用的临时令牌
     * @param token 登录令牌
     * @param appId 应用ID
     * @param type 令牌类型
     */
    public void loadAppToken(String token, String appId, String type) {
        // The temporary token is requested with the login token, the app id and the token type,
        // all sent as strings.
        CommonUtils.getApi().getData(token,appId,type,new ApiCallback<DataModel>() {
            @Override
            public void onNext(DataModel result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view receives an empty string, so onTextLoaded is called whether or
                // not the request succeeds.
                view.onTextLoaded("");
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
            public void handleResult(DataModel result){
                super.onNext(result);
                // The data is passed on without checking the response code or testing it for null.
                view.onTextLoaded(result.getData());
            }
        });
    }
}
