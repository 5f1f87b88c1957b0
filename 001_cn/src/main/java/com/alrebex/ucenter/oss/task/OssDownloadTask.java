/*
 * Fetches one object from OSS with short-lived STS credentials. The constructor stores the
 * context, config and object key, then calls init, which first builds the credential provider and
 * then the OSSClient. startDownloadPic sends an async GetObject to the configured bucket and
 * reports either code 0 with the GetObjectResult or -1 with null. A task must be built with a
 * non-null context and config, because startDownloadPic reads mOssInfo and mOss without checking
 * them. OssManager builds one task per download request.
 */
package com.alrebex.ucenter.oss.task;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alrebex.ucenter.LogX;
import com.alrebex.ucenter.oss.OssConfigInfo;
import com.alrebex.ucenter.oss.OssManager;

import java.io.File;

/**
 * 下载图片到本地的任务类
 */
public class OssDownloadTask {
    private static final String TAG = "OssDownloadTask";
    /**
     * 上下文环境
     */
    private Context mContext;
    /**
     * 用来配置Oss服务的信息类
     */
    private OssConfigInfo mOssInfo;
    /**
     * Oss实例
     */
    private OSS mOss;
    /**
     * 地址认证提供者
     */
    private OSSCredentialProvider mCredentialProvider;
    private File mSaveFile;
    private boolean mExit = false;
    private boolean mDelete = false;
    /**
     * 下载图片的地址  UserCenter/head/...
     */
    private String downloadUrl;

    /**
     * 构造方法,初始化下载参数
     * @param context 上下文环境
     * @param ossConfigInfo 配置Oss服务的类
     * @param downloadUrl 下载图片的地址  UserCenter/head/...
     */
    public OssDownloadTask(Context context, OssConfigInfo ossConfigInfo, String downloadUrl) {
        // Returning here leaves every field null, including mOss, so a task built this way cannot
        // download.
        if (context == null || ossConfigInfo == null) {
            return;
        }
        mContext = context;
        mOssInfo = ossConfigInfo;
        this.downloadUrl = downloadUrl;
        //初始化OssClient
        init();
    }

    /**
     * 初始化OssClient
     */
    private void init() {
        // init is only called from the constructor, which has already checked both fields; this
        // guard repeats that check.
        if (mContext == null || mOssInfo == null) {
            return;
        }
        //获取OSS的服务器地址
        String endpoint = mOssInfo.mEndpoint;
        // The provider must exist before the client is created, because OSSClient takes it as a
        // constructor argument.
        initCredentialProvider();
        //没有相应的地址提供者
        if (mCredentialProvider == null) {
            return;
        }
        // On a new instance mOss is null, so the client is created here: 15 * 1000 = 15000 ms for
        // both the connect and socket timeouts, at most 5 concurrent requests and 2 retries. The
        // else branch only runs if init is called again on the same instance.
        if (mOss == null) {
            //创建OSS对象
            ClientConfiguration conf = new ClientConfiguration();
            //连接的超时
            conf.setConnectionTimeout(15 * 1000);
            //Socket的超时
            conf.setSocketTimeout(15 * 1000);
            //设置最大的并发请求数
            conf.setMaxConcurrentRequest(5);
            //请求的最大错误重试次数
            conf.setMaxErrorRetry(2);
            //创建OssClient
            mOss = new OSSClient(mContext,
                    endpoint,
                    mCredentialProvider,
                    conf);
        }
        else {
            //OSS对象已经存在,但证书可能会变化
            mOss.updateCredentialProvider(mCredentialProvider);
        }
    }

    /**
     * 初始化证书提供者,以STS协议进行身份验证
     */
    private void initCredentialProvider() {
        // If the config is null, mCredentialProvider stays null and init returns without creating
        // a client.
        if (mOssInfo != null) {
            // The federation token wraps all four STS fields, but only the temporary AK, SK and
            // security token reach the provider; Expiration is not passed on.
            OSSFederationToken authInfo = new OSSFederationToken(mOssInfo.AccessKeyId,
                    mOssInfo.AccessKeySecret,
                    mOssInfo.SecurityToken, mOssInfo.Expiration);
            mCredentialProvider = new OSSStsTokenCredentialProvider(authInfo.getTempAK(),
                    authInfo.getTempSK(), authInfo.getSecurityToken());
        }
    }

    /**
     * 开始下载图片并返回结果
     * @param callBackOss 返回下载图片结果的回调
     */
    public void startDownloadPic(final OssManager.DownloadCallBackOss callBackOss) {

        // Logs the target as bucket/key, e.g. "mybucket/UserCenter/head/a.jpg".
        LogX.d(TAG, mOssInfo.mBucketName + "/" + downloadUrl);
        // downloadUrl is used as the object key inside the bucket, not as a full HTTP URL.
        GetObjectRequest get = new GetObjectRequest(mOssInfo.mBucketName, downloadUrl);
        //异步下载
        mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            // Runs on an OSS SDK callback thread, not necessarily the UI thread.
            @Override
            public void onSuccess(GetObjectRequest request,
                                  GetObjectResult result) {
                LogX.d(TAG, "DownloadSuccess");
                LogX.d(TAG, "contentLength = " + result.getContentLength());
                // Only the stream's reference is logged; the content is left unread for the
                // callback to consume.
                LogX.d(TAG, "objectContent = " + result.getObjectContent());
                // The result and its open content stream go to the caller, who must read and close
                // it, as startDownloadWithPath does.
                callBackOss.onOssDownloadResult(0, result);
            }

            @Override
            public void onFailure(GetObjectRequest request,
                                  ClientException clientExcepion,
                                  ServiceException serviceException) {
                // The callback fires with -1 and null before the errors are logged, so callers
                // must treat either one as failure.
                callBackOss.onOssDownloadResult(-1, null);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // Service-side errors from the OSS server carry an error code, request id and host
                // id; each is logged under its own tag.
                if (serviceException != null) {
                    String errCode = serviceException.getErrorCode();
                    String reqId = serviceException.getRequestId();
                    String hostId = serviceException.getHostId();
                    String rawMsg = serviceException.getRawMessage();
                    LogX.e("ErrorCode", errCode);
                    LogX.e("RequestId", reqId);
                    LogX.e("HostId", hostId);
                    LogX.e("RawMessage", rawMsg);
                }
            }
        });
    }
}
