/*
 * The reply to the card-detail query: the product id it answers for and its pictures, one per card
 * size. Both stay null until they are set.
 */
package com.alrebex.panel.panelshow.bean;

import java.util.List;

/**
 * The card pictures of one product.
 */
public class PanelGetCardDetailResponse {
    private String pid;
    private List<PanelCardIconBean> cards;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<PanelCardIconBean> getCards() {
        return cards;
    }

    public void setCards(List<PanelCardIconBean> cards) {
        this.cards = cards;
    }
}
