/*
 * Builds a message-list query filtered by user, family, type, state and timestamp, with a nested
 * PageBean for paging. The nested QueryAction binds this request to GetMsgListResponse and returns
 * the static method name, and getRequestMethod reads that same field. Numeric filters that are
 * never set stay 0, and page stays null unless set.
 */
package cn.alrebex.it.hdhome.protocol.message.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.message.response.GetMsgListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 分页查询消息列表
 */
public class GetMsgListRequest implements IGetMethod {

    private long user_id;
    private long family_id;
    private int msg_type;
    private int msg_state;
    private long timestamp;
    /**
     * Null until setPage is called; PageBean has no no-argument constructor, so one must be built
     * with an explicit size and begin.
     */
    private PageBean page;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(int msg_state) {
        this.msg_state = msg_state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private int size;
        private int begin;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        /**
         * Arguments go size first, then begin: new PageBean(20, 40) gives size 20 and begin 40,
         * and swapping them still compiles because both are int.
         */
        public PageBean(int size, int begin) {
            this.size = size;
            this.begin = begin;
        }
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetMsgListRequest, GetMsgListResponse> {
        /**
         * Public, static and not final, so reassigning it changes the name that both getMethod and
         * the outer getRequestMethod report.
         */
        public static String method = "mg_get_msg_list";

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
