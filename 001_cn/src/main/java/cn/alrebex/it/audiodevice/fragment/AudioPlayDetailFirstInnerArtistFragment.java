/*
 * A singer's detail page shows the singer's picture, song count and album count, with two child
 * tabs that search by the singer name: songs and albums. setAudioContent must supply the MusicInfo
 * before initView runs, because the image URL, titles, child searches and request map are all read
 * from it during view setup. The child fragments report their result sizes back through
 * MyISearchMusicTotalListener to update the header counters. A separate presenter request fills in
 * the album total through updateData. The tab strip and the ViewPager each listen to the other, so
 * they stay in step.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.interfaces.ISearchMusicAblumTotalListener;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.presenter.AudioNetWorkPresenter;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.scrolltab.ScrollablePageTabView;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioPlayDetailFirstInnerArtistFragment extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> implements View.OnClickListener {
    public static String TAG = AudioPlayDetailFirstInnerArtistFragment.class.getSimpleName();
    private ImageView ivAlbumBg;
    private TextView tvSingerName;
    private TextView tvSingleMusicNum;
    private TextView tvAblumNum;
    private LinearLayout llPlayAll;
    private TextView tvPlayAllShowNum;
    private ScrollablePageTabView mScrollablePageTabView;
    protected AudioNetWorkPresenter mAudioNetWorkPresenter;
    private TextView tvCategoryName;
    private TextView tvHeadCenterName;
    private Context mContext;
    private MusicInfo mMusicInfo;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    private ViewPager mViewPager;

    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;

    /**
     * Only stores the reference. Call it before the view is built, since the image, titles and
     * both child searches read it once during initView.
     */
    public void setAudioContent(MusicInfo info) {
        mMusicInfo = info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_play_detail_search_artist;
    }

    @Override
    protected AudioBasePresenter initPresenter() {
        return new AudioBasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registers the drag control state for this category under this fragment's TAG.
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);
        // Keeps the application context rather than the activity for the later string lookups. It
        // is set before setSingleMusicNum and setAblumNum, which would otherwise dereference a
        // null context.
        mContext = mActivity.getApplicationContext();
        mAudioNetWorkPresenter = new AudioNetWorkPresenter();
        ivAlbumBg = (ImageView) view.findViewById(R.id.iv_audio_album_bg);
        tvSingerName = (TextView) view.findViewById(R.id.tv_singername);
        tvSingleMusicNum = (TextView) view.findViewById(R.id.tv_singlesong);
        tvAblumNum = (TextView) view.findViewById(R.id.tv_audio_album);
        llPlayAll = (LinearLayout) view.findViewById(R.id.layoutplayall);
        tvPlayAllShowNum = (TextView) view.findViewById(R.id.tv_audio_album_song_num);
        mScrollablePageTabView = (ScrollablePageTabView) view.findViewById(R.id.tl_audio_play_detail_artist);
        tvCategoryName = (TextView) view.findViewById(R.id.tv_category);
        tvHeadCenterName = (TextView) view.findViewById(R.id.mt_audio_detail_name);
        view.findViewById(R.id.tv_audio_album_play_all).setOnClickListener(this);
        view.findViewById(R.id.fl_audio_detail_back).setOnClickListener(this);
        // With no MusicInfo the URL stays null. The loader is then expected to fall back to the
        // given drawable.
        String url = null;
        if (mMusicInfo != null)
            url = mMusicInfo.getMusicPicUrl();
        XlImageLoadUtil.loadUrl(getContext(), ivAlbumBg, url, R.drawable.ic_audio_playdetail_searchartist);
        // Must run before setSingerName, because that method checks mToolbar and it is only
        // assigned here.
        setToolBarChange(view);
        //歌手名称
        setSingerName();
        //歌曲首数
        setSingleMusicNum(0);
        //专辑总数
        setAblumNum(0);
        setupViewPager(view);
        // Started after the pager is set up, so the album count request runs alongside the child
        // fragments' own searches.
        getAlbumTotal();
    }

    private void setToolBarChange(View view) {
        if (view == null) {
            BHLog.e(TAG, "setToolBarChange view is null so return!");
            return;
        }
        // The singer name goes on both title views. onOffsetChanged then cross-fades them, so only
        // one is fully visible at each end of the collapse.
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar_audio_detail);
        if (mMusicInfo != null) {
            tvCategoryName.setText(mMusicInfo.getSinger_name());
            tvHeadCenterName.setText(mMusicInfo.getSinger_name());
        }
        mToolbar.setNavigationOnClickListener(this);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbarlayout);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //根据折叠程度计算标题透明度
                int mTotalScrollRange = appBarLayout.getTotalScrollRange();
                // Gives the fraction still expanded, from 1 when fully open to 0 when collapsed.
                // For example, a range of 200 and an offset of -50 give 150/200 = 0.75.
                float verticalOffset1 = (float) (mTotalScrollRange + verticalOffset) / mTotalScrollRange;
                BHLog.i(TAG, "verticalOffset1 is: " + verticalOffset1);
                setViewAlpha(verticalOffset1);
                if (verticalOffset == 0) {
                    //展开状态
                    //verticalOffset==0表示完全展开
                } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    //中间状态
                } else {
                    //折叠状态
                }
            }
        });
    }


    /**
     * value is the expanded fraction. At 0.75 the category title is 0.75 opaque and the centred
     * header title is 0.25, so the header title appears as the bar collapses.
     */
    private void setViewAlpha(float value) {
        tvCategoryName.setAlpha(value);
        tvHeadCenterName.setAlpha(1 - value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    void onFirstUserVisible() {

    }

    private void setSingerName() {
        if (mToolbar != null && mMusicInfo != null)
            mToolbar.setTitle(mMusicInfo.getSinger_name());
    }

    private void setSingleMusicNum(int num) {
        // Skipped if the view is not yet bound. The number is passed as a string into the
        // formatted resource.
        if (tvSingleMusicNum != null)
            tvSingleMusicNum.setText(mContext.getResources().getString(R.string.single_song_size, String.valueOf(num)));
    }

    private void setAblumNum(int num) {
        if (tvAblumNum != null)
            tvAblumNum.setText(mContext.getResources().getString(R.string.single_album_size, String.valueOf(num)));
    }


    private void setPlayAllShowTotal(int total) {
        if (tvPlayAllShowNum != null)
            tvPlayAllShowNum.setText("(" + total + ")");
    }

    private void setupViewPager(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager_play_detail_search_artist);
        // Uses the child fragment manager, so the song and album pages belong to this fragment's
        // lifecycle.
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMyFragmentPagerAdapter);

        List<Fragment> fragments = new ArrayList<>();
        List<String> fragmentTitles = new ArrayList<>();
        //歌曲Fragment
        AudioSearchMusicFragment mAudioSearchMusicFragment = new AudioSearchMusicFragment();
        // Without MusicInfo the child gets no search text. It is still added, but it is configured
        // only with the category and room device.
        if (mMusicInfo != null)
            mAudioSearchMusicFragment.setSearchText(mMusicInfo.getSinger_name(), mMusicInfo.getMusicSrcType());
        // Highlighting is turned off because every result is already tied to the singer's name.
        mAudioSearchMusicFragment.setShouldKeyWordHighLight(false);
        mAudioSearchMusicFragment.setCategoryId(mCategoryId);
        mAudioSearchMusicFragment.setRoomDevice(roomDevice);
        // Each child gets its own listener instance. Both write into the same header counters of
        // this fragment.
        mAudioSearchMusicFragment.setISearchMusicTotalListener(new MyISearchMusicTotalListener());
        fragments.add(mAudioSearchMusicFragment);
        // Tab titles are added in the same order as the fragments. Index 0 is the song page and
        // index 1 is the album page, and onPageSelected relies on that order.
        fragmentTitles.add("\u5355\u66f2");
        //专辑Fragment
        AudioSearchAlbumFragment mAudioSearchAlbumFragment = new AudioSearchAlbumFragment();
        mAudioSearchAlbumFragment.setCategoryId(mCategoryId);
        mAudioSearchAlbumFragment.setRoomDevice(roomDevice);
        if (mMusicInfo != null)
            mAudioSearchAlbumFragment.setSearchText(mMusicInfo.getSinger_name(), mMusicInfo.getMusicSrcType());
        mAudioSearchAlbumFragment.setShouldKeyWordHighLight(false);
        mAudioSearchAlbumFragment.setISearchMusicTotalListener(new MyISearchMusicTotalListener());


        fragments.add(mAudioSearchAlbumFragment);
        fragmentTitles.add("\u4e13\u8f91");
        setScrollablePageTabView(fragments, fragmentTitles);
    }

    protected void setScrollablePageTabView(List<Fragment> fragments, List<String> fragmentTitles) {
        // Tab 0 is drawn as selected and bold at start, matching the ViewPager's default first
        // page.
        mScrollablePageTabView.setItems(fragmentTitles, 20, 1);
        mScrollablePageTabView.disp(0);
        mScrollablePageTabView.bold(0);
        mScrollablePageTabView.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {
            @Override
            public void onItemSelect(int number) {
                BHLog.i(TAG, "onItemSelect number is: " + number);
                // A tab tap moves the pager. The resulting onPageSelected then re-bolds the tab,
                // so both input paths end in the same state.
                if (mViewPager != null)
                    mViewPager.setCurrentItem(number);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                BHLog.d(TAG, "position = " + position + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mScrollablePageTabView.bold(position);
                if (llPlayAll != null) {
                    // The play-all row only applies to the song page. It is shown on page 0 and
                    // hidden on page 1; any other index leaves it as it was.
                    if (position == 0) {
                        llPlayAll.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        llPlayAll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Replaces the adapter's lists and then notifies it. This is required because the adapter
        // was attached to the pager while still empty.
        mMyFragmentPagerAdapter.addFragment(fragments, fragmentTitles);
        mMyFragmentPagerAdapter.notifyDataSetChanged();
        //viewpager限制
        mViewPager.setOffscreenPageLimit(mMyFragmentPagerAdapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A view with no id is treated as the toolbar navigation button registered in
        // setToolBarChange, and triggers back navigation for this category.
        if (id == Toolbar.NO_ID) {
            NavigationUtil.onBackAction(mCategoryId);
        } else if (id == R.id.tv_audio_album_play_all) {
            // Play-all only posts an event on the bus; whichever subscriber handles that string
            // does the actual playback.
            AudioDeviceBus.getInstance().post("playDetailSearchSingerPlayAll");
        } else if (id == R.id.fl_audio_detail_back) {
            // Finishes the activity only when onBackAction reports that it did not handle the back
            // step itself.
            if (!NavigationUtil.onBackAction(mCategoryId))
                getActivity().finish();
        }
    }

    @Override
    void clearDatas() {

    }

    @Override
    public void updateData(int what, Object obj) {
        super.updateData(what, obj);
        // The object is cast to an album list whatever the value of what. Only the first item's
        // total is used, and an empty or null list leaves the count unchanged.
        List<AlbumInfo> arrayList = (List<AlbumInfo>) obj;
        if (arrayList != null && arrayList.size() > 0)
            setAblumNum(arrayList.get(0).getTotal());
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(List<Fragment> fragment, List<String> title) {
            mFragments.clear();
            mFragments.addAll(fragment);

            mFragmentTitles.clear();
            mFragmentTitles.addAll(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Indexes straight into the stored list, so positions must stay below getCount.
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

    private class MyISearchMusicTotalListener implements ISearchMusicAblumTotalListener {

        @Override
        public void searchMusicTotal(int listSize, int showSize) {
            // listSize feeds the song counter and showSize feeds the play-all count, so the two
            // numbers can differ.
            setSingleMusicNum(listSize);
            setPlayAllShowTotal(showSize);
        }

        @Override
        public void searchAblumTotal(int listSize) {
            // Album search results from the child page overwrite the same counter that updateData
            // sets.
            setAblumNum(listSize);
        }
    }

    private void getAlbumTotal() {
        if (mPresenter != null) {
            // Request code 5 with the map below. The reply arrives through updateData.
            mPresenter.getMusicDatas(5, getRequestDataMap());
        }
    }

    private Map<String, Object> getRequestDataMap() {
        Map<String, Object> map = new HashMap<>();
        if (mMusicInfo != null)
            map.put("searchName", mMusicInfo.getSinger_name());
        // The request asks for page one with 10 items. pagenum starts at 0 and is pre-incremented,
        // so pageIndex is always "1".
        map.put("searchType", "3");
        int pagenum = 0;
        map.put("pageIndex", String.valueOf(++pagenum));
        map.put("pageGetSrcNum", String.valueOf(10));
        return map;
    }

}
