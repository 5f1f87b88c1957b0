/*
 * Backs the visible-conversation home page. It forwards binding and entrance-machine change events
 * from VisibleConversationManager to the view, loads the user's entrance machines, and opens a
 * door either through the server or over Bluetooth with DPBleManager. getAllEntranceMachine fills
 * mDevices with the machines' serial numbers stripped of hyphens, and openDoorByBlueTooth hands
 * that list to DPBleManager. For that reason, the list must be loaded and initDPBleManager called
 * before a Bluetooth unlock. The change listener is registered in onAttachView and removed in
 * onDetachView.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.manager.IVCChangListener;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;

import com.welvorix.blelib.DPBleManager;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class VisibleConversationHomePagePresenter extends BasePresenter<VisibleConversationHomePagePresenter.IView> {

    private static final String TAG = VisibleConversationHomePagePresenter.class.getSimpleName();
    /**
     * This field keeps the listener instance so that the same one can be unregistered on detach.
     */
    private IVCChangListener ivcChangListener;
    /**
     * Created in onAttachView and used only to register and unregister the listener; the other
     * methods each build their own manager instance.
     */
    private VisibleConversationManager visibleConversationManager;
    /**
     * Null until initDPBleManager runs. openDoorByBlueTooth dereferences it once mDevices is
     * non-empty.
     */
    private DPBleManager mDPBleManager;

    /**
     * Holds the device list from the latest Bluetooth unlock result. It starts empty and is
     * replaced, not appended to, on each handled result.
     */
    private String[] mListData = new String[0];
    /**
     * Holds the hyphen-free serial numbers of the loaded entrance machines; for example, a
     * deviceSn "AB-12-CD" is stored as "AB12CD". It is empty until getAllEntranceMachine succeeds.
     */
    private List<String> mDevices = new ArrayList<>();
    /**
     * Every outcome first hides the loading dialog shown by openDoorByBlueTooth. Only
     * unlockSuccess maps to onOpenSuccess, and the other five listed results map to
     * onOpenFailedByBlueTooth. A result not listed only hides the dialog.
     */
    private DPBleManager.DPBleCallback unlockCallback = new DPBleManager.DPBleCallback() {
        @Override
        public <T> void handleMessage(DPBleManager.Res res, T data, String targetMac) {
            if (mView!= null) {
                mView.hideLoadingDialog();
                if (res == (DPBleManager.Res.unlockSuccess)) {
                    // For this result, data is assumed to hold a List<String>; a payload of
                    // another type would fail the cast.
                    List<String> devices = (List<String>) data;
                    mListData = devices.toArray(new String[0]);
                    mView.onOpenSuccess();
                } else if (res == (DPBleManager.Res.unlockFailed)) {
                    List<String> devices = (List<String>) data;
                    mListData = devices.toArray(new String[0]);
                    mView.onOpenFailedByBlueTooth();
                } else if (res == (DPBleManager.Res.unlockErrorNoDeviceParams)) {
                    // For this result and the scan timeout, the callback does not read data, so
                    // the requested mDevices are recorded instead.
                    mListData = mDevices.toArray(new String[0]);
                    mView.onOpenFailedByBlueTooth();
                } else if (res == (DPBleManager.Res.unlockErrorScanTimeout)) {
                    mListData = mDevices.toArray(new String[0]);
                    mView.onOpenFailedByBlueTooth();
                } else if (res == (DPBleManager.Res.unlockErrorNoUsableDevices)) {
                    List<String> devices = (List<String>) data;
                    mListData = devices.toArray(new String[0]);
                    mView.onOpenFailedByBlueTooth();
                } else if (res == (DPBleManager.Res.unlockErrorConnectFailed)) {
                    List<String> devices = (List<String>) data;
                    mListData = devices.toArray(new String[0]);
                    mView.onOpenFailedByBlueTooth();
                }
            }
        }
    };

    @Override
    public void onAttachView(IView view) {
        super.onAttachView(view);
        visibleConversationManager = new VisibleConversationManager();
        // The listener forwards manager change events to the view and drops them when no view is
        // attached.
        ivcChangListener = new IVCChangListener() {
            @Override
            public void onInnerChange(FamilyBindBean familyBindBean) {
                if (mView != null) {
                    mView.onUpdateBind(familyBindBean);
                }
            }

            @Override
            public void onOutterChange(List<EntranceMachineBean> entranceMachineBeanList) {
                if (mView != null) {
                    mView.onEntranceMachine(entranceMachineBeanList);
                }
            }
        };
        visibleConversationManager.registerVCChangeListener(ivcChangListener);
    }

    @Override
    public void onDetachView() {
        // Unregisters the same instance that onAttachView registered. This step is skipped if
        // attach never ran, in which case both fields are still null.
        if (ivcChangListener != null) {
            visibleConversationManager.unRegisterVCChangeListener(ivcChangListener);
        }
        super.onDetachView();
    }

    public String getFamilyName(){
       return  FamilyModel.getInstance().getCurrentFamily().getFamily_name();
    }

    /**
     * Opens a door through the server. It shows the loading dialog, and the callback hides it
     * before reporting. Only response validity is checked here; the data is not examined.
     */
    public void openDoor(String deviceSn){
        if (mView != null) {
            mView.showLoadingDialog();
        }
        new VisibleConversationManager().putOpenDoor(deviceSn, String.valueOf(UserModel.getInstance().getCurrentPhone()),
                new IVisibleConversationResult() {
                    @Override
                    public void onResult(ProtocalResponseBean protocalResponseBean) {
                        if (mView == null) {
                            BHLog.e(TAG, "openDoor mView null !");
                            return;
                        }
                        mView.hideLoadingDialog();
                        if (protocalResponseBean.isValid()) {
                            mView.onOpenSuccess();
                        }else{
                            mView.onOpenFailed();
                        }
                    }
                });
    }

    public void initDPBleManager(Context context){
        mDPBleManager =  new DPBleManager(context);
    }

    public void openDoorByBlueTooth(){
        // With no loaded devices, the user sees a toast, and neither the loading dialog nor
        // DPBleManager is used.
        if (mDevices.size() < 1){
            ToastUtil.toastNormal("无可用设备");
            return;
        }
        if (mView != null) {
            mView.showLoadingDialog();
        }
        mDPBleManager.unlockWithDevices(mDevices, unlockCallback);
    }

    public void getAllEntranceMachine() {
        new VisibleConversationManager().getEntranceMachine(String.valueOf(UserModel.getInstance().getCurrentPhone()),
                new IVisibleConversationResult() {
                    @Override
                    public void onResult(ProtocalResponseBean protocalResponseBean) {
                        if (mView == null) {
                            BHLog.e(TAG, "getAllEntranceMachine mView null !");
                            return;
                        }
                        if (protocalResponseBean.isValid()) {
                            String result = protocalResponseBean.getData();
                            // mDevices is replaced with an empty list as soon as a valid response
                            // arrives, so an empty result or an empty machine list leaves no
                            // devices for Bluetooth.
                            mDevices = new ArrayList<>();
                            VisibleConversationManager visibleConversationManager = new VisibleConversationManager();
                            // Empty data, and a null or empty parsed list, both clear the
                            // manager's stored list and report onFail.
                            if (TextUtils.isEmpty(result)) {
                                BHLog.e(TAG, "getAllEntranceMachine result null !");
                                visibleConversationManager.setEntranceMachineBeanList(null);
                                mView.onFail();
                                return;
                            }
                            JsonArray jsonArray = GsonUtil.jsonStr2JsonArray(result);
                            List<EntranceMachineBean> entranceMachineBeanList = GsonUtil.jsonArray2List(jsonArray, EntranceMachineBean[].class);
                            if (entranceMachineBeanList == null || entranceMachineBeanList.isEmpty()) {
                                BHLog.e(TAG, "getAllEntranceMachine entranceMachineBeanList null !");
                                visibleConversationManager.setEntranceMachineBeanList(null);
                                mView.onFail();
                                return;
                            }
                            // The view is notified before mDevices is filled in the loop below.
                            visibleConversationManager.setEntranceMachineBeanList(entranceMachineBeanList);
                            mView.onEntranceMachine(entranceMachineBeanList);
                            for (EntranceMachineBean entranceMachineBean : entranceMachineBeanList) {
                                mDevices.add(entranceMachineBean.getDeviceSn().replace("-", ""));
                            }
                        } else {
                            // An invalid response reports onFail but leaves mDevices from the
                            // previous load untouched.
                            mView.onFail();
                        }
                    }
                });
    }

    /**
     * After the server saves the chosen entrance, the machine list is reloaded through
     * getAllEntranceMachine. A failed save only shows an error toast and does not call the view.
     */
    public void saveSelectEntrance(String deviceSn) {
        new VisibleConversationManager().saveSelectEntrance(deviceSn, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "getAllEntranceMachine mView null !");
                    return;
                }
                if (protocalResponseBean.isValid()) {
                    getAllEntranceMachine();
                    Log.d(TAG, "onResult: saveSelectEntrance Success");
                } else {
                    ToastUtil.toastError("门禁切换出错");
                    Log.d(TAG, "onResult: saveSelectEntrance failed");
                }
            }
        });
    }

    /**
     * The loading-dialog methods come from IBaseView. onOpenFailed serves server opens, and
     * onOpenFailedByBlueTooth serves Bluetooth unlocks.
     */
    public interface IView extends IBaseView {

        void onUpdateBind(FamilyBindBean familyBindBean);

        void onEntranceMachine(List<EntranceMachineBean> entranceMachineBeanList);

        void onFail();

        void onOpenSuccess();

        void onOpenFailed();

        void onOpenFailedByBlueTooth();
    }
}
