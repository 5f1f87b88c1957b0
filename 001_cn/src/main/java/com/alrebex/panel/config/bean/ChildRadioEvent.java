/*
 * Holds a category id and a tag id as plain values, with getters and setters and no other logic.
 */
package com.alrebex.panel.config.bean;

public class ChildRadioEvent {
    private int category_id;
    private long tagId;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
