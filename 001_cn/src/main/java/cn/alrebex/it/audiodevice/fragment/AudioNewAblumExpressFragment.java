/*
 * New-album page with one tab per column, built from data fetched with request type 12. The
 * response is kept in a static list shared by all instances, so a later instance builds its tabs
 * straight from it without a loading dialog or request. updateData appends each delivery and
 * rebuilds the tabs, and clearDatas empties the shared list.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewAlbumResponseBean;

import java.util.ArrayList;
import java.util.List;

public class AudioNewAblumExpressFragment extends AudioBaseHasTabFragment {

    public static final String TAG = AudioNewAblumExpressFragment.class.getSimpleName();

    /**
     * Static, so it outlives each fragment instance and is emptied only by clearDatas.
     */
    private static List<MiguNewAlbumResponseBean> cacheMiguNewAlbumResponseBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void getMusicData() {
        // On a cache hit the tabs are built at once, with no loading dialog and no request.
        if (cacheMiguNewAlbumResponseBeans.size() > 0) {
            refreshTabLayout();
        } else {
            showLoadingDialog();
            // Request type 12 goes to the presenter, and the result comes back through updateData.
            if (mPresenter != null) {
                ((AudioBasePresenter)mPresenter).getMusicDatas(12, null);
            }
        }
    }

    @Override
    String getHeadTitle() {
        return "新碟上架";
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

    private AudioNewAblumExpressTypeFragment getAINewAblumOrSongTypeFragment(String hint, MiguNewAlbumResponseBean miguNewAlbumResponseBean) {
        AudioNewAblumExpressTypeFragment audioKuguNewAblumOrSongTypeFragment = new AudioNewAblumExpressTypeFragment();
        // The column name is used both as the child page's tag and as its tab title.
        audioKuguNewAblumOrSongTypeFragment.setTag(hint);
        audioKuguNewAblumOrSongTypeFragment.setCategoryId(mCategoryId);
        audioKuguNewAblumOrSongTypeFragment.setmMiguNewAlbumResponseBean(miguNewAlbumResponseBean);
        return audioKuguNewAblumOrSongTypeFragment;
    }

    public void refreshTabLayout() {
        if (cacheMiguNewAlbumResponseBeans != null && cacheMiguNewAlbumResponseBeans.size() > 0) {
            List<Fragment> fragments = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            for (MiguNewAlbumResponseBean miguNewAlbumResponseBean : cacheMiguNewAlbumResponseBeans) {
                // One page and one title per cached bean, in list order, so the titles line up
                // with the pages by index.
                fragments.add(getAINewAblumOrSongTypeFragment(miguNewAlbumResponseBean.getColumnName(), miguNewAlbumResponseBean));
                strings.add(miguNewAlbumResponseBean.getColumnName());
            }
            setScrollablePageTabView(fragments, strings);
        }
    }

    @Override
    public void updateData(int categoryId, Object t) {
        super.updateData(categoryId, t);
        // Hides the loading dialog before the tabs are rebuilt from the updated cache.
        hideLoadingDialog();
        // Unchecked cast of the payload; each call appends, so the cache grows until clearDatas
        // runs.
        cacheMiguNewAlbumResponseBeans.addAll((List<MiguNewAlbumResponseBean>) t);
        refreshTabLayout();
    }

    @Override
    void clearDatas() {
        cacheMiguNewAlbumResponseBeans.clear();
    }
}
