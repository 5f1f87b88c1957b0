/*
 * Request body for "hp_order_card", sending new card positions for one control page, with
 * NoMsgResponse as its reply type. Callers set the page id, the user id and a list of
 * CardOrderBean entries. Both method getters read one static string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 功能: 卡片排序
 */
public class HPOrderCardRequest implements IGetMethod{

    /**
     * The page id is a String while uid is a long; both are stored exactly as given.
     */
    private String control_page_id;
    private long uid;
    /**
     * Each entry pairs one card id with its order value; the list is kept by reference and sent as
     * set, null included.
     */
    private List<CardOrderBean> card_list;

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

    public List<CardOrderBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardOrderBean> card_list) {
        this.card_list = card_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    /**
     * Binds this request to NoMsgResponse; getMethod returns the same static string used by
     * getRequestMethod.
     */
    public static class QueryAction extends AsyncQuery<HPOrderCardRequest, NoMsgResponse> {
        public static String method = "hp_order_card";

        @Override
        protected String getNodeId() {
            return null;
        }

        @Override
        protected String getMethod() {
            return method;
        }
    }
    /**
     * Carries only an id and a position, with card_id as a long. UpdateCardBean in
     * HPUpdateCardListRequest carries the full card fields and a String card_id.
     */
    public static class CardOrderBean{
        private long card_id;
        private int card_order;

        public long getCard_id() {
            return card_id;
        }

        public void setCard_id(long card_id) {
            this.card_id = card_id;
        }

        public int getCard_order() {
            return card_order;
        }

        public void setCard_order(int card_order) {
            this.card_order = card_order;
        }
    }
}
