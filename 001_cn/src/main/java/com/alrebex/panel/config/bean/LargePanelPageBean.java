/*
 * Holds one page (tab) of the large-screen panel: its id, name, icon, display order, control page
 * id and the cards on it. Pages are ordered by tab_order through compareTo, so sorting a list of
 * them puts the lowest tab_order first.
 */
package com.alrebex.panel.config.bean;

import java.util.List;

/**
 * 大屏页面bean
 */
public class LargePanelPageBean implements Comparable<LargePanelPageBean>{
    private String tab_id;
    private String tab_name;
    private String icon_id;
    private String icon_url;
    private int tab_order;
    private String control_page_id;
    /**
     * Stored as given; a null list stays null, and toString prints the list using each card's own
     * toString.
     */
    private List<LargePanelCardBean> card_list;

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

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getTab_order() {
        return tab_order;
    }

    public void setTab_order(int tab_order) {
        this.tab_order = tab_order;
    }

    public String getControl_page_id() {
        return control_page_id;
    }

    public void setControl_page_id(String control_page_id) {
        this.control_page_id = control_page_id;
    }

    public List<LargePanelCardBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<LargePanelCardBean> card_list) {
        this.card_list = card_list;
    }

    @Override
    public String toString() {
        return "LargePanelPageBean{" +
                "tab_id='" + tab_id + '\'' +
                ", tab_name='" + tab_name + '\'' +
                ", icon_id='" + icon_id + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", tab_order=" + tab_order +
                ", control_page_id='" + control_page_id + '\'' +
                ", card_list=" + card_list +
                '}';
    }

    @Override
    public int compareTo(LargePanelPageBean o) {
        // The difference of the two orders gives the sign: tab_order 2 against 5 yields -3, so
        // this page sorts first; equal orders yield 0 and leave the pair's relative order to the
        // sort.
        int sort = getTab_order() - o.getTab_order();
        return sort;
    }
}
