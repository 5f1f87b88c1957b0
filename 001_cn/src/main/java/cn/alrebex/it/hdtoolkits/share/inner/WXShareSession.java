/*
 * Sends share requests to WeChat for an Activity, either through the WeChat open SDK (text, image,
 * web page and URL video) or through an explicit ACTION_SEND intent (local video). The constructor
 * registers the SDK client and fixes one unique ID for the session. shareContent picks a handler
 * by message type, and each SDK handler sends a request whose transaction ends with that ID. A
 * static listener map keyed by the ID lets notifyObserver route WeChat's response back to the
 * matching callback. destroy unregisters the client and drops this session's listener.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.hdtoolkits.share.ShareEntity;
import cn.alrebex.it.logger.BHLog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * WXShareSession
 * 该类中提供了分享信息到微信具体实现
 * <p>
 */
public class WXShareSession implements IShareBase {
    private static final String TAG = "WXShareSession";

    /**
     * 微信消息朋友圈接口微信最低版本支持信息
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * 微信回调回来的消息监听器
     */
    private static Map<String, IShareCallback> mShareListenerMap = new HashMap<String, IShareCallback>();
    /**
     * IWXAPI 为第三方app和微信通信的openapi接口
     */
    private IWXAPI mWXApi;
    /**
     * 微信包名
     */
    private final String PACKAGE_WE_CHAT = "com.tencent.mm";
    /**
     * 微信分享页面名称，界面
     */
    private final String WX_SESSION_ACTIVITY_NAME = "com.tencent.mm.ui.tools.ShareImgUI";
    /**
     * QQ分享页面名称，
     */
    static final String QQ_SESSION_ACTIVITY_NAME = "com.tencent.mobileqq.activity.JumpActivity";
    static final String PACKAGE_QQ = "com.tencent.mobileqq";
    /**
     * 微信朋友圈分享页面名称，
     */
    static final String WX_TIMELINE_ACTIVITY_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**
     * 微信收藏页面名称，
     */
    static final String WX_FAVORITE_ACTIVITY_NAME = "com.tencent.mm.ui.tools.AddFavoriteUI";
    /**
     * 微信分享类型是否是微信朋友圈
     */
    boolean mIsFriendCircle;

    /**
     * 分享第三方唯一的key
     */
    private String mUniqueID;
    /**
     * 分享内容Activity
     */
    private Activity mActivity;
    /**
     * FileProvider authority used by both intent-based shares; getUriForFile throws
     * IllegalArgumentException when no provider is configured for it or the file lies outside its
     * paths.
     */
    private static final String AUTHORITY = "com.hd.toolkits.fileprovider";
    /**
     * Fixed external-storage file that onShareFileClick always shares, whatever entity was passed
     * elsewhere.
     */
    public static final String PIC_PATH =  Environment.getExternalStorageDirectory() + "/smartvillage/image" + "/video.mp4";

    /**
     * @param activity the entity of share activity
     */
    WXShareSession(Activity activity) {
        BHLog.i(TAG, "enter");
        mActivity = activity;
        // Must run before any share, because every handler and isSupportAppShare dereference
        // mWXApi.
        init();
    }

    /**
     * 注册微信实例
     */
    private void init() {
        // IWXAPI 是第三方app和微信通信的openapi接口
        mWXApi = WXAPIFactory.createWXAPI(AppTrace.getContext(), "YOUR_WX_APP_ID", false);
        // Every new session starts on the chat scene; the flag must be set before shareContent to
        // send to the timeline instead.
        mIsFriendCircle = false;
        // After this the session's ID never changes, so all requests from one session carry the
        // same transaction suffix and share one listener entry.
        mWXApi.registerApp("YOUR_WX_APP_ID");
        // 为每次分享请求生成唯一标识id
        mUniqueID = String.valueOf(System.currentTimeMillis());
    }

    /**
     * 分享微信的入口，分享包括文本，图片，网页，视频
     * <p>参数说明: </p>
     *
     * @param entity share信息实体
     * @param callback 分享反馈回调
     */
    @Override
    public int shareContent(final ShareEntity entity, final IShareCallback callback) {
        // Result codes: 0 means the request was handed off, -8 bad input or unknown type, -7
        // sendReq refused, -5 WeChat unsupported.
        int result;
        if (entity == null) {
            BHLog.e(TAG, "input param error");
            result = -8;
        } else {
            // Only the first non-null callback per session is stored; a later callback for the
            // same session is ignored while the entry exists.
            if (callback != null && !mShareListenerMap.containsKey(getUniqueID())) {
                BHLog.i(TAG, "callback UniqueID = " + getUniqueID());
                mShareListenerMap.put(getUniqueID(), callback);
            }

            BHLog.i(TAG, "share msg type = " + entity.getMsgType());
            // Types 2 and 3 both go to the image path; any value outside 1..6 yields -8 without
            // sending anything.
            switch (entity.getMsgType()) {
                case 1:
                    result = shareText(entity);
                    break;
                case 2:
                case 3:
                    result = shareImage(entity);
                    break;
                case 4:
                    result = shareWebPage(entity);
                    break;
                case 5:
                    result = shareLocalVideo(entity);
                    break;
                case 6:
                    result = shareUrlVideo(entity);
                    break;
                default:
                    result = -8;
                    BHLog.i(TAG, "share not support format");
                    break;
            }
            BHLog.i(TAG, "share content leave,result = " + result);
        }
        return result;
    }

    /**
     * 释放微信分享所用资源
     */
    @Override
    public void destroy() {
        // Must be the last call on the session: later SDK shares dereference the nulled mWXApi
        // without a check.
        if (mWXApi != null) {
            mWXApi.unregisterApp();
        }

        // Removes only this session's entry; listeners of other sessions stay in the static map.
        clearListeners();
        mWXApi = null;
    }

    /**
     * 是否支持微信的模块
     *
     * @return <br>isSupportAppShare:
     * 是否支持分享功能. <br>
     */
    @Override
    public boolean isSupportAppShare() {
        // Timeline shares also need the installed SDK version to reach TIMELINE_SUPPORTED_VERSION;
        // chat shares only need WeChat installed and API support.
        return mWXApi.isWXAppInstalled() && mWXApi.isWXAppSupportAPI()
                && (!mIsFriendCircle || mWXApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION);
    }

    private int shareText(final ShareEntity entity) {
        int result = 0;
        BHLog.i(TAG, "text = " + entity.getDescription() + ", title = " + entity.getTitle());
        // The description is the message body, so null or empty is rejected; the title is
        // optional.
        if (entity.getDescription() == null || entity.getDescription().length() == 0) {
            BHLog.i(TAG, "param is empty");
            return -8;
        }

        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = entity.getDescription();

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = entity.getDescription();
        if (!TextUtils.isEmpty(entity.getTitle())) {
            msg.title = entity.getTitle();
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction用于唯一标识一个请求
        req.transaction = buildTransaction("text");
        req.message = msg;
        // SendMessageToWX.Req.WXSceneSession是分享到好友会话
        // WXSceneTimeline是分享到朋友圈
        req.scene = mIsFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        // 调用api接口发送数据到微信
        if (!mWXApi.sendReq(req)) {
            // sendReq returning false means the request was not delivered, so no response reaches
            // notifyObserver for it.
            result = -7;
        }
        BHLog.i(TAG, "shareText leave, result = " + result);
        return result;
    }

    private int shareImage(final ShareEntity entity) {
        int result = 0;
        String path = entity.getSourceUrl();

        WXImageObject imgObj = new WXImageObject();
        BHLog.i(TAG, "shareImage path = " + path + ", title = " + entity.getTitle());

        // 忽略图片资源为空
        if (path == null || !FileUtils.isFile(path)) {
            // Rejects a null path or one that FileUtils.isFile does not accept, before any request
            // is built.
            BHLog.i(TAG, "No image!");
            return -8;
        }
        // The image is passed by path, so WeChat must be able to read that file itself.
        imgObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        // The thumbnail is copied unchecked, so a null thumbnail is sent as is.
        msg.thumbData = entity.getThumbBmp();
        msg.mediaObject = imgObj;
        if (!TextUtils.isEmpty(entity.getDescription())) {
            msg.description = entity.getDescription();
        }
        if (!TextUtils.isEmpty(entity.getTitle())) {
            msg.title = entity.getTitle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction is the prefix plus the session ID, e.g. "img" + "1700000000000" gives
        // "img1700000000000".
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mIsFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        if (!mWXApi.sendReq(req)) {
            result = -7;
        }
        BHLog.i(TAG, "shareImage leave, result = " + result + ",transaction = " + req.transaction);
        return result;
    }

    private int shareWebPage(final ShareEntity entity) {
        int result = 0;
        if (entity.getDestinationUrl() == null) {
            BHLog.i(TAG, "param is empty");
            return -8;
        }

        // The do-while(false) lets the unsupported case break out and still reach the shared leave
        // log.
        do {
            // Only this handler checks isSupportAppShare first; the others rely on sendReq's
            // return value.
            if (!isSupportAppShare()) {
                result = -5;
                break;
            } else {
                WXWebpageObject webpage = new WXWebpageObject();
                // url设置成需要进行分享的内容
                webpage.webpageUrl = entity.getDestinationUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // An empty title is sent as null rather than as an empty string.
                if (TextUtils.isEmpty(entity.getTitle())) {
                    msg.title = null;
                } else {
                    msg.title = entity.getTitle();
                }
                msg.description = entity.getDescription();

                msg.thumbData = entity.getThumbBmp();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mIsFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;

                if (!(mWXApi.sendReq(req))) {
                    result = -7;
                }
                BHLog.i(TAG, "shareWebPage result = " + result);
            }
        } while (false) ;

        BHLog.i(TAG, "shareWebPage leave, result = " + result);
        return result;
    }

    private int shareUrlVideo(final ShareEntity entity) {
        int result = 0;
        do {
            // Only null is rejected; an empty URL still goes to sendReq.
            if (entity.getSourceUrl() == null) {
                BHLog.i(TAG, "param is empty");
                return -8;
            }

            // Unlike the local-video path, this sends just the URL through the SDK, so the
            // response comes back through notifyObserver.
            WXVideoObject video = new WXVideoObject ();
            video.videoUrl = entity.getSourceUrl();

            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = entity.getTitle();
            msg.description = entity.getDescription();

            msg.thumbData = entity.getThumbBmp();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("shareUrlVideo");
            req.message = msg;
            req.scene = mIsFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
                    : SendMessageToWX.Req.WXSceneSession;

            if (!(mWXApi.sendReq(req))) {
                result = -7;
            }
        } while (false);
        BHLog.i(TAG, "shareUrlVideo leave, result = " + result);
        return result;
    }

    private int shareLocalVideo(final ShareEntity entity) {
        int result = 0;
        BHLog.i(TAG, "shareLocalVideo enter,local = " + entity.getSourceUrl());

        do {
            // The Throwable is logged so the stack shows which caller passed a null source.
            if (entity.getSourceUrl() == null) {
                BHLog.i(TAG, "param is empty",new Throwable());
                return -8;
            }

            // 调用微信 apk 分享
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK lets the target screen start in WeChat's own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION);

            intent.setAction(Intent.ACTION_SEND);
            // The explicit component skips the chooser; startActivity throws
            // ActivityNotFoundException if this screen cannot be resolved.
            intent.setComponent(new ComponentName(PACKAGE_WE_CHAT, WX_SESSION_ACTIVITY_NAME));

            intent.setType("video/*");
            String videoPath = entity.getSourceUrl();
            Uri uri;
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(FileUtils.getFileByPath(videoPath));
            } else {
                uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), AUTHORITY, FileUtils.getFileByPath(videoPath));
                // Without this grant WeChat could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            mActivity.startActivity(intent);

        } while (false);

        // Returns 0 once the intent starts; no transaction is sent, so no SDK response reaches the
        // registered callback for this type.
        return result;
    }

    /**
     * 构建分享事物
     *
     * @param type .
     * @return BuildTransaction
     */
    private String buildTransaction(final String type) {
        // A null type gives the bare ID, so the ID always appears in the transaction and
        // notifyObserver can match it.
        return (type == null) ? getUniqueID() : (type + getUniqueID());
    }

    private String getUniqueID() {
        return mUniqueID;
    }

    /**
     * 微信回调回来后，通知对应的分享监听器。
     */
    public synchronized static void notifyObserver(final String uniqueID, final int baseResp) {
        BHLog.i(TAG, "notifyObserver enter,uniqueID = " + uniqueID);
        String key;
        // Keys are scanned in no set order, and the loop stops at the first key the transaction
        // contains.
        for (Object object : mShareListenerMap.keySet()) {
            key = object.toString();
            BHLog.i(TAG, "notifyObserver key = " + key);
            // Matching is by substring: transaction "text1700000000000" contains key
            // "1700000000000", which routes it to that session.
            if (uniqueID.contains(key)) {
                // The first argument is always 2; the raw response code is forwarded unchanged.
                mShareListenerMap.get(key).onShareResp(2, baseResp);
                break;
            }
        }
        BHLog.i(TAG, "notifyObserver leave");
    }

    /**
     * 清除当前分享的监听器.
     */
    private void clearListeners() {
        BHLog.i(TAG, "clearListeners enter UniqueID = " + getUniqueID());
        // Removing an absent key has no effect, so calling destroy twice is harmless for the map.
        mShareListenerMap.remove(getUniqueID());
    }


    /**
     * Shares PIC_PATH as a video to the WeChat chat screen; unlike shareLocalVideo it uses
     * FileProvider on every API level and adds no read-permission flag.
     */
    public void onShareFileClick() {
        File file = new File(PIC_PATH);
        BHLog.i(TAG, "mActivity.getApplicationContext = " + mActivity.getApplicationContext().toString());
        Uri uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), AUTHORITY, file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(PACKAGE_WE_CHAT, WX_SESSION_ACTIVITY_NAME));
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        mActivity.startActivity(intent);
    }

    private void saveThumbnail(File file) {
        // Renders the focused view into a 200×200 bitmap and writes it as PNG to the given file.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // getCurrentFocus returns null when no view has focus, so this line needs a focused view.
        mActivity.getCurrentFocus().draw(canvas);

        try {
            OutputStream os = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                os.close();
            }
        } catch (IOException e) {
            // IO failures are rethrown unchecked, so callers see a RuntimeException instead of a
            // checked IOException.
            throw new RuntimeException(e);
        }
    }


}
