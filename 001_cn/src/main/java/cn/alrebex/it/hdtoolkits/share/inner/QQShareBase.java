/*
 * Base class for QQ sharing. The constructor keeps the activity, its application context and a
 * Tencent API object that subclasses use to send content. shareContent picks a protected hook
 * (shareDefault, shareImage or shareVideo) from the entity's message type, and subclasses override
 * those hooks. isSupportAppShare scans the installed packages for the QQ package name.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.alrebex.it.hdtoolkits.share.ShareEntity;
import cn.alrebex.it.logger.BHLog;

import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * <h1> QQ分享基类 </h1>
 *
 */

public class QQShareBase implements IShareBase {
    private final static String TAG = "QQShareBase";
    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    //Activity对象
    protected Activity mActivity = null;
    protected Context mContext;

    /**
     * Created once per instance in the constructor and shared with subclasses, which call
     * shareToQQ, shareToQzone or publishToQzone on it.
     */
    protected Tencent mApi;

    /**
     * 构造函数
     * @param act 上下文对象
     */
    public QQShareBase(Activity act) {
        mActivity = act;
        // The application context is used both to create the SDK object and for the package lookup
        // in isAppInstalled; a null activity throws here.
        mContext = mActivity.getApplicationContext();
        mApi = Tencent.createInstance("1111", mContext);
     }

    /**
     * 判断分享参数是否有效
     * @param entity    分享内容对象
     */
    protected boolean isValidUrlShare(ShareEntity entity) {
        // Both fields are checked, and each missing one is logged before false is returned. For
        // example, an empty title with a non-empty URL logs one line and returns false.
        boolean validUrl = true;
        if(null == entity.getTitle() || entity.getTitle().equals("")) {
            BHLog.i(TAG, "No title. Cannot share to QQ!");
            validUrl = false;
        }

        if(null == entity.getDestinationUrl() || entity.getDestinationUrl().equals("")) {
            BHLog.i(TAG, "No url. Cannot share to QQ!");
            validUrl = false;
        }

        return validUrl;
    }

    /**
     * 文本，图片或者URL分享
     * @param entity    分享内容对象
     */
    protected void shareDefault(ShareEntity entity) {
    }

    /**
     * 图片分享
     * @param entity    分享内容对象
     */
    protected void shareImage(ShareEntity entity) {
    }

    protected void shareVideo(ShareEntity entity) {
    }

    @Override
    public int shareContent(ShareEntity entity, IShareCallback callback) {
        // A return of 0 means only that a hook was called. The share result itself comes later
        // through the SDK listener.
        int ret = 0;

        if(null == entity) {
            BHLog.e(TAG, "shareContent input param error");
            return -8;
        }


        int msgType = entity.getMsgType();

        BHLog.i(TAG, "share msg type = " + msgType);

        // Types 1, 3 and 4 share one hook. 2 is image, 5 is video, and any other value returns -8
        // without calling a hook.
        switch(msgType) {
            case 1:
            case 3:
            case 4:
                shareDefault(entity);
                break;
            case 2:
                shareImage(entity);
                break;
            case 5:
                shareVideo(entity);
                break;
            default:
                ret = -8;
                BHLog.i(TAG, "not support type");
                break;
        }

        return ret;
    }

    @Override
    public boolean isSupportAppShare() {

        return isAppInstalled();
    }

    @Override
    public void destroy() {
    }

    private boolean isAppInstalled() {
        boolean bIsAppInstalled = false;
        PackageManager packageManager = mContext.getPackageManager();
        // Linear scan of every installed package. The loop stops at the first exact match, and a
        // null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (QQ_PACKAGE_NAME.equals(pn)) {
                    bIsAppInstalled = true;
                    break;
                }
            }
        }

        return bIsAppInstalled;
    }
}
