/*
 * Hosts the recommended-playlist screen as scrollable tabs, one per playlist column returned by
 * request 20. The column list sits in a static cache shared by all instances: getMusicData
 * rebuilds the tabs from it when it is non-empty and asks the presenter only otherwise, and
 * updateData appends the reply and rebuilds. Each tab is an AudioNewRecomPlayListTypeFragment
 * tagged with its column name, and that name keys the tab fragment's own static playlist cache.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewRecomSongListResponseBean;

import java.util.ArrayList;
import java.util.List;

/***
 *  描述：新歌推荐歌单的Fragment
 */

public class AudioNewRecomPlayListFragment extends AudioBaseHasTabFragment {

    public static final String TAG = AudioNewAblumExpressFragment.class.getSimpleName();

    /**
     * Because it is static, the columns outlive this fragment being recreated until clearDatas
     * empties them.
     */
    private static List<MiguNewRecomSongListResponseBean> cacheNewRecomAblumResponseBeans= new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void getMusicData() {
        // A non-empty cache skips the request entirely, and this path shows no loading dialog.
        if(cacheNewRecomAblumResponseBeans.size() > 0){
            refreshTabLayout();
        } else {
            if(null != mPresenter){
                ((AudioBasePresenter)mPresenter).getMusicDatas(20, null);
            }
        }
    }

    @Override
    String getHeadTitle() {
        return getString(R.string.tab_audio_main_online_music);
    }

    @Override
    int getTabTextMargin() {
        return 20;
    }

    @Override
    int getGravity() {
        return 1;
    }

    @Override
    String getTypeFragmentName() {
        return null;
    }

    @Override
    int getSourceType() {
        return 8;
    }

    private AudioNewRecomPlayListTypeFragment getAiNewRecomAblumTypeFragment(String columnName,
                                                                             MiguNewRecomSongListResponseBean miguNewRecomSongListResponseBean) {
        AudioNewRecomPlayListTypeFragment audioNewRecomPlayListTypeFragment = new AudioNewRecomPlayListTypeFragment();
        // The column name becomes the tag, so two columns with the same name would share one
        // cached playlist list and counter.
        audioNewRecomPlayListTypeFragment.setTag(columnName);
        audioNewRecomPlayListTypeFragment.setCategoryId(mCategoryId);
        // This must be set before the tab first loads, because its playlist ids set the limit for
        // that tab's paging.
        audioNewRecomPlayListTypeFragment.setmMiguNewAlbumResponseBean(miguNewRecomSongListResponseBean);
        return audioNewRecomPlayListTypeFragment;
    }

    public void refreshTabLayout() {
        if(cacheNewRecomAblumResponseBeans != null && cacheNewRecomAblumResponseBeans.size() > 0){
            List<Fragment> fragmentList= new ArrayList<>();
            List<String> tabBarStrList= new ArrayList<>();
            // Fragments and titles are added in the same loop, so tab i always shows the fragment
            // built for column i.
            for(MiguNewRecomSongListResponseBean miguNewRecomSongListResponseBean: cacheNewRecomAblumResponseBeans){
                fragmentList.add(getAiNewRecomAblumTypeFragment(miguNewRecomSongListResponseBean.getColumnName(),
                        miguNewRecomSongListResponseBean));
                tabBarStrList.add(miguNewRecomSongListResponseBean.getColumnName());
            }
            /***
             * 设置tab数据
             */
            setScrollablePageTabView(fragmentList, tabBarStrList);
        }
    }

    @Override
    public void updateData(int requestType, Object obj) {
        super.updateData(requestType, obj);
        List<MiguNewRecomSongListResponseBean> miguNewRecomSongListResponseBeans =
                (List<MiguNewRecomSongListResponseBean>)obj;
        // The reply is appended rather than replacing the cache, so a second reply without
        // clearDatas in between lists every column twice.
        cacheNewRecomAblumResponseBeans.addAll(miguNewRecomSongListResponseBeans);
        refreshTabLayout();
    }

    @Override
    void clearDatas() {
        // Emptying the cache makes the next getMusicData request the columns again.
        cacheNewRecomAblumResponseBeans.clear();
    }
}
