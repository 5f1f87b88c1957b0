/*
 * Holds a menu entry's text and an int for its left drawable, which stays -1 unless a constructor
 * or setDrawableLeft supplies one.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;

/**
 * desc   : Menu父类，记录drawable和menu item 内容
 */

public class MenuItem {

    private CharSequence item;

    private int mDrawableLeft = -1;

    /**
     * Resolves the text resource itemID right away, so the item keeps the text as loaded through
     * this context.
     */
    public MenuItem(Context context, int itemID) {
        this.item = context.getResources().getText(itemID);
    }

    public MenuItem(CharSequence item) {
        this.item = item;
    }

    public MenuItem(CharSequence item, int drawableleft) {
        this.item = item;
        this.mDrawableLeft = drawableleft;
    }

    public void setItem(CharSequence item) {
        this.item = item;
    }

    public CharSequence getItem() {
        return item;
    }

    public void setDrawableLeft(int drawableleft) {
        this.mDrawableLeft = drawableleft;
    }

    public int getDrawableLeft() {
        return mDrawableLeft;
    }
}
