/*
 * Holds a family id plus a page index and page size for fetching a family's operation history, and
 * binds them to a QueryAction whose reply is OperationResponse. There is no constructor taking
 * values, so every field starts at zero until its setter runs. getRequestMethod returns
 * QueryAction.method, so the request and its query share one method name.
 */
package cn.alrebex.it.hdhome.protocol.request.operation;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.operation.OperationResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 分页查询家庭的操作记录
 */
public class OperationRequest implements IGetMethod {

    private long family_id;
    private int page_index;
    private int page_size;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * The reply type OperationResponse is fixed by this generic argument, so changing it changes
     * what the query yields.
     */
    public static class QueryAction extends AsyncQuery<OperationRequest, OperationResponse> {
        public static String method = "um_get_oper_history";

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
