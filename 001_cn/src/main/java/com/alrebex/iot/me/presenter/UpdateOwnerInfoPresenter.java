/*
 * Saves and loads owner profile data through OwnerInfoModel and performs logout through
 * ShellLoginManager. Each callback checks that a view is still attached before using it. Results
 * reach the view with type codes: 2 for a save and 4 for logout, while a loaded profile goes to
 * onOwnerInfo.
 */
package com.alrebex.iot.me.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.me.manager.OwnerInfoModel;
import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;
import com.alrebex.iot.request.me.bean.UpdateOwnerInfoReqBean;

public class UpdateOwnerInfoPresenter extends BasePresenter<UpdateOwnerInfoPresenter.View> {
    private static final String TAG = "UpdateOwnerInfoPresenter";

    public interface View extends IBaseView {
        void onSuccess(int type, UpdateOwnerInfoReqBean reqBean);

        void onFailure(int type, int stateCode, String errorInfo);

        void onOwnerInfo(GetOwnerInfoRespBean data);
    }

    public void saveOwnerInfo(final UpdateOwnerInfoReqBean reqBean) {

        // mView is used here without a null check, so this must be called while a view is
        // attached.
        mView.showLoadingDialog();
        OwnerInfoModel.getInstance().saveOwnerInfo(reqBean, new IModelCallBack<GetOwnerInfoRespBean>() {

            @Override
            public void onSuccess(GetOwnerInfoRespBean data) {
                BHLog.i("updateOwnerInfo", "onSuccess");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The request bean is passed back, not the returned data, so the view receives
                    // exactly what it submitted.
                    mView.onSuccess(2, reqBean);
                }
            }

            @Override
            public void onFailure(int stateCode, String errorInfo) {
                BHLog.i("updateOwnerInfo", "onFailure");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onFailure(2, stateCode, errorInfo);
                }
            }
        });
    }

    public void logout() {
        // Like saveOwnerInfo, this needs an attached view when called.
        mView.showLoadingDialog();
        ShellLoginManager.getManager().logout(new IModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                BHLog.i("logout", "logout result = " + result);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSuccess(4, null);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                BHLog.i("logout", "onLogoutFailed code=" + code + ";errorMsg = " + errorMsg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onFailure(4, code, errorMsg);
                }
            }
        });
    }

    public void getOwnerInfo() {
        BHLog.i("getOwnerInfo", "getOwnerInfo");
        // No loading dialog is shown for this load; a failure is only logged and the view gets no
        // callback.
        OwnerInfoModel.getInstance().getOwnerInfo(new IModelCallBack<GetOwnerInfoRespBean>() {

            @Override
            public void onSuccess(GetOwnerInfoRespBean data) {
                BHLog.i("getOwnerInfo", "onSuccess");
                if (mView != null) {
                    mView.onOwnerInfo(data);
                }
            }

            @Override
            public void onFailure(int stateCode, String errorInfo) {
                BHLog.i("getOwnerInfo", "onFailure errorInfo=" + errorInfo);
            }
        });
    }
}
