package cn.alrebex.it.common.ui.widget.draglistview.listener;

import cn.alrebex.it.common.ui.widget.draglistview.IDragEntity;

/**
 * 列表项监听器，用于监听单个项目的改变
 */
public interface IItemListener {
    /**
     * 渲染数据
     *
     * @param dragEntity 所渲染的数据
     * @param isEditMode 是否是编辑模式
     */
    void renderData(IDragEntity dragEntity, boolean isEditMode);

    /**
     * 设置选中回调
     *
     * @param l 选中监听器
     */
    void setListener(OnSelectedListener l);

    /**
     * 获取当前项的数据
     *
     * @return 当前项的数据
     */
    IDragEntity getDragEntity();
}
