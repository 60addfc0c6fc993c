/*
 * Drives sign-up, login, password, mobile-change and certification flows: each public method sends
 * one request through CommonUtils.getApi() with an ApiCallback subclass that casts the response to
 * the expected model and reports to a view. A successful token response writes the static
 * UserSession token and mobile, then starts two independent requests: loadSecretGrant and an
 * account fetch (loadAccount or syncAccount). The account fetch fills the rest of UserSession,
 * AppConfig.userId and the push alias, and writes the account to the requery store. Every response
 * handler reads the view fields without a null check, so the matching setter must run before a
 * response can arrive.
 */
package com.zalneno.gzoncloud.presenter.account;

import android.content.Context;
import android.util.Log;

import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.authorize.Account;
import com.zalneno.gzoncloud.data.model.authorize.AccountExsitModel;
import com.zalneno.gzoncloud.data.model.authorize.AccountModel;
import com.zalneno.gzoncloud.data.model.authorize.GeetestModel;
import com.zalneno.gzoncloud.data.model.authorize.TokenModel;
import com.zalneno.gzoncloud.data.model.certification.CertificationModel;
import com.zalneno.gzoncloud.data.model.integration.SecretGrantModel;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.data.model.orm.SecretAppsEntity;
import com.zalneno.gzoncloud.data.model.spread.InviteModel;
import com.zalneno.gzoncloud.view.activity.account.DialogActionListener;
import com.zalneno.gzoncloud.view.activity.authorize.SignView;
import com.zalneno.gzoncloud.view.common.AccountCleaner;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

public class AccountPresenter{

    /**
     * Filled once in the constructor and shared by every local read and write here: AccountEntity
     * rows for the signed-in account, and the single SecretAppsEntity record.
     */
    ReactiveEntityStore<Persistable> dataStore ;
    /**
     * Used by every flow except loadCertification, which reports only to accountView.
     */
    public SignView authorizeView;
    public DialogActionListener accountView;

    /**
     * Needs the AndroidApplication singleton to exist already, because the store is fetched here
     * rather than on first use.
     */
    public AccountPresenter() {
        dataStore = AndroidApplication.getInstance().getDataStore();
    }

    public void setAuthorizeView(SignView authorizeView) {
        this.authorizeView = authorizeView;
    }

    public void setAccountView(DialogActionListener accountView) {
        this.accountView = accountView;
    }

    /*
     * description: 获取Geetest验证码
     * */
    public void verifyGeetest(String seed, String key) {
        // The view hears only about a response that carries a geetest value, through showLoading.
        // A null model, a missing value or an error reaches only the base callback.
        CommonUtils.getApi().postGeetest(seed, key, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((GeetestModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final GeetestModel geetestModel) {
                // Like most handlers in this class, this passes the model to the base onNext
                // before touching the view. The two account fetches are the exceptions.
                super.onNext(geetestModel);
                if (geetestModel != null && geetestModel.getGeetest() != null) {
                    authorizeView.showLoading();
                }
            }
        });
    }


    /*
     * description: load invite information
     * */
    public void loadInvite() {
        // Only a non-null invite is forwarded, so an empty response leaves the view as it was.
        CommonUtils.getApi().fetchInvite(new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((InviteModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final InviteModel inviteModel) {
                super.onNext(inviteModel);
                if (inviteModel != null && inviteModel.getInvite() != null) {
                    authorizeView.onInviteLoaded(inviteModel.getInvite());
                }
            }
        });
    }

    /*
     * description: send verification code to the mobile
     * */
    public void sendVerificationCode(JsonObject param) {
        CommonUtils.getApi().postVerificationCode(param, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final BaseModel baseModel) {
                super.onNext(baseModel);
                // This status check is case-sensitive, so "YES" fails it and the message is shown
                // instead if there is one. A null model, or a non-matching status with no message,
                // shows nothing. Status must be non-null here.
                if (baseModel != null && baseModel.getStatus().equals("yes")) {
                    authorizeView.showInfo("验证码已发送，请注意查收");
                }else if (baseModel != null && baseModel.getMessage() != null){
                    authorizeView.showError(baseModel.getMessage());
                }
            }
        });
    }

    /*
     * description:
     * 1. register to the server
     * 2. get token from the server
     * 3. load account information from the server
     * 4. save token, account information to local database
     * 5. if failed message to the handler
     * param: phone and mobile
     * */
    public void register(final Context context, final String mobile, JsonObject params) {
        // Any status other than "no" counts as success, compared without regard to case. For
        // example, "yes", "ok" or an empty status all store the token and start both follow-up
        // requests.
        CommonUtils.getApi().postRegister(mobile, params, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((TokenModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final TokenModel tokenModel) {
                super.onNext(tokenModel);
                // 判断操作结果
                if (tokenModel.getStatus().equalsIgnoreCase("no")) {
                    authorizeView.showError(tokenModel.getMessage());
                } else {
                    authorizeView.showInfo("注册成功");
                    // 更新用户会话信息
                    UserSession.token = tokenModel.getData();
                    UserSession.mobile = mobile;
                    // 加载会员授权的应用
                    loadSecretGrant(UserSession.token);
                    // 从服务器获取会员信息
                    syncAccount(context);
                }
            }
        });
    }

    /*
     * description: load account information from the server
     * and save it to the local database
     * */

    private void loadAccount(final Context context) {

        // The token is read from the session when the request is sent, so callers must set
        // UserSession.token first.
        CommonUtils.getApi().fetchAccount(UserSession.token, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((AccountModel) o);
            }

            @Override
            public void onComplete() {

                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
            }

            public void handleResponse(final AccountModel accountModel) {
                // Unlike the other handlers, this one does not call the base onNext and does not
                // check the model for null.
                if (accountModel.getStatus().equalsIgnoreCase("yes")) {
                    // 进入登录后的实名认证步骤
                    authorizeView.onAccountUpdated();
                    // 保存用户到本地数据库
                    saveAccountWithMobile(accountModel);
                    // 更新用户会话
                    saveAccountSession(context, accountModel);
                } else {
                    if (accountModel.getMessage() != null) {
                        authorizeView.showError(accountModel.getMessage());
                    }
                }
            }
        });
    }

    /*
     * description: load account information from the server
     * and save it as a new local record
     * */

    private void syncAccount(final Context context) {

        // Used after registration: saveNewAccount keeps the mobile the user registered with and
        // inserts a row only when none exists for this account id.
        CommonUtils.getApi().fetchAccount(UserSession.token, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((AccountModel) o);
            }

            @Override
            public void onComplete() {

                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
            }

            public void handleResponse(final AccountModel accountModel) {
                // The status is matched without regard to case. On any other status the view gets
                // an error only if the server sent a message.
                if (accountModel.getStatus().equalsIgnoreCase("yes")) {
                    // 进入登录后的实名认证步骤
                    authorizeView.onAccountUpdated();
                    // 保存用户到本地数据库
                    saveNewAccount(accountModel);
                    // 更新用户会话
                    saveAccountSession(context, accountModel);
                } else {
                    if (accountModel.getMessage() != null) {
                        authorizeView.showError(accountModel.getMessage());
                    }
                }
            }
        });
    }

    /*
     * description: 保存账号会话
     * */
    private void saveAccountSession(Context context, AccountModel accountModel) {
        // 保存用户会话
        Account account = accountModel.getAccount();
        // The model's account must be non-null, since every field below is read from it without a
        // check.
        UserSession.accountId = account.getAccountId();
        UserSession.avatar = account.getAvatar();
        UserSession.gender = account.getGender();
        UserSession.nickname = account.getNickname();
        UserSession.birthday = account.getBirthday();
        UserSession.marriage = account.getMarriage();
        UserSession.area = account.getArea();
        UserSession.province = account.getProvince();
        UserSession.city = account.getCity();
        // 保存当前用户
        AppConfig.userId = account.getAccountId();
        // 更新推送别名
        resetPushAlias(context, UserSession.accountId);
    }

    // 更新小米推送的当前用户别名
    void resetPushAlias(Context context, String accountId) {
        // Unsubscribes the "guest" topic and then sets the alias to the account id. Both calls
        // pass a null category to the push SDK.
        com.xiaomi.mipush.sdk.MiPushClient.unsubscribe(context, "guest", null);
        com.xiaomi.mipush.sdk.MiPushClient.setAlias(context, accountId, null);
    }

    /*
     * description: check account whether exists
     * including two possible value:
     * 1. the account exits
     * 2. the account does not exist
     * param: phone mobile
     * */
    public void checkAccountExists(String mobile) {
        // The presenter does not interpret the result: whatever getData returns goes to the view's
        // sendVerificationCode, and the view decides what to do. A null model or an error reaches
        // only the base callback.
        CommonUtils.getApi().checkAccount(mobile, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((AccountExsitModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            public void handleResponse(final AccountExsitModel accountExsitModel) {
                super.onNext(accountExsitModel);
                if (accountExsitModel != null) {
                    authorizeView.sendVerificationCode(accountExsitModel.getData());
                }
            }
        });
    }

    /*
     * description: log in to the server
     * include the following steps:
     * 1.validate the phone and the password
     * 2. get token from the server
     * 3. load account information from the server
     * 4. save token, account information to local database
     * 5. if failed message to the handler
     * param:
     * phone
     * mobile
     * */
    public void loginByMobile(final Context context, final String mobile, final String password, JsonObject params) {
        // A "yes" status leads to one of two paths, chosen by the token text in getData. Any
        // status other than "yes" or "no", compared without regard to case, does nothing.
        CommonUtils.getApi().postLogin(mobile, params, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((TokenModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final TokenModel tokenModel) {
                super.onNext(tokenModel);
                // 判断操作结果
                if (tokenModel.getStatus().equalsIgnoreCase("no")) {
                    authorizeView.showError(tokenModel.getMessage());
                } else if (tokenModel.getStatus().equalsIgnoreCase("yes")) {
                    // For example, data "abc123" starts a normal session. Data "" or any text
                    // starting with "mobile" is not used as a token; it goes to the view with the
                    // literal "2" and the password typed in. The session is not changed in that
                    // case.
                    if(!tokenModel.getData().isEmpty() && !tokenModel.getData().startsWith("mobile")){
                        // 更新用户会话信息
                        UserSession.token = tokenModel.getData();
                        UserSession.mobile = mobile;
                        // 加载会员授权的应用
                        loadSecretGrant(UserSession.token);
                        // 登录成功，从服务器获取会员信息
                        loadAccount(context);
                    }else{
                        // The password parameter of this method is used only here. The login
                        // request itself sends params.
                        authorizeView.onRegisterResult(tokenModel.getData(), "2", password);
                    }
                }
            }
        });
    }

    /*
     * description: log in to the server
     * include the following steps:
     * 1.validate the phone and the password
     * 2. get token from the server
     * 3. load account information from the server
     * 4. save token, account information to local database
     * 5. if failed message to the handler
     * param:
     * phone
     * mobile
     * */
    public void loginByPassword(final Context context, final String mobile, JsonObject passwordLogin) {
        // Unlike loginByMobile, any "yes" response stores getData as the token without checking
        // its text, then loads the account with loadAccount.
        CommonUtils.getApi().postCodeLogin(passwordLogin, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((TokenModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final TokenModel tokenModel) {
                super.onNext(tokenModel);
                // 判断操作结果
                if (tokenModel.getStatus().equalsIgnoreCase("no")) {
                    authorizeView.showError(tokenModel.getMessage());
                } else if (tokenModel.getStatus().equalsIgnoreCase("yes")) {
                    // 更新用户会话信息
                    UserSession.token = tokenModel.getData();
                    UserSession.mobile = mobile;
                    // 加载会员授权的应用
                    loadSecretGrant(UserSession.token);
                    // 登录成功，从服务器获取会员信息
                    loadAccount(context);
                }
            }
        });
    }

    public void loadCertification(String token) {
        // The outcome is reported through accountView.onDialogAction with 1 or 2. A request error,
        // a null model or a missing certification info all give 1.
        CommonUtils.getApi().fetchCertification(token, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((CertificationModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                accountView.onDialogAction(1);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final CertificationModel certificationModel) {
                super.onNext(certificationModel);
                if (certificationModel != null && certificationModel.getCertificationInfo() != null) {
                    // The certified value is matched without regard to case. "yes" and "wait" save
                    // "pass" or "wait" and give 1; "UNSUBMIT" and "reject" save "unsubmit" or
                    // "reject" and give 2. A null or any other value saves nothing and calls no
                    // dialog action.
                    String certified = certificationModel.getCertificationInfo().getCertified();
                    if (certified != null && certified.equalsIgnoreCase("yes")) {
                        AccountCleaner.saveVerifiedInfo(certificationModel.getCertificationInfo(), "pass");
                        accountView.onDialogAction(1);
                    } else if (certified != null && certified.equalsIgnoreCase("wait")) {
                        AccountCleaner.saveVerifiedInfo(certificationModel.getCertificationInfo(), "wait");
                        accountView.onDialogAction(1);
                    } else if (certified != null && certified.equalsIgnoreCase("UNSUBMIT")) {
                        AccountCleaner.saveVerifiedInfo(certificationModel.getCertificationInfo(), "unsubmit");
                        accountView.onDialogAction(2);
                    } else if (certified != null && certified.equalsIgnoreCase("reject")) {
                        AccountCleaner.saveVerifiedInfo(certificationModel.getCertificationInfo(), "reject");
                        accountView.onDialogAction(2);
                    }
                } else {
                    accountView.onDialogAction(1);
                }
            }
        });
    }


    /*
     * description:
     *  set password to the server
     * param the password setting parameter
     * */
    public void setPassword(final Context context, JsonObject paramPassword, String mobile) {
        // Only an exact "no" counts as failure. Any other status, including "NO", is treated as
        // success.
        CommonUtils.getApi().postSetPassword(paramPassword, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((TokenModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final TokenModel tokenModel) {
                super.onNext(tokenModel);
                // 获取Token

                if (tokenModel.getStatus().equals("no")) {
                    authorizeView.showError(tokenModel.getMessage());
                } else {
                    // 显示修改成功
                    authorizeView.showInfo("设置成功");
                    // The view is notified before the session changes, so it sees the old token
                    // and mobile during this call.
                    authorizeView.onPasswordSet();
                    // 更新Token
                    UserSession.token = tokenModel.getData();
                    UserSession.mobile = mobile;
                    // 加载会员授权的应用
                    loadSecretGrant(UserSession.token);
                    // 更新手机号码
                    updateLocalMobile(UserSession.mobile);
                    // 加载用户信息
                    loadAccount(context);
                }
            }
        });
    }

    /*
     * description: change profile mobile with the new token
     * param: mobileParam the parameter
     * token that is renewed
     * */
    public void changeMobile(String token, JsonObject mobileParam) {
        CommonUtils.getApi().putMobile(token, mobileParam, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final BaseModel baseModel) {
                super.onNext(baseModel);
                // Only an exact "no" counts as failure, and the model is not checked for null,
                // unlike sendVerificationCode.
                if (baseModel.getStatus().equals("no")) {
                    authorizeView.showError(baseModel.getMessage());
                } else {
                    authorizeView.showInfo("更改成功");
                    // mobileParam must carry a "mobile" member, because Gson's get returns null
                    // for a missing one and getAsString then throws. updateLocalMobile writes only
                    // when its argument equals UserSession.mobile, so the session is updated
                    // first.
                    authorizeView.onAccountUpdated();
                    // 更新会话中的手机号码
                    UserSession.mobile = mobileParam.get("mobile").getAsString();
                    // 更新本地数据库
                    updateLocalMobile(UserSession.mobile);
                }
            }
        });
    }


    /**
     * Keyed by UserSession.accountId. In onSuccess(), MOBILE is updated for that account only if the
     * argument equals UserSession.mobile at that moment. Errors and onComplete are ignored.
     */
    void updateLocalMobile(final String mobile) {
        // The lookup and the update both key on UserSession.accountId when they run, so a null or
        // stale id touches no row or the wrong one. The update runs blocking, inside onSuccess.
        dataStore.findByKey(AccountEntity.class, UserSession.accountId).subscribeWith(new DisposableMaybeObserver<AccountEntity>() {

            @Override
            public void onSuccess(AccountEntity accountEntity) {
                // 如果手机号码与会话中的一致
                if (mobile.equals(UserSession.mobile)) {
                    // 更新手机号码
                    dataStore.update(AccountEntity.class)
                            .set(AccountEntity.MOBILE, UserSession.mobile)
                            .where(AccountEntity.ACCOUNT_ID.eq(UserSession.accountId)).get().value();
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * The token comes from UserSession.token, not from the model, so it must already be set. Every
     * other field is copied from the model's account, including mobile, which saveNewAccount
     * overwrites with UserSession.mobile first.
     */
    AccountEntity toEntity(AccountModel accountModel) {
        // 保存用户到本地数据库
        Account account = accountModel.getAccount();
        final AccountEntity accountEntity = new AccountEntity();
        // The token comes from the session even though it belongs to this row, so a call made
        // before the token is set stores an old or null token.
        accountEntity.setToken(UserSession.token);
        accountEntity.setAccountId(account.getAccountId());
        accountEntity.setNickname(account.getNickname());
        accountEntity.setAvatar(account.getAvatar());
        accountEntity.setGender(account.getGender());
        accountEntity.setMobile(account.getMobile());
        accountEntity.setBirthday(account.getBirthday());
        accountEntity.setMarriage(account.getMarriage());
        accountEntity.setProvince(account.getProvince());
        accountEntity.setCity(account.getCity());
        accountEntity.setArea(account.getArea());
        return accountEntity;
    }

    void saveNewAccount(final AccountModel accountModel) {
        // This changes the caller's model in place, so the account object keeps the session mobile
        // after this call.
        accountModel.getAccount().setMobile(UserSession.mobile);
        final AccountEntity entity = toEntity(accountModel);
        // Insertion happens only in onComplete. onSuccess() does nothing, so a result delivered to onSuccess()
        // leaves the stored data as it was.
        dataStore.findByKey(AccountEntity.class, accountModel.getAccount().getAccountId()).subscribeWith(new DisposableMaybeObserver<AccountEntity>() {
            @Override
            public void onSuccess(AccountEntity accountEntity) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {
                // The insert runs on the io scheduler and its result is observed on the main
                // thread. The only consumer logs the inserted id.
                dataStore.insert(entity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(inserted -> Log.e("Microcinema","user added:"+inserted.getAccountId()));
            }
        });
    }

    /*
     * description: save account with mobile to local database
     * param: accountModel the account information, whose mobile the session takes (after a lobby
     * login the session holds the lobby name until then)
     * */
    void saveAccountWithMobile(final AccountModel accountModel) {
        UserSession.mobile = accountModel.getAccount().getMobile();
        // toEntity runs after the session mobile is set, but it copies the mobile from the
        // account, so session and row hold the same value.
        saveAccount(toEntity(accountModel), accountModel);
    }

    /**
     * Both paths are keyed by the account id. If the first check returns a row, onSuccess() updates with
     * the new entity and onComplete goes to deleteAndSave. Otherwise onComplete inserts and onSuccess()
     * does nothing.
     */
    void saveAccount(final AccountEntity entity, final AccountModel accountModel) {
        // 查询本地是否已有会员记录
        AccountEntity account = dataStore.select(AccountEntity.class).limit(1).get().firstOrNull();
        if (account != null) {
            dataStore.findByKey(AccountEntity.class, accountModel.getAccount().getAccountId()).subscribeWith(new DisposableMaybeObserver<AccountEntity>() {
                @Override
                public void onSuccess(AccountEntity accountEntity) {
                    updateAccount(entity);
                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onComplete() {
                    // For example, a row for account A and a login as B: the id lookup for B
                    // completes empty, deleteAndSave removes every row, and the second pass finds
                    // an empty table and inserts B. A second login as A finds A and only updates
                    // it.
                    deleteAndSave(entity, accountModel);

                }
            });
        } else {
            dataStore.findByKey(AccountEntity.class, accountModel.getAccount().getAccountId()).subscribeWith(new DisposableMaybeObserver<AccountEntity>() {
                @Override
                public void onSuccess(AccountEntity accountEntity) {

                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onComplete() {
                    dataStore.insert(entity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(inserted -> Log.e("Microcinema","user added:"+inserted.getAccountId()));
                }
            });
        }
    }

    void deleteAndSave(final AccountEntity entity, final AccountModel accountModel) {
        // 删除现有会员记录
        Integer count = dataStore.delete(AccountEntity.class).get().value();
        Log.e("Microcinema","已删除记录"+count);
        saveAccount(entity, accountModel);
    }

    void updateAccount(AccountEntity entity) {
        // The update goes through the io scheduler and is observed on main. Only success is
        // logged, and the row keeps its key from the entity.
        dataStore.update(entity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> Log.e("Microcinema","已更新记录"));
    }


    /**
     * Callers pass the session token. On OK_CODE with a non-empty array, the array
     * replaces AppConstants.cityArray and is persisted. An empty or null array leaves both
     * unchanged.
     */
    public void loadSecretGrant(final String token) {
        // 获取会员授权的应用
        CommonUtils.getApi().fetchSecretGrant(token, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((SecretGrantModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final SecretGrantModel secretGrantModel) {
                super.onNext(secretGrantModel);
                // The code must equal AppConstants.OK_CODE and the array must hold at least one
                // entry. A failed request or a refused grant leaves the earlier in-memory list and
                // stored record in place.
                if (secretGrantModel != null && secretGrantModel.getCode() == AppConstants.OK_CODE && secretGrantModel.getSecretGrantApp() != null &&
                        secretGrantModel.getSecretGrantApp().length > 0) {
                    // Memory is updated before the store, so code reading AppConstants.cityArray
                    // sees the new list even while the save is still pending or if it fails.
                    AppConstants.cityArray = secretGrantModel.getSecretGrantApp();
                    // 保存会员授权的应用
                    saveSecretApps(secretGrantModel.getSecretGrantApp());
                }
            }
        });
    }


    /*
     * description: save secret grant apps to local data store
     * param: apps that are granted to the mobile
     * */
    void saveSecretApps(String[] apps) {
        // All apps are stored as one JSON string under the fixed key AppConstants.secretAppsRowId; for
        // example, {"a","b"} becomes the text ["a","b"]. Only one record holds every app: onSuccess()
        // updates it and onComplete inserts it.
        String secretAppsJson = AppConstants.gson.toJson(apps);
        // The entity is built once and shared by both branches below. Each write then carries the
        // same key and JSON text, whichever branch runs.
        final SecretAppsEntity secretApps = new SecretAppsEntity();
        secretApps.setSecretId(AppConstants.secretAppsRowId);
        secretApps.setSecretAppContent(secretAppsJson);
        dataStore.findByKey(SecretAppsEntity.class, AppConstants.secretAppsRowId).subscribeWith(new DisposableMaybeObserver<SecretAppsEntity>() {
            @Override
            public void onSuccess(@NonNull SecretAppsEntity secretAppsEntity) {
                // The update and the insert are both fire-and-forget: subscribe gets no consumers,
                // so success or failure is never reported back to this presenter.
                dataStore.update(secretApps).toObservable().observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void onError(@NonNull Throwable t) {

            }

            @Override
            public void onComplete() {
                dataStore.insert(secretApps).toObservable().observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).subscribe();
            }
        });
    }
}
