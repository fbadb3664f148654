/*
 * Holds the server base URL, a socket port, a success code and the relative endpoint paths that
 * HttpManager resolves against BASE_URL.
 */
package com.weldavex.service.netUtls;

public class Api {

    /**
     * HttpManager builds a new Retrofit instance for every request and reads this field each time,
     * so reassigning it changes the host for all later requests.
     */
    public static String BASE_URL = "https://203.0.113.10/lyy/api/";
    public final static int SOCKET_PORT = 8067;
    public static final int SUCCESS = 0;
    //发送验证码
    public static String getSmsCode = "sms/SendCode";
    //验证验证码
    public static String CheckSmsCode = "user/isCode";
    public static String isPhone = "user/isPhone";
    /**
     * startSend and dqhLaundry hold the same path, as do sendOver and dqsLaundry. They are
     * separate fields, so changing one leaves its twin unchanged.
     */
    public static String startSend = "Laundry/dqhLaundry";
    public static String sendOver = "Laundry/dqsLaundry";
    public static String dqsLaundry = "Laundry/dqsLaundry";
    public static String dqhLaundry = "Laundry/dqhLaundry";
    public static String userLogin = "Send/loginSend";
    public static String banner = "home/branner";
    //修改个人信息
    public static String updateUserShow = "Send/ModifySend";
    public static String getList = "send/SendOrderList";
    public static String SendOrderNumInfo = "send/SendOrderNumInfo";
    public static String opinion = "Feedback/FeedbackSave";
    public static String getPhone = "KF/KF";
    public static String SendOrderNum = "send/SendOrderNum";
    public static String SendOrderJW = "send/SendOrderJW";
    /**
     * LocationService posts each successful location fix here, with fields wd, jd and sendId.
     */
    public static String updatePosition = "Send/updatePosition";
    public static String orderDetail = "send/SendOrderInfo";
    public static String updateUser = "Send/ModifyTS";
    public static String forgetPaswd = "Send/ForgotPassword";
    public static String getSystemMess = "Message/Message";
    public static String getUserMine = "user/OneUser";
    public static String getHtml = "Protocol/Protocol";
    public static String SendOrderPtNum = "send/SendOrderPtNum";
    public static String updatePassword = "Send/ModifyPassword";
    public static String updatePhone = "Send/ModifyPhone";
    /**
     * The upload path is used with HttpManager's file post, which sends the file as multipart
     * field "picture".
     */
    public static String updateImg = "app/uploadImg/add";
    public static String getInavteHistory = "user/getRecordList";
    public static String bandPhone = "user/bindPhone";
    public static String getUserInfo = "user/getUserInfo";
    public static String getUserNotice = "app/user/getUserNotice";
    public static String getNoticeMess = "Notice/getNotice";

}
