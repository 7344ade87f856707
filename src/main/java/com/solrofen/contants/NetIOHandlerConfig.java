/*
 * Holds the server base address and the request paths that are joined to it. The paths are public,
 * static and not final, so they can be replaced at run time.
 */
package com.solrofen.contants;

public class NetIOHandlerConfig
{
	/**
	 * A compile-time constant with the value 101.
	 */
	public static final int RETURN_CODE_101 = 101;
	/**
	 * Base address that every request path is joined to. getAppServerPath returns it unchanged,
	 * ending in "/". The system property hotel.server points it at another server.
	 */
	private static String ip = System.getProperty("hotel.server", "http://hotel-service.example:80/");
	private static int port = 80;
	public static String getAppServerPath(){
		return ip;
	}
	/**
	 * The name and value stored here form a pair of constants.
	 */
	public static String nsClientCode = "clientCode";
	public static String nsClientCodeValue = "YOUR_CLIENT_CODE";
	/**
	 * This is a different action from hotel_search_select below, although the two names look
	 * alike.
	 */
	public static String hotel_search = "app/appHotelBooking!mnewQueryHotel.action";
	public static String HOTEL_ZH_WHERE = "crsHtlHydwAction!ajaxDict.action";
	public static String hotel_search_select = "app/appHotelBooking!newQueryHotel2.action";
	/**
	 * Unlike most paths here, this one and reg_VerifyCode end in .ns, not .action, and begin with
	 * a slash.
	 */
	public static String version_check = "/versions/open/upgrade.ns";

	public static String sms_get = "hotelBooking!verification.action";
	public static String sms_check = "registerAction!verifi.action";
	
	public static String reg_checkphone ="registerAction!checkPhone.action";
	public static String reg_VerifyCode = "/consumer/open/getVerifyCode.ns";
	public static String reg = "app/appRegisterAction!mRegister.action";
	public static String user_login = "app/appRegisterAction!mLogin.action";
	/**
	 * This holds the same path as user_login, so both names lead to the same action.
	 */
	public static String user_login_phone = "app/appRegisterAction!mLogin.action";
	public static String hotel_info = "app/appRegisterAction!mviewHotel.action";
	public static String user_change_pwd = "app/appRegisterAction!mResetPassword.action";
	public static String user_getInfo = "app/appMyAccount!mMemberCenter.action";
	//获取可用房间预定的房间号
	public static String GET_CHOOSE_ROOM_NO = "/app/appRegisterAction!chooseRooms.action";
	//提交订单
	public static String ORDER_COMMIT = "/app/appHotelBooking!commit.action";
	
	//获取订单列表
	public static String order_getlist = "app/appMyAccount!mInitInfo.action";
	public static String order_phone = "app/appRegisterAction!visitorOrder.action";
	public static String order_id = "app/appRegisterAction!visitorOrderCode.action";
	
	//查询订单
	public static String ORDER_ROOM_INFO = "/app/appRegisterAction!visitorOrders.action";
	//订单退款
	public static String ORDER_REFUND = "/app/appRegisterAction!memberAlipayRefund.action";
	//获取收藏列表
	public static String collect_list = "app/appMyAccount!mGetCollectList.action";
	//是否收藏
	public static String collect_is = "app/appMyAccount!isShow.action";
	//取消收藏
	public static String collect_del = "app/appMyAccount!deletemyCollect.action";
	//添加收藏
	public static String collect_add = "app/appMyAccount!updateCollectInfo.action";
	
	//获取留言列表
	public static String COMMENT_LIST = "/app/appRegisterAction!getChatMsgList.action";
	//发送留言
	public static String COMMENT_SEND = "/app/appRegisterAction!saveChat.action";
	//点赞
	public static String COMMENT_PRAISE = "/app/appRegisterAction!updatePraise.action";
	//图片上传
	public static String COMMENT_UPLOAD_IMG = "/app/appRegisterAction!uploadPic.action";
	//留言初始化信息
	public static String COMMENT_INIT = "/app/appRegisterAction!initChatMsg.action";
	//支付流水
	public static String pay_flow = "app/appAlipay!makeOrderInvokingAlipay.action";
}
