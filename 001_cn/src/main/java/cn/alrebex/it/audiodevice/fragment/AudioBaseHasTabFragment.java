/*
 * Tabbed audio page built on AudioBaseFragment, with a header holding back and search buttons, a
 * scrollable tab strip and a ViewPager; it then asks the subclass for music data. Once the
 * subclass knows its child fragments and titles, it passes them to setScrollablePageTabView. That
 * call shows the strip and links tab taps to pager pages and pager scrolling to the strip. It also
 * loads the fragments into MyFragmentPagerAdapter. Retry and reload both call getMusicData again.
 * The header is pushed below the status bar, and back and search clicks go through NavigationUtil
 * using the category id and the room device.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.scrolltab.ScrollablePageTabView;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.app.notification.BarUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public abstract class AudioBaseHasTabFragment
        extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView>
        implements View.OnClickListener, IAudioBaseView {

    public static final String TAG = AudioBaseHasTabFragment.class.getSimpleName();

    protected volatile String uuid;
    protected ScrollablePageTabView mScrollablePageTabView;
    protected ViewPager mViewPager;
    protected MyFragmentPagerAdapter myFragmentPagerAdapter;
    //是否进行颜色的切换
    protected boolean colorChanged;
    protected RelativeLayout headerLayout;
    protected TextView tvBack;

    protected String mTag;

    protected void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    protected AudioBasePresenter initPresenter() {
        return new AudioBasePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_ablum_or_song_new;
    }

    protected HorizontalScrollView horizontalScrollView;
    protected ImageView ivSearch;
    //设置播放列表用到的fragment 的所属类型
    protected int mCategoryId;

    @Override
    protected void initView(View view) {
        super.initView(view);

        mScrollablePageTabView = view.findViewById(R.id.scrollablepagetabview);
        headerLayout = view.findViewById(R.id.header_layout_rel);
        horizontalScrollView = view.findViewById(R.id.scrollview);
        tvBack = view.findViewById(R.id.iv_back);
        ivSearch = view.findViewById(R.id.iv_search);
        //子类根据情况进行显隐操作
        mScrollablePageTabView.setVisibility(View.INVISIBLE);
        mViewPager = view.findViewById(R.id.viewpager_new_ablum_or_song);

        // The child fragment manager nests the tab fragments under this fragment; the adapter
        // stays empty until setScrollablePageTabView fills it.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(myFragmentPagerAdapter);
        initHeader(view);
        // getMusicData runs at the end of initView, after the adapter and header exist.
        // onFirstUserVisible is empty here, so this first load does not wait for visibility.
        getMusicData();
    }

    protected void setHorizontalScrollViewMarginLeft(int leftMarin) {
        // setX places the scroll view by its x coordinate in pixels relative to its parent; it
        // does not change its layout params.
        horizontalScrollView.setX(leftMarin);
    }

    @Override
    void onFirstUserVisible() {
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // After the base class removes the exception view, data is requested again.
        getMusicData();
    }

    @Override
    public void onReloadAudioData() {
        getMusicData();
    }

    //获取相应类型的数据
    abstract void getMusicData();


    private void initHeader(View view) {

        if (tvBack != null) {
            tvBack.setOnClickListener(this);
        }
        // ivSearch is used without a null check, unlike tvBack, so the layout must contain
        // iv_search.
        ivSearch.setOnClickListener(this);

        initAppBarLayout(view);

        initImmersiveBackground();
    }


    /**
     * 进入搜索界面
     *
     */
    private void toSearchFragment() {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setMusicSrcType(getSourceType());
        // roomDevice must have been set through setRoomDevice before a search click, since its
        // device uuid is read here.
        musicInfo.setUuid(roomDevice.getDevice_uuid());
        NavigationUtil.toSearchFragment(22, musicInfo, roomDevice);
    }

    protected void initAppBarLayout(View view) {

    }

    /**
     * 标题设置
     *
     * @return string
     */
    abstract String getHeadTitle();

    /**
     * 沉浸式背景：标题栏顶部留出状态栏的高度
     */
    private void initImmersiveBackground() {
        Context context = AppTrace.getActivity();
        // Without a current activity, the header keeps its existing top margin and only an error
        // is logged.
        if (context == null) {
            BHLog.e(TAG, "initImmersiveBackground context null !");
            return;
        } else {
            // Example: a status bar height of 72 px gives the header a top margin of 72 px, with
            // the other margins 0. The cast needs headerLayout's parent to be a RelativeLayout.
            int statusBarHeight = BarUtils.getStatusBarHeight(AppTrace.getActivity());

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            lp.setMargins(0, statusBarHeight, 0, 0);
            headerLayout.setLayoutParams(lp);

        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // -1 equals View.NO_ID, the id of a view that has none. For such a view, a false result
        // from onBackAction finishes the host activity; the iv_back branch ignores that result.
        if (id == -1) {
            if (!NavigationUtil.onBackAction(mCategoryId)) {
                getActivity().finish();
            }
        } else if (id == R.id.iv_search) {
            toSearchFragment();
        } else if (id == R.id.iv_back) {
            NavigationUtil.onBackAction(mCategoryId);
        }
    }

    @Override
    public void setCategoryId(int categoryId) {
        super.setCategoryId(categoryId);
        // This class declares its own mCategoryId, so both the base field and this one are
        // written. getCategoryId and the back navigation here then read the same value.
        mCategoryId = categoryId;
    }

    protected void setScrollablePageTabView(List<Fragment> fragments, List<String> fragmentTitles, int gravity) {
        mScrollablePageTabView.setVisibility(View.VISIBLE);


        // colorChanged only picks the selected-tab color; unselected tabs use white_50 either way.
        if (colorChanged) {
            mScrollablePageTabView.setSelectAndNotSelectTextColor(R.color.main_color_start,
                    R.color.white_50);
        } else {
            mScrollablePageTabView.setSelectAndNotSelectTextColor(R.color.audio_normal_white, R.color.white_50);
        }

        // Passes both the subclass getGravity() and the gravity argument to setItems. It then
        // marks tab 0 as shown and bold to match the pager's first page.
        mScrollablePageTabView.setItems(fragmentTitles, getTabTextMargin(), getGravity(), gravity);
        mScrollablePageTabView.disp(0);
        mScrollablePageTabView.bold(0);
        mScrollablePageTabView.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {
            @Override
            public void onItemSelect(int number) {
                BHLog.i(TAG, "onItemSelect number is: " + number);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(number);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                BHLog.d(TAG, "position = " + position + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
                mScrollablePageTabView.moveBar(position, positionOffset, horizontalScrollView);
                // Each scroll callback casts the parent to AudioMainFragment and calls
                // toggleDragAudioControlView(0), so this fragment must be hosted inside an
                // AudioMainFragment.
                AudioMainFragment audioMainFra = (AudioMainFragment) getParentFragment();
                audioMainFra.toggleDragAudioControlView(0);
                // Zero offset and zero pixels mean the pager has settled on position; if that page
                // is an AudioCommonTabTypeFragment, it is told to refresh. The caller's fragments
                // list is indexed here, in the same order as the adapter's copy.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    BHLog.d(TAG, "on scrolled：" + position);
                    if (fragments.get(position) instanceof AudioCommonTabTypeFragment) {
                        AudioCommonTabTypeFragment fragment = (AudioCommonTabTypeFragment) fragments.get(position);
                        fragment.onFragmentRefresh();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                mScrollablePageTabView.bold(position);
                // Search is hidden while the AudioBindQQMusicFragment page is selected and shown
                // on every other page.
                if (fragments.get(position) instanceof AudioBindQQMusicFragment) {
                    ivSearch.setVisibility(View.INVISIBLE);
                } else {
                    ivSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter's lists are replaced and notified before the offscreen limit is read from
        // the new count.
        myFragmentPagerAdapter.addFragment(fragments, fragmentTitles);
        myFragmentPagerAdapter.notifyDataSetChanged();
        // Keeps every other page alive: with 4 fragments the limit is 3. With one fragment, the
        // value 0 is below ViewPager's minimum, and ViewPager uses 1.
        mViewPager.setOffscreenPageLimit(myFragmentPagerAdapter.getCount() - 1);

    }

    protected void setScrollablePageTabView(List<Fragment> fragments, List<String> fragmentTitles) {
        // Forwards -2 as the gravity argument.
        setScrollablePageTabView(fragments, fragmentTitles, -2);
    }

    /**
     * @return gravity
     */
    abstract int getGravity();

    //返回标志
    abstract String getTypeFragmentName();

    /**
     * 数据类型
     *
     * @return int
     */
    abstract int getSourceType();

    /**
     * 控制切换tab按钮的文字左右的间距
     *
     * @return int
     */
    abstract int getTabTextMargin();

    /**
     * Holds its own copies of the fragment and title lists; getPageTitle needs at least as many
     * titles as there are fragments.
     */
    static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(List<Fragment> fragments, List<String> titles) {
            // Each call replaces both lists; a null input leaves its list empty, so a null
            // fragments list makes getCount return 0.
            mFragments.clear();
            if (fragments != null) {
                mFragments.addAll(fragments);
            }
            mFragmentTitles.clear();
            if (titles != null) {
                mFragmentTitles.addAll(titles);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
