package cn.alrebex.it.phone.view.dragLayout.api.anim.bean;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

/**
 * One queued card move: the picture of fromHolder's card travels from (fromX, fromY) to
 * (toX, toY), where toHolder's card is.
 */
public class MoveInfo {
    public ViewHolder fromHolder;
    public ViewHolder toHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public MoveInfo(ViewHolder fromHolder, ViewHolder toHolder, int fromX, int fromY, int toX, int toY) {
        this.fromHolder = fromHolder;
        this.toHolder = toHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
