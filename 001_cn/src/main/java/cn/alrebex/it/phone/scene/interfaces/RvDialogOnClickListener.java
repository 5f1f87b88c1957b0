/*
 * Listener base class whose action, device and scene click handlers all do nothing, so a subclass
 * overrides only the events it handles.
 */
package cn.alrebex.it.phone.scene.interfaces;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class RvDialogOnClickListener{

    public void onActionClick(String type) {
    }

    public void onDeviceClick(RoomDevice device, String tab) {
    }

    public void onSceneClick(SceneInfoEntity sceneInfoEntity) {


    }
}
