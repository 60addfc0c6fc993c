/*
 * Implements ApiService by passing every call, with its arguments unchanged and in the same order,
 * to the object returned by ApiClient.getService(), and returning that object's Observable as is.
 * No method here keeps state, checks its input or changes the result, so nulls, empty strings and
 * out-of-range page values reach the service as given. The service is looked up again on each call
 * rather than stored in a field, so whatever ApiClient.getService() returns at that moment handles
 * the request. Most endpoints give typed models, while page layouts come back as a raw JsonObject
 * and downloads as a ResponseBody.
 */
package com.zalneno.gzoncloud.data.api;

import okhttp3.ResponseBody;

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

import io.reactivex.Observable;

import java.util.Map;

/**
 * 网络服务类
 */

public class ApiServiceImpl implements ApiService {
    /**
     * 拖动验证
     */
    @Override
    public Observable<GeetestModel> geetest(String uuid, String verificationType) {

        // Passes uuid and then verificationType, and emits the GeetestModel as the service returns
        // it, with no mapping here.
        return ApiClient.getService().geetest(uuid, verificationType);
    }

    /**
     * 返回禁止url的地址
     */
    @Override
    public Observable<ForbidModel> getForbidUrl() {
        // Takes no arguments, so the request carries nothing from the caller, and the result
        // arrives as a ForbidModel.
        return ApiClient.getService().getForbidUrl();
    }

    @Override
    public Observable<AccountExsitModel> isExsit(String mobile) {
        // The mobile string is not checked, so an empty or null number reaches the service as
        // given.
        return ApiClient.getService().isExsit(mobile);
    }

    /**
     * 注册
     */
    @Override
    public Observable<BaseModel> getRegistrationVerificationCode(JsonObject jsonObject) {
        // Unlike the calls that need a token, this one sends only the JSON body.
        return ApiClient.getService().getRegistrationVerificationCode(jsonObject);
    }

    //个人信息修改类

    /**
     * 获取账户信息
     *
     */
    @Override
    public Observable<AccountModel> getUserInfoById(String token) {
        // The token is the only argument, so it alone chooses which account's AccountModel comes
        // back.
        return ApiClient.getService().getUserInfoById(token);
    }

    /**
     * 修改个人信息
     *
     */
    @Override
    public Observable<BaseModel> updateUser(String token, JsonObject jsonObject) {
        // The token and the JSON body go separately, token first, as in the ApiService signature.
        return ApiClient.getService().updateUser(token,jsonObject);
    }


    //登录  注册相关

    /**
     * 登录
     *
     */
    @Override
    public Observable<TokenModel> login(JsonObject jsonObject) {
        // Login, code login, registration and mobile password reset each take only a JsonObject
        // and emit a TokenModel, so the body's fields alone decide which credentials are used.
        return ApiClient.getService().login(jsonObject);
    }

    /**
     * 验证码登陆
     *
     */
    @Override
    public Observable<TokenModel> loginByVerificationCode(JsonObject jsonObject) {
        // Has the same shape as login and differs only in the service method called, so swapping
        // the two would send the body to the other request.
        return ApiClient.getService().loginByVerificationCode(jsonObject);
    }

    /**
     * 注册
     *
     */
    @Override
    public Observable<TokenModel> regist(JsonObject jsonObject) {
        // Emits a TokenModel like login, so a successful registration yields the same kind of
        // token result as signing in.
        return ApiClient.getService().regist(jsonObject);
    }

    /**
     * 通过手机验证码修改密码
     *
     */
    @Override
    public Observable<TokenModel> resetPasswordByMobile(JsonObject jsonObject) {
        // No token is passed here, in contrast to resetPasswordByPassword, which needs one first.
        return ApiClient.getService().resetPasswordByMobile(jsonObject);
    }

    /**
     * 修改手机号
     *
     */
    @Override
    public Observable<BaseModel> changeMobile(String token,JsonObject jsonObject) {
        // The token comes first, then the body holding the new mobile data.
        return ApiClient.getService().changeMobile(token, jsonObject);
    }

    /**
     * 通过密码修改密码
     */
    @Override
    public Observable<BaseModel> resetPasswordByPassword(String token, JsonObject jsonObject) {
        // The token goes first, then the body, and the reply is a plain BaseModel rather than a
        // new TokenModel.
        return ApiClient.getService().resetPasswordByPassword(token,jsonObject);
    }

    /**
     * 注销
     */
    @Override
    public Observable<BaseModel> logout(String token) {
        // This method only passes the token on and does not clear any stored token itself.
        return ApiClient.getService().logout(token);
    }


    //常规类

    /**
     * 获取城市数据
     */
    @Override
    public Observable<AreasModel> getAllAreas(String lastUpdateTime) {
        // lastUpdateTime is passed on as a string without parsing, so its format is whatever the
        // service expects.
        return ApiClient.getService().getAllAreas(lastUpdateTime);
    }

    @Override
    public Observable<CityChannelsModel> getCityChannels(String lastUpdateTime) {
        // Takes the same lastUpdateTime string as getAllAreas but emits a CityChannelsModel.
        return ApiClient.getService().getCityChannels(lastUpdateTime);
    }

    /**
     * 获取首页界面
     */
    @Override
    public Observable<JsonObject> getPages(int pathId, String lastUpdateTime, String newVersion) {
        // This returns a raw JsonObject rather than a typed model, so callers parse the page
        // layout themselves. The argument order is pathId, lastUpdateTime, newVersion.
        return ApiClient.getService().getPages(pathId,lastUpdateTime,newVersion);
    }

    //身份证  人脸识别相关

    /**
     * 获取name id
     */
    @Override
    public Observable<CertificationModel> getNameAndIdCard(String token) {
        // Only the token is sent, and the CertificationModel comes back with no processing here.
        return ApiClient.getService().getNameAndIdCard(token);
    }

    /**
     * 人证对比
     */
    @Override
    public Observable<ZmModel> zmcertification(String token, JsonObject jsonObject) {
        // The token goes first, then the body, and the result is a ZmModel, not the BaseModel that
        // updateZmCertification returns.
        return ApiClient.getService().zmcertification(token,jsonObject);
    }

    @Override
    public Observable<BaseModel> updateZmCertification(String token) {
        // Sends the token alone with no body, unlike zmcertification.
        return ApiClient.getService().updateZmCertification(token);
    }

    //搜索相关

    @Override
    public Observable<SearchElementModel> search(String keywords, int page,int limit) {
        // page and limit are not range-checked here.
        return ApiClient.getService().search(keywords,page,limit);
    }

    //消息相关

    @Override
    public Observable<MessagesModel> getAllMessages(String token, int page, int limit) {
        // page and limit are forwarded without bounds checks, so zero or negative values reach
        // the service.
        return ApiClient.getService().getAllMessages(token,page,limit);
    }

    /**
     * 意见反馈
     */
    @Override
    public Observable<BaseModel> postFeedbacks(String token,JsonObject jsonObject) {
        return ApiClient.getService().postFeedbacks(token, jsonObject);
    }

    //视频相关

    /**
     * 获取AliyunToken
     */
    @Override
    public Observable<VideoCredentialModel> getAliyunToken(String token, String type) {
        // The token and type are passed in that order to obtain the upload credential.
        return ApiClient.getService().getAliyunToken(token,type);
    }

    //App相关

    @Override
    public Observable<AppModel> getApplistall(String lastUpdateTime) {
        // Passes lastUpdateTime only, with no token, so the list request carries no account.
        return ApiClient.getService().getApplistall(lastUpdateTime);
    }

    @Override
    public Observable<AppsUpdateModel> updateLocalApp(JsonObject jsonObject) {
        // Sends only the JSON body, without a token, and emits an AppsUpdateModel.
        return ApiClient.getService().updateLocalApp(jsonObject);
    }

    @Override
    public Observable<BaseModel> postAppComments(String token, String appId, JsonObject jsonObject) {
        // The argument order is token, appId, body, and appId is a String here, not the int that
        // the integration calls use.
        return ApiClient.getService().postAppComments(token,appId,jsonObject);
    }

    @Override
    public Observable<BaseModel> updateAppComments(String token, String appId, String commentId, JsonObject jsonObject) {
        // commentId comes after appId, and the four arguments are passed in exactly this order.
        return ApiClient.getService().updateAppComments(token,appId,commentId,jsonObject);
    }

    @Override
    public Observable<CommentModel> getAppComments(String token, String appId) {
        // Sends only the token and appId, with no paging values, unlike getAllMessages.
        return ApiClient.getService().getAppComments(token,appId);
    }

    /**
     * 提交人证信息
     */
    @Override
    public Observable<BaseModel> updateCertificate(String token, JsonObject jsonObject) {
        // The token goes first, then the body, and the result is a BaseModel that is not checked
        // here.
        return ApiClient.getService().updateCertificate(token, jsonObject);
    }

    //政务相关

    @Override
    public Observable<SecretAccountModel> appAccountIntegration(String token, int appId) {
        // appId is an int for this call and for appAccountGrantPost, and it is passed after the
        // token.
        return ApiClient.getService().appAccountIntegration(token,appId);
    }

    /**
     * 授权
     */
    @Override
    public Observable<SecretAccountModel> appAccountGrantPost(String token, int appId) {
        // Takes the same arguments and returns the same SecretAccountModel as
        // appAccountIntegration, and only the service method called differs.
        return ApiClient.getService().appAccountGrantPost(token, appId);
    }

    @Override
    public Observable<SecretGrantModel> appAccountGrant(String token) {
        // Needs only the token and emits a SecretGrantModel.
        return ApiClient.getService().appAccountGrant(token);
    }


    @Override
    public Observable<IntegrAuthorizdModel> appAccountAuthorizationInfo(String token, String idCard) {
        // idCard is sent as a String after the token, with no format check.
        return ApiClient.getService().appAccountAuthorizationInfo(token,idCard);
    }


    @Override
    public Observable<SecretAccountModel> accountAuthorizationHave(String token, int appId, String idCard) {
        // idCard is forwarded as the third argument. This method and accountAuthorizationGrant take
        // identical arguments, so only the name chooses the request.
        return ApiClient.getService().accountAuthorizationHave(token, appId, idCard);
    }


    @Override
    public Observable<SecretAccountModel> accountAuthorizationGrant(String token, int appId, String idCard) {
        // Takes the same arguments as accountAuthorizationHave, passed in the order token, appId,
        // idCard.
        return ApiClient.getService().accountAuthorizationGrant(token, appId, idCard);
    }


    @Override
    public Observable<AuthorizationTypeModel> accountAuthorizationType() {
        // Takes no token or other argument, and the AuthorizationTypeModel is returned as the
        // service emits it.
        return ApiClient.getService().accountAuthorizationType();
    }

    @Override
    public Observable<SureAppModel> getOfficeWebUrl(int appId) {
        // This takes an int appId, unlike the comment calls here, which take a String appId.
        return ApiClient.getService().getOfficeWebUrl(appId);
    }

    @Override
    public Observable<SearchHotModel> getSearchHots() {
        // Sends no arguments, and the result is a SearchHotModel.
        return ApiClient.getService().getSearchHots();
    }

    //模块版本更新相关

    /**
     * 获取混合模块版本更新信息
     */
    @Override
    public Observable<VersionModel> getServerVersion() {
        // Sends no token and no local version, so only the service decides what the VersionModel
        // holds.
        return ApiClient.getService().getServerVersion();
    }

    @Override
    public Observable<AppExtraModel> getAppExtra(int appId) {
        // The int appId is the only argument, and no token is sent.
        return ApiClient.getService().getAppExtra(appId);
    }

    @Override
    public Observable<LoginLogModel> getLoginLog(String token, int page, int limit) {
        // Passes token, page and limit in that order, with the same unchecked paging as
        // getAllMessages.
        return ApiClient.getService().getLoginLog(token,page,limit);
    }

    @Override
    public Observable<BaseModel> postEquipments(JsonObject jsonObject) {
        // Sends only the body and needs no token argument.
        return ApiClient.getService().postEquipments(jsonObject);
    }

    @Override
    public Observable<BaseModel> testHttpEx(int pathId, String code) {
        // pathId and code are passed through as given.
        return ApiClient.getService().testHttpEx(pathId,code);
    }

    //微信支付宝支付相关


    @Override
    public Observable<AliPayModel> getAliPay(String token, JsonObject jsonObject) {
        // The token and body are forwarded. The Alipay and WeChat calls take the same inputs but
        // return different models.
        return ApiClient.getService().getAliPay(token,jsonObject);
    }

    @Override
    public Observable<WxPayModel> getWxPay(String token, JsonObject jsonObject) {
        // Takes the same token and body as getAliPay, but the result is a WxPayModel.
        return ApiClient.getService().getWxPay(token,jsonObject);
    }


    //订单相关

    @Override
    public Observable<MyOrderlistsModel> getMyOrderList(String token, int page, int limit) {
        // page and limit are forwarded unchecked alongside the token.
        return ApiClient.getService().getMyOrderList(token,page,limit);
    }

    @Override
    public Observable<OrderJsonModel> saveOrder(String token, JsonObject jsonObject) {
        // The token goes first, then the body, and the result is an OrderJsonModel, not the
        // BaseModel that cancleOrder returns.
        return ApiClient.getService().saveOrder(token, jsonObject);
    }

    @Override
    public Observable<BaseModel> cancleOrder(String token, String ticketOrderId) {
        // The order is identified only by ticketOrderId, sent after the token.
        return ApiClient.getService().cancleOrder(token, ticketOrderId);
    }


    //天气预报相关

    /**
     * 天气预报
     */
    @Override
    public Observable<WeatherModel> getWeather(String city) {
        // city is the only argument, and no token is sent.
        return ApiClient.getService().getWeather(city);
    }

    //旅游相关

    /**
     * 门票推荐
     */
    @Override
    public Observable<TicketModel> getTickets(Map<String, String> options) {
        // The options map is passed on as is, so its keys and values alone decide the query.
        return ApiClient.getService().getTickets(options);
    }

    /**
     * 查询所有的套票
     */
    @Override
    public Observable<TicketModel> getGroupTickets(Map<String, String> options) {
        // Takes the same map argument and returns the same TicketModel as getTickets, and only the
        // service method called differs.
        return ApiClient.getService().getGroupTickets(options);
    }

    /**
     * 门票详情
     */
    @Override
    public Observable<TicketDetailModel> getTicketsDetail(long productNo) {
        // productNo is a long, the same type as the first argument of getPriceList.
        return ApiClient.getService().getTicketsDetail(productNo);
    }

    /**
     * 获取整个商品的具体数据
     */
    @Override
    public Observable<OrderModel> getPriceList(long productNo, String travelDate, String endTravelDate) {
        // The order productNo, travelDate, endTravelDate must match the service method.
        return ApiClient.getService().getPriceList(productNo, travelDate, endTravelDate);
    }


    //裂变红包相关

    /**
     * 获取专门展示红点的红包
     */
    @Override
    public Observable<SpreadModel> getRedPointList() {
        // Takes no arguments and returns the SpreadModel unchanged.
        return ApiClient.getService().getRedPointList();
    }

    /**
     * 获取邀请人的二维码
     */
    @Override
    public Observable<InviteModel> getInvite() {
        // Takes no token, so the request carries no account from the caller.
        return ApiClient.getService().getInvite();
    }

    @Override
    public Observable<DataModel> getTempToken(String token, String appId, String type) {
        // The argument order is token, appId, type.
        return ApiClient.getService().getTempToken(token, appId, type);
    }

    //开屏图片相关

    @Override
    public Observable<GlobeModel> getSplashImg(String lastUpdateTime, String systemVersion, int version) {
        // The argument order is lastUpdateTime, systemVersion, version.
        return ApiClient.getService().getSplashImg(lastUpdateTime,systemVersion,version);
    }

    /**
     * 通过网络下载图片
     */
    @Override
    public Observable<ResponseBody> downloadPicFromNet(String fileUrl) {
        // fileUrl is passed on unchanged, and the raw ResponseBody goes back to the caller, so
        // nothing here parses or closes it.
        return ApiClient.getService().downloadPicFromNet(fileUrl);
    }
}
