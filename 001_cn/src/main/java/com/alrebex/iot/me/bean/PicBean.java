package com.alrebex.iot.me.bean;

import java.io.Serializable;

/**
 * A picture of the gallery picker: its name, file path and whether it is picked. Handed back to
 * the feedback page in the result intent, so Serializable.
 */
public class PicBean implements Serializable {
    private String name;
    private String uri;
    private boolean selected;

    public PicBean(String name, String uri, boolean selected) {
        this.name = name;
        this.uri = uri;
        this.selected = selected;
    }

    public String getUri() {
        return uri;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
