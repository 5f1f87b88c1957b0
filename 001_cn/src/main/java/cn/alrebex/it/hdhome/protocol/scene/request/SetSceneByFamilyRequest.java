/*
 * Updates which scenes a family has, with one array of selected ids and one of unselected ids,
 * under "dm_set_scenes_by_family". QueryAction expects NoMsgResponse, and getRequestMethod reads
 * the same static method field.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class SetSceneByFamilyRequest implements IGetMethod{
    private long family_id;

    /**
     * Boxed Integer arrays that stay null until set; the setters store the given array itself, not
     * a copy.
     */
    private Integer[] select_list;

    private Integer[] unselect_list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public Integer[] getSelect_list() {
        return select_list;
    }

    public void setSelect_list(Integer[] select_list) {
        this.select_list = select_list;
    }

    public Integer[] getUnselect_list() {
        return unselect_list;
    }

    public void setUnselect_list(Integer[] unselect_list) {
        this.unselect_list = unselect_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<SetSceneByFamilyRequest, NoMsgResponse> {
        public static String method = "dm_set_scenes_by_family";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so this query has no node id.
            return null;
        }
    }
}
