/*
 * Loads the panel scene list through mFmModel and reports it to the view through onGetSceneResult.
 * Success passes the list with code 0 and an empty message. Failure passes a null list with the
 * model's code and message. The loading dialog is shown before the request and hidden in both
 * callbacks. Every view call is guarded by an mView null check, so a view that is already gone is
 * skipped, including the dialog hide.
 */
package com.alrebex.panel.panelshow;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.ModelCallback;

import java.util.List;

public class PanelSelectScenePresenter extends BasePresenterImpl<PanelSelectScenePresenter.ISceneView> {

    public void getSceneList() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        mFmModel.getPanelSceneList(new ModelCallback<List<SceneInfoEntity>>() {
            @Override
            public void onResponse(String method, List<SceneInfoEntity> response) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetSceneResult(response, 0, "");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetSceneResult(null, errorCode, errorMsg);
                }
            }
        });
    }

    interface ISceneView extends IBaseView {
        void onGetSceneResult(List<SceneInfoEntity> list, int errorCode, String errorMsg);
    }
}
