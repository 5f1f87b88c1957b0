/*
 * Fetches the current user's families from the cloud for the family or central selection screen.
 * getData shows a loading dialog and requests the list for the last user id. On each outcome it
 * hides the dialog and reports through one of three view callbacks: no family, a non-empty list,
 * or a failure with its error code.
 */
package com.alrebex.iot.social.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class SocialSelectCentralOrFamilyPresenter extends BasePresenter<SocialSelectCentralOrFamilyPresenter.IView> {
    public static final String TAG = "SocialSelectCentralOrFamilyPresenter";

    /**
     * Requires an attached view, because the loading dialog is shown through mView before any null
     * check.
     */
    public void getData() {
        BHLog.d(TAG, "getFamilyList begin-->");
        long userId = UserModel.getInstance().getLastUserId();
        mView.showLoadingDialog();
        FamilyModel.getInstance().getFamilyListFromCloud(userId, new ModelCallback<List<FamilyBean>>() {
            @Override
            public void onResponse(String action, List<FamilyBean> familyLists) {
                BHLog.d(TAG, "getFamilyList familyLists:" + familyLists);
                // A null list and an empty list are both treated as having no family, so
                // onGetDataSuccess only ever receives a non-empty list.
                if (familyLists == null || familyLists.size() == 0) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onGetNoFamily();
                    }
                } else {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onGetDataSuccess(familyLists);
                    }
                }
            }

            @Override
            public void onFailure(String action, int errorCode, String errorInfo) {
                BHLog.e(TAG, " getFamilyList Error " + errorInfo);
                // The view may have detached while the request was in flight, so each callback
                // checks mView before hiding the dialog.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetFamilyListFailed(errorCode, errorInfo);
                }
            }
        });
    }

    /**
     * While the view stays attached, one getData call ends in exactly one of these three
     * callbacks.
     */
    public interface IView extends IBaseView {
        void onGetDataSuccess(List<FamilyBean> familyList);

        void onGetFamilyListFailed(int errorCode, String errorInfo);

        void onGetNoFamily();
    }
}
