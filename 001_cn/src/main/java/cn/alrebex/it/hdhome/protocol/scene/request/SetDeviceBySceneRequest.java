/*
 * Holds family id, scene id, device category id and a list of device strings for a call that
 * assigns devices to a scene. It binds them through the nested AsyncQuery subclass to a method
 * name, with NoMsgResponse as the reply type. The nested query's getMethod supplies the name that
 * query sends.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class SetDeviceBySceneRequest implements IGetMethod{

    private long family_id;
    private int scene_id;
    private int device_category_id;
    /**
     * Devices are held as strings here, while GetDeviceBySceneRequest holds its list as
     * List<Integer>, so the two lists are not of the same type.
     */
    private List<String> device_list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public List<String> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<String> device_list) {
        this.device_list = device_list;
    }

    @Override
    public String getRequestMethod() {
        return null;
    }

    public static class QueryAction extends AsyncQuery<SetDeviceBySceneRequest, NoMsgResponse> {
        public static String method = "dm_set_devices_by_scene";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
