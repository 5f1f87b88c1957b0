/*
 * Asks for one page of favorites of a given type, with the paging carried by a PageBean, and binds
 * to a QueryAction whose reply is GetMusicCollectionResponse. Unlike the other favorite requests
 * it has no constructor taking values, so callers build it with the default constructor and the
 * setters.
 */
package cn.alrebex.it.hdhome.protocol.request.device.music;

import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.music.GetMusicCollectionResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 分页查询收藏列表
 */
public class GetMusicCollectionRequest implements IGetMethod {

    private int type;
    private PageBean page;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * page stays null until this setter is called.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetMusicCollectionRequest, GetMusicCollectionResponse> {
        public static String method = "um_favorite_get";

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
