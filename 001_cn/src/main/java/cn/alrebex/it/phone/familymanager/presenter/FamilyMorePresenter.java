/*
 * Drives the family-management "more" screen: it deletes a family or leaves one, switches the
 * active family, and answers role and router-binding queries for the view. Cloud calls go through
 * the family model with a callback. On success the local family list is pruned and the first
 * family with a bound router is taken as the fallback. Family changes reported to a
 * FamilyManagerHelper listener are relayed to the view on the UI thread. onAttachView creates and
 * registers that listener and onDetachView removes it, so they must run as a pair in that order.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.base.FamilyUtil;

/**
 * 家庭管理的数据交互处理层.
 */
public class FamilyMorePresenter extends BasePresenterImpl<FamilyMorePresenter.IFRManagerView> {

    public static final String TAG = "FamilyMorePresenter";

    /**
     * Created in onAttachView and kept so that onDetachView can unregister the very same instance.
     */
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;

    /**
     * The same helper is used to register and to unregister the listener; switchFamily builds its
     * own separate helper.
     */
    private FamilyManagerHelper familyManagerHelper;

    @Override
    public void onAttachView(IFRManagerView view) {
        super.onAttachView(view);
        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(final long newFamilyId) {
                // The view call is posted to the UI thread through ThreadManager. mView is checked
                // inside the task rather than before posting, since the view may be detached by
                // the time the task runs.
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.changeFamily(newFamilyId);
                        }
                    }
                });
            }
        };
        familyManagerHelper = new FamilyManagerHelper();
        familyManagerHelper.registerFamilyChangeListener(familyChangeListener);
    }

    @Override
    public void onDetachView() {
        // Relies on onAttachView having set familyManagerHelper. It runs before
        // super.onDetachView, so the listener is removed before the base class handles the detach.
        familyManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);
        super.onDetachView();
    }

    public void deleteFamily(final long familyId) {
        BHLog.i(TAG, "deleteFamily starting familyId=" + familyId);
        if (mView != null) {
            // Both callbacks hide the dialog again, so either outcome closes it while a view is
            // attached.
            mView.showLoadingDialog();
        }
        mFmModel.deleteFamily(familyId, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String data) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
                BHLog.i(TAG, "deleteFamily onSuccess familyId=" + familyId);
                // The local list is updated before the fallback family is looked up. The chosen
                // family is made active before the view hears of the deletion, and switchFamily
                // also accepts null.
                mFmModel.delFamilyFromList(familyId);
                FamilyBean bean = mFmModel.getFirstBindRouterFamily();
                //切换家庭
                switchFamily(bean);
                if (mView != null) {
                    mView.onDeleteFamilySuccess(familyId);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "deleteFamily onFailure, errorCode =" + errorCode);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onDeleteFamilyFailed(errorCode, msg);
                }
            }
        });
    }

    /**
     * 切换家庭.
     *
     * @param familyBean familyBean
     */
    public void switchFamily(FamilyBean familyBean) {
        BHLog.i(TAG, "begin to switch family,target family：" + familyBean);
        // A null bean leaves the id at 0, so the helper is asked to switch to family 0.
        long familyId = 0;
        if (null != familyBean) {
            familyId = familyBean.getFamily_id();
        }
        // A fresh helper is built on each call, separate from the field that holds the change
        // listener.
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(familyId);
    }

    public boolean whetherHasBeenBoundRouter() {
        return FamilyUtil.whetherHasBeenBoundRouter();
    }

    /**
     * The role is worked out by UserModel on every call; nothing is cached here.
     */
    public Role getCurrentUserRole() {
        return UserModel.getInstance().judgeCurrUserRole();
    }

    /**
     * 退出家庭
     *
     * @param familyId familyId.
     */
    public void exitFamily(final long familyId) {
        BHLog.i(TAG, "exitFamily starting familyId=" + familyId);
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // Unlike deleteFamily, success here does not switch families. The fallback bean goes to
        // the view through onExitFamilySuccess, and the view decides what to do with it.
        mFmModel.exitFamilyFromCloud(familyId, new ModelCallback<String>() {

            @Override
            public void onResponse(String method, String data) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
                BHLog.i(TAG, "exitFamily onSuccess familyId=" + familyId);
                mFmModel.delFamilyFromList(familyId);
                FamilyBean bean = mFmModel.getFirstBindRouterFamily();
                if (mView != null) {
                    mView.onExitFamilySuccess(bean);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "exitFamily onFailure, errorCode =" + errorCode);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onExitFamilyFailed(errorCode, msg);
                } else {
                    BHLog.e(TAG, "exitFamily onFailure, errorCode =" + errorCode);
                }
            }
        });
    }

    /**
     * 请求云端家庭详细信息
     *
     * @param familyId 家庭id
     */
    public void getFamilyInfoFromCloud(long familyId) {
        //参数
        long user_id = UserModel.getInstance().getLastUserId();
        // Requests the family from the cloud using the last logged-in user's id. The returned
        // FamilyBean is not passed on: onGetFamilyInfo only signals completion, and a failure
        // produces no view callback.
        FamilyModel.getInstance().getFamilyInfoFromNetwork(NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD,
                                                           user_id, familyId,
                                                           new ModelCallback<FamilyBean>() {
                                                               @Override
                                                               public void onResponse(String method, FamilyBean data) {
                                                                   if (mView != null) {
                                                                       mView.onGetFamilyInfo();
                                                                   }
                                                               }

                                                               @Override
                                                               public void onFailure(String method, int errorCode, String errorMessage) {
                                                               }
                                                           });
    }

    /**
     * Callbacks the presenter makes into the screen. onExitFamilySuccess receives the fallback
     * FamilyBean, not an id, despite its parameter name.
     */
    public interface IFRManagerView extends
            IBaseView {

        void onDeleteFamilySuccess(long familyId);

        void onDeleteFamilyFailed(int errorCode, String msg);

        void onExitFamilySuccess(FamilyBean newFamilyId);

        void onExitFamilyFailed(int errorCode, String msg);

        void onGetFamilyInfo();

        void changeFamily(long newFamilyId);
    }

}
