/*
 * Loads and saves the devices attached to a scene within one category, and turns the loaded
 * devices into list entries, room names and per-tab fragments. getDeviceByScene and
 * setDeviceByScene show the loading dialog, call FamilyModel asynchronously, then hide the dialog
 * and report success or the error code to the view if it is still attached. The helpers fill
 * caller-owned lists in a set order: getDeviceList builds entries, getRoomNameList resolves and
 * deduplicates room names while writing each name onto its room device, and getFragmentList builds
 * an "all" tab plus one tab per room from those names.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDevice;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDeviceBean;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.protocol.scene.response.GetDeviceBySceneResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.bean.SceneAddDeviceListBean;
import cn.alrebex.it.phone.scene.fragment.SceneAddDeviceListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SceneAddDevicePresenter extends BasePresenterImpl<SceneAddDevicePresenter.ISceneAddDeviceView> {
    private static final String TAG = SceneAddDevicePresenter.class.getSimpleName();

    public interface ISceneAddDeviceView extends IBaseView {
        void onGetDeviceBySceneSuccess(SceneDeviceBean sceneDeviceBean);

        void onGetDeviceBySceneFailed(int errorCode);

        void onSetDeviceBySceneSuccess();

        void onSetDeviceBySceneFailed(int errorCode);
    }

    public void getDeviceByScene(final int sceneId, int category_id) {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        // The third argument is always an empty string list here.
        FamilyModel.getInstance().getDeviceByScene(sceneId, category_id, new ArrayList<String>(), new ModelCallback<GetDeviceBySceneResponse>() {
            @Override
            public void onResponse(String method, GetDeviceBySceneResponse getDeviceBySceneResponse) {
                // The bean takes the family id and device list from the response, but the scene id
                // from the caller's argument captured by the callback.
                SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
                sceneDeviceBean.setFamily_id(getDeviceBySceneResponse.getFamily_id());
                sceneDeviceBean.setScene_id(sceneId);
                sceneDeviceBean.setList(getDeviceBySceneResponse.getList());

                // The view may have detached before the asynchronous reply arrives, so every
                // callback checks mView first.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetDeviceBySceneSuccess(sceneDeviceBean);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String strMsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetDeviceBySceneFailed(errorCode);
                }
            }
        });
    }

    public void setDeviceByScene(SceneInfoBean sceneInfoBean, int category_id, List<String> scene_uuid_list) {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        // Only the scene id is read from sceneInfoBean; the UUID list is forwarded as given.
        FamilyModel.getInstance().setDeviceByScene(sceneInfoBean.getScene_id(), category_id, scene_uuid_list, new ModelCallback<NoMsgResponse>() {
            @Override
            public void onResponse(String method, NoMsgResponse noMsgResponse) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSetDeviceBySceneSuccess();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String strMsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSetDeviceBySceneFailed(errorCode);
                }
            }
        });
    }

    /**
     * Appends to mDeviceListBeans without clearing it, one entry per scene device, in the same
     * order.
     */
    public void getDeviceList(List<SceneDevice> sceneDevicelist, List<SceneAddDeviceListBean> mDeviceListBeans) {
        DeviceManager deviceManager = new DeviceManager();
        for (SceneDevice sceneDevice : sceneDevicelist) {

            // Whatever the lookup returns is stored, including null; getRoomNameList skips entries
            // whose room device is null.
            RoomDevice roomDevice = deviceManager.getDeviceByUUID(sceneDevice.getDevice_uuid());
            SceneAddDeviceListBean sceneAddDeviceListBean = new SceneAddDeviceListBean();
            sceneAddDeviceListBean.setRoomDevice(roomDevice);

            int is_control = sceneDevice.getIs_control();
            sceneAddDeviceListBean.setIs_control(is_control);

            // The same is_control integer also sets the entry's initial selection state.
            sceneAddDeviceListBean.setIs_select(is_control);

            mDeviceListBeans.add(sceneAddDeviceListBean);
        }
    }

    /**
     * Adds one room name per entry, then deduplicates keeping first occurrences: entries in
     * Kitchen, Bedroom, Kitchen give ["Kitchen", "Bedroom"]. Setting the name on the room device
     * is what lets getAdapterList match entries to a room title.
     */
    public void getRoomNameList(List<SceneAddDeviceListBean> mDeviceListBeans, List<String> mRoomNameList) {
        for (SceneAddDeviceListBean sceneAddDeviceListBean : mDeviceListBeans) {
            if (null != sceneAddDeviceListBean && sceneAddDeviceListBean.getRoomDevice() != null) {
                RoomInfo roomInfo = RoomModel.getInstance().getRoomInfoById(sceneAddDeviceListBean.getRoomDevice().getRoom_id());
                mRoomNameList.add(roomInfo.getRoom_name());
                sceneAddDeviceListBean.getRoomDevice().setRoom_name(roomInfo.getRoom_name());
            } else {
                BHLog.e(TAG, "sceneAddDeviceListBean or roomdevice null !");
            }
        }
        // Any names already in the caller's list before this call are deduplicated together with
        // the new ones.
        removeDuplicateWithOrder(mRoomNameList);
    }

    public void getFragmentList(List<SceneAddDeviceListBean> mDeviceListBeans, List<String> mRoomNameList, List<SceneAddDeviceListFragment> mFragmentList, List<String> mTitleList) {
        // The "all" title always comes first, followed by the room names in their order; each
        // fragment receives the full device list plus its own title.
        mTitleList.add(AppTrace.getContext().getString(R.string.all_text));
        mTitleList.addAll(mRoomNameList);
        for (String title : mTitleList) {
            SceneAddDeviceListFragment sceneAddDeviceListFragment = new SceneAddDeviceListFragment();
            sceneAddDeviceListFragment.setData(mDeviceListBeans, title);
            mFragmentList.add(sceneAddDeviceListFragment);
        }
    }

    /*
        过滤集合中相同元素，保持集合位置不变（Set元素不重复）
     */
    private void removeDuplicateWithOrder(List list) {
        // A null or empty list is left untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        // The set records elements seen so far; add returns false for a repeat, so only the first
        // occurrence reaches newList.
        Set set = new HashSet<>();
        List newList = new ArrayList<>();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        // Clearing and refilling changes the caller's list in place, which is how the deduplicated
        // names get back to the caller.
        list.clear();
        list.addAll(newList);
    }

}
