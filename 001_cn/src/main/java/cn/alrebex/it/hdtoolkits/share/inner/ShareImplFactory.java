/*
 * Maps a share target type to an IShareBase implementation: 1 and 2 give the two WeChat classes, 3
 * QQ chat, 4 QQ Zone and 5 SMS. Any exception from a constructor is caught and logged, and null is
 * returned. An unknown type also returns null, so callers must check the result before using it.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.app.Activity;

import cn.alrebex.it.logger.BHLog;

/**
 * <h1> 分享接口工厂类 </h1>
 *
 */
public class ShareImplFactory {
    private final static String TAG = "ShareImplFactory";

    /**
     * 获取分享实现类接口
     * @param act   上下文对象
     * @param type  分享目标类型
     */
    public static IShareBase getShareImpl(Activity act, int type) {
        IShareBase sharebase = null;

        // The result is discarded. The call does dereference act, so a null activity throws
        // NullPointerException before any type is matched.
        act.getApplicationContext();

        BHLog.i(TAG, "getShareImpl enter,type = " + type);
        switch (type) {

            // The WXShareCircle constructor declares throws Exception. The catch turns any failure
            // into a null return instead of passing it to the caller.
            case 1:
                try {
                    sharebase = new WXShareCircle(act);
                } catch (Exception ex) {
                    BHLog.e(TAG, "Failed to new WeixinCircleShareBase instance!");
                    sharebase = null;
                }
                break;

            case 2:
                try {
                    sharebase = new WXShareSession(act);
                } catch (Exception ex) {
                    BHLog.e(TAG, "Failed to new WeixinShareBase instance!");
                    sharebase = null;
                }
                break;

            case 3:
                try {
                    sharebase = new QQUserShare(act);
                } catch (Exception ex) {
                    BHLog.e(TAG, "Failed to new QQUserShare instance!");
                    sharebase = null;
                }
                break;

            case 4:
                try {
                    sharebase = new QQZoneShare(act);
                } catch (Exception ex) {
                    BHLog.e(TAG, "Failed to new QQZoneShare instance!");
                    sharebase = null;
                }
                break;

            case 5:
                try {
                    // SmsShare needs no activity. Its package-private constructor can be reached
                    // from here because the factory is in the same package.
                    sharebase = new SmsShare();
                } catch (Exception ex) {
                    BHLog.e(TAG, "Failed to new WeixinCircleShareBase instance!");
                    sharebase = null;
                }
                break;

            default:
                BHLog.i(TAG, type + " is a wrong share implement! ");
                break;
        }

        BHLog.i(TAG, "getShareImpl leave");

        return sharebase;
    }

}
