package cn.alrebex.it.phone.view.dragLayout;

/**
 * 数据源昨来自
 */
public enum FROMTYPE {
    /**
     * UNDEFINE means the data came from neither the desktop nor a group.
     */
    UNDEFINE,// 无
    FROM_HOME,// 来自于桌面
    FROM_PACKAGE// 来自于指定的组（房间）
}
