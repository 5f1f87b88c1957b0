/*
 * Pairs a resource id with the address of its picture. Both stay null until they are set.
 */
package com.alrebex.panel.config.bean;

/**
 * A page icon the large panel offers (hp_get_icon_list).
 */
public class LargePanelPageIconBean {
    /**
     * Identifies the icon. It is kept as text, not as a number.
     */
    private String resource_id;
    private String resource_url;

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }
}
