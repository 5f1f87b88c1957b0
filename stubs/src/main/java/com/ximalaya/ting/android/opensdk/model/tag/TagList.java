/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the tags of a category. */
package com.ximalaya.ting.android.opensdk.model.tag;

import java.util.List;

/**
 * the tags of a category.
 */
public class TagList {
    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }
}
