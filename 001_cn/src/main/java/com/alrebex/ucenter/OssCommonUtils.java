/*
 * Uploads a local image to oss storage, or downloads an object from it, using temporary
 * credentials fetched over HTTP. Both public methods first check their inputs and then call
 * OkHttpUtil.rxOssConfig on HDUCenter.ossUrl. They parse the credential JSON into an OssConfigInfo
 * and pass it to OssManager. The result reaches the caller's OssCallback as code 0 with the object
 * key, or as -1 with nulls. generateObjectKey builds the storage path used for uploads.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alrebex.ucenter.interfaces.callback.OssCallback;
import com.alrebex.ucenter.oss.FileUtils;
import com.alrebex.ucenter.oss.OssConfigInfo;
import com.alrebex.ucenter.oss.OssManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统用oss类
 */

public class OssCommonUtils {

    private final static String TAG = "OssCommonUtils";

    /**
     * 上传图片到oss
     */
    public static void uploadImage(final Context mContext, String localImagePath, final String unionid, Boolean isNeedCompression, final OssCallback ossCallback) {
        final String compressedImage;

        // Compression happens before the argument check, so it runs even when the call then
        // returns early; compressedImage is the path that is later hashed and uploaded.
        if (isNeedCompression) {
            compressedImage = FileUtils.compressBitmap(localImagePath, 640f);
        } else {
            compressedImage = localImagePath;
        }

        String ossUrl = HDUCenter.ossUrl;

        // A missing ossUrl, context, unionid or callback only writes a log line; no callback is
        // ever invoked.
        if (TextUtils.isEmpty(ossUrl) || mContext == null || TextUtils.isEmpty(unionid) || ossCallback == null) {
            LogX.e(TAG, "ossUrl is " + ossUrl + " ," + "mContext is " + mContext + " ," + "objectKey is " + unionid
                    + " ," + "ossCallback is " + ossCallback);
            return;
        }

        // rxOssConfig subscribes on the io scheduler and nothing switches threads back, so onNext,
        // onError and the callbacks they invoke run on a background thread.
        OkHttpUtil.rxOssConfig(ossUrl).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                LogX.i(TAG, "OssConfig received");
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(s);
                    // result is read as text and parsed again, so it may arrive as a nested object
                    // or as a JSON-encoded string; any missing key throws JSONException and
                    // reports -1.
                    String resultStr = jsonObject.getString("result");
                    JSONObject jsonObject1 = new JSONObject(resultStr);
                    OssConfigInfo ossConfigInfo = new OssConfigInfo();
                    ossConfigInfo.AccessKeyId = jsonObject1.getString("AccessKeyId");
                    ossConfigInfo.AccessKeySecret = jsonObject1.getString("AccessKeySecret");
                    ossConfigInfo.SecurityToken = jsonObject1.getString("SecurityToken");
                    ossConfigInfo.Expiration = jsonObject1.getLong("Expiration");
                    ossConfigInfo.mBucketName = jsonObject1.getString("bucket");
                    ossConfigInfo.mEndpoint = jsonObject1.getString("endpoint");

                    // e.g. unionid u1 gives UserCenter/head/u1/<md5>.<ext> for the file at
                    // compressedImage.
                    String objectKey = generateObjectKey("UserCenter/head", unionid, compressedImage);

                    OssManager.init(mContext).startUpload(objectKey, compressedImage, ossConfigInfo, new OssCallback() {
                        @Override
                        public void onOssResult(int ossSuccess, String objectKey, InputStream imageStream) {
                            LogX.e(TAG, "code = " + ossSuccess);
                            // Only 0 counts as success; any other code from OssManager is reported
                            // as -1, and the stream argument is dropped in both cases.
                            if (ossSuccess == 0) {
                                if (ossCallback != null) {
                                    ossCallback.onOssResult(0, objectKey, null);
                                }
                            } else {
                                if (ossCallback != null) {
                                    ossCallback.onOssResult(-1, null, null);
                                }
                            }

                        }
                    });

                } catch (JSONException e) {
                    LogX.i(TAG, e.toString());
                    if (ossCallback != null) {
                        ossCallback.onOssResult(-1, null, null);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                LogX.i(TAG, e.toString());
                if (ossCallback != null) {
                    ossCallback.onOssResult(-1, null, null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 下载图片
     */
    public static void downloadImage(final Context mContext, final String objectKey, final OssCallback ossCallback) {
        String ossUrl = HDUCenter.ossUrl;

        // objectKey is logged but not checked here.
        if (TextUtils.isEmpty(ossUrl) || mContext == null || ossCallback == null) {
            LogX.e(TAG, "ossUrl is " + ossUrl + " ," + "mContext is " + mContext + " ," + "objectKey is " + objectKey
                    + " ," + "ossCallback is " + ossCallback);
            return;
        }

        OkHttpUtil.rxOssConfig(ossUrl).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                LogX.i(TAG, "OssConfig received");
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(s);
                    String resultStr = jsonObject.getString("result");
                    JSONObject jsonObject1 = new JSONObject(resultStr);
                    OssConfigInfo ossConfigInfo = new OssConfigInfo();
                    ossConfigInfo.AccessKeyId = jsonObject1.getString("AccessKeyId");
                    ossConfigInfo.AccessKeySecret = jsonObject1.getString("AccessKeySecret");
                    ossConfigInfo.SecurityToken = jsonObject1.getString("SecurityToken");
                    ossConfigInfo.Expiration = jsonObject1.getLong("Expiration");
                    ossConfigInfo.mBucketName = jsonObject1.getString("bucket");
                    ossConfigInfo.mEndpoint = jsonObject1.getString("endpoint");

                    OssManager.init(mContext).startDownload(objectKey, ossConfigInfo, new OssManager.DownloadCallBackOss() {

                        @Override
                        public void onOssDownloadResult(int result, GetObjectResult getObjectResult) {
                            // Success needs both code 0 and a non-null result; the caller receives
                            // the object content stream, which this code never closes.
                            if (getObjectResult != null && result == 0) {
                                if (ossCallback != null) {
                                    ossCallback.onOssResult(result, objectKey, getObjectResult.getObjectContent());
                                }
                            } else {
                                ossCallback.onOssResult(-1, null, null);
                            }
                        }
                    });
                } catch (JSONException e) {
                    LogX.i(TAG, e.toString());
                    if (ossCallback != null) {
                        ossCallback.onOssResult(-1, null, null);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                LogX.i(TAG, e.toString());
                if (ossCallback != null) {
                    ossCallback.onOssResult(-1, null, null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 根据参数生成objectKey
     *
     * @param typeStr    指定在oss服务器上的目录
     * @param uniqueStr  objectKey的唯一标识
     * @param objectPath 本地的文件路径
     * @return String
     */
    public static String generateObjectKey(String typeStr, String uniqueStr, String objectPath) {
        // The key is typeStr/uniqueStr/<fileMd5>.<fileType>, where both file parts are the values
        // FileUtils returns for the file at objectPath.
        String fileMd5 = FileUtils.getFileMD5ToString(objectPath);
        String fileType = FileUtils.getFileExtension(objectPath);

        String objectKey = typeStr + "/" + uniqueStr + "/" + fileMd5 + "." + fileType;
        return objectKey;
    }
}
