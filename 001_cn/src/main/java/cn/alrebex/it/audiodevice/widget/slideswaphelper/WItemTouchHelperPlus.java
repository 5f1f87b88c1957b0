/*
 * Touch handler that accepts only a PlusItemSlideCallback, so attached items slide by its
 * button-revealing rules.
 */
package cn.alrebex.it.audiodevice.widget.slideswaphelper;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表项左滑露出操作按钮的触摸处理，滑动规则见PlusItemSlideCallback
 */
public class WItemTouchHelperPlus extends ItemTouchHelper {

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        super(callback);
    }
}
