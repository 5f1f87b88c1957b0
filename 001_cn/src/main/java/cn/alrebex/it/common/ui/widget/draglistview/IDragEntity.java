package cn.alrebex.it.common.ui.widget.draglistview;

/**
 * An item of a draggable list: its id, its name, and whether it is fixed in place.
 */
public interface IDragEntity {

    long getDragId();

    void setDragId(long id);

    String getDragName();

    void setDragName(String name);

    /**
     * Whether the item stays where it is while others are dragged.
     */
    boolean isFixed();

    void setFixed(boolean fixed);
}
