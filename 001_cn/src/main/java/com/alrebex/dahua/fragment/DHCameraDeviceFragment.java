/*
 * Hosts a camera device screen with two swipeable pages, live view and replay, under a tab strip
 * and a back button. initView first asks for storage permission, and the child fragments, pager
 * adapter, tab links and title margin are set up only when that request emits, so until then
 * mViewPager has no adapter. Device and online updates, the back button and the back key are
 * passed on to the children, with page 0 being live and page 1 replay. A PlayChangePortraitEvent
 * posted on rotation hides the top bar and freezes paging in landscape. Destroying the fragment
 * unregisters it from the bus and releases DahuaPlayManager.
 */
package com.alrebex.dahua.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.scrolltab.ScrollablePageTabView;
import cn.alrebex.it.common.ui.widget.NoScrollViewPager;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.notification.BarUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.adapter.DHPlayPagerAdapter;
import com.alrebex.dahua.entity.PlayChangePortraitEvent;
import com.alrebex.dahua.manager.DahuaPlayManager;
import com.alrebex.dahua.presenter.DahuaMainDevicePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DHCameraDeviceFragment extends BaseDeviceNativeFragment implements View.OnClickListener {

    public static final String TAG = DHCameraDeviceFragment.class.getSimpleName();
    private DHPlayPagerAdapter mPagerAdapter;
    private NoScrollViewPager mViewPager;
    private ScrollablePageTabView mScrollTab;
    private DHPlayLiveFragment mLiveFragment;
    private DHPlayBackFragment mBackFragment;
    private HorizontalScrollView horizontalScrollView;
    private View mViewBack;
    /**
     * Last online state passed to the live page; starting at true means an initial online report
     * sends nothing.
     */
    private boolean mCurOnLine = true;

    @Override
    protected BasePresenter initPresenter() {
        return new DahuaMainDevicePresenter();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void updateDevice() {
        // Either child is still null until the permission callback has built the pages.
        if (mLiveFragment != null) {
            mLiveFragment.updateDevice(roomDevice);
        }
        if (mBackFragment != null) {
            mBackFragment.updateDevice(roomDevice);
        }
    }

    @Override
    protected void updateOffline(boolean onLine) {
        // mCurOnLine changes only once the live page exists, e.g. false reported early leaves it
        // true, so the next false report still reaches the live page.
        if (mCurOnLine != onLine && mLiveFragment != null) {
            mCurOnLine = onLine;
            mLiveFragment.updateOnline(onLine);
        }
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.base_native_dhcamera_fragment_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dh_camera_device_native;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView(View content) {
        super.initView(content);
        Log.e("DDD", "initView");
        // Paired with unRegister in onDestroy; events then reach onPlayChangePortraitEvent on the
        // main thread.
        EventBusUtils.register(this);
        mViewBack = content.findViewById(R.id.tv_back);
        mViewPager = content.findViewById(R.id.view_pager);
        horizontalScrollView = content.findViewById(R.id.ho_scrollview);
        mScrollTab = content.findViewById(R.id.scroll_tab);
        // The pages are built in the result callback, which does not look at the granted value; an
        // error from the request goes to an empty handler.
        new RxPermissionsExtend(this) // 创建框架请求对象
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE) // 申请权限
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    initViewPager();
                    // Only defers to the default; page handling lives in the listener added by
                    // initViewPager.
                    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                        }
                    });
                    mViewBack.setOnClickListener(this);
                    // Pushes the back view below the status bar once the views are wired.
                    setTitleTopMargin();
                }, e1 -> {
                });
    }

    private void initViewPager() {
        // Tab order must match the fragments list below and the positions tested in onPageSelected
        // and onKeyDown: index 0 live, index 1 replay.
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.live));
        tabs.add(getString(R.string.Replay));
        mScrollTab.setItems(tabs, 24, 1, 36);
        mScrollTab.disp(0);
        mScrollTab.bold(0);
        mScrollTab.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {
            @Override
            public void onItemSelect(int number) {
                BHLog.i(TAG, "onItemSelect number is: " + number);
                if (mViewPager != null) {
                    // Tapping a tab turns the pager to the same index.
                    mViewPager.setCurrentItem(number);
                }
            }
        });
        // Both pages start from roomDevice as it is now; later changes reach them through
        // updateDevice.
        mLiveFragment = DHPlayLiveFragment.newInstance(roomDevice);
        mBackFragment = DHPlayBackFragment.newInstance(roomDevice);

        List<BasePresenterFragment> fragments = new ArrayList<>();

        fragments.add(mLiveFragment);
        fragments.add(mBackFragment);

        mPagerAdapter =
                new DHPlayPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator with the swipe, passing horizontalScrollView so the tab
                // strip can scroll along.
                mScrollTab.moveBar(position, positionOffset, horizontalScrollView);
            }

            @Override
            public void onPageSelected(int position) {
                // One page is marked selected at a time, e.g. landing on 1 deselects live before
                // selecting replay; only positions 0 and 1 exist.
                if (position == 1) {
                    mLiveFragment.onSelected(false);
                    mBackFragment.onSelected(true);
                } else if (position == 0) {
                    mBackFragment.onSelected(false);
                    mLiveFragment.onSelected(true);
                }
                mScrollTab.bold(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            // 先进行回退操作
            if(!mLiveFragment.backIntercept() && !mBackFragment.backIntercept()){
                FragmentActivity activity = getActivity();
                if (activity != null){
                    activity.onBackPressed();
                }
            }
        }
    }

    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onPlayChangePortraitEvent(PlayChangePortraitEvent event) {
        BHLog.d(TAG, "onplaychange");
        // Landscape hides the back view and tabs and stops swiping so the full-screen player
        // cannot be paged away; portrait restores both. Priority 1000 puts this subscriber ahead
        // of lower-priority ones for the same event.
        if (event.isLandscape()) {//横屏
            setTopVisibility(View.GONE);
            mViewPager.setCanScroll(false);
            BHLog.d(TAG, "set landscape");
        } else {
            setTopVisibility(View.VISIBLE);
            mViewPager.setCanScroll(true);
            BHLog.d(TAG, "set hord");
        }
    }

    private void setTopVisibility(int visibility) {
        mViewBack.setVisibility(visibility);
        horizontalScrollView.setVisibility(visibility);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes only to the visible page, and its answer tells the caller whether
            // the key was consumed.
            if (mViewPager.getCurrentItem() == 0) {
                return mLiveFragment.onKeyBack();
            }
            return mBackFragment.onKeyBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置标题栏位置，避免和状态栏重叠
     */
    @Override
    protected void setTitleTopMargin(int statusBarHeight) {
        if (mViewBack != null) {
            // The cast needs the back view to sit in a ConstraintLayout; a top margin equal to the
            // status bar height keeps the title from overlapping it.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewBack.getLayoutParams();
            lp.setMargins(0, statusBarHeight, 0, 0);
            mViewBack.setLayoutParams(lp);
        }
    }

    @Override
    protected void setTitleTopMargin() {
        // The height is read from the activity on each call.
        int statusBarHeight = BarUtils.getStatusBarHeight(getActivity());
        setTitleTopMargin(statusBarHeight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops rotation events from reaching views that are going away.
        EventBusUtils.unRegister(this);
        DahuaPlayManager.getInstance().release();
    }
}
