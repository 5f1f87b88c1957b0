/*
 * Hosts the new-song screen as scrollable tabs, one per song column returned by request 15, with a
 * fixed title and white tab text. The column data lives in a static list shared by all instances.
 * getMusicData rebuilds the tabs from that list when it is non-empty; otherwise it shows a loading
 * dialog and asks the presenter. updateData hides the dialog, appends the reply and rebuilds the
 * tabs. Each tab is an AudioNewSongExpressTypeFragment tagged with its column name and given its
 * column bean.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.MiguNewSongResponseBean;

import java.util.ArrayList;
import java.util.List;

/***
 *  描述：新歌速递Fragment
 */

public class AudioNewSongExpressFragment extends AudioBaseHasTabFragment {

    /**
     * Because it is static, the columns survive this fragment being recreated until clearDatas
     * empties them.
     */
    private static List<MiguNewSongResponseBean> cacheMiguNewSongResponseBeans= new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initAppBarLayout(View view) {
        // Selected tabs use white text and unselected tabs the half-white colour.
        mScrollablePageTabView.setSelectAndNotSelectTextColor(R.color.white, R.color.audio_normal_white_half);
    }

    @Override
    void getMusicData() {
        if(cacheMiguNewSongResponseBeans.size() > 0){
            refreshTabLayout();
        } else {
            // The dialog is shown only on the request path, and updateData hides it again.
            showLoadingDialog();
            if(null != mPresenter){
                ((AudioBasePresenter)mPresenter).getMusicDatas(15, null);
            }
        }
    }

    @Override
    String getHeadTitle() {
        return "新歌速递";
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

    private AudioNewSongExpressTypeFragment getAiNewSongExpressTypeFragment(String columnName,
                                                                            MiguNewSongResponseBean miguNewSongResponseBean) {
        AudioNewSongExpressTypeFragment audioNewAblumExpressTypeFragment = new AudioNewSongExpressTypeFragment();
        // The column name becomes the tab fragment's tag, so tabs with equal names would share one
        // cache.
        audioNewAblumExpressTypeFragment.setTag(columnName);
        audioNewAblumExpressTypeFragment.setCategoryId(mCategoryId);
        audioNewAblumExpressTypeFragment.setmMiguNewSongResponseBean(miguNewSongResponseBean);
        return audioNewAblumExpressTypeFragment;
    }

    public void refreshTabLayout() {
        if(cacheMiguNewSongResponseBeans != null && cacheMiguNewSongResponseBeans.size() > 0){
            List<Fragment> fragmentList= new ArrayList<>();
            List<String> tabBarStrList= new ArrayList<>();
            for(MiguNewSongResponseBean miguNewSongResponseBean: cacheMiguNewSongResponseBeans){
                fragmentList.add(getAiNewSongExpressTypeFragment(miguNewSongResponseBean.getColumnName(),
                        miguNewSongResponseBean));
                // The title and fragment lists grow in step, so tab i always pairs with column i.
                tabBarStrList.add(miguNewSongResponseBean.getColumnName());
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
        hideLoadingDialog();
        // The reply is appended, so two replies without clearDatas in between duplicate every tab.
        cacheMiguNewSongResponseBeans.addAll((List<MiguNewSongResponseBean>)obj);

        refreshTabLayout();
    }

    @Override
    void clearDatas() {
        // After clearing, the next getMusicData requests the columns again.
        cacheMiguNewSongResponseBeans.clear();
    }
}
