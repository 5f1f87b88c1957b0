/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): sharing to WeChat is an outside
 * sign-in/share service that is not rebuilt. It answers as when WeChat is not installed:
 * no request is delivered. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
