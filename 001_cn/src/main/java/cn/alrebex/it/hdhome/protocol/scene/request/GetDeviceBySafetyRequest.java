/*
 * Requests the devices tied to a scene, given a family id, a scene id and a list of Integer
 * values, under "dm_get_devices_by_scene". QueryAction maps the reply to GetDeviceBySceneResponse.
 * getRequestMethod reads QueryAction.method, so both agree on the name.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetDeviceBySceneResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class GetDeviceBySafetyRequest implements IGetMethod{
    private long family_id;

    private int scene_id;

    /**
     * A boxed Integer list that is null until setList is called; nothing here checks its elements,
     * so they may be null.
     */
    private List<Integer> list;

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

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<GetDeviceBySafetyRequest, GetDeviceBySceneResponse> {
        public static String method = "dm_get_devices_by_scene";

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
