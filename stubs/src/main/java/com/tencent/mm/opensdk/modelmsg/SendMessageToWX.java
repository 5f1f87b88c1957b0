/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): sharing to WeChat is an outside
 * sign-in/share service that is not rebuilt. It answers as when WeChat is not installed:
 * no request is delivered. Only the members the app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private static final int TYPE_SEND_MESSAGE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        /** To a chat. */
        public static final int WXSceneSession = 0;
        /** To the moments timeline. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE_SEND_MESSAGE;
        }
    }
}
