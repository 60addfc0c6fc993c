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
     * @param challenge，极验返回的challenge
     * @param gt，极验返回的gt
     * @param observer
     */
    public void postGeetest(String challenge, String gt, Observer<GeetestModel> observer) {
        // Every request method repeats this chain. subscribeOn picks the scheduler the request is
        // started on, and observeOn picks the one the observer is called back on. A caller may
        // depend on which thread its callbacks run on, so keep both calls in every method.
        getRemoteApi().geetest(challenge, gt)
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
     * @param account
     * @param observer
     */
    public void checkAccount(String account, Observer<AccountExsitModel> observer) {
        getRemoteApi().isExsit(account)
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
     * @param uid
     * @param observer
     */
    public void fetchAccount(String uid, Observer<AccountModel> observer) {
        getRemoteApi().getUserInfoById(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新用户信息
     *
     * @param uid
     * @param body
     * @param observer
     */
    public void postProfile(String uid, JsonObject body, Observer<BaseModel> observer) {
        // uid and the body go out together. The body is not read or changed here.
        getRemoteApi().updateUser(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账号密码登陆
     *
     * @param appId       应用Id
     * @param body
     * @param observer
     */
    public void postMobileLogin(String appId, JsonObject body, Observer<TokenModel> observer) {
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
    public void postPasswordLogin(JsonObject body, Observer<TokenModel> observer) {
        getRemoteApi().loginByVerificationCode(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册账号
     *
     * @param appId 应用id
     * @param body
     * @param observer
     */
    public void postRegister(String appId, JsonObject body, Observer<TokenModel> observer) {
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
     * @param uid
     * @param body
     * @param observer
     */
    public void putPassword(String uid, JsonObject body, Observer<BaseModel> observer) {
        // uid and body are forwarded together. Nothing here checks what the body holds.
        getRemoteApi().resetPasswordByPassword(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取行政区域
     *
     * @param appId
     * @param observer
     */
    public void fetchAreas(String appId, Observer<AreasModel> observer) {
        getRemoteApi().getAllAreas(appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取页面信息
     *
     * @param areaId   用户注册地区
     * @param pageType
     * @param observer
     */
    public void getPage(int areaId, String pageType, String appId, Observer<JsonObject> observer) {
        // areaId is an int here, while fetchCityChannels takes an area id as a String. A caller
        // holding one form must convert it before calling.
        getRemoteApi().getPages(areaId, pageType, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改手机号
     * @param uid
     * @param body
     * @param observer
     */
    public void putMobile(String uid, JsonObject body, Observer<BaseModel> observer) {
        // uid and body are forwarded as given, the same way as in updateUser2.
        getRemoteApi().changeMobile(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取城市频道导航
     *
     * @param areaId
     * @param observer
     */
    public void getCityChannels(String areaId, Observer<CityChannelsModel> observer) {
        getRemoteApi().getCityChannels(areaId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注销
     *
     * @param uid
     * @param observer
     */
    public void logout(String uid, Observer<BaseModel> observer) {
        getRemoteApi().logout(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户名和身份证
     *
     * @param uid
     * @param observer
     */
    public void fetchCertification(String uid, Observer<CertificationModel> observer) {
        getRemoteApi().getnameAndId(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 实名认证
     *
     * @param uid
     * @param body
     * @param observer
     */
    public void verifyZm(String uid, JsonObject body, Observer<ZmModel> observer) {
        // The reply arrives as a ZmModel. transactionId for notifyZm must come from the caller;
        // this class does not pass anything from this reply on.
        getRemoteApi().zmcertification(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 通知芝麻
     *
     * @param transactionId
     * @param observer
     */
    public void getCertificationStatus(String transactionId, Observer<BaseModel> observer) {
        // transactionId is forwarded as given. This class does not keep or check it.
        getRemoteApi().zmNoticfic(transactionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 云图重命名
     *
     * @param id
     * @param body
     * @param observer
     */
    public void submitCertification(String id, JsonObject body, Observer<BaseModel> observer) {
        // id and the body are forwarded as given. This method does not check the new name.
        getRemoteApi().renameByGraph(id, body)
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
     * @param currentPage
     * @param pageSize
     * @param observer
     */
    public void getMessages(String type, int currentPage, int pageSize, Observer<MessagesModel> observer) {
        // type is forwarded as given along with the paging values. Nothing here limits which
        // values it may take.
        getRemoteApi().getAllMessages(type, currentPage, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 反馈信息
     *
     * @param uid
     * @param body
     * @param observer
     */
    public void submit(String uid, JsonObject body, Observer<BaseModel> observer) {
        getRemoteApi().showFeedbacks(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取上传凭证
     *
     * @param uid
     * @param fileName
     * @param observer
     */
    public void fetchVideoCredential(String uid, String fileName, Observer<VideoCredentialModel> observer) {
        // uid and fileName are both Strings. Passing them in the wrong order still compiles.
        getRemoteApi().getAliyunToken(uid, fileName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取应用列表
     *
     * @param userId
     * @param observer
     */
    public void getLastApps(String userId, Observer<AppModel> observer) {
        getRemoteApi().getApplistall(userId)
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
     * @param cityId
     * @param observer
     */
    public void getWeather(String cityId, Observer<WeatherModel> observer) {
        getRemoteApi().getWeather(cityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 第一次接入密钥、second密钥
     *
     * @param uid
     * @param appId
     * @param observer
     */
    public void fetchAccountBinding(String uid, int appId, Observer<SecretAccountModel> observer) {
        // appId is an int in this method and in postAppAccountGrant, fetchOfficeWebUrl and
        // fetchAppExtra. fetchAreas, fetchPages and the comment methods take it as a String.
        getRemoteApi().appAccountIntegration(uid, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交接入授权
     *
     * @param uid
     * @param appId
     * @param observer
     */
    public void getSecretAccount(String uid, int appId, Observer<SecretAccountModel> observer) {
        getRemoteApi().appAccountGrantPost(uid, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取接入grants
     *
     * @param uid
     * @param observer
     */
    public void fetchSecretGrant(String uid, Observer<SecretGrantModel> observer) {
        getRemoteApi().appAccountGrant(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 服务授权列表
     *
     * @param uid
     * @param token
     * @param observer
     */
    public void checkAuthorization(String uid, String token, Observer<IntegrAuthorizdModel> observer) {
        // uid and token are both Strings. A swapped pair still compiles.
        getRemoteApi().appAccountAuthorizationInfo(uid, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 经常使用的服务中是否有使用过该应用
     *
     * @param uid
     * @param typeId
     * @param token
     * @param observer
     */
    public void getAccountBinding(String uid, int typeId, String token, Observer<SecretAccountModel> observer) {
        // uid, typeId and token are forwarded in this order. Only typeId is an int, so swapping
        // uid and token still compiles.
        getRemoteApi().accountAuthorizationHave(uid, typeId, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 服务授权
     *
     * @param uid
     * @param typeId
     * @param token
     * @param observer
     */
    public void updateAccountBinding(String uid, int typeId, String token, Observer<SecretAccountModel> observer) {
        // Same argument order and types as checkAccountAuthorization. A swap between uid and token
        // is not caught by the compiler.
        getRemoteApi().accountAuthorizationGrant(uid, typeId, token)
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
     * @param appId
     * @param currentPage
     * @param observer
     */
    public void getComments(String appId, String currentPage, Observer<CommentModel> observer) {
        // currentPage is a String here, unlike the int paging parameters in search2,
        // fetchMessages, fetchLoginLog and fetchMyOrderList. It is passed on without parsing.
        getRemoteApi().getAppComments(appId, currentPage)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增评论
     *
     * @param userId
     * @param appId
     * @param body
     * @param observer
     */
    public void postComment(String userId, String appId, JsonObject body, Observer<BaseModel> observer) {
        // userId comes before appId. Both are Strings, so a swapped pair still compiles.
        getRemoteApi().postAppComments(userId, appId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新评论
     *
     * @param userId
     * @param appId
     * @param id
     * @param body
     * @param observer
     */
    public void postReply(String userId, String appId, String id, JsonObject body, Observer<BaseModel> observer) {
        // userId, appId and id are all Strings. The order here must match the client's order,
        // because a swap is not caught by the compiler.
        getRemoteApi().updateAppComments(userId, appId, id, body)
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
     * @param uid
     * @param currentPage
     * @param pageSize
     * @param observer
     */
    public void getLoginLogs(String uid, int currentPage, int pageSize, Observer<LoginLogModel> observer) {
        // Paging values are forwarded as given, with the same lack of checks as in search2.
        getRemoteApi().getLoginLog(uid, currentPage, pageSize)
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
        getRemoteApi().getEquipments(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDefaultChannels(int code, String message, Observer<BaseModel> observer) {
        getRemoteApi().testHttpEx(code, message)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void aliPay(String uid, JsonObject body, Observer<AliPayModel> observer){
        // uid and body are forwarded together to the payment request. The reply type differs from
        // fetchWxPay.
        getRemoteApi().getAliPay(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void wxPay(String uid, JsonObject body, Observer<WxPayModel> observer){
        // Same arguments as fetchAliPay, but a different client call and reply type.
        getRemoteApi().getWxPay(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Paging values are forwarded as given. uid comes first and selects whose orders are listed.
     */
    public void getMyOrders(String uid, int currentPage, int pageSize, Observer<MyOrderlistsModel> observer){
        getRemoteApi().getMyOrderList(uid, currentPage, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void submitOrder(String uid, JsonObject body, Observer<OrderJsonModel> observer){
        // The reply arrives as an OrderJsonModel, not the BaseModel that cancelOrder returns.
        getRemoteApi().saveOrder(uid, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void cancelOrder(String uid, String orderId, Observer<BaseModel> observer){
        // uid and orderId are both Strings. Passing them in the wrong order still compiles.
        getRemoteApi().cancleOrder(uid, orderId)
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
     * Same map handling as fetchTickets, but it goes to a different client call. The two are not
     * interchangeable even though they return the same model type.
     */
    public void getFilteredProducts(Map<String, String> extra, Observer<TicketModel> observer){
        getRemoteApi().getGroupTickets(extra).
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * id is a long and is forwarded as given. Zero or negative values are not rejected here.
     */
    public void getTicketDetail(long id, Observer<TicketDetailModel> observer){
        getRemoteApi().getTicketsDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * startTime and endTime stay Strings and are not parsed here. The caller must already have
     * them in the form the server expects, because a wrong format only shows up in the reply.
     */
    public void getOrderPrices(long productId, String startTime,String endTime, Observer<OrderModel> observer){
        getRemoteApi().getPriceList(productId,startTime,endTime)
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
     * compiles, so keep userId, appId, moudle in this order at both ends.
     */
    public void getData(String userId, String appId, String moudle, Observer<DataModel> observer){
        getRemoteApi().getTemToken(userId, appId, moudle)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * deviceType and dataTime are both Strings in this order, followed by an int areaId. A swap
     * between the two Strings still compiles.
     */
    public void getGlobe(String deviceType, String dataTime, int areaId, Observer<GlobeModel> observer){
        getRemoteApi().getSplashImg(deviceType, dataTime, areaId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
