package com.alrebex.ucenter.oss;

/**
 * 配置Oss服务的类
 */
public class OssConfigInfo {
    /**
     * AK
     */
    public String AccessKeyId;
    /**
     * AK认证
     */
    public String AccessKeySecret;
    /**
     * sts协议
     */
    public String SecurityToken;
    /**
     * sts过期时间
     */
    public long Expiration;
    /**
     * oss服务器地址
     */
    public String mEndpoint;
    /**
     * oss储存图片的bucket
     */
    public String mBucketName;
}
