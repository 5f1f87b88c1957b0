/*
 * Carries a family id, a scene id and a list of device strings for the method
 * "dm_set_devices_by_scene". Its QueryAction pairs the request with NoMsgResponse and reports the
 * method through its own getMethod.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class SetDeviceBySafetyRequest implements IGetMethod{
    private long family_id;

    private int scene_id;

    /**
     * A List of String device entries that is null until setDevice_list is called; it is stored
     * without a copy or checks.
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
    public static class QueryAction extends AsyncQuery<SetDeviceBySafetyRequest, NoMsgResponse> {
        public static String method = "dm_set_devices_by_scene";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so the query has no node id.
            return null;
        }
    }
}
