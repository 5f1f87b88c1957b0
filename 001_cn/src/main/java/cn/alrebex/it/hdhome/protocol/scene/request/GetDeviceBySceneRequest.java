/*
 * Holds the parameters of a scene-to-devices query (family id, scene id, device category id and a
 * list of integers) and binds them to a remote method name through a nested AsyncQuery subclass
 * whose reply type is GetDeviceBySceneResponse. getRequestMethod returns the same static string
 * that the nested query's getMethod sends, so the request object and the query name one method.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetDeviceBySceneResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class GetDeviceBySceneRequest implements IGetMethod {
    private long family_id;
    private int scene_id;
    private int device_category_id;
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

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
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

    public static class QueryAction extends AsyncQuery<GetDeviceBySceneRequest, GetDeviceBySceneResponse> {
        /**
         * Public, static and not final, so a reassignment changes what both getMethod and the
         * outer getRequestMethod return, because each reads it at call time.
         */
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
