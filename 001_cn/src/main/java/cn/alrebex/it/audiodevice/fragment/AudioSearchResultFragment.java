/*
 * Hosts the search results as a TabLayout over a ViewPager. It holds a song page and, unless the
 * current item's source type is 7, an album page. Callers set the device uuid, search text and
 * current MusicInfo before the view is built, because initView and setupViewPager read them to
 * configure both child fragments. The children call setSongCount and setAlbumCount back on this
 * fragment, which stores the counts and updates the header only while the matching tab is
 * selected. The play-all row does not play anything itself; it posts
 * "playDetailSearchSingerPlayAll", which AudioSearchMusicFragment handles.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.AudioFragmentPagerAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.ArrayList;

/**
 * @className: AudioSearchResultFragment
 * @classDescription: 搜索结果Fragment 主Fragment
 */

public class AudioSearchResultFragment extends AudioBaseFragment implements TabLayout.OnTabSelectedListener {

    public static final String TAG = AudioSearchResultFragment.class.getSimpleName();
    protected String mDeviceUuid;
    private TabLayout tabLayout;
    private TextView tvSearchResultNumShow;
    private RelativeLayout mLayoutPlayAll;
    private TextView tvSongNum;
    /**
     * Counts are kept as strings so they can go straight into the header text; searchAblumCount is
     * reused when the album tab is selected later.
     */
    private String searchSongCount = "0";
    private String searchAblumCount = "0";
    /**
     * Tab labels in page order. getTabView looks them up by tab position, so the list must be
     * filled in the same order, and under the same condition, as the pager's fragments.
     */
    private ArrayList<String> categoryList = new ArrayList<>();
    private String mSearchText;
    private AudioSearchMusicFragment mAudioSearchMusicFragment;
    private AudioSearchAlbumFragment mAudioSearchAlbumFragment;
    private MusicInfo mMusicInfo;
    /**
     * Passed on to both child fragments in setupViewPager, so it must be set before the view is
     * built.
     */
    private int mCategoryId;

    @Override
    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {

    }

    /**
     * Read only in setupViewPager, so a uuid bound after the view is created does not reach the
     * children.
     */
    public void bindUuid(String uuid) {
        mDeviceUuid = uuid;
    }

    public void setSongCount(int count) {
        setSongCount(String.valueOf(count));
    }

    public void setAlbumCount(int count) {
        setAlbumCount(String.valueOf(count));
    }

    /**
     * initView calls getMusicSrcType on it directly, so it must be set before the view is created.
     */
    public void setAudioContent(MusicInfo musicInfo) {
        mMusicInfo = musicInfo;
    }

    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_search_result;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvSearchResultNumShow = (TextView) rootView.findViewById(R.id.tv_search_result_num_show);
        mLayoutPlayAll = (RelativeLayout) rootView.findViewById(R.id.layout_play_all);
        tvSongNum = (TextView) rootView.findViewById(R.id.tv_audio_album_song_num);
        View playAllLine = rootView.findViewById(R.id.view_play_all_line);
        playAllLine.setVisibility(View.GONE);
        // The song label comes first, and the album label is added second only when the source
        // type isn't 7, matching the order in which setupViewPager adds fragments.
        categoryList.add(getResources().getString(R.string.song));
        if (mMusicInfo.getMusicSrcType() != 7) {
            categoryList.add(getResources().getString(R.string.tab_audio_search_album));
        }
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_audio_search);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_audio_search);
        setupViewPager(viewPager, mSearchText);
        // The listener is added after setupWithViewPager, so it does not fire for the first tab,
        // which starts selected; getTabView sizes that tab instead.
        tabLayout.addOnTabSelectedListener(this);

        mLayoutPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled by AudioSearchMusicFragment.playAll, which plays its loaded songs from
                // the first one.
                AudioDeviceBus.getInstance().post("playDetailSearchSingerPlayAll");
            }
        });
    }


    private View getTabView(int currentPosition) {
        // Inflated without a parent; the view becomes the tab's custom view, and onTabSelected
        // later reads its search_tab_item text to tell the tabs apart.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_tab, null);
        TextView tab_item = (TextView) view.findViewById(R.id.search_tab_item);
        tab_item.setText(categoryList.get(currentPosition));
        // Tab 0 starts selected, so it gets the size 23 that onTabSelected gives selected tabs;
        // the others keep the layout's size until they are selected.
        if (currentPosition == 0) {
            tab_item.setTextSize(23);
        }
        return view;
    }

    private void setupViewPager(ViewPager viewPager, String searchText) {
        AudioFragmentPagerAdapter adapter = new AudioFragmentPagerAdapter(getChildFragmentManager());
        mAudioSearchMusicFragment = new AudioSearchMusicFragment();
        // Both children get the same text and source type; when mMusicInfo is null the type passed
        // is 7.
        mAudioSearchMusicFragment.setSearchText(searchText, mMusicInfo == null ? 7 : mMusicInfo.getMusicSrcType());
        mAudioSearchMusicFragment.setCategoryId(mCategoryId);
        mAudioSearchMusicFragment.setRoomDevice(roomDevice);
        // Gives the child a back reference so it can report its count through setSongCount or
        // setAlbumCount.
        mAudioSearchMusicFragment.setAudioSearchFragment(this);
        mAudioSearchMusicFragment.setShouldKeyWordHighLight(false);
        mAudioSearchMusicFragment.bindUuid(mDeviceUuid);
        adapter.addFragment(mAudioSearchMusicFragment, getString(R.string.tab_audio_search_music));
        // The album fragment is built even when it is not added to the pager, so
        // updateSearchKeyWord can still reach it.
        mAudioSearchAlbumFragment = new AudioSearchAlbumFragment();
        mAudioSearchAlbumFragment.setCategoryId(mCategoryId);
        mAudioSearchAlbumFragment.setRoomDevice(roomDevice);
        mAudioSearchAlbumFragment.setSearchText(searchText, mMusicInfo == null ? 7 : mMusicInfo.getMusicSrcType());
        mAudioSearchAlbumFragment.setAudioSearchFragment(this);
        mAudioSearchAlbumFragment.setShouldKeyWordHighLight(false);
        mAudioSearchAlbumFragment.bindUuid(mDeviceUuid);
        if (mMusicInfo.getMusicSrcType() != 7) {
            adapter.addFragment(mAudioSearchAlbumFragment, getString(R.string.tab_audio_search_album));
        }
        // Keeps every page besides the visible one alive; with both tabs the limit is 1, so
        // switching tabs does not recreate the other page.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        // Creates one tab per page; the custom views set below replace their page titles.
        tabLayout.setupWithViewPager(viewPager);
        int size = tabLayout.getTabCount();
        View view;
        TabLayout.Tab tab;
        for (int i = 0; i < size; i++) {
            tab = tabLayout.getTabAt(i);
            if (null != tab) {
                view = getTabView(i);
                tab.setCustomView(view);
            }
        }
    }

    public void updateSearchKeyWord(String searchText) {
        // Forwards to both children, including the album fragment when its tab is absent.
        mAudioSearchMusicFragment.updateSearchKeyWord(searchText, mMusicInfo.getMusicSrcType());
        mAudioSearchAlbumFragment.updateSearchKeyWord(searchText, mMusicInfo.getMusicSrcType());
    }


    @Override
    public void updateData(int requestType, Object musicSearchList) {
        super.updateData(requestType, musicSearchList);
    }

    /**
     * Always stores the count but updates the header only while the song tab at position 0 is
     * selected. For source type 7 the number text is cleared instead of formatted.
     */
    private void setSongCount(String songCount) {
        searchSongCount = songCount;
        if (null != tabLayout && tabLayout.getSelectedTabPosition() == 0) {
            mLayoutPlayAll.setVisibility(View.VISIBLE);
            tvSearchResultNumShow.setVisibility(View.GONE);
            if (mMusicInfo.getMusicSrcType() == 7) {
                tvSongNum.setText("");
            } else {
                tvSongNum.setText(String.format(getString(R.string.audio_album_num), songCount));
            }
        }
    }

    private void setAlbumCount(String albumCount) {
        searchAblumCount = albumCount;
        // Shows the count only while the album tab at position 1 is selected; otherwise
        // onTabSelected shows the stored value later.
        if (null != tabLayout && tabLayout.getSelectedTabPosition() == 1) {
            String age = getContext().getResources().getString(R.string.searched_album_size, String.valueOf(albumCount));
            tvSearchResultNumShow.setText(age);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Posts clearFocus with 3, while the song fragment's item click posts 1.
        AudioDeviceBus.getInstance().post("clearFocus", 3);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.search_tab_item);
        String tabSelected = textView.getText().toString();
        // Tabs are told apart by label: the song tab's text is R.string.song, taken from
        // categoryList, and any other label is treated as the album tab.
        if (getResources().getString(R.string.song).equals(tabSelected)) {
            mLayoutPlayAll.setVisibility(View.VISIBLE);
            tvSearchResultNumShow.setVisibility(View.GONE);
        } else {
            mLayoutPlayAll.setVisibility(View.GONE);
            tvSearchResultNumShow.setVisibility(View.VISIBLE);
            String age = getContext().getResources().getString(R.string.searched_album_size, searchAblumCount);
            tvSearchResultNumShow.setText(age);
        }
        // Selected tabs use size 23, and onTabUnselected sets it back to 14.
        textView.setTextSize(23.0f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.search_tab_item);
        textView.setTextSize(14.0f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
