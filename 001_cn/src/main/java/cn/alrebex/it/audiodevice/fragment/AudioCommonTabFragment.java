/*
 * Shows one music category as a page of tabs. initView creates one AudioCommonTabTypeFragment per
 * tag in getTag_attribute() and copies into each the category's source type and id, the tag, the
 * uuid and roomDevice, so those children send their own album requests. setDataSource must run
 * before initView, which reads mCategory without a null check, while getHeadTitle and
 * getSourceType fall back to "" and 7 when it is null. getMusicData and clearDatas do nothing
 * here.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.ArrayList;
import java.util.List;

public class AudioCommonTabFragment extends AudioBaseHasTabFragment {

    TextView tvTitle;
    /**
     * Set from outside through setDataSource and read when the view is built.
     */
    volatile MusicCategory mCategory;

    public void setDataSource(@NonNull MusicCategory data) {
        this.mCategory = data;
    }
    public void bindUuid(String uuid) {
        // Fills the inherited uuid field, which initView then hands to each tag page.
        this.uuid = uuid;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvTitle = (TextView) view.findViewById(R.id.title_new);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(mCategory.getCategory_name());

        colorChanged = true;
        // Tab labels come from getAllTags(), while pages come from getTag_attribute(); both lists
        // go to setScrollablePageTabView in their own order.
        List<String> allTags = mCategory.getAllTags();
        List<Fragment> audioCommonTabTypeFragments = new ArrayList<>();
        for (MusicCategory.MusicTag musicTag : mCategory.getTag_attribute()) {
            AudioCommonTabTypeFragment audioCommonTabTypeFragment = new AudioCommonTabTypeFragment();
            audioCommonTabTypeFragment.setSourceType(mCategory.getSource_type());
            audioCommonTabTypeFragment.setCid(mCategory.getCategory_id());
            audioCommonTabTypeFragment.setMusicTag(musicTag);
            // The uuid must be bound before initView runs, or every tag page gets null as its
            // device uuid.
            audioCommonTabTypeFragment.bindUuid(uuid);
            audioCommonTabTypeFragment.setRoomDevice(roomDevice);
            audioCommonTabTypeFragments.add(audioCommonTabTypeFragment);
        }
        mScrollablePageTabView.setSelectTextSize(14);
        // The cast requires the tab view's layout params to be FrameLayout params, else it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mScrollablePageTabView.getLayoutParams();
        // Margins of 40 dp top and 16 dp left are changed before the tabs are filled in.
        layoutParams.topMargin = ScreenUtils.dpToPx(40);
        layoutParams.leftMargin = ScreenUtils.dpToPx(16);
        setScrollablePageTabView(audioCommonTabTypeFragments,  allTags);
    }

    @Override
    protected void initAppBarLayout(View view) {
        super.initAppBarLayout(view);
    }

    @Override
    void getMusicData() {

    }

    @Override
    String getHeadTitle() {
        return mCategory == null ? "" : mCategory.getCategory_name();
    }

    @Override
    int getTabTextMargin() {
        return 16;
    }

    @Override
    int getGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }

    @Override
    String getTypeFragmentName() {
        return null;
    }

    @Override
    int getSourceType() {
        // 7 is the same default used by AudioCommonPlayListDetailFragment when no source type is
        // set.
        return mCategory == null ? 7 : mCategory.getSource_type();
    }

    @Override
    void clearDatas() {

    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
    }
}
