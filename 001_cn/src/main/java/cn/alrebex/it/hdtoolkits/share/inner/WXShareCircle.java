/*
 * A WXShareSession variant that sets mIsFriendCircle to true after the parent constructor
 * finishes.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.app.Activity;

/**
 * <h1> 微信朋友圈分享 </h1>
 *
 */
class WXShareCircle extends WXShareSession {
    WXShareCircle(Activity act) throws Exception {
        super(act);
        mIsFriendCircle = true;
    }
}
