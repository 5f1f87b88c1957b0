/*
 * Lazily created singleton that fetches the owner record over HTTP and saves edits to it,
 * reporting each outcome through IModelCallBack. A fetch that succeeds caches the result bean,
 * which other code reads through getOwnerInfoRespBean; a save does not touch that cache. Both
 * requests use MeHttpCallBack, so token-invalid and token-expired responses post an event instead
 * of reaching the caller's callback.
 */
package com.alrebex.iot.me.manager;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.me.GetOwnerInfoResp;
import com.alrebex.iot.request.me.UpdateOwnerInfoResp;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;
import com.alrebex.iot.request.me.bean.UpdateOwnerInfoReqBean;

/**
 * Description 获取owenr表数据
 */
public class OwnerInfoModel implements IOwnerInfo {

    private static final String TAG = OwnerInfoModel.class.getSimpleName();

    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls still create one instance.
     */
    private static OwnerInfoModel mInstance;

    private OwnerInfoModel() {

    }

    public static synchronized OwnerInfoModel getInstance() {
        if (mInstance == null) {
            mInstance = new OwnerInfoModel();
        }
        return mInstance;
    }

    /**
     * Last owner record from a successful fetch; null until a fetch returns code "0" with a
     * non-null result.
     */
    private GetOwnerInfoRespBean ownerInfoRespBean;

    public GetOwnerInfoRespBean getOwnerInfoRespBean() {
        return ownerInfoRespBean;
    }

    public void setOwnerInfoRespBean(GetOwnerInfoRespBean ownerInfoRespBean) {
        this.ownerInfoRespBean = ownerInfoRespBean;
    }


    @Override
    public void getOwnerInfo(final IModelCallBack callback) {
        new GetOwnerInfoResp.Builder().build(new MeHttpCallBack<GetOwnerInfoResp>() {
            @Override
            public void onSuccessBiz(GetOwnerInfoResp resp) {
                // Success needs both code "0" and a non-null result. Otherwise failure is reported
                // with state -1 and the server message, and the cached record is left as it was.
                if (TextUtils.equals(resp.code, "0") && resp.result != null) {
                    setOwnerInfoRespBean(resp.result);
                    callback.onSuccess(resp.result);
                } else {
                    callback.onFailure(-1, resp.msg);
                }
            }

            @Override
            public void onErrorBiz(int stateCode, String errorInfo) {
                callback.onFailure(stateCode, errorInfo);
            }
        });
    }

    /**
     * Description 保存业主信息
     */
    @Override
    public void saveOwnerInfo(final UpdateOwnerInfoReqBean data, final IModelCallBack callback) {
        // The current token is written into the caller's bean, so the object passed in is modified
        // before it is sent.
        String token = ShellLoginManager.getManager().getToken();
        data.access_token = token;

        new UpdateOwnerInfoResp.Builder().addBodyObj(data).build(new MeHttpCallBack<UpdateOwnerInfoResp>() {
            @Override
            public void onSuccessBiz(UpdateOwnerInfoResp updateOwnerInfoResp) {
                BHLog.i("updateOwnerInfo", "saveOwnerInfo = " + updateOwnerInfoResp);

                // Any code other than "0" is parsed as the failure state code, e.g. "1001" is
                // reported as 1001.
                if (TextUtils.equals(updateOwnerInfoResp.code, "0")) {
                    callback.onSuccess(null);
                    // The success toast appears after the caller's onSuccess has returned.
                    ToastUtil.toastNormal(R.string.save_user_info_succeed);
                } else {
                    callback.onFailure(Integer.valueOf(updateOwnerInfoResp.code), updateOwnerInfoResp.msg);
                }
            }

            @Override
            public void onErrorBiz(int stateCode, String errorInfo) {
                BHLog.i("updateOwnerInfo", "stateCode = " + stateCode + ";errorInfo=" + errorInfo);
                callback.onFailure(stateCode, errorInfo);
            }
        });
    }

    /**
     * Fetches only to fill the cached record; the callback ignores both outcomes.
     */
    public void init() {
        getOwnerInfo(new IModelCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(int stateCode, String errorInfo) {

            }
        });
    }
}
