/*
 * Supplies the add-task screen with task choices. One path reads a locally stored picture list,
 * another fetches a resource list from the server, and a third filters the family's devices by a
 * condition. Both list paths end in the view's onSuccess or onEmpty, and the remote one also
 * drives the loading dialog.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneResourceListResponse;

import java.util.ArrayList;
import java.util.List;

public class SceneAddTaskPresenter extends BasePresenter<SceneAddTaskPresenter.IView> {

    /**
     * Reads the picture list for resourceType synchronously and reports onSuccess when it has
     * entries; a null or empty list gives onEmpty.
     */
    public void getAddTask(int resourceType) {
        SceneManager sceneManager = new SceneManager();
        List<ScenePicEntity> scenePicBeans = sceneManager.getPicList(resourceType);
        if (scenePicBeans != null && scenePicBeans.size() > 0) {
            mView.onSuccess(scenePicBeans);
        } else {
            mView.onEmpty();
        }
    }

    /**
     * Keeps the family devices whose uuid is among those stored for condition, in the family
     * list's order. Each device is checked against the uuid list by a linear contains, so the cost
     * grows with devices times uuids.
     */
    public List<RoomDevice> getRoomDeviceList(int condition) {
        List<RoomDevice> roomDevices = new ArrayList<>();
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> roomDeviceAll = deviceManager.getDevicesByFamily();
        SceneObjectModeBiz biz = new SceneObjectModeBiz();
        List<String> uuidList = biz.loadUUIDList(condition);
        for (RoomDevice roomDevice : roomDeviceAll) {
            if (uuidList.contains(roomDevice.getDevice_uuid())) {
                roomDevices.add(roomDevice);
            }
        }
        return roomDevices;
    }

    /**
     * Fetches the resource list for resourceType from the server behind a loading dialog; a failed
     * request is shown to the user as an empty result.
     */
    public void getErrorTask(int resourceType) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        SceneManager sceneManager = new SceneManager();
        sceneManager.getSceneResourceList(resourceType, new ISceneCallback<CustomSceneResourceListResponse>() {

            @Override
            public void onSuccess(CustomSceneResourceListResponse response) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSuccess(response.getResource_list());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onEmpty();
                }
            }
        });
    }

    public interface IView extends IBaseView {
        void onSuccess(List<ScenePicEntity> picList);

        void onEmpty();
    }
}
