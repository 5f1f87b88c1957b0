/*
 * Hosts the audio page for one room device and swaps its inner tab page according to the music
 * account state. isInit reads the device list from the arguments, sets category id 22 and creates
 * the presenter with this fragment attached as its view. initView then sets up the control proxy,
 * toggle controller and drag player in that order. The IMainView callbacks replace the container's
 * child page through transactionFragment. mCategoryId keys the entries put into the drag-manager,
 * fragment-manager and navigation registries, and release removes those entries and every
 * registration when the view is destroyed.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.manager.AudioFragmentManager;
import cn.alrebex.it.audiodevice.manager.DragAudioControlManager;
import cn.alrebex.it.audiodevice.manager.FragmentOutSideLauoutManager;
import cn.alrebex.it.audiodevice.manager.MainPageToggleManager;
import cn.alrebex.it.audiodevice.presenter.AudioMainPresenter;
import cn.alrebex.it.audiodevice.qqmusic.QQMusicHelper;
import cn.alrebex.it.audiodevice.utils.AudioFragmentManagerUtil;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.view.DragAudioControlView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.ClearAllDeviceEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioMainFragment extends BaseAudioFragment implements DragAudioControlManager.OnDragAudioControlState,
        FragmentOutSideLauoutManager.OnFragmentOutSideLauoutState, AudioMainPresenter.IMainView {

    /**
     * Also serves as the key under which the toggle controller is set and later released in
     * MainPageToggleManager.
     */
    private static final String TAG = AudioMainFragment.class.getSimpleName();
    private DragAudioControlView mDragAudioControlView;
    private AudioControlProxy mAudioControlProxy;
    private Context mContext;
    /**
     * Its bottom margin is switched between 60dp and 0 as the drag player is shown or hidden.
     */
    private FrameLayout flAiMainContainer;
    private AudioMainPresenter mMainPresenter;
    /**
     * 封装AudioFragment中的切换逻辑
     */
    private AudioFragmentManager mAudioFragmentManager;

    /**
     * The "room_device" key must match the one read back in isInit; a missing or empty list makes
     * initView skip all setup.
     */
    public static AudioMainFragment newInstance(ArrayList<RoomDevice> roomDevices) {
        AudioMainFragment audioMainFragment = new AudioMainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("room_device", roomDevices);
        audioMainFragment.setArguments(args);
        return audioMainFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuits, so onBackAction runs only for the back key, and any other key returns
        // false.
        return keyCode == KeyEvent.KEYCODE_BACK && onBackAction();
    }

    /**
     * Priority 1 makes this handler run ahead of lower-priority EventBus subscribers to the same
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onClearDeviceList(ClearAllDeviceEvent clearAllDeviceEvent) {
        // Only event type 10 closes the host activity; every other type is ignored here.
        if (clearAllDeviceEvent.mType == 10) {
            this.callHostFinish();
        }
    }


    protected AudioMainPresenter initPresenter() {
        // Assigns the field and returns the same instance; isInit attaches the view right after
        // calling this.
        return mMainPresenter = new AudioMainPresenter();
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Paired with EventBusUtils.unRegister in release, so the subscription lasts from data
        // load until the view is destroyed.
        EventBusUtils.register(this);
    }

    /**
     * 视图销毁回调
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release runs after super so the base class finishes its own teardown first.
        release();
    }

    /**
     * Undoes everything initView set up; the registry removals still work because mCategoryId is
     * not cleared here.
     */
    private void release() {
        //释放view
        hideLoadingView();
        //释放Toggle控制器
        MainPageToggleManager.getInstance().releaseToggleController(TAG);
        //释放AudioDeviceBus
        AudioDeviceBus.getInstance().unRegister(this);
        //释放DragAudioControlManagerUtil
        DragAudioControlManagerUtil.remove(mCategoryId);
        //释放AudioFragmentManager
        AudioFragmentManagerUtil.remove(mCategoryId, "onDestroyView");

        //EventBus unRegister
        EventBusUtils.unRegister(this);

        if (null != mDragAudioControlView) {
            // The player view frees its resources before the reference is dropped, so a later
            // setDragAudioControlState or toggle call becomes a no-op.
            mDragAudioControlView.releaseSource();
            mDragAudioControlView = null;
        }
        //释放Proxy
        if (mAudioControlProxy != null) {
            mAudioControlProxy = null;
        }
        if (mMainPresenter != null) {
            // Unregisters the receiver registered at the end of initView, then detaches this view;
            // nulling the presenter lets a recreated view build a fresh one in isInit.
            mMainPresenter.unregisterMdpReceiver();
            mMainPresenter.onDetachView();
            mMainPresenter = null;
        }
        // The application context is dropped with the view; setDragAudioControlState loads its
        // animations from it.
        mContext = null;

    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // When isInit returns false, none of the managers or the player are created, and the null
        // checks elsewhere keep later callbacks harmless.
        if (isInit()) {
            // Order matters: initAudioDevice needs the presenter and initDragAudioControlView
            // needs mCategoryId, and both are set inside isInit.
            initUIManger(view);
            initAudioDevice();
            toggleController();
            initDragAudioControlView(view);
            // Asks the presenter about the bind state for the first room device; it is skipped if
            // no presenter exists.
            updateQQMusicStat();
            if (mMainPresenter != null) {
                mMainPresenter.registerMdpReceiver(roomDevice);
            }
        }
    }

    public void updateQQMusicStat() {
        if (mMainPresenter != null) {
            mMainPresenter.updateQQMusicStat(roomDevice);
        }
    }


    /**
     * 切换回音乐主页（已绑定QQ音乐）
     */
    @Override
    public void toMusicTabFragment() {
        //切换到播放器（显示）
        toggleDragAudioControlView(View.VISIBLE);
        // Replaces the container with a tab page whose first tab is the source-type-7 content
        // page.
        transactionFragment(createMainTabFragment());
        // Records the bound state once the bound-state tab page has been requested.
        QQMusicHelper.get().saveOrUpdateQQMusicBindStat();
    }

    public void toggleDragAudioControlView(int visible) {
        if (null != mDragAudioControlView) {
            mDragAudioControlView.setVisibility(visible);
        }
    }

    /**
     * 创建音乐主Tab Fragment并初始化内部子Fragment<br/>
     * (已绑定QQ音乐)
     */
    private AudioMainTabFragment createMainTabFragment() {
        // With initMainTabFragment, the tab page ends up with two children: index 0 of source type
        // 7 and index 1 of source type 8.
        final AudioMainTabFragment audioMainTabFragment = new AudioMainTabFragment();
        audioMainTabFragment.setRoomDevice(roomDevice);
        final Fragment qqFragment = createMediaFragment(7);
        initMainTabFragment(audioMainTabFragment, qqFragment);
        return audioMainTabFragment;
    }

    /**
     * 切换到绑定QQ音乐
     *
     * @param loginStatus 绑定状态
     */
    @Override
    public void toAudioBindQQMusicFragment(int loginStatus) {
        //切换到播放器（隐藏）
        toggleDragAudioControlView(View.GONE);
        //初始化Tab
        final AudioMainTabFragment audioMainTabFragment = new AudioMainTabFragment();
        // The player was hidden just above; this tab page puts the bind page in place of the
        // source-type-7 page while keeping the source-type-8 page as the second tab.
        audioMainTabFragment.setRoomDevice(roomDevice);
        final AudioBindQQMusicFragment qqFragment = new AudioBindQQMusicFragment();
        qqFragment.setRoomDevice(roomDevice);
        qqFragment.setLoginStatus(loginStatus);
        initMainTabFragment(audioMainTabFragment, qqFragment);
        //切换到绑定QQ音乐主页
        transactionFragment(audioMainTabFragment);
    }

    @Override
    public void callHostFinish() {
        // getActivity is null once the fragment is detached, so there is then nothing to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showDefaultErrorView() {
        // The toast uses the application-level utility, so it still shows after the activity
        // finishes.
        ToastUtil.showLong(R.string.tips_error_service_not_active);
        this.callHostFinish();
    }

    /**
     * 跳转到下载页面<br/>
     * (未绑定QQ音乐)
     */
    public void toAudioQQMusicDownloadFragment() {
        // Unlike the other two page switches, this one leaves the drag player's visibility
        // unchanged.
        final AudioMainTabFragment audioMainTabFragment = new AudioMainTabFragment();
        audioMainTabFragment.setRoomDevice(roomDevice);
        final Fragment qqFragment = new AudioQQMusicDownloadFragment();
        ((AudioQQMusicDownloadFragment) qqFragment).setRoomDevice(roomDevice);
        initMainTabFragment(audioMainTabFragment, qqFragment);
        transactionFragment(audioMainTabFragment);
    }

    /**
     * 初始化（绑定、下载）主Tab Fragment对应子Fragments
     *
     * @param audioMainTabFragment 绑定QQ音乐或弹出下载页前的音乐主Tab
     * @param qqFragment           绑定QQ音乐或弹出下载页
     */
    private void initMainTabFragment(AudioMainTabFragment audioMainTabFragment, final Fragment qqFragment) {
        // AudioMainTabFragment.init calls getFragments at once, so the source-type-8 page is built
        // here rather than lazily; the list returned by Arrays.asList is fixed-size.
        audioMainTabFragment.init(new AudioMainTabFragment.Init() {
            @Override
            public List<Fragment> getFragments() {
                return Arrays.asList(qqFragment, createMediaFragment(8));
            }
        });
    }

    private void toggleController() {
        // Registers only if the base class provides a controller; release always asks the manager
        // to release under TAG.
        if (getToggleController() != null) {
            MainPageToggleManager.getInstance().setToggleController(getToggleController(), TAG);
        }
    }

    private void initUIManger(View view) {
        // mAudioFragmentManager is only created in transactionFragment, so on the first view
        // creation this step is skipped.
        if (null != mAudioFragmentManager) {
            mAudioFragmentManager.refreshMainTopTabVisible(false);
        }
        //UI背景View
        flAiMainContainer = (FrameLayout) view.findViewById(R.id.fl_ai_main_container);
    }

    private boolean isInit() {
        boolean isDataContinued = false;
        Bundle bundle = getArguments();
        // Keeps the application context, not the activity, for the animation loading done later;
        // getContext must be non-null at this point.
        mContext = getContext().getApplicationContext();
        mRoomDevices = bundle.getParcelableArrayList("room_device");
        if (mRoomDevices != null && mRoomDevices.size() > 0) {
            // Only the first device drives this page, while the whole list is passed on to each
            // content page.
            roomDevice = mRoomDevices.get(0);
            this.mCategoryId = 22;
            // Creates and attaches the presenter only once per presenter lifetime; release nulls
            // it, so a rebuilt view gets a new one.
            if (null == mMainPresenter) {
                initPresenter();
                mMainPresenter.onAttachView(this);
            }
            isDataContinued = true;
        }
        return isDataContinued;
    }

    private void initDragAudioControlView(View view) {
        mDragAudioControlView = (DragAudioControlView) view.findViewById(R.id.v_audio_control);
        mDragAudioControlView.initAudioDevice(mCategoryId, roomDevice, getActivity());
        DragAudioControlManager manager = new DragAudioControlManager();
        manager.setListener(this);
        // The manager, with this fragment as its listener, is stored under mCategoryId and removed
        // in release.
        DragAudioControlManagerUtil.put(mCategoryId, manager);
    }

    /**
     * 初始化音频设备控制
     *
     * @return AudioControlProxy
     */
    private AudioControlProxy initAudioDevice() {
        // The proxy field is assigned only when a presenter exists; otherwise it keeps its earlier
        // value and null is returned.
        return (null != mMainPresenter) ? mAudioControlProxy = mMainPresenter.initAudioDevice(roomDevice) : null;
    }

    /**
     * 跳转主页
     */
    private void transactionFragment(Fragment childFragment) {
        try {
            // getHost is null when the fragment is not attached, and then no transaction is made.
            if (getHost() != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                // commitAllowingStateLoss avoids the exception thrown after state is saved, at the
                // cost that the replacement can be lost on restore; the tag is the child's simple
                // class name.
                fragmentManager.beginTransaction().replace(R.id.fl_ai_main_container, childFragment, childFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                NavigationUtil.put(mCategoryId, R.id.fl_ai_main_container);
                // Each page switch registers a new manager under the same category id, replacing
                // the previous registry entry.
                mAudioFragmentManager = new AudioFragmentManager();
                mAudioFragmentManager.setFragmentManager(fragmentManager);
                AudioFragmentManagerUtil.put(mCategoryId, mAudioFragmentManager, "AudioMainFragment");
            }
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }

    /**
     * 创建音乐内容Fragment
     *
     * @param sourceType 音乐源（QQ音乐/喜马拉雅）类型
     */
    private Fragment createMediaFragment(int sourceType) {
        AudioFirstPageFragment audioFirstPageFragment = new AudioFirstPageFragment();
        audioFirstPageFragment.setRoomDevice(roomDevice);
        audioFirstPageFragment.setRoomDevices(mRoomDevices);
        audioFirstPageFragment.setCategoryId(mCategoryId);
        audioFirstPageFragment.setSourceType(sourceType);
        // Requires this fragment to be nested in a parent fragment; getParentFragment returning
        // null would throw here.
        audioFirstPageFragment.setParentFragmentName(getParentFragment().getClass().getSimpleName());
        return audioFirstPageFragment;
    }

    @Override
    public void setDragAudioControlState(boolean isShow, String from) {
        if (mDragAudioControlView == null) {
            return;
        }
        // Returning when the view already has the requested visibility keeps the animation from
        // replaying and the layout from being reset.
        boolean isVisible = mDragAudioControlView.getVisibility() == View.VISIBLE;
        if (isVisible == isShow) {
            return;
        }
        // New MATCH_PARENT params each time: showing sets a 60dp bottom margin so the content sits
        // above the player, and hiding leaves the margin at 0.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (isShow) {
            Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in);
            // The 240 ms duration overrides whatever the animation resource declares.
            inAnim.setDuration(240);
            toggleDragAudioControlView(View.VISIBLE);
            mDragAudioControlView.startAnimation(inAnim);
            lp.bottomMargin = ScreenUtils.dpToPx(60.0F);
            // Assigning RelativeLayout params assumes the container's parent in the layout is a
            // RelativeLayout.
            flAiMainContainer.setLayoutParams(lp);
        } else {
            Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
            outAnim.setDuration(240);
            toggleDragAudioControlView(View.GONE);
            mDragAudioControlView.startAnimation(outAnim);
            flAiMainContainer.setLayoutParams(lp);
        }
    }


    @Override
    public void onInvisibleToUser() {
        super.onInvisibleToUser();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (mAudioControlProxy != null) {
            // Reloads the room device into the proxy each time the page becomes visible, so the
            // player state is refreshed after returning.
            mAudioControlProxy.loadRoomDevice(roomDevice);
        }
    }

    @Override
    public void setFragmentOutSideLauout(boolean isShow, String from) {
        View rootView = getView();
        if (null != rootView) {
            View pagerView = rootView.findViewById(R.id.fl_ai_main);
            // The cast assumes fl_ai_main sits in a LinearLayout; its bottom margin becomes
            // dimen_64 when shown and 0 otherwise.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerView.getLayoutParams();
            params.bottomMargin = isShow ? getContext().getResources().getDimensionPixelSize(R.dimen.dimen_64) : 0;
            pagerView.setLayoutParams(params);
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Both loading callbacks from the presenter are forwarded to the base class's loading
        // view.
        hideLoadingView();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingView();
    }
}
