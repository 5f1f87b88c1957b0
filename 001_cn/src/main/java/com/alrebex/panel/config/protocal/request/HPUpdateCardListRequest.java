/*
 * Request body for "hp_batch_update_card", which sends the full settings of several cards for one
 * control page in a single call, with NoMsgResponse as its reply type. Callers set the page id and
 * user id, then a list of UpdateCardBean items holding each card's name, type, size type, order,
 * icon and business id. getRequestMethod and QueryAction.getMethod read the same static method
 * string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 功能: 批量更新卡片接口
 */
public class HPUpdateCardListRequest implements IGetMethod{
    private String control_page_id;
    private long uid;
    /**
     * The batch content; every UpdateCardBean in it describes one card. The list is held by
     * reference, so later changes to it by the caller show up in this request.
     */
    private List<UpdateCardBean> card_list;

    public String getControl_page_id() {
        return control_page_id;
    }

    public void setControl_page_id(String control_page_id) {
        this.control_page_id = control_page_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<UpdateCardBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<UpdateCardBean> card_list) {
        this.card_list = card_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * Full description of one card in the batch. The type, size type and order are ints, so any of
     * them left unset reads back as 0. The ids and name are Strings, so unset ones stay null.
     */
    public static class UpdateCardBean {
        /**
         * A String here, while CardOrderBean in HPOrderCardRequest uses a long card id.
         */
        private String card_id;
        private String card_name;
        private int card_type;
        /**
         * Held alongside card_type as a separate int code.
         */
        private int card_size_type;
        private int card_order;
        private String icon_id;
        private String business_id;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public int getCard_size_type() {
            return card_size_type;
        }

        public void setCard_size_type(int card_size_type) {
            this.card_size_type = card_size_type;
        }

        public int getCard_order() {
            return card_order;
        }

        public void setCard_order(int card_order) {
            this.card_order = card_order;
        }

        public String getIcon_id() {
            return icon_id;
        }

        public void setIcon_id(String icon_id) {
            this.icon_id = icon_id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        /**
         * Builds a log string in which String fields are quoted and numbers are not. For example,
         * card_id "7", a null name, type 2 and order 1 give UpdateCardBean{card_id='7',
         * card_name='null', card_type=2, card_order=1, ...}. card_size_type is not among the
         * printed fields.
         */
        @Override
        public String toString() {
            return "UpdateCardBean{" +
                    "card_id='" + card_id + '\'' +
                    ", card_name='" + card_name + '\'' +
                    ", card_type=" + card_type +
                    ", card_order=" + card_order +
                    ", icon_id='" + icon_id + '\'' +
                    ", business_id='" + business_id + '\'' +
                    '}';
        }
    }

    public static class QueryAction extends AsyncQuery<HPUpdateCardListRequest, NoMsgResponse> {
        /**
         * The batch card update call; card ordering alone uses "hp_order_card".
         */
        public static String method = "hp_batch_update_card";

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
