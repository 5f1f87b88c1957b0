/*
 * Lazy-loading layer for fragments shown as ViewPager pages: it turns lifecycle calls and
 * setUserVisibleHint into first-visible, visible, first-invisible and invisible hooks. initPrepare
 * is called from onActivityCreated and from the first visible hint. The first of these calls only
 * marks the fragment prepared, and the second runs onFirstUserVisible, so loading starts once the
 * view exists and the page is shown, in either order. It replaces the parent's EventBus
 * registration with its own isBindEventBus switch and builds its view from getLayoutId.
 */
package cn.alrebex.it.hdhome.base.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;

public abstract class BaseLazyFragment extends BaseDeviceListFragment {

    protected View mBaseView;
    protected Context mContext;
    //标志位，标志已经初始化完成。
    private boolean isPrepared;
    /**
     * The first onResume is skipped because first visibility is handled through initPrepare, not
     * onUserVisible.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBus()) {
            //bindEventBus
            EventBusUtils.register(this);
        }
        mContext = getActivity();
        if (getArguments() != null) {
            getBundle(getArguments());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final int layoutId = getLayoutId();
        if (layoutId != 0) {
            // The layout is inflated with no parent, and initViews runs only after mBaseView is
            // assigned so subclasses can find views in it. A layout id of 0 falls back to the
            // superclass view.
            mBaseView = inflater.inflate(layoutId, null);
            initViews();
            return mBaseView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Later resumes count as becoming visible only while the pager hint says the page is
        // shown; onPause mirrors this for becoming invisible.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     * 如果fragment当前正在viewpager中，isVisibleToUser指明当前fragment是否可见
     * 可用于在viewpager在scroll过程中通知加载fragment内容
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first true hint goes to initPrepare instead of onUserVisible, and the first
            // false hint goes to onFirstUserInVisible instead of onUserInvisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The superclass skips its EventBus unregistration because isRegisterEventBus returns
        // false here, so only the isBindEventBus registration from onCreate is undone.
        super.onDestroy();
        if (isBindEventBus()) {
            //unbindEventBus
            EventBusUtils.unRegister(this);
        }
    }

    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Returning false keeps BaseDeviceListFragment from registering this fragment in
     * onActivityCreated, leaving EventBus to isBindEventBus alone.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected abstract
    @LayoutRes
    int getLayoutId();

    protected abstract void initViews();


    /**
     * 获取上游页面传递的值
     */
    protected void getBundle(Bundle bundle) {

    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    protected void onFirstUserVisible() {

    }

    /**
     * fragment可见（切换回来或者onResume）
     */
    protected void onUserVisible() {
    }

    /**
     * 第一次fragment不可见（不建议在此处理事件）
     */
    protected void onFirstUserInVisible() {

    }

    /**
     * fragment不可见（切换掉或者onPause）
     */
    protected void onUserInvisible() {

    }

    /**
     * 初始化的时候去加载数据
     */
    private synchronized void initPrepare() {
        //既是可见的，也是准备好的才去加载数据
        if (isPrepared) {
            // Example: onActivityCreated runs first and sets isPrepared; when the page later gets
            // a visible hint, this branch runs onFirstUserVisible. If the hint comes first, the
            // roles swap.
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    protected void finishActivity() {
        Activity activity = getActivity();
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Returns an empty name when RoomModel has no room for the id.
     */
    protected String getRoomNameByRoomId(long roomId) {
        String roomName = "";
        // 通过 roomId 获取房间名称
        RoomInfo roomInfo = RoomModel.getInstance().getRoomInfoById(roomId);
        if (roomInfo != null) {
            roomName = roomInfo.getRoom_name();
        }
        return roomName;
    }
}
