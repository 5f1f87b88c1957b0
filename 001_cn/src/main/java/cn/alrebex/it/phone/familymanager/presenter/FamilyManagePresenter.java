/*
 * Drives the family management screen: renaming a family, switching the active family, setting the
 * family's city for weather, and refreshing family info from the cloud. Each request goes to a
 * model singleton with a callback, and the callback reports back to the view only while one is
 * attached. On attach, a family change listener is registered with a FamilyManagerHelper and
 * forwards family changes to the view on the UI thread. It must be unregistered on detach through
 * that same helper instance.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.model.WeatherModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familymanager.bus.ChangeFamilyCityEvent;
import cn.alrebex.it.phone.modularity.presenter.BaseFamilyPresenter;

public class FamilyManagePresenter extends BaseFamilyPresenter<FamilyManagePresenter.IFRManagerView> {

    public static final String TAG = "FamilyManagePresenter";

    public interface IFRManagerView extends ICreateFamilyFragmentView {

        /**
         * modify Family Name
         * @param new_name
         */
        void onRenameFamilySuccess(String new_name);

        void onRenameFamilyFailure(int errCode, String msg);

        /**
         * switch family
         */
        void changeFamily(long targetFamilyId);

        /**
         * success, set the city of the family
         */
        void onSetFamilyLocationSuccess(String city, String area);

        /**
         * get family info success, callback
         */
        void onGetFamilyInfo();

    }

    /**
     * Kept as fields so onDetachView can unregister the exact listener from the exact helper
     * created in onAttachView; detach therefore expects attach to have run first.
     */
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;
    private FamilyManagerHelper familyManagerHelper;
    @Override
    public void onAttachView(IFRManagerView view) {
        super.onAttachView(view);
        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(final long newFamilyId) {
                // The view update is posted as a UI task rather than called directly, and mView is
                // checked only when the task runs, since the view can detach in between.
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
     * In edit mode,jump ,modify Family Name
     */
    public void updateFamilyName(final long family_id, final String family_name) {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        // Only the name is sent as a new value; null is passed for the two other updatable values.
        FamilyModel.getInstance().updateFamily(family_id, family_name, null, null, new ModelCallback() {

            @Override
            public void onResponse(String method, Object obj) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The cached family name is updated only after the cloud call succeeds and
                    // only while a view is attached, so a response that arrives after detach
                    // leaves the cache holding the old name.
                    FamilyModel.getInstance().updateCacheFamilyName(family_id, family_name);
                    mView.onRenameFamilySuccess(family_name);
                    BHLog.i(TAG, "updateFamilyName family_name=" + family_name);
                } else {
                    BHLog.e(TAG, "updateFamilyName onResponse error because mView is null");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onRenameFamilyFailure(errorCode, msg);
                } else {
                    BHLog.e(TAG, "EditPresenter updateFamilyName mView == null");
                }
            }

        });
    }

    /**
     * switch family
     */
    public void switchFamily(FamilyBean target) {
        BHLog.i(TAG, "begin to switch family,target family：" + target);
        // A null target leaves the id at 0, which is passed to a fresh helper instance rather than
        // to the helper that holds the change listener.
        long targetFamilyId = 0;
        if (target != null) {
            targetFamilyId = target.getFamily_id();
        }
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(targetFamilyId);
    }

    /**
     * set family city
     */
    public void setWeatherByCity(final String province, final String city, final String area, final long familyId) {
        // On success a toast is shown and a ChangeFamilyCityEvent for familyId is posted on the
        // event bus, whether or not a view is attached. A failure only shows a toast and logs, and
        // does not notify the view.
        WeatherModel.getInstance().setWeatherByCity(province, city, area, familyId,
                new ModelCallback<NoMsgResponse>() {

            @Override
            public void onResponse(String method, NoMsgResponse obj) {
                BHLog.i(TAG, "setWeather onSuccess weather=" + obj);
                ToastUtil.toastNormal(R.string.setting_success);
                EventBusUtils.post(new ChangeFamilyCityEvent(familyId));
                if (mView != null) {
                    mView.onSetFamilyLocationSuccess(city, area);
                }
            }

            @Override
            public void onFailure(String method, int errCode, String msg) {
                BHLog.e(TAG, "setWeather onError errorCode=" + errCode);
                ToastUtil.toastNormal(R.string.setting_failed);
            }

        });
    }


    /**
     * get current family info
     */
    public void getFamilyInfoFromCloud(final long family_id) {
        // The request targets the cloud using the last user id from UserModel. The returned
        // FamilyBean is not passed on; the view is only told that the info arrived.
        long user_id = UserModel.getInstance().getLastUserId();
        FamilyModel.getInstance().getFamilyInfoFromNetwork(NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD, user_id, family_id,
                new ModelCallback<FamilyBean>() {

            @Override
            public void onResponse(String method, FamilyBean targetCurrentFamily) {
                if (mView != null) {
                    BHLog.e(TAG, "getFamilyInfoFromCloud success!!!");
                    mView.onGetFamilyInfo();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getFamilyInfoFromCloud failed!!!");
            }

        });
    }
}
