/*
 * Holds string tags that screens exchange to report events such as login, payment, store switching
 * or WeChat results. Only each tag's value reaches a receiver, so the Java names can change freely
 * while the values must stay as they are. All 26 values are distinct, so a receiver comparing
 * strings can tell any two tags apart, and a new tag needs a value not already used in this class.
 */
package com.welbetix.public_library.mvp.data.common;

/**
 * 界面跳转参数Key值管理
 */
public class IntentParams {

    //登录成功回调页面
    public static final String LOGIN_SUCCESS = "login_success";
    //支付成功回调页面
    public static final String PAY_SUCCESS = "pay_success";
    //切换门店回调页面
    public static final String SWITCH_STORE = "switch_store";
    //退出登录回调页面
    public static final String LOGOUT_SUCCESS = "logout_success";
    //回到首页1
    public static final String GOTO_MAIN_PAGE1 = "goto_main_page1";
    //支付后完成抽奖活动
    public static final String PAY_COMPLETE_LOTTERY_ACTIVITY = "pay_complete_lottery_activity";
    //认证申请成功
    public static final String APPLY_SUCCESS = "apply_success";
    //修改手机号
    public static final String MODIFY_MOBILE = "modify_mobile";
    //修改密码
    public static final String MODIFY_PASS_WORD = "modify_pass_word";
    //充值
    public static final String CHONGZHI = "chongzhisuccess";;
    //订单支付成功
    public static final String CONFIRM_ORDER_PAY_SUCCESS = "confirm_order_pay_success";
    //再来一单成功回调页面
    public static final String ZAILAI_YIDAN_SUCCESS = "zailaiyidan_success";
    //返回主页预约
    public static final String GO_MAIN_PAGE_APPOINT_TAB = "go_main_page_appoint_tab";
    //绑定微信成功
    public static final String WECHAT_BIND = "wechat_bind";
    //取消绑定微信成功
    public static final String WECHAT_UNBIND = "wechat_unbind";
    //微信绑定成功 用于更新页面UI
    public static final String WECHAT_BIND_UPDATE = "wechat_bind_update";
    //微信登录回调页面
    public static final String WECHAT_LOGIN = "wechat_login";
    //微信支付取消回调页面
    public static final String WECHAT_PAY_CANCEL = "wechat_pay_cancel";
    //微信支付失败回调页面
    public static final String WECHAT_PAY_FAIL = "wechat_pay_fail";
    //微信支付成功回调页面
    public static final String WECHAT_PAY_SUCCESS = "wechat_pay_success";
    //消息中心刷新TAG
    public static final String UPDATE_MESSAGE_CENTER = "update_message_center";
    //微信分享成功
    public static final String WECHAT_SHARE_SUCCESS = "wechat_share_success";
    /**
     * Two tags without a description; their values "update_mine" and "update_auth" appear nowhere
     * else in this class, so they are matched only by exact string.
     */
    public static final String UPDATE_MINE = "update_mine";
    public static final String UPDATE_AUTH = "update_auth";

    //微信授权失败
    public static final String WECHAT_EMPOWER_ERROR = "wechat_empower_error";
    //全流程支付失败
    public static final String ALL_PAY_FAILED = "all_pay_failed";

}
