package cn.alrebex.it.audiodevice.view;

/**
 * 播放详情页的列表弹窗（详情页只声明了它，列表由PopPlayListControlManager的底部弹窗显示）
 */
public class CustomPopWindow {
}
