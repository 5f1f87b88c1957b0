/*
 * Shows the cross-talk section as a header with one hidden tab holding an
 * AudioCrossTalkTypeFragment. tabNames is static, so it is shared by every instance: getMusicData
 * sends request type 25 with srcCategorId "12" only while it is empty, and otherwise rebuilds the
 * tab at once. updateData appends the reply to tabNames and rebuilds, but refreshTabLayout always
 * builds the single page tagged with the cross_talk_all string, so the names fetched never become
 * tabs.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioCrossTalkFragment extends AudioBaseHasTabFragment {

    private String CROSSTALK = "新锐笑";
    private String DEYUNSE = "郭德纲相声";
    private String TIANJINGCROSSTALK = "独家精品";
    private String SINGLE = "德云社";
    /**
     * Static, so it outlives this fragment and is only emptied by clearDatas.
     */
    private static List<String> tabNames = new ArrayList<>();

    @Override
    protected void initAppBarLayout(View view) {
        super.initAppBarLayout(view);
    }

    @Override
    void getMusicData() {
        if (tabNames.size() > 0) {
            refreshTabLayout();
        } else {
            // The dialog is shown before the presenter check, so with no presenter it stays up
            // until hidden elsewhere.
            showLoadingDialog();
            if (mPresenter != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("srcCategorId", "12");
                ((AudioBasePresenter)mPresenter).getMusicDatas(25, map);
            }
        }
    }

    @Override
    String getHeadTitle() {
        return getContext().getResources().getString(R.string.cross_talk_all);
    }

    @Override
    int getTabTextMargin() {
        return 20;
    }

    @Override
    int getGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }

    @Override
    String getTypeFragmentName() {
        return getContext().getResources().getString(R.string.cross_talk_all);
    }

    @Override
    int getSourceType() {
        return 8;
    }

    @Override
    void clearDatas() {
        // After this, the next getMusicData sends the request again.
        tabNames.clear();
    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        hideLoadingDialog();
        // object must be a non-null List; each reply is appended without clearing, so repeated
        // replies add the same names again.
        tabNames.addAll((List)object);
        refreshTabLayout();
    }

    public void refreshTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabName = new ArrayList<>();
        // The tab label and the page's tag are the same string, getTypeFragmentName().
        fragments.add(getAudioCrossTalkTypeFragment(getTypeFragmentName()));
        tabName.add(getTypeFragmentName());
        setScrollablePageTabView(fragments, tabName);
        // With a single page the tab strip is hidden.
        mScrollablePageTabView.setVisibility(View.GONE);
    }

    private AudioCrossTalkTypeFragment getAudioCrossTalkTypeFragment(String tag) {
        AudioCrossTalkTypeFragment crossTalkTypeFragment = new AudioCrossTalkTypeFragment();
        crossTalkTypeFragment.setTag(tag);
        // mCategoryId comes from the parent class and is passed on unchanged.
        crossTalkTypeFragment.setCategoryId(mCategoryId);
        return crossTalkTypeFragment;
    }

}
