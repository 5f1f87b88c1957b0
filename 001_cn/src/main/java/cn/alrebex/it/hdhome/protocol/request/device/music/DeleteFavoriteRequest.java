/*
 * Names favorites to remove by a type and a list of keys, the same shape as CheckFavoriteRequest,
 * and ties them to a QueryAction whose reply is NoMsgResponse. getRequestMethod returns
 * QueryAction.method, so both sides of the call use one method string.
 */
package cn.alrebex.it.hdhome.protocol.request.device.music;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 删除收藏
 */
public class DeleteFavoriteRequest implements IGetMethod {

    private int type;
    private List<String> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Both values are kept by reference, and a null list is stored as is because nothing here
     * checks it.
     */
    public DeleteFavoriteRequest(int type, List<String> list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DeleteFavoriteRequest, NoMsgResponse> {
        public static String method = "um_favorite_del";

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
