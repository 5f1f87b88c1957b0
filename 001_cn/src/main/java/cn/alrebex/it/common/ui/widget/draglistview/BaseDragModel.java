package cn.alrebex.it.common.ui.widget.draglistview;

/**
 * Base of the items of a draggable list; an item is movable unless it says it is fixed.
 */
public abstract class BaseDragModel implements IDragEntity {

    @Override
    public void setFixed(boolean fixed) {
    }
}
