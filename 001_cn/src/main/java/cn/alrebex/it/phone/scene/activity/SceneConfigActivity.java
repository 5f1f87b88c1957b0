/*
 * Hosts the scene screen, which has two tabs: a "my scenes" list fragment and a recommendation
 * fragment. The header switches between a menu mode and an edit mode. mIsEdit is the shared state:
 * changeEditUI sets it along with the matching header visibility, and the tab listener, back key,
 * header clicks and refresh event all read it. From the menu the user either starts scene
 * creation, which needs the scene model data loaded through the presenter, or enters edit mode on
 * the my-scenes fragment. Leaving edit mode through the finish text needs a network connection and
 * calls doFinish on that fragment first.
 */
package cn.alrebex.it.phone.scene.activity;

import android.view.KeyEvent;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.fragment.BaseFragment;
import cn.alrebex.it.common.ui.widget.NoScrollViewPager;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.PopupWindowMenu;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.alldevice.adapter.CommonPagerAdapter;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.modularity.widget.GradientTabLayout;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.MySceneRefreshEvent;
import cn.alrebex.it.phone.scene.fragment.MySceneFragment;
import cn.alrebex.it.phone.scene.fragment.SceneRecommendFragment;
import cn.alrebex.it.phone.scene.presenter.SceneConfigPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneConfigActivity extends BasePresenterActivity<SceneConfigPresenter, SceneConfigPresenter.IView>
        implements SceneConfigPresenter.IView, View.OnClickListener {

    private GradientTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private CommonPagerAdapter mPagerAdapter;
    /**
     * Kept so that the menu, the finish action and the refresh event can call doEdit and doFinish
     * on the first tab's fragment.
     */
    private MySceneFragment mMySceneFragment;
    private PopupWindowMenu mPopupWindowMenu;
    /**
     * True while the my-scenes list is being edited. Several handlers read it, and only
     * changeEditUI writes it.
     */
    private boolean mIsEdit;
    private CommonDialog mBackDialog;
    /**
     * Reports whether scene model data is ready before creation is allowed.
     */
    private SceneObjectModeBiz mSceneObjectModeBiz;

    @Override
    protected SceneConfigPresenter initPresenter() {
        return new SceneConfigPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_config;
    }

    @Override
    protected boolean isUserBackgroundShape() {
        return true;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Outside edit mode the right header shows the menu icon, so a click opens the menu. In
        // edit mode it shows the finish text instead.
        if (!mIsEdit) {
            showPopWindow();
        } else {
            // When offline, the click only shows an error and edit mode stays on.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.toastError(R.string.mobile_network_fail);
                return;
            }
            mMySceneFragment.doFinish();
            changeEditUI(false);
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        // The left header and the back key follow the same rule: while editing, leaving asks first
        // through the dialog.
        if (mIsEdit) {
            showBackDialog();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void initContentView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        setHeaderCenter(R.string.scene);
        setHeadRightImage(R.drawable.ic_my_scene_more);
        headRightTv.setText(R.string.button_finish);
        // Only the householder sees the menu icon. For any other user it is GONE from the start.
        headRightIv.setVisibility(FamilyUtil.isHouseHolder() ? View.VISIBLE : View.GONE);
        initTab();
    }

    @Override
    protected void initData() {
        // This registration is balanced by the unregister in onDestroy. Without it,
        // onMySceneRefreshEvent would receive no events.
        EventBusUtils.register(this);
        mSceneObjectModeBiz = new SceneObjectModeBiz();
        mPresenter.initSceneManager();
    }

    private void initTab() {
        // The string array needs at least two entries, because titles[0] and titles[1] name the
        // two fragments. Fewer entries would throw.
        String[] titles = getResources().getStringArray(R.array.scene_config_tabs);
        mTabLayout.setTabTextSize(ScreenUtils.spToPx(14f));
        for (String title : titles) {
            GradientTabLayout.Tab tab = mTabLayout.newTab().setText(title);
            mTabLayout.addTab(tab);
        }
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Fragment order matches tab order: position 0 is my scenes and position 1 is
        // recommendations. The tab listener below relies on these positions.
        mMySceneFragment = MySceneFragment.newInstance(titles[0]);
        fragmentList.add(mMySceneFragment);
        fragmentList.add(SceneRecommendFragment.newInstance(titles[1]));
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mPagerAdapter.setNewFragments(fragmentList);

        mTabLayout.setOnTabSelectedListener(new GradientTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(GradientTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Header changes happen only for the householder. Example: when not editing,
                // selecting tab 1 hides the icon and selecting tab 0 shows it again. The finish
                // text stays hidden either way.
                if (FamilyUtil.isHouseHolder()) {
                    if (mIsEdit) {
                        // Re-applies the edit-mode header, then hides the finish text while tab 1
                        // is showing.
                        changeEditUI(true);
                        headRightTv.setVisibility(tab.getPosition() == 1 ? View.GONE : View.VISIBLE);
                    } else {
                        headRightIv.setVisibility(tab.getPosition() == 1 ? View.GONE : View.VISIBLE);
                        headRightTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(GradientTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(GradientTabLayout.Tab tab) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here, so holding the key does not reopen
        // the dialog. Outside edit mode the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mIsEdit) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBackDialog() {
        // The dialog is built once and reused. Its texts and listener are set again on every call.
        if (null == mBackDialog) {
            mBackDialog = new CommonDialog(this);
        }
        mBackDialog.setDialogTitle(R.string.title_tips).setDialogCancel(R.string.cancel_action)
                .setDialogMessage(getString(R.string.is_back_edit_hint)).setDialogEnsure(R.string.dialog_alert_ok_text).setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View v) {
                        // Confirming triggers a programmatic click on the right header image.
                        // performClick runs that view's listener even while the view is GONE in
                        // edit mode.
                        headRightIv.performClick();
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                });
        // Checking isShowing first means an already visible dialog is not shown a second time.
        if (!mBackDialog.isShowing()) {
            mBackDialog.show();
        }
    }

    private void showPopWindow() {
        // The menu and its listener are created on first use only. Item positions follow the order
        // of the menu string array.
        if (null == mPopupWindowMenu) {
            List<String> menuList = Arrays.asList(getResources().getStringArray(R.array.scene_config_popup_window_menus));
            mPopupWindowMenu = new PopupWindowMenu(this, menuList, false, new PopupWindowMenu.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ViewHolder holder, int position) {
                    // Every menu choice is refused while offline.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtil.toastError(R.string.mobile_network_fail);
                        return;
                    }
                    if (position == 0) {
                        // Creation opens only after the model data is ready. Otherwise the user is
                        // told it is loading and initialization is requested again, so a later tap
                        // can succeed.
                        if (mSceneObjectModeBiz.isInit()) {
                            SelectCreateSceneTypeActivity.startAct(SceneConfigActivity.this);
                        } else {
                            ToastUtil.showShort(R.string.scene_model_data_init_ing);
                            mPresenter.initSceneManager();
                        }
                    } else if (position == 1) {
                        // doEdit reports whether there are own scenes to edit. Only then does the
                        // pager move to tab 0 and edit mode begin.
                        boolean isMyScene = mMySceneFragment.doEdit();
                        if (isMyScene) {
                            mViewPager.setCurrentItem(0);
                            changeEditUI(true);
                        } else {
                            ToastUtil.showShort(R.string.no_my_scene_hint);
                        }
                    }
                }
            });
        }

        mPopupWindowMenu.showPopupWindow(headRightIv);

    }

    /**
     * 场景列表编辑态转化
     *
     * @param isEdit
     */
    public void changeEditUI(boolean isEdit) {
        // Sets the three pieces of edit state together. Example: for a householder, entering edit
        // shows the finish text, hides the icon and locks swiping, and leaving edit reverses all
        // three. A non-householder never gets the icon.
        mIsEdit = isEdit;
        mViewPager.setCanScroll(!isEdit);
        headRightIv.setVisibility(isEdit || !FamilyUtil.isHouseHolder() ? View.GONE : View.VISIBLE);
        headRightTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否处于"场景列表"编辑态
     *
     * @return
     */
    public boolean isEdit() {
        return mIsEdit;
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySceneRefreshEvent(MySceneRefreshEvent refreshEvent) {
        // getTabAt can return null, so the first tab is selected only when it exists.
        if(mTabLayout != null && mTabLayout.getTabAt(0) != null){
            mTabLayout.getTabAt(0).select();
        }
        // doFinish runs only when an edit was in progress, but edit mode is cleared in every case.
        if(mIsEdit){
            mMySceneFragment.doFinish();
        }
        changeEditUI(false);
    }
}
