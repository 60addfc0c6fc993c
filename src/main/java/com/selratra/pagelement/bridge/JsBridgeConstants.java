/*
 * Holds the string keys and values shared by the web page and native code in their bridge
 * messages. These include handler names, request headers for navigation, upload and location,
 * callback names, JSON field names, navigation targets and a telephone URI prefix. Several headers
 * begin with the btzh_nav prefix that btznavPrefix holds, so a prefix test on that value matches
 * all of them. It also holds three int type values. Every member is a public static final
 * constant, so the class is used only through its static fields.
 */
package com.selratra.pagelement.bridge;

/**
 * h5与原生app通讯协议相关常量.
 */
public class JsBridgeConstants {

	// h5与原生交互请求--导航回调标头
	public static final String navCallback = "btzh_nav_callback";

	// h5与原生交互请求--upload标头
	public static final String upload = "btzh_upload";

	// h5与原生交互请求--设置导航栏背景色
	public static final String navBgColor = "btzh_nav_bgcolor";
	
	// H5调用原生交互-----设置原生导航栏标题
	public static final String navTitle = "btzh_nav_title";

	// H5调用原生交互-----设置原生导航栏右侧按钮
	public static final String navRightBtn = "btzh_nav_right_btn";
	
	// h5与原生交互请求--页面跳转方式标头
	public static final String navReplace = "btzh_nav_replace";

	// h5与原生交互回调--导航栏右侧按钮
	public static final String callbackNavRightBtn = "btzh_callback_nav_right_btn";

	// h5与原生交互回调--页面左上角后退按钮
	public static final String callbackNavLeftBack = "btzh_callback_nav_left_back";

	// 图片上传标头
	public static final String uploadImg = "btzh_upload_img";

	// 文件上传标头
	public static final String uploadFile = "btzh_upload_file";

	// 视频上传标头
	public static final String uploadVideo = "btzh_upload_video";

	// h5与原生交互请求--地理定位
	public static final String location = "btzh_location";

	// h5与原生交互--授权信息
	public static final String authorizedInfoHandler = "authorizdInfoHandler";

	// h5与原生交互--访问令牌
	public static final String accessTokenHandler = "accessTokenHandler";

	// h5与原生交互--获取accountId
	public static final String accountIdHandler = "accountIdHandler";

	// h5与原生交互--重新加载
	public static final String reloadHandler = "reloadHandler";

	// h5与原生交互--扫一扫
	public static final String scanCodeHandler = "scanCodeHandler";

	// h5与原生交互--扫一扫成功
	public static final String scanCodeSucHandler = "scanCodeSucHandler";

	// h5与原生交互--第三方应用
	public static final String thirdAppHandler = "thirdAppHandler";

	// h5与原生交互--打开
	public static final String open = "open";
	
	// h5与原生交互--关闭h5
	public static final String close = "close";

	// h5与原生交互--token_h5
	public static final String tokenH5 = "token_h5";

	// h5与原生交互--token_app
	public static final String tokenApp = "token_app";

	// h5与原生交互--action字段
	public static final String action = "action";

	// h5与原生交互--save字段
	public static final String save = "save";

	// h5与原生交互--h5与原生通讯调用视频播放
	public static final String videoPlayer = "video-player";

	// h5与原生交互--h5与原生通讯调用分享
	public static final String shareHandler = "shareHandler";

	// 分享结果
	public static final String shareResHandler = "shareResHandler";

	// 状态信息
	public static final String status = "status";
	// 错误码
	public static final String errorCode = "errorCode";

	// 类型值
	public static final int typeTwo = 2;
	public static final int typeThree = 3;
	public static final int typeFour = 4;

	// 导航类型
	public static final String home = "home";
	public static final String prev = "prev";
	/**
	 * WEB is upper case while home and prev are lower case, so any case-sensitive comparison
	 * against these values must match that casing exactly.
	 */
	public static final String web = "WEB";
	
	// 电话链接前缀
	public static final String telScheme = "tel:";
	
	// btzh_nav前缀
	public static final String btznavPrefix = "btzh_nav";


}
