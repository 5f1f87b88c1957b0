/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a tag of the catalogue. */
package com.rich.czlylibary.bean;

/**
 * a tag of the catalogue.
 */
public class TagInfo {
    private String tagId;
    private String tagName;
    private int priority;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
