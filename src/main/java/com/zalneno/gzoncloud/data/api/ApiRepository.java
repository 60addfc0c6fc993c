package com.zalneno.gzoncloud.data.api;

import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.data.model.page.AppModel;
import com.selratra.pagelement.model.page.AppsUpdateModel;
import com.selratra.pagelement.model.page.ForbidModel;
import com.selratra.pagelement.model.page.SureAppModel;
import com.zalneno.gzoncloud.data.model.area.AppExtraModel;
import com.zalneno.gzoncloud.data.model.area.AreasModel;
import com.zalneno.gzoncloud.data.model.area.CityChannelsModel;
import com.zalneno.gzoncloud.data.model.authorize.AccountExsitModel;
import com.zalneno.gzoncloud.data.model.authorize.AccountModel;
import com.zalneno.gzoncloud.data.model.authorize.GeetestModel;
import com.zalneno.gzoncloud.data.model.authorize.LoginLogModel;
import com.zalneno.gzoncloud.data.model.authorize.TokenModel;
import com.zalneno.gzoncloud.data.model.base.DataModel;
import com.zalneno.gzoncloud.data.model.certification.CertificationModel;
import com.zalneno.gzoncloud.data.model.certification.VideoCredentialModel;
import com.zalneno.gzoncloud.data.model.certification.ZmModel;
import com.zalneno.gzoncloud.data.model.comment.CommentModel;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationTypeModel;
import com.zalneno.gzoncloud.data.model.integration.IntegrAuthorizdModel;
import com.zalneno.gzoncloud.data.model.integration.SecretAccountModel;
import com.zalneno.gzoncloud.data.model.integration.SecretGrantModel;
import com.zalneno.gzoncloud.data.model.message.MessagesModel;
import com.zalneno.gzoncloud.data.model.pay.AliPayModel;
import com.zalneno.gzoncloud.data.model.pay.WxPayModel;
import com.zalneno.gzoncloud.data.model.search.SearchElementModel;
import com.zalneno.gzoncloud.data.model.search.SearchHotModel;
import com.zalneno.gzoncloud.data.model.spread.GlobeModel;
import com.zalneno.gzoncloud.data.model.spread.InviteModel;
import com.zalneno.gzoncloud.data.model.spread.SpreadModel;
import com.zalneno.gzoncloud.data.model.ticket.MyOrderlistsModel;
import com.zalneno.gzoncloud.data.model.ticket.OrderJsonModel;
import com.zalneno.gzoncloud.data.model.ticket.OrderModel;
import com.zalneno.gzoncloud.data.model.ticket.TicketDetailModel;
import com.zalneno.gzoncloud.data.model.ticket.TicketModel;
import com.zalneno.gzoncloud.data.model.version.VersionModel;
import com.zalneno.gzoncloud.data.model.weather.WeatherModel;
import com.google.gson.JsonObject;

import io.reactivex.Observer;

import java.util.Map;

/**
 * Thin layer over the API clients. Each public method starts exactly one call on the client from
 * getRemoteApi() and passes every argument through unchanged. This class checks no input and
 * converts nothing, so null, empty or out-of-range values reach the client as given.
 */
public class ApiRepository {

    private ApiServiceImpl remoteApi;
    private ApiMarkerImpl secondaryApi;

    /**
     * Created on the first call and then kept for the life of this repository. Every request
     * method goes through this getter rather than the field, so reading the field directly may
     * still give null.
     */
    public ApiServiceImpl getRemoteApi() {
        if (remoteApi == null) {
            remoteApi = new ApiServiceImpl();
        }
        return remoteApi;
    }

    /**
     * Created on the first call and then kept, the same way as getRemoteApi().
     */
    public ApiMarkerImpl getSecondaryApi() {
        if (secondaryApi == null) {
            secondaryApi = new ApiMarkerImpl();
        }
        return secondaryApi;
    }

    /**
     *
     * @param uuid
     * @param verificationType
     * @param observer
     */
    public void postGeetest(String uuid, String verificationType, Observer<GeetestModel> observer) {
        // Every request method repeats this chain. subscribeOn picks the scheduler the request is
        // started on, and observeOn picks the one the observer is called back on. A caller may
        // depend on which thread its callbacks run on, so keep both calls in every method.
        getRemoteApi().geetest(uuid, verificationType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取禁用url地址
     *
     * @param observer
     */
    public void getForbids(Observer<ForbidModel> observer) {
        getRemoteApi().getForbidUrl()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 是否存在该用户
     *
     * @param mobile
     * @param observer
     */
    public void checkAccount(String mobile, Observer<AccountExsitModel> observer) {
        getRemoteApi().isExsit(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取注册验证码
     *
     * @param body
     */
    public void postVerificationCode(JsonObject body, Observer<BaseModel> observer) {
        // The body is sent as it is. Which fields it needs is set by the server, not by this
        // method.
        getRemoteApi().getRegistrationVerificationCode(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * @param token
     * @param observer
     */
    public void fetchAccount(String token, Observer<AccountModel> observer) {
        getRemoteApi().getUserInfoById(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新用户信息
     *
     * @param token
     * @param body
     * @param observer
     */
    public void postProfile(String token, JsonObject body, Observer<BaseModel> observer) {
        // token and the body go out together. The body is not read or changed here.
        getRemoteApi().updateUser(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账号密码登陆
     *
     * @param mobile
     * @param body
     * @param observer
     */
    public void postLogin(String mobile, JsonObject body, Observer<TokenModel> observer) {
        getRemoteApi().login(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 手机短信登录
     *
     * @param body
     * @param observer
     */
    public void postCodeLogin(JsonObject body, Observer<TokenModel> observer) {
        getRemoteApi().loginByVerificationCode(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册账号
     *
     * @param mobile
     * @param body
     * @param observer
     */
    public void postRegister(String mobile, JsonObject body, Observer<TokenModel> observer) {
        getRemoteApi().regist(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 手机短信重置密码
     *
     * @param body
     * @param observer
     */
    public void postSetPassword(JsonObject body, Observer<TokenModel> observer) {
        getRemoteApi().resetPasswordByMobile(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 密码修改
     *
     * @param token
     * @param body
     * @param observer
     */
    public void putPassword(String token, JsonObject body, Observer<BaseModel> observer) {
        // token and body are forwarded together. Nothing here checks what the body holds.
        getRemoteApi().resetPasswordByPassword(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取行政区域
     *
     * @param lastUpdateTime
     * @param observer
     */
    public void fetchAreas(String lastUpdateTime, Observer<AreasModel> observer) {
        getRemoteApi().getAllAreas(lastUpdateTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取页面信息
     *
     * @param pageId
     * @param lastUpdateTime
     * @param appVersion
     * @param observer
     */
    public void getPage(int pageId, String lastUpdateTime, String appVersion, Observer<JsonObject> observer) {
        getRemoteApi().getPages(pageId, lastUpdateTime, appVersion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改手机号
     * @param token
     * @param body
     * @param observer
     */
    public void putMobile(String token, JsonObject body, Observer<BaseModel> observer) {
        // token and body are forwarded as given, the same way as in postProfile.
        getRemoteApi().changeMobile(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取城市频道导航
     *
     * @param lastUpdateTime
     * @param observer
     */
    public void getCityChannels(String lastUpdateTime, Observer<CityChannelsModel> observer) {
        getRemoteApi().getCityChannels(lastUpdateTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注销
     *
     * @param token
     * @param observer
     */
    public void logout(String token, Observer<BaseModel> observer) {
        getRemoteApi().logout(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户名和身份证
     *
     * @param token
     * @param observer
     */
    public void fetchCertification(String token, Observer<CertificationModel> observer) {
        getRemoteApi().getNameAndIdCard(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 实名认证
     *
     * @param token
     * @param body
     * @param observer
     */
    public void verifyZm(String token, JsonObject body, Observer<ZmModel> observer) {
        // The reply arrives as a ZmModel; this class does not pass anything from it on to
        // getCertificationStatus.
        getRemoteApi().zmcertification(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通知芝麻
     *
     * @param token
     * @param observer
     */
    public void getCertificationStatus(String token, Observer<BaseModel> observer) {
        // token is forwarded as given. This class does not keep or check it.
        getRemoteApi().updateZmCertification(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交人证信息
     *
     * @param token
     * @param body
     * @param observer
     */
    public void submitCertification(String token, JsonObject body, Observer<BaseModel> observer) {
        // token and the body are forwarded as given. This method does not check the body.
        getRemoteApi().updateCertificate(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 搜索
     *
     * @param keywords
     * @param currentPage
     * @param pageSize
     * @param observer
     */
    public void search(String keywords, int currentPage, int pageSize, Observer<SearchElementModel> observer) {
        // currentPage and pageSize are forwarded without bounds checks. Zero or negative values go
        // to the server unchanged, and the reply decides what they mean.
        getRemoteApi().search(keywords, currentPage, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取系统通知列表
     *
     * @param token
     * @param currentPage
     * @param pageSize
     * @param observer
     */
    public void getMessages(String token, int currentPage, int pageSize, Observer<MessagesModel> observer) {
        // token is forwarded as given along with the paging values. Nothing here limits which
        // values it may take.
        getRemoteApi().getAllMessages(token, currentPage, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 反馈信息
     *
     * @param token
     * @param body
     * @param observer
     */
    public void submit(String token, JsonObject body, Observer<BaseModel> observer) {
        getRemoteApi().postFeedbacks(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取上传凭证
     *
     * @param token
     * @param type
     * @param observer
     */
    public void fetchVideoCredential(String token, String type, Observer<VideoCredentialModel> observer) {
        // token and type are both Strings. Passing them in the wrong order still compiles.
        getRemoteApi().getAliyunToken(token, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取应用列表
     *
     * @param lastUpdateTime
     * @param observer
     */
    public void getLastApps(String lastUpdateTime, Observer<AppModel> observer) {
        getRemoteApi().getApplistall(lastUpdateTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新安装应用
     *
     * @param body
     * @param observer
     */
    public void getAppsUpdate(JsonObject body, Observer<AppsUpdateModel> observer) {
        // The body goes out as it is. The reply lists changes as an AppsUpdateModel.
        getRemoteApi().updateLocalApp(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取天气
     *
     * @param city
     * @param observer
     */
    public void getWeather(String city, Observer<WeatherModel> observer) {
        getRemoteApi().getWeather(city)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 第一次接入密钥、second密钥
     *
     * @param token
     * @param appId
     * @param observer
     */
    public void fetchAccountBinding(String token, int appId, Observer<SecretAccountModel> observer) {
        // appId is an int in this method and in getSecretAccount, getApp and getAppExtra. The
        // comment methods take it as a String.
        getRemoteApi().appAccountIntegration(token, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交接入授权
     *
     * @param token
     * @param appId
     * @param observer
     */
    public void getSecretAccount(String token, int appId, Observer<SecretAccountModel> observer) {
        getRemoteApi().appAccountGrantPost(token, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取接入grants
     *
     * @param token
     * @param observer
     */
    public void fetchSecretGrant(String token, Observer<SecretGrantModel> observer) {
        getRemoteApi().appAccountGrant(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 服务授权列表
     *
     * @param token
     * @param idCard
     * @param observer
     */
    public void checkAuthorization(String token, String idCard, Observer<IntegrAuthorizdModel> observer) {
        // token and idCard are both Strings. A swapped pair still compiles.
        getRemoteApi().appAccountAuthorizationInfo(token, idCard)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 经常使用的服务中是否有使用过该应用
     *
     * @param token
     * @param appId
     * @param idCard
     * @param observer
     */
    public void getAccountBinding(String token, int appId, String idCard, Observer<SecretAccountModel> observer) {
        // token, appId and idCard are forwarded in this order. Only appId is an int, so swapping
        // token and idCard still compiles.
        getRemoteApi().accountAuthorizationHave(token, appId, idCard)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 服务授权
     *
     * @param token
     * @param appId
     * @param idCard
     * @param observer
     */
    public void updateAccountBinding(String token, int appId, String idCard, Observer<SecretAccountModel> observer) {
        // Same argument order and types as getAccountBinding. A swap between token and idCard
        // is not caught by the compiler.
        getRemoteApi().accountAuthorizationGrant(token, appId, idCard)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 服务授权类型
     *
     * @param observer
     */
    public void getAuthorizationTypes(Observer<AuthorizationTypeModel> observer) {
        getRemoteApi().accountAuthorizationType()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取评价列表
     *
     * @param token
     * @param appId
     * @param observer
     */
    public void getComments(String token, String appId, Observer<CommentModel> observer) {
        // appId is a String here, unlike the int appId of getApp and getAppExtra. It is passed on
        // without parsing.
        getRemoteApi().getAppComments(token, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增评论
     *
     * @param token
     * @param appId
     * @param body
     * @param observer
     */
    public void postComment(String token, String appId, JsonObject body, Observer<BaseModel> observer) {
        // token comes before appId. Both are Strings, so a swapped pair still compiles.
        getRemoteApi().postAppComments(token, appId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新评论
     *
     * @param token
     * @param appId
     * @param commentId
     * @param body
     * @param observer
     */
    public void postReply(String token, String appId, String commentId, JsonObject body, Observer<BaseModel> observer) {
        // token, appId and commentId are all Strings. The order here must match the client's order,
        // because a swap is not caught by the compiler.
        getRemoteApi().updateAppComments(token, appId, commentId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 办公类获取Webveiw地址
     *
     * @param appId
     * @param observer
     */
    public void getApp(int appId, Observer<SureAppModel> observer) {
        getRemoteApi().getOfficeWebUrl(appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取搜索热词
     *
     * @param observer
     */
    public void hotSearches(Observer<SearchHotModel> observer) {
        getRemoteApi().getSearchHots()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取服务器版本更新信息
     *
     * @param observer
     */
    public void getVersion(Observer<VersionModel> observer) {
        getRemoteApi().getServerVersion()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取应用详情
     *
     * @param appId
     * @param observer
     */
    public void getAppExtra(int appId, Observer<AppExtraModel> observer) {
        getRemoteApi().getAppExtra(appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取登录日志
     *
     * @param token
     * @param currentPage
     * @param pageSize
     * @param observer
     */
    public void getLoginLogs(String token, int currentPage, int pageSize, Observer<LoginLogModel> observer) {
        // Paging values are forwarded as given, with the same lack of checks as in search.
        getRemoteApi().getLoginLog(token, currentPage, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * @param body
     * @param observer
     */
    public void sendData(JsonObject body, Observer<BaseModel> observer) {
        // The reply arrives as a plain BaseModel, so any list in it is not typed here.
        getRemoteApi().postEquipments(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDefaultChannels(int pathId, String code, Observer<BaseModel> observer) {
        getRemoteApi().testHttpEx(pathId, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void aliPay(String token, JsonObject body, Observer<AliPayModel> observer){
        // token and body are forwarded together to the payment request. The reply type differs from
        // wxPay.
        getRemoteApi().getAliPay(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void wxPay(String token, JsonObject body, Observer<WxPayModel> observer){
        // Same arguments as aliPay, but a different client call and reply type.
        getRemoteApi().getWxPay(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Paging values are forwarded as given. token comes first and selects whose orders are listed.
     */
    public void getMyOrders(String token, int currentPage, int pageSize, Observer<MyOrderlistsModel> observer){
        getRemoteApi().getMyOrderList(token, currentPage, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void submitOrder(String token, JsonObject body, Observer<OrderJsonModel> observer){
        // The reply arrives as an OrderJsonModel, not the BaseModel that cancelOrder returns.
        getRemoteApi().saveOrder(token, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void cancelOrder(String token, String orderId, Observer<BaseModel> observer){
        // token and orderId are both Strings. Passing them in the wrong order still compiles.
        getRemoteApi().cancleOrder(token, orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The map is handed to the client as it is. This method neither checks nor changes it, so any
     * key or value the caller puts in goes with the request.
     */
    public void getProducts(Map<String, String> extra, Observer<TicketModel> observer) {
        getRemoteApi().getTickets(extra)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same map handling as getProducts, but it goes to a different client call. The two are not
     * interchangeable even though they return the same model type.
     */
    public void getFilteredProducts(Map<String, String> extra, Observer<TicketModel> observer){
        getRemoteApi().getGroupTickets(extra).
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * productNo is a long and is forwarded as given. Zero or negative values are not rejected here.
     */
    public void getTicketDetail(long productNo, Observer<TicketDetailModel> observer){
        getRemoteApi().getTicketsDetail(productNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * travelDate and endTravelDate stay Strings and are not parsed here. The caller must already have
     * them in the form the server expects, because a wrong format only shows up in the reply.
     */
    public void getOrderPrices(long productNo, String travelDate,String endTravelDate, Observer<OrderModel> observer){
        getRemoteApi().getPriceList(productNo,travelDate,endTravelDate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSpread(Observer<SpreadModel> observer){
        getRemoteApi().getRedPointList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void fetchInvite(Observer<InviteModel> observer){
        getRemoteApi().getInvite()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * All three identifiers are Strings and go to the client in this order. A swapped pair still
     * compiles, so keep token, appId, type in this order at both ends.
     */
    public void getData(String token, String appId, String type, Observer<DataModel> observer){
        getRemoteApi().getTempToken(token, appId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * lastUpdateTime and systemVersion are both Strings in this order, followed by an int version. A
     * swap between the two Strings still compiles.
     */
    public void getGlobe(String lastUpdateTime, String systemVersion, int version, Observer<GlobeModel> observer){
        getRemoteApi().getSplashImg(lastUpdateTime, systemVersion, version)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
