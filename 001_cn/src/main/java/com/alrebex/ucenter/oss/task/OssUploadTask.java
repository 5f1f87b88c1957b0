/*
 * Uploads one local file to OSS under a given object key using STS credentials. The constructor
 * stores the key, path and config and immediately builds an OSSClient from the config's endpoint
 * and credentials. start then sends an async PutObject and reports through OssCallback either 0
 * with the key or -1 with the request's key. cancel stops the request that start launched, and
 * getUrl signs a time-limited link for any key in the bucket. The config must be non-null at
 * construction, because init reads its fields before start's null check runs. start must run
 * before cancel has anything to stop.
 */
package com.alrebex.ucenter.oss.task;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alrebex.ucenter.LogX;
import com.alrebex.ucenter.interfaces.callback.OssCallback;
import com.alrebex.ucenter.oss.OssConfigInfo;

/**
 * 上传任务的类
 */
public class OssUploadTask {
    /**
     * Oss实例
     */
    private OSSClient mOss;
    private static String TAG = "OssUploadTask";
    /**
     * Handle of the PutObject sent by the latest start; it stays null until start runs, and cancel
     * relies on it.
     */
    private OSSAsyncTask mOSSAsyncTask;
    /**
     * 需要上传的图片在oss服务器的key
     */
    private String mObjectKey;
    /**
     * 需要上传的图片的路径（本地图片路径）
     */
    private String mLocalPath;
    /**
     * OssConfig实体类
     */
    private OssConfigInfo mOssConfigInfo;
    /**
     * 上下文环境
     */
    private Context mContext;

    /**
     * 构造方法,用来初始化
     * @param context 初始化OssManager的地方的Context
     * @param objectKey 上传到oss文件的objectKey
     * @param localFilePath 需要上传的本地文件的路径
     * @param ossConfigInfo 初始化OssManager时填写的prefixInfo
     */
    public OssUploadTask(Context context, String objectKey, String localFilePath,
                         OssConfigInfo ossConfigInfo) {
        // All four fields must be set before init runs, because init reads mContext and
        // mOssConfigInfo.
        mContext = context;
        mObjectKey = objectKey;
        mLocalPath = localFilePath;
        mOssConfigInfo = ossConfigInfo;
        //初始化OSS
        init();
    }

    /**
     * 初始化OSS，创建OssClient
     */
    private void init() {

        LogX.i(TAG, "OssUploadTask : init");
        //创建Oss对象
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 = 15000 ms for both the connection and socket timeouts.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // Allows at most 5 concurrent requests through this client and retries a failed request
        // twice.
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        //STS鉴权方式
        OSSFederationToken ossFederationToken = new OSSFederationToken(mOssConfigInfo.AccessKeyId,
                mOssConfigInfo.AccessKeySecret,
                mOssConfigInfo.SecurityToken,
                mOssConfigInfo.Expiration);
        // Only the temporary AK, SK and security token are passed to the provider; the Expiration
        // stored in the federation token is not.
        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(ossFederationToken.getTempAK(),
                ossFederationToken.getTempSK(),
                ossFederationToken.getSecurityToken());
        //创建OssClient
        mOss = new OSSClient(mContext,
                mOssConfigInfo.mEndpoint,
                stsTokenCredentialProvider,
                conf);
    }

    /**
     * 正式开始上传,并可以回调结果
     * @param callBackOss 回调结果
     */
    public void start(final OssCallback callBackOss) {
        // This check only guards the upload request itself; a null config would already have
        // failed in init during construction.
        if (mOssConfigInfo == null) {
            LogX.i(TAG, "OssConfigInfo is null");
            return;
        }
        // The SDK reads the file from mLocalPath when sending, so the file must still exist when
        // start is called.
        PutObjectRequest putObjectRequest = new PutObjectRequest(
                mOssConfigInfo.mBucketName, mObjectKey, mLocalPath);
        // Progress
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged, e.g. "currentSize: 512 totalSize: 2048" halfway through
                // a 2 KB file; nothing is sent to the callback.
                LogX.i(TAG, "ossUploadFile onProgress request: "
                        + mObjectKey + " currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The returned handle is kept so that cancel can abort this upload.
        mOSSAsyncTask = mOss.asyncPutObject(putObjectRequest,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        LogX.i(TAG, "1_OssUploadTask: ossUploadFile onSuccess request: "
                                + mObjectKey);
                        // The request was built with mObjectKey, so both success log lines show
                        // the same key.
                        LogX.i(TAG, "2_OssUploadTask: ossUploadFile onSuccess request: "
                                + request.getObjectKey());
                        // Success reports code 0 and the stored key with a null third argument;
                        // OssManager.startUpload turns code 0 into 200 and passes the key on.
                        callBackOss.onOssResult(0, mObjectKey, null);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        LogX.e(TAG, "OssUploadTask: ossUploadFile onFailure request: "
                                + mObjectKey);
                        // Failure reports -1 and the request's key, which equals mObjectKey. The
                        // callback fires before the error details are logged.
                        callBackOss.onOssResult(-1, request.getObjectKey(), null);
                        //请求异常
                        if (clientExcepion != null) {
                            // 本地异常或网络异常等
                            LogX.e(TAG, "OssUploadTask: ossUploadFile onFailure");
                        } else if (serviceException != null) {
                            //服务异常
                            String errCode = serviceException.getErrorCode();
                            // Service-side errors from the OSS server are logged on one line
                            // together with the request id, host id and raw message.
                            String reqId = serviceException.getRequestId();
                            String hostId = serviceException.getHostId();
                            String rawMsg = serviceException.getRawMessage();
                            LogX.e(TAG, "OssUploadTask: ossUploadFile onFailure ErrorCode: "
                                    + errCode + " RequestId: " + reqId
                                    + " HostId: " + hostId
                                    + " RawMessage: " + rawMsg);
                        }
                    }
                });
    }

    /**
     * 取消异步上传
     */
    public void cancel() {
        // Before start runs the handle is null, so cancel does nothing.
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
    }

    /**
     * 获取URL
     * @param ObjectKey objectKey
     * @return 图片URL
     * @throws ClientException 客户端异常
     */
    public String getUrl(String ObjectKey) throws ClientException {
        // 60 * 60 * 24 = 86,400 seconds, the value passed as the signed URL's expiry. This
        // stays within int range before being boxed to Long.
        Long second = Long.valueOf(60 * 60 * 24);
        // Signs the URL for the key passed in, not for mObjectKey, with the bucket and STS
        // credentials set up by init. It does not depend on start having run.
        return mOss.presignConstrainedObjectURL(mOssConfigInfo.mBucketName, ObjectKey, second);
    }
}
