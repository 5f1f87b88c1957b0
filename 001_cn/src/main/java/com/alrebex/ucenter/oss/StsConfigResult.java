/*
 * Plain holder for STS credentials, their expiry, and the OSS bucket and endpoint.
 */
package com.alrebex.ucenter.oss;

/**
 * sts开启服务需要的类
 */
public class StsConfigResult {
    public String AccessKeyId;
    public String AccessKeySecret;
    public long Expiration;
    public String SecurityToken;
    public String bucket;
    public String endpoint;
}
