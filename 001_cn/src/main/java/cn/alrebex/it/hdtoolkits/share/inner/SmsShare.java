/*
 * Shares by SMS through Android intents started with ActivityUtils. Message types 1 and 4 open an
 * SMS compose screen with text, types 2 and 3 open a chooser that sends an image stream, and any
 * other type returns -8. isSupportAppShare always returns true.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.content.Intent;
import android.net.Uri;

import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.share.ShareEntity;
import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <h1> 短信分享类 </h1>
 *
 */
public class SmsShare  implements IShareBase {
    private final static String TAG = "SmsShare";

    /**
     * Static, so one list is shared by every SmsShare instance. Calling destroy on any instance
     * clears it for all of them.
     */
    private static CopyOnWriteArrayList<IShareCallback> mShareListenerList = new CopyOnWriteArrayList<>();

    SmsShare() {
    }

    @Override
    public int shareContent(ShareEntity entity, IShareCallback callback) {
        int ret = 0;

        if(null == entity) {
            BHLog.e(TAG, "shareContent input param error");
            return -8;
        }

        int type = entity.getMsgType();
        BHLog.i(TAG, "share msg type = " + type);
        switch(type) {
            case 1:
            case 4:
                shareText(entity.getmNumber(),entity.getDescription() + ":" + entity.getDestinationUrl());
                break;
            case 2:
            case 3:
                // The destination URL is parsed as the image stream URI, and the title becomes the
                // chooser's title.
                shareImage(entity.getmNumber(),entity.getDestinationUrl(),entity.getTitle());
                break;
            default:
                ret = -8;
                BHLog.i(TAG, "share not support format");
                break;
        }

        BHLog.i(TAG, "share content leave");
        return ret;
    }

    @Override
    public void destroy() {
        clearListeners();
    }

    @Override
    public boolean isSupportAppShare() {
        return true;
    }


    private void shareText(String number,String body) {
        String destination = number;
        // A null number becomes an empty recipient, so the URI is "smsto:" rather than
        // "smsto:null".
        if(number == null) {
            destination = "";
        }
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:"+destination));
        sendIntent.putExtra("sms_body",body);
        ActivityUtils.startActivity(sendIntent);
    }

    private void shareImage(String number,String url,String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The number is passed unchanged here and may be null, unlike shareText, which replaces
        // null with an empty string.
        shareIntent.putExtra("address", number);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        shareIntent.setType("image/*");
        ActivityUtils.startActivity(Intent.createChooser(shareIntent,title));
    }

    private void clearListeners() {
        mShareListenerList.clear();
    }

}
