package com.alrebex.ucenter.oss;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.http.IProcessListener;

import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alrebex.ucenter.HDUCenter;
import com.alrebex.ucenter.OkHttpUtil;
import com.alrebex.ucenter.interfaces.callback.OssCallback;
import com.alrebex.ucenter.oss.task.OssDownloadTask;
import com.alrebex.ucenter.oss.task.OssUploadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * OssManager,负责上传下载图片到Oss
 */
public class OssManager {
    /**
     * 头像在oss服务器上的前缀 UserCenter/head
     */
    public static final String OSS_PREFIX_AVATAR = "UserCenter/head";
    /**
     * Static and set only by the first init call. Every upload and download task created later
     * gets this Context.
     */
    private static Context mContext;
    private static OssManager ossManager;
    /**
     * 下载图片回调
     */
    public interface DownloadCallBackOss {
        /**
         * 下载之后的回调
         * @param codeType 回调的状态
         * @param getObjectResult 下载结果
         */
        void onOssDownloadResult(int codeType, GetObjectResult getObjectResult);
    }

    /**
     * 上传图片回调
     */
    public interface CallBackOss {
        /**
         * 上传图片的回调结果
         * @param codeType 回调状态
         * @param localFilePath 上传的路径(本地位置)
         */
        void onOssResult(int codeType, String localFilePath);
    }

    /**
     * 初始化上传图片到Oss
     * @param context 初始化OssManager的地方的Context
     * @return OssManager对象
     */
    public static OssManager init(Context context) {
        // Only the first call builds the instance. Later calls return the same object, and their
        // context is ignored.
        if (ossManager == null) {
            synchronized (OssManager.class) {
                mContext = context;
                ossManager = new OssManager();
            }
        }
        return ossManager;
    }

    

    /**
     * 上传图片
     * @param objectKey 上传到oss文件的objectKey
     * @param localFilePath 需要上传的本地文件的路径
     * @param ossConfigInfo 上传的OssConfigInfo,用来配置Oss服务,内部有AK等
     * @param callBackOss  回调的结果
     */
    public void startUpload(String objectKey, String localFilePath,
                            OssConfigInfo ossConfigInfo,
                            OssCallback callBackOss) {
        // An empty key or path returns here without calling callBackOss, so a callback is not
        // guaranteed for every request.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(localFilePath)) {
            return;
        }
        //创建oss的上传任务
        OssUploadTask ossUploadTask = new OssUploadTask(mContext, objectKey,
                localFilePath, ossConfigInfo);
        //开始上传并返回结果
        ossUploadTask.start(callBackOss);
    }

    /**
     * 下载图片
     * @param downloadUrl 下载图片到本地的URL
     * @param ossConfigInfo  下载图片的OssConfigInfo,内部有AK等配置
     * @param downloadCallBackOss 下载图片回调的结果
     */
    public void startDownload(String downloadUrl,
                              OssConfigInfo ossConfigInfo,
                              DownloadCallBackOss downloadCallBackOss) {
        // Returns without calling downloadCallBackOss. Because of this check, the task constructor
        // never receives a null config from here.
        if (TextUtils.isEmpty(downloadUrl) || ossConfigInfo == null) {
            return;
        }
        //创建OssDownloadTask
        OssDownloadTask ossDownloadTask = new OssDownloadTask(mContext,
                ossConfigInfo,
                downloadUrl);
        //开始下载并返回结果
        ossDownloadTask.startDownloadPic(downloadCallBackOss);
    }

    /**
     * 上传文件 for the app's own callers: the STS keys come from the user centre's OSS address;
     * the listener hears the start, then 200 and the object key, or -1 and the reason.
     *
     * @param objectKey     the object's key on OSS
     * @param localFilePath the file to upload
     * @param ossServerPath a folder put before the key ("" for none)
     */
    public static void startUpload(final String objectKey, final String localFilePath, String ossServerPath,
                                   final IProcessListener listener) {
        final String key = TextUtils.isEmpty(ossServerPath) ? objectKey : ossServerPath + objectKey;
        listener.onStart();
        fetchConfig(new ConfigCallback() {
            @Override
            public void onConfig(OssConfigInfo config) {
                new OssUploadTask(mContext, key, localFilePath, config).start((code, infos, stream) ->
                        listener.onComplete(code == 0 ? 200 : -1, code == 0 ? key : "upload failed: " + infos));
            }

            @Override
            public void onError(String reason) {
                listener.onComplete(-1, reason);
            }
        });
    }

    /**
     * 下载文件到指定路径 for the app's own callers: the object is saved under its own name in the
     * folder localFilePath (the H5 plugin's unzip reads it there); the listener hears the start,
     * then 200 and the folder, or -1 and the reason.
     */
    public static void startDownloadWithPath(final String objectKey, final String localFilePath, String ossServerPath,
                                             final IProcessListener listener) {
        final String key = TextUtils.isEmpty(ossServerPath) ? objectKey : ossServerPath + objectKey;
        listener.onStart();
        fetchConfig(new ConfigCallback() {
            @Override
            public void onConfig(OssConfigInfo config) {
                new OssDownloadTask(mContext, config, key).startDownloadPic((code, result) -> {
                    if (code != 0 || result == null) {
                        listener.onComplete(-1, "download failed: " + key);
                        return;
                    }
                    File file = new File(localFilePath, key.substring(key.lastIndexOf('/') + 1));
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        listener.onComplete(200, localFilePath);
                    } catch (IOException e) {
                        listener.onComplete(-1, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onError(String reason) {
                listener.onComplete(-1, reason);
            }
        });
    }

    private interface ConfigCallback {
        void onConfig(OssConfigInfo config);

        void onError(String reason);
    }

    /**
     * The STS keys, bucket and endpoint from the user centre's OSS address.
     */
    private static void fetchConfig(final ConfigCallback callback) {
        if (TextUtils.isEmpty(HDUCenter.ossUrl)) {
            callback.onError("oss not configured");
            return;
        }
        init(HDUCenter.getConfig().getContext());
        OkHttpUtil.rxOssConfig(HDUCenter.ossUrl).subscribe(body -> {
            JSONObject result = new JSONObject(new JSONObject(body).getString("result"));
            OssConfigInfo config = new OssConfigInfo();
            config.AccessKeyId = result.getString("AccessKeyId");
            config.AccessKeySecret = result.getString("AccessKeySecret");
            config.SecurityToken = result.getString("SecurityToken");
            config.Expiration = result.getLong("Expiration");
            config.mBucketName = result.getString("bucket");
            config.mEndpoint = result.getString("endpoint");
            callback.onConfig(config);
        }, error -> callback.onError(String.valueOf(error.getMessage())));
    }
}
