/*
 * Request body for "hp_batch_update_tab", which sends new settings for several tabs of one tablet
 * in a single call, with NoMsgResponse as its reply type. Callers set the user id, family id,
 * tablet uuid and a list of UpdateTabBean items holding each tab's id, name, icon and order.
 * getRequestMethod and QueryAction.getMethod both read the same static method string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 功能: 批量更新设置分页数据
 */
public class HPUpdateTabListRequest  implements IGetMethod{

    /**
     * uid and family_id are primitive longs, so either one left unset reads back as 0, not null.
     */
    private long uid;
    private long family_id;
    private String pad_uuid;
    /**
     * The batch content, with one UpdateTabBean per tab. It is held by reference and sent as set.
     */
    private List<UpdateTabBean> tab_info;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getPad_uuid() {
        return pad_uuid;
    }

    public void setPad_uuid(String pad_uuid) {
        this.pad_uuid = pad_uuid;
    }

    public List<UpdateTabBean> getTab_info() {
        return tab_info;
    }

    public void setTab_info(List<UpdateTabBean> tab_info) {
        this.tab_info = tab_info;
    }

    /**
     * One tab's new settings. The id, name and icon are Strings that stay null when unset, while
     * tab_order is an int that defaults to 0.
     */
    public static class UpdateTabBean{
        private String tab_id;
        private String tab_name;
        private String icon_id;
        /**
         * An int position, so two tabs that never have their order set both read back as 0.
         */
        private int tab_order;

        public String getTab_id() {
            return tab_id;
        }

        public void setTab_id(String tab_id) {
            this.tab_id = tab_id;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getIcon_id() {
            return icon_id;
        }

        public void setIcon_id(String icon_id) {
            this.icon_id = icon_id;
        }

        public int getTab_order() {
            return tab_order;
        }

        public void setTab_order(int tab_order) {
            this.tab_order = tab_order;
        }
    }
    /**
     * Reads QueryAction.method each time it is called, so it follows any reassignment of that
     * public static field.
     */
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends AsyncQuery<HPUpdateTabListRequest, NoMsgResponse> {
        /**
         * The batch tab update call; the tab list itself is read with "hp_get_tab_list".
         */
        public static String method = "hp_batch_update_tab";

        @Override
        protected String getNodeId() {
            // No node id is given for this call; every call returns null.
            return null;
        }

        @Override
        protected String getMethod() {
            return method;
        }
    }
}
