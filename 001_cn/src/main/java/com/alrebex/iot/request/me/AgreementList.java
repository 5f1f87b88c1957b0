/*
 * Response type for the user agreement list. The reply is read into an array of AgreementRespBean.
 * Its Builder posts to api/agreement/lists.
 */
package com.alrebex.iot.request.me;

import com.alrebex.iot.base.resp.BaseResponse;
import com.alrebex.iot.request.me.bean.AgreementRespBean;

/**
 * 用户协议-列表
 */

public class AgreementList extends BaseResponse {
    /**
     * An array rather than a single bean; it is null if the reply has no result.
     */
    public AgreementRespBean[] result;

    public static class Builder extends BaseBuilder<AgreementList> {
        @Override
        protected String getPath() {
            return "api/agreement/lists";
        }
        /**
         * The system property iot.api.agreement_url is read on every call, and a fixed default is
         * used when it is unset.
         */
        @Override
        protected String getBaseUrl() {
            // Unlike the other calls, this base URL is not read from ApiConfig.
            return System.getProperty("iot.api.agreement_url", "http://agreement.example:80/");
        }
        @Override
        protected String getMethod() {
            return "post";
        }
    }
}
