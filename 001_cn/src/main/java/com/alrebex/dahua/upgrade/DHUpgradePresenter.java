/*
 * Sends the two upgrade queries on behalf of the view: getDeviceVersion fetches version data and
 * setUpgrade asks for an upgrade to start. Each builds its request from the current family id and
 * the given uuid, shows a loading dialog and starts the QueryAction. In the callback it hides the
 * dialog and reports back through IUpgradeView. A result code of 0 counts as success, and any
 * other code counts as failure.
 */
package com.alrebex.dahua.upgrade;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.lorreno.opensdk.api.client.BaseResponse;

/**
 * 大华升级逻辑处理类
 */

public class DHUpgradePresenter extends BasePresenterImpl<DHUpgradePresenter.IUpgradeView> {
    private static final String TAG = DHUpgradePresenter.class.getSimpleName();

    interface IUpgradeView extends IBaseView {
        void onSetVersion(boolean success);

        void onGetVersion(boolean success, DHVersionBean bean, String errMsg);
    }


    public void setUpgrade(String uuid) {
        DHSetVersionRequest request = new DHSetVersionRequest();
        request.setFamilyId(mFmModel.getCurrentFamily().getFamily_id());
        request.setDeviceUuid(uuid);
        // The view may be detached. When mView is null, neither the dialog nor the result reaches
        // it, and the callback's result is dropped.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        BHLog.d(TAG, "set upgrade");
        new DHSetVersionRequest.QueryAction().start(request, new IModCallback<BaseResponse>() {
            @Override
            public void onResult(int resultCode, String errorMsg, BaseResponse result) {
                BHLog.d(TAG, "set upgrade result code=" + resultCode + ",errorMsg=" + errorMsg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSetVersion(resultCode == 0);
                }
            }

        });
    }


    public void getDeviceVersion(String uuid) {
        DHGetDeviceVersionRequest request = new DHGetDeviceVersionRequest();
        request.setFamilyId(mFmModel.getCurrentFamily().getFamily_id());
        request.setDeviceUuid(uuid);
        if (mView != null) {
            mView.showLoadingDialog();
        }
        new DHGetDeviceVersionRequest.QueryAction().start(request, new IModCallback<DHVersionBean>() {
            @Override
            public void onResult(int resultCode, String errorMsg, DHVersionBean result) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    BHLog.d(TAG, "getVersion result code=" + resultCode + ",errorMsg=" + errorMsg);
                    if (resultCode == 0) {
                        mView.onGetVersion(true, result, "");
                    } else {
                        // On failure the bean argument is null, so the view must keep its previous
                        // data rather than use this argument.
                        mView.onGetVersion(false, null, errorMsg);
                    }
                }
            }

        });
    }
}
