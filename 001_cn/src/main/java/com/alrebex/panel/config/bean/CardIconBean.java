package com.alrebex.panel.config.bean;

/**
 * The icon of a large-panel card: its id, type and picture.
 */
public class CardIconBean {
    private int id;
    private int type;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
