/*
 * Declares the app's REST endpoints for Retrofit, which builds an implementation in which each
 * method sends one HTTP request. Each method returns an RxJava Observable that emits the response
 * converted into the named model type. Paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates the service. The interface holds no session state. Calls that
 * act for a signed-in user take the session token as a "token" header argument on every call, and
 * write requests send a Gson JsonObject as the body. The sync endpoints for apps, city channels,
 * areas, pages and globe data take a lastUpdateTime query so the server can limit what it returns.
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    ///////////////////////////////////////////////////////////////////////////
    // account相关
    ///////////////////////////////////////////////////////////////////////////

    // 操作应用账号:获取应用/绑定应用/查询绑定信息grant/have
    @GET("api/authorizations/{ID_CARD}/apps/{appId}")
    Observable<SecretAccountModel> accountAuthorizationHave(
            @Header("token") String token,
            @Path("appId") int appId,
            @Path("ID_CARD") String idCard
    );

    /**
     * Uses the same URL as accountAuthorizationHave above, but sends PUT instead of GET. Per the
     * comment above the pair, the GET looks up the binding and the PUT creates it. The parameters
     * list appId before ID_CARD, while the path puts ID_CARD first. This works because Retrofit
     * matches placeholders by name, not by position. For example, idCard "X" and appId 7 give
     * api/authorizations/X/apps/7.
     */
    @PUT("api/authorizations/{ID_CARD}/apps/{appId}")
    Observable<SecretAccountModel> accountAuthorizationGrant(
            @Header("token") String token,
            @Path("appId") int appId,
            @Path("ID_CARD") String idCard
    );

    // 获取集成应用类型
    @GET("api/authorizations")
    Observable<AuthorizationTypeModel> accountAuthorizationType();

    // 父子账号
    // 获取子账号，或获取基本信息
    @GET("api/authorizations/{ID_CARD}/accounts")
    Observable<IntegrAuthorizdModel> appAccountAuthorizationInfo(
            @Header("token") String token,
            @Path("ID_CARD") String idCard
    );

    // 获取父账号，或获取基本信息
    @GET("api/accounts/secret/apps/{appId}")
    Observable<SecretAccountModel> appAccountIntegration(
            @Header("token") String token,
            @Path("appId") int appId
    );

    // 创建父账号
    @POST("api/accounts/secret/apps/{appId}")
    Observable<SecretAccountModel> appAccountGrantPost(
            @Header("token") String token,
            @Path("appId") int appId
    );

    // 获取父子集成信息列表
    @GET("api/accounts/secret/apps")
    Observable<SecretGrantModel> appAccountGrant(
            @Header("token") String token
    );

    //获取账号是否存在
    @GET("api/accounts/exsit")
    Observable<AccountExsitModel> isExsit(
            @Query("mobile") String mobile
    );

    // 更换手机号
    @PUT("api/accounts/changeMobile")
    Observable<BaseModel> changeMobile(
            @Header("token") String token,
            @Body JsonObject params
    );

    // 直接修改密码
    @PUT("api/accounts/resetPasswordByPassword")
    Observable<BaseModel> resetPasswordByPassword(
            @Header("token") String token,
            @Body JsonObject params
    );

    // 密码找回通过短信验证码
    @PUT("api/accounts/resetPasswordByMobile")
    Observable<TokenModel> resetPasswordByMobile(
            @Body JsonObject params
    );

    // 登录
    @POST("api/accounts/login")
    Observable<TokenModel> login(
            @Body JsonObject params
    );

    // 注册
    @POST("api/accounts/regist")
    Observable<TokenModel> regist(
            @Body JsonObject params
    );

    // 验证极验验证码
    @GET("api/accounts/geetest")
    Observable<GeetestModel> geetest(
            @Query("uuid") String uuid,
            @Query("verificationType") String verificationType
    );

    //注册获取短信验证码
    @POST("api/accounts/verificationCode")
    Observable<BaseModel> getRegistrationVerificationCode(
            @Body JsonObject params
    );


    //退出登录
    @POST("api/accounts/logout")
    Observable<BaseModel> logout(
            @Header("token") String token
    );
    //告知设备信息
    @POST("api/equipments")
    Observable<BaseModel> postEquipments(
            @Body JsonObject params
    );

    //根据客户id获取客户信息
    @GET("api/accounts")
    Observable<AccountModel> getUserInfoById(
            @Header("token") String token
    );

    /**
     * Shares its path with getUserInfoById and differs only in using PUT, so it writes the profile
     * that the GET reads. The path has no account id, so the token header is the only input that
     * names the account. The changed fields go in the JsonObject body, and the reply is parsed
     * only as a BaseModel, not as the updated account.
     */
    @PUT("api/accounts")
    Observable<BaseModel> updateUser(
            @Header("token") String token,
            @Body JsonObject params
    );

    // 验证码登陆
    @POST("api/accounts/loginByVerificationCode")
    Observable<TokenModel> loginByVerificationCode(
            @Body JsonObject params
    );

    //获取token
    @GET("api/accounts/token")
    Observable<DataModel> getTempToken(
            @Header("token") String token,
            @Query("appId") String appId,
            @Query("type") String type
    );

    //获取人证信息
    @GET("api/accounts/nameAndIdCard")
    Observable<CertificationModel> getNameAndIdCard(
            @Header("token") String token
    );

    //人证信息
    @PUT("api/accounts/certificate")
    Observable<BaseModel> updateCertificate(
            @Header("token") String token,
            @Body JsonObject params
    );

    ///////////////////////////////////////////////////////////////////////////
    // comment相关
    ///////////////////////////////////////////////////////////////////////////

    //获取应用评论
    @GET("api/apps/{appId}/comments")
    Observable<CommentModel> getAppComments(
            @Header("token") String token,
            @Path("appId") String appId
    );

    //修改应用评论
    @PUT("api/apps/{appId}/comments/{commentId}")
    Observable<BaseModel> updateAppComments(
            @Header("token") String token,
            @Path("appId") String appId,
            @Path("commentId") String commentId,
            @Body JsonObject params
    );

    //提交应用评论
    @POST("api/apps/{appId}/comments")
    Observable<BaseModel> postAppComments(
            @Header("token") String token,
            @Path("appId") String appId,
            @Body JsonObject params
    );
    ///////////////////////////////////////////////////////////////////////////
    // app相关
    ///////////////////////////////////////////////////////////////////////////

    // 查询所有应用
    @GET("api/apps")
    Observable<AppModel> getApplistall(
            @Query("lastUpdateTime") String lastUpdateTime
    );

    // 更新城市频道数据
    @GET("api/cityChannels")
    Observable<CityChannelsModel> getCityChannels(
            @Query("lastUpdateTime") String lastUpdateTime
    );

    // 更新区域数据
    @GET("api/areas")
    Observable<AreasModel> getAllAreas(
            @Query("lastUpdateTime") String lastUpdateTime
    );

    // 查询指定应用扩展信息
    @GET("api/apps/{appId}/extra")
    Observable<AppExtraModel> getAppExtra(
            @Path("appId") int appId
    );

    /**
     * Searches apps with page-based paging. For example, keywords "park", page 1 and limit 20
     * produce api/apps/search?keywords=park&page=1&limit=20, and Retrofit URL-encodes the keyword
     * value. If keywords is null, that parameter is dropped, while page and limit are still sent.
     * Whether pages count from 0 or 1 is decided by the server and is not shown here.
     */
    @GET("api/apps/search")
    Observable<SearchElementModel> search(
            @Query("keywords") String keywords,
            @Query("page") int page,
            @Query("limit") int limit
    );

    // 查询应用
    @GET("api/apps/{appId}")
    Observable<SureAppModel> getOfficeWebUrl(
            @Path("appId") int appId
    );
    ///////////////////////////////////////////////////////////////////////////
    //其他
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 上报Apps
     */
    @POST("api/apps")
    Observable<AppsUpdateModel> updateLocalApp(@Body JsonObject param);

    /**
     * 验证更新
     */
    @GET("api/versions")
    Observable<VersionModel> getServerVersion();
    /**
     * 更新文本数据
     */
    @GET("api/pages/{pathId}")
    Observable<JsonObject> getPages(
            @Path("pathId") int pathId,
            @Query("lastUpdateTime") String lastUpdateTime,
            @Query("newVersion") String newVersion
    );

    /**
     * 禁止访问链接
     */
    @GET("api/forbidUrls")
    Observable<ForbidModel> getForbidUrl();


    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);


    /**
     * 查询门票列表
     */
    @GET("api/tickets/list")
    Observable<TicketModel> getTickets(
            @QueryMap Map<String, String> map
    );

    /**
     * 根据门票id查询详情
     */
    @GET("api/tickets/{productNo}/detail")
    Observable<TicketDetailModel> getTicketsDetail(
            @Path("productNo") long productNo
    );

    /**
     * 假日门票列表
     */
    @GET("api/tickets/holiday/list")
    Observable<TicketModel> getGroupTickets(
            @QueryMap Map<String, String> map
    );

    //获取天气
    @GET("api/weathers")
    Observable<WeatherModel> getWeather(
            @Query("city") String city
    );

    //获取Globe数据
    @GET("api/configs/globe")
    Observable<GlobeModel> getSplashImg(
            @Query("lastUpdateTime") String lastUpdateTime,
            @Query("systemversion") String systemVersion,
            @Query("version") int version
    );

    //热词接口
    @GET("api/searchWords")
    Observable<SearchHotModel> getSearchHots();

    //邀请接口
    @GET("api/activities/current")
    Observable<InviteModel> getInvite();


    //更新芝麻认证
    @PUT("api/zhima/certification")
    Observable<BaseModel> updateZmCertification(
            @Header("token") String token
    );

    //获得阿里人脸识别接口信息
    @POST("api/zhima/certification")
    Observable<ZmModel> zmcertification(
            @Header("token") String token,
            @Body JsonObject params
    );

    //订单
    @SuppressWarnings("JBossSeamInjectionInspection")
    @GET("api/tickets/order/page")
    Observable<MyOrderlistsModel> getMyOrderList(
            @Header("token") String token,
            @Query("page") int page,
            @Query("limit") int limit
    );


    // 阿里云视频
    @GET("api/aliyun/ram/credential")
    Observable<VideoCredentialModel> getAliyunToken(
            @Header("token") String userToken,
            @Query("type") String type
    );

    // 提交建议
    @POST("api/feedbacks")
    Observable<BaseModel>  postFeedbacks(
            @Header("token") String token,
            @Body JsonObject params
    );
    //消息
    @SuppressWarnings("JBossSeamInjectionInspection")
    @GET("api/accounts/messages")
    Observable<MessagesModel> getAllMessages(
            @Header("token") String token,
            @Query("page") int page,
            @Query("limit") int limit
    );
    //登录日志
    @GET("api/accounts/accountLoginLog")
    Observable<LoginLogModel> getLoginLog(
            @Header("token") String token,
            @Query("page") int page,
            @Query("limit") int limit
    );
    //消息推图报错请求接口
    @SuppressWarnings("JBossSeamInjectionInspection")
    @GET("api/pages/{pathId}")
    Observable<BaseModel> testHttpEx(
            @Path("pathId") int pathId,
            @Header("code") String code
    );
    //查看分角出现的小红点
    @GET("api/home/points")
    Observable<SpreadModel> getRedPointList();

    //获取支付宝签名
    @POST("api/alipay")
    Observable<AliPayModel> getAliPay(
            @Header("token") String token,
            @Body JsonObject params
    );

    //获取微信签名
    @POST("api/wxpay")

    Observable<WxPayModel> getWxPay(
            @Header("token") String token,
            @Body JsonObject params
    );

    //查询商品
    @GET("api/tickets/{productNo}/prices")
    Observable<OrderModel> getPriceList(
            @Path("productNo") long productNo,
            @Query("travelDate") String travelDate,
            @Query("endTravelDate") String endTravelDate
    );

    //提交订单
    @POST("api/tickets/order")
    Observable<OrderJsonModel> saveOrder(
            @Header("token") String token,
            @Body JsonObject params
    );

    //取消订单
    @DELETE("api/tickets/{ticketOrderId}/cancle")
    Observable<BaseModel> cancleOrder(
            @Header("token") String token,
            @Path("ticketOrderId") String ticketOrderId
    );

}
