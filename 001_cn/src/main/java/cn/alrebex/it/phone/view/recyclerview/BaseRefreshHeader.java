package cn.alrebex.it.phone.view.recyclerview;

/**
 * 下拉刷新头的规范接口
 */
public interface BaseRefreshHeader {

    //下拉刷新
    int STATE_NORMAL = 0;

    //放手刷新
    int STATE_RELEASE_TO_REFRESH = 1;

    //刷新中...
    int STATE_REFRESHING = 2;

    //刷新完毕
    int STATE_DONE = 3;

    /**
     * 移动距离
     */
    void onMove(float delta);

    /**
     * 放手刷新
     */
    boolean releaseAction();

    /**
     * 刷新完毕
     */
    void refreshComplete();
}
