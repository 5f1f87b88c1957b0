/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the categories. */
package com.ximalaya.ting.android.opensdk.model.category;

import java.util.List;

/**
 * the categories.
 */
public class CategoryList {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
