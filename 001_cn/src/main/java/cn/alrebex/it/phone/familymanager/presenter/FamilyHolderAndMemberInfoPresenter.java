/*
 * Removes a member from a family either through the cloud or through the router, and reports
 * success or an error code to the attached view. Both paths hand the request to mFmModel with a
 * callback. Each callback checks mView for null before touching the view, because the view may
 * have detached by the time it runs, while the model bookkeeping after a success still happens.
 * After a cloud removal, the model is told to record the deletion with the same user and family
 * ids.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.logger.BHLog;

public class FamilyHolderAndMemberInfoPresenter extends BasePresenterImpl<FamilyHolderAndMemberInfoPresenter.IPersonalProfileView> {

    public interface IPersonalProfileView extends IBaseView {
        /**
         * error
         */
        void showError(int errorCode);

        /**
         * leave family success
         */
        void removeMemberSuccess();


    }

    // go to cloud to remove member
    public void removeMemberFromCloud(final long targetUserId) {
        // The family id is read from the current family at call time, so the member is removed
        // from whichever family is current at that moment.
        FamilyBean family = getCurrentFamily();
        final long familyId = family.getFamily_id();
        mView.showLoadingDialog();
        BHLog.e("BasePresenterImpl", " removeMemberFromCloud cloud begin... ");
        mFmModel.removeMemberFromCloud(targetUserId, familyId, new ModelCallback() {

            @Override
            public void onResponse(String method, Object obj) {
                RemoteProxy.getInstance();
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.removeMemberSuccess();
                }
                // Runs even when the view is gone, so the deletion is always recorded with the
                // user and family ids that were sent to the cloud.
                mFmModel.saveDeleteMemberToRouterInfo(targetUserId, familyId);

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    mView.showError(errorCode);
                    mView.hideLoadingDialog();
                }
                BHLog.e("BasePresenterImpl", " FamilyMemberPresenter fmRemoveMember cloud onError errorCode=" + errorCode + "，msg=" + msg);
            }

        });
    }

    // go to router ,When it is internal
    public void removeMemberFromRouter(long targetUserId, long familyId) {
        BHLog.e("BasePresenterImpl", " fmRemoveMember router begin... ");
        // Unlike the cloud path, this one takes the family id as an argument and does not show the
        // loading dialog itself, though both of its callbacks hide it.
        mFmModel.removeMemberFromRouter(targetUserId, familyId,
                new ModelCallback() {
                    @Override
                    public void onResponse(String method, Object obj) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.removeMemberSuccess();
                        }
                        mFmModel.saveDeleteMemberToRouterInfo(0, 0);
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.showError(errorCode);
                        }
                    }
                });

    }
}
