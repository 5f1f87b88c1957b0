/*
 * Sends content to QQ chats through the Tencent SDK's shareToQQ. Each method fills a Bundle of SDK
 * parameter keys from the ShareEntity and passes it to the activity and API object from
 * QQShareBase. Results go to the one qqShareListener instance that all calls share.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.app.Activity;
import android.os.Bundle;

import cn.alrebex.it.hdtoolkits.share.ShareEntity;
import cn.alrebex.it.logger.BHLog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * <h1> QQ用户分享类 </h1>
 *
 */
public class QQUserShare extends QQShareBase {
    private final static String TAG = "QQUserShare";

    public QQUserShare(Activity act) {
        super(act);
    }

    @Override
    protected void shareDefault(ShareEntity entity) {
        BHLog.i(TAG, "shareDefault enter");
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getDescription());
        params.putString("targetUrl", entity.getDestinationUrl());
        params.putInt("cflag", 2);

        if(entity.getSourceUrl() != null) {
            if(entity.getSourceUrl().startsWith("http")) {
                params.putString("imageUrl", entity.getSourceUrl());
            } else {
                params.putString("imageLocalUrl", entity.getSourceUrl());
            }
        }

        mApi.shareToQQ(mActivity, params, qqShareListener);
    }

    @Override
    protected void shareImage(ShareEntity entity){
        // Image sharing sends only the local image path and the flag. Title, summary and target
        // URL are not included.
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", entity.getSourceUrl());

        params.putInt("cflag", 2);
        mApi.shareToQQ(mActivity, params , qqShareListener);
    }

    protected void shareAudio(ShareEntity entity) {
        Bundle params = new Bundle();
        params.putInt("req_type", 2);
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getDescription());
        params.putString("targetUrl", entity.getDestinationUrl());
        // The audio address comes from the entity's source URL, while the target URL remains the
        // link the share opens.
        params.putString("audio_url", entity.getSourceUrl());
        params.putInt("cflag", 2);
        mApi.shareToQQ(mActivity, params , qqShareListener);
    }

    /**
     * One listener object is shared by every share call on this instance, and the SDK reports each
     * call's result to it.
     */
    IUiListener qqShareListener = new IUiListener() {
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
