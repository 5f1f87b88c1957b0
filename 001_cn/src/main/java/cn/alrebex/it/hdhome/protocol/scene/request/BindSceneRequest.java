/*
 * Carries a family id and a list of scene-to-board-key pairs, and names the remote method they are
 * sent under. The nested QueryAction pairs this request with NoMsgResponse, and getRequestMethod
 * reads the same static method string, so both report "dm_set_scene_config".
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class BindSceneRequest implements IGetMethod{
    /**
     * One binding entry made of a scene id and a board key, both int fields that stay 0 unless
     * set.
     */
    public static class BindScene{
        private int scene_id;

        private int board_key;

        public int getScene_id() {
            return scene_id;
        }

        public void setScene_id(int scene_id) {
            this.scene_id = scene_id;
        }

        public int getBoard_key() {
            return board_key;
        }

        public void setBoard_key(int board_key) {
            this.board_key = board_key;
        }
    }
    private long family_id;

    /**
     * Holds the caller's list as given; it is null until setList is called.
     */
    private List<BindScene> list;


    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<BindScene> getList() {
        return list;
    }

    public void setList(List<BindScene> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<BindSceneRequest, NoMsgResponse> {
        public static String method = "dm_set_scene_config";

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
