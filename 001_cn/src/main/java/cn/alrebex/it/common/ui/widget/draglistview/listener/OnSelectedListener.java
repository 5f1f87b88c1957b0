package cn.alrebex.it.common.ui.widget.draglistview.listener;

import cn.alrebex.it.common.ui.widget.draglistview.IDragEntity;

/**
 * 监听器，GridView中的点击回调
 */
public interface OnSelectedListener {
    /**
     * 选择的回调
     *
     * @param dragEntity 被选中的数据
     */
    void onTileSelected(IDragEntity dragEntity);
}
