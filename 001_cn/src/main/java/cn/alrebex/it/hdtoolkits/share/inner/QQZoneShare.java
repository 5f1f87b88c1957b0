/*
 * Shares to QQ Zone through the Tencent SDK. shareDefault sends links through shareToQzone, and
 * shareVideo sends videos through publishToQzone. Both are public overrides of QQShareBase's
 * protected hooks, so callers can reach them directly. Both build the Bundle from the ShareEntity
 * and report to the same qqZoneListener.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.app.Activity;
import android.os.Bundle;

import cn.alrebex.it.hdtoolkits.share.ShareEntity;
import cn.alrebex.it.logger.BHLog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * <h1> QQ空间分享类 </h1>
 *
 */
public class QQZoneShare  extends QQShareBase {
    private final static String TAG = "QQZoneShare";

    public QQZoneShare(Activity act) {
        super(act);
    }

    @Override
    public void shareDefault(ShareEntity entity) {
        BHLog.i(TAG, "Title = " + entity.getTitle()
        +", Description = " + entity.getDescription()
        + "Url = " + entity.getDestinationUrl());

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getDescription());
        params.putString("targetUrl", entity.getDestinationUrl());

        // Unlike QQUserShare, the image is wrapped in a one-element string list under "imageUrl",
        // with no split between remote and local paths. A null source adds no image entry.
        if(entity.getSourceUrl() != null) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(entity.getSourceUrl());
            params.putStringArrayList("imageUrl", imageUrls);
        }

        mApi.shareToQzone(mActivity, params, qqZoneListener);
    }

    @Override
    public void shareVideo(ShareEntity entity) {
        BHLog.i(TAG, "Title = " + entity.getTitle()
                +", Description = " + entity.getDescription()
                + "Url = " + entity.getDestinationUrl());

        Bundle params = new Bundle();
        // Video uses publishToQzone instead of shareToQzone and passes the source URL as the video
        // path.
        params.putInt("req_type", 4);
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getDescription());
        params.putString("targetUrl", entity.getDestinationUrl());
        params.putString("videoPath", entity.getSourceUrl());

        mApi.publishToQzone(mActivity, params, qqZoneListener);
    }

    /**
     * Shared by both share calls of this instance to receive the SDK's result.
     */
    IUiListener qqZoneListener = new IUiListener() {
        @Override
        public void onCancel() {
        }
        @Override
        public void onComplete(Object response) {
        }
        @Override
        public void onError(UiError e) {
        }
    };

    @Override
    public void destroy(){
        super.destroy();
    }
}
