/*
 * Holds a family id and a PageBean for a query, and names the query method through its nested
 * QueryAction, which pairs this request with PullFamilyAlertRecursivelyResponse. getRequestMethod
 * and QueryAction.getMethod both read the same static method field.
 */
package cn.alrebex.it.hdhome.protocol.familysafety.request;

import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.familysafety.response.PullFamilyAlertRecursivelyResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class PullFamilyAlertRecursivelyRequest implements IGetMethod {
    private long family_id;
    private PageBean page;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PullFamilyAlertRecursivelyRequest, PullFamilyAlertRecursivelyResponse> {

        /**
         * Static and not final, so reassigning it changes the name returned by every request and
         * every QueryAction instance.
         */
        public static String method = "da_get_family_alert";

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
