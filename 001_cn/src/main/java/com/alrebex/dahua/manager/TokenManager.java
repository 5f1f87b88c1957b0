/*
 * Holds the token for the remote SDK and fetches a new one from the backend for the current user's
 * last family. getThirdAccessToken stores the result in the shared field before calling back, so
 * getToken returns it from then on. A failed fetch clears it to null.
 */
package com.alrebex.dahua.manager;

import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.protocol.request.ThirdAccountAuthRequest;
import com.alrebex.dahua.protocol.response.ThirdAccountAuthResponse;

/**
 * 大华SDK TOKEN
 */

public class TokenManager {

    private static final String TAG = TokenManager.class.getSimpleName();
    // 大华token
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Callback for getThirdAccessToken: onSuccess receives the token just stored, onFail the
     * backend error code.
     */
    public interface IToken{
        void onSuccess(String token);
        void onFail(int errorCode);
    }

    /**
     * 获取大华SDK token
     * @param iToken
     */
        public void getThirdAccessToken(final IToken iToken) {
            // The request is scoped to the last family of the last signed-in user and is tagged
            // with a fixed business name and category.
            ThirdAccountAuthRequest refreshAccessTokenReq = new ThirdAccountAuthRequest();
            refreshAccessTokenReq.setFamily_id(FamilyModel.getInstance().
                    getLastFamilyId(UserModel.getInstance().getLastUserId()));
            refreshAccessTokenReq.setBussiness_name("DAHUA");
            refreshAccessTokenReq.setDevice_category_id(7);
            new ThirdAccountAuthRequest.QueryAction().start(refreshAccessTokenReq, new IModCallback
                    <ThirdAccountAuthResponse>() {
                @Override
                public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse obj) {
                    if (errorCode == 0) {
                        // With code 0 but no response body, the stored token is left unchanged and
                        // neither callback runs.
                        if (obj != null) {
                            token = obj.getToken();
                            BHLog.i(TAG, "getAccessToken token received");
                            if (iToken != null) {
                                iToken.onSuccess(token);
                            }
                        }
                    } else {
                        BHLog.e(TAG, "getAccessToken errorCode " + errorCode + " errorMsg " + errorMsg);
                        token = null;
                        if (iToken != null) {
                            iToken.onFail(errorCode);
                        }
                    }
                }
            });
        }
}
