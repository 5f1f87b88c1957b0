package cn.alrebex.it.common.ui.adapter.base;

/**
 * <pre>
 *     desc   : 样式接口
 * </pre>
 */
public interface MultiItemEntity {
    /**
     * Style type of this item; items returning the same value share one style.
     */
    int getItemType();
}
