/*
 * Loads the signed-in user's family list for a view and relays family switches to it. getData asks
 * the cloud first and, on failure, falls back to the local database; either way a non-empty list
 * goes to onGetDataSuccess and a null or empty one to onGetNoFamily, after the loading dialog is
 * hidden. While a view is attached, a listener registered with FamilyManagerHelper forwards each
 * family change to the view on the UI thread. switchFamily hands a chosen family's id to a
 * FamilyManagerHelper.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

/**
 * 切换家庭的Presenter实现
 */
public class SwitchFamilyPresenter extends BasePresenter<SwitchFamilyPresenter.IFRManagerView> {

    /**
     * Created in onAttachView and kept so onDetachView can unregister the same instance.
     */
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;

    /**
     * Only created in onAttachView, so onDetachView must not run before onAttachView.
     */
    private FamilyManagerHelper familyManagerHelper;

    public static final String TAG = "SwitchFamilyPresenter";

    /**
     * IView
     */
    public interface IFRManagerView extends IBaseView{
        /**
         * 成功获取家庭列表,展示家庭列表
         * @param familyBeans 家庭列表
         */
        void onGetDataSuccess(List<FamilyBean> familyBeans);

        /**
         * 没有家庭
         */
        void onGetNoFamily();

        void changeFamily(long targetFamilyId);
    }

    @Override
    public void onAttachView(IFRManagerView view) {
        super.onAttachView(view);

        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(final long newFamilyId) {
                // postUITask moves the call onto the UI thread so the view is only touched there,
                // and mView is rechecked when the task runs rather than when the change arrives.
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
        familyManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);
        super.onDetachView();
    }


    /**
     * 获取家庭列表数据 (从服务器获取,失败时读取本地)
     */
    public void getData() {
        BHLog.d(TAG, "getFamilyList begin-->");
        // The id is read once for the cloud request; the failure path reads it again for the
        // database lookup.
        long userId = UserModel.getInstance().getLastUserId();
        // The dialog is shown before the request and hidden in every branch of both callbacks, but
        // only while a view is present.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        FamilyModel.getInstance().getFamilyListFromCloud(userId, new ModelCallback<List<FamilyBean>>() {
            @Override
            public void onResponse(String method, List<FamilyBean> familyLists) {
                BHLog.d(TAG, "getFamilyList familyLists:" + familyLists);
                // A null list and an empty list are treated alike and both lead to onGetNoFamily.
                if (familyLists != null && familyLists.size() != 0) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onGetDataSuccess(familyLists);
                    }
                } else {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onGetNoFamily();
                    }
                }

            }

            @Override
            public void onFailure(String url, int errorCode, String msg) {
                BHLog.e(TAG, " getFamilyList Error " + msg);
                // Local fallback: the cached list gets the same non-empty check and view calls as
                // a cloud response, so the view cannot tell which source it came from.
                List<FamilyBean> familyLists = FamilyModel.getInstance().getFamilyListFromDb(UserModel.getInstance().getLastUserId());

                if (familyLists != null && familyLists.size() != 0) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onGetDataSuccess(familyLists);
                    }
                } else {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onGetNoFamily();
                    }
                }
            }
        });
    }


    /**
     * 切换家庭
     *
     * @param targetFamilyBean 目标家庭
     */
    public void switchFamily(FamilyBean targetFamilyBean) {
        BHLog.i(TAG, "begin to switch family,target family：" + targetFamilyBean);
        // A null target leaves the id at 0, and 0 is still passed on to the helper.
        long targetFamilyID = 0;
        if (targetFamilyBean != null) {
            targetFamilyID = targetFamilyBean.getFamily_id();
            BHLog.i(TAG, "switchFamily, target family.getFamily_id() = " + targetFamilyBean.getFamily_id());
        }

        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(targetFamilyID);
    }

}
