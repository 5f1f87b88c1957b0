/*
 * Request bean for "dm_get_shortcut_list", holding room, family and user ids and an optional page
 * window. Its nested QueryAction names the method and gives no node id. It also hands the reply to
 * a ShortcutListDeserializer, which builds the GetShortcutListResponse.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.ShortcutListDeserializer;
import cn.alrebex.it.hdhome.protocol.room.response.GetShortcutListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.JsonDeserializer;

public class GetShortcutListRequest implements IGetMethod {
    private long room_id;
    private long family_id;
    private long user_id;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Paging window. It stays null unless setPage is called.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * size and begin are set only through the constructor, and this class gives them no getters.
     */
    public static class PageBean {
        private int size;
        private int begin;

        public PageBean(int size, int begin) {
            this.size = size;
            this.begin = begin;
        }
    }


    /**
     * Shares QueryAction.method, so the request and its query report the same method name.
     */
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetShortcutListRequest, GetShortcutListResponse> {
        public static String method = "dm_get_shortcut_list";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }

        /**
         * A new ShortcutListDeserializer is created on each call; no instance is kept between
         * calls.
         */
        @Override
        protected JsonDeserializer<GetShortcutListResponse> getDeserializer() {
            return new ShortcutListDeserializer();
        }
    }
}
