/*
 * Keeps one static tag, shared by every instance and by any static caller. It starts as "0", and
 * setCurrentTag overwrites it.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import android.support.v7.widget.RecyclerView;

/**
 * 型号列表的吸顶分组头: 记着当前置顶的分组 tag
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private static String currentTag = "0";

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }
}
