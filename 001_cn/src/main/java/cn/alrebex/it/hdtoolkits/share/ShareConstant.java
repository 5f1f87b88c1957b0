/*
 * Integer codes used by the share code: channel ids picked by the popup, result codes passed to
 * IShareCallback.onShareResp, and message type ids carried by ShareEntity, plus an app key per
 * platform.
 */
package cn.alrebex.it.hdtoolkits.share;

/**
 * ShareConstant
 */
public class ShareConstant {

    /**
     * API KEY
     */
    public static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_KEY = "1111";
    public static final String SINA_WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 分享渠道
     */
    public static final int SHARE_WEIXIN_FRIEND_CIRCLE = 1; // 微信朋友圈
    public static final int SHARE_WEIXIN_SESSION = 2; // 微信会话
    public static final int SHARE_QQ_FRIEND = 3; // QQ好友(会话)
    public static final int SHARE_QQ_ZONE = 4; // QQ空间
    public static final int SHARE_SMS = 5; // 短信
    public static final int SHARE_SINA_WEIBO = 6; // 新浪微博

    /**
     * 分享回调错误码
     */
    public static final int SHARE_ERR_OK = 0; // 正确返回
    public static final int SHARE_ERR_COMM = -1; // 普通错误类型
    public static final int SHARE_ERR_USER_CANCEL = -2; // 用户点击取消并返回
    public static final int SHARE_SENT_FAILED = -3; // 发送失败
    public static final int SHARE_ERR_AUTH_DENIED = -4; // 授权失败
    public static final int SHARE_ERR_UNSUPPORT = -5; // 微信不支持
    public static final int SHARE_ERR_BAN = -6; // 分享被拒
    public static final int SHARE_ERR_SEND = -7; // 发送超时
    public static final int SHARE_ERR_INPUT_PARAM = -8; // 入参错误
    /**
     * Has the same value as SHARE_ERR_COMM; SharePopWindow sends it as both the channel and the
     * code when the user cancels.
     */
    public static final int SHARE_CANCEL = -1; // 取消

    /**
     * 分享消息类型
     */
    public static final int SHARE_MSG_TYPE_TEXT = 1; // 文本
    public static final int SHARE_MSG_TYPE_IMAGE = 2; // 图片
    public static final int SHARE_MSG_TYPE_IMG_TXT = 3; // 图文(不能互转)
    public static final int SHARE_MSG_TYPE_URL = 4; // 网页
    public static final int SHARE_MSG_TYPE_VIDEO = 5; // 视频
    public static final int SHARE_MSG_TYPE_URL_VIDEO = 6; // 视频链接
    public static final int SHARE_MSG_TYPE_MULTIPLE = 7; // 多张图片
    public static final int SHARE_MSG_TYPE_MUSIC = 8; // 音乐
    public static final int SHARE_MSG_TYPE_APP = 9; // 应用
}
