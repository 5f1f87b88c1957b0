package cn.alrebex.it.common.ui.widget.wheelview.interfaces;

/**
 * 封装 获取 显示文字接口
 */
public interface IPickerViewData {

    /**
     * 获取 显示文字
     */
    String getPickerViewText();

}
