/*
 * Holds the code and message of the reply to posting track play records. Its Builder describes the
 * request: a POST to the track_batch_records path.
 */
package cn.alrebex.it.audiodevice.response;

import cn.alrebex.it.common.http.builder.LifeCycleBuilder;

/**
 * 上报播放记录（喜马拉雅开放平台）的回复：结果码与描述
 */
public class XmlyPostTrackListResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 以表单提交上报数据；服务器地址取自设置 iot.xmly.api_url
     */
    public static class Builder extends LifeCycleBuilder<XmlyPostTrackListResponse> {
        @Override
        protected String getPath() {
            return "track_batch_records";
        }

        @Override
        protected String getBaseUrl() {
            // The base address comes from a system property read on every call, with a fixed
            // default when the property is unset.
            return System.getProperty("iot.xmly.api_url", "http://xmly-api.example/");
        }

        @Override
        protected String getMethod() {
            return "post";
        }
    }
}
