/*
 * Lets the user choose devices to add to one category of a scene, grouped into pages under a
 * scrollable tab bar whose first tab is the "all" text. initData reads the scene and category from
 * the intent and requests their devices. onGetDeviceBySceneSuccess counts the controlled devices
 * and has the presenter fill the device, room-name, fragment and title lists. It then wires the
 * tabs, the confirm button and a ViewPager. Tab selection moves the pager, and paging moves and
 * bolds the tab. Confirming is limited to householders and sends mSelectDeviceId to the presenter,
 * and a successful save closes the screen.
 */
package cn.alrebex.it.phone.scene.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.scrolltab.ScrollablePageTabView;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneCategory;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDevice;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDeviceBean;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.bean.SceneAddDeviceListBean;
import cn.alrebex.it.phone.scene.fragment.SceneAddDeviceListFragment;
import cn.alrebex.it.phone.scene.presenter.SceneAddDevicePresenter;

import java.util.ArrayList;
import java.util.List;

public class SceneAddDeviceActivity extends BasePresenterActivity<SceneAddDevicePresenter, SceneAddDevicePresenter.ISceneAddDeviceView>
        implements SceneAddDevicePresenter.ISceneAddDeviceView {

    public static final String TAG = SceneAddDeviceActivity.class.getSimpleName();

    private SceneInfoBean mSceneInfo;

    private SceneCategory mSceneCategory;

    private List<SceneAddDeviceListBean> mDeviceList;

    private List<SceneDevice> mSceneDeviceList;

    /**
     * The same list object is handed out by getSelectDeviceId and sent to the presenter on
     * confirm, so any change made through the getter is what gets saved.
     */
    private List<String> mSelectDeviceId;

    private List<String> mTitle;

    private List<SceneAddDeviceListFragment> mFragment;

    private List<String> mRoomNameList;

    private ScrollablePageTabView mScrollTab;

    private ViewPager mViewPager;

    private HorizontalScrollView horizontalScrollView;

    private TextView mTvEnabled;

    /**
     * Number of devices with is_control 1, shown on the confirm button; setAddDeviceSize lets
     * callers overwrite it.
     */
    private int mAddDeviceSize = 0;

    @Override
    protected SceneAddDevicePresenter initPresenter() {
        return new SceneAddDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_add_device;
    }

    public List<String> getSelectDeviceId() {
        return mSelectDeviceId;
    }

    /**
     * Returns the count boxed as an Integer.
     */
    public Integer getAddDeviceSize(){
        return mAddDeviceSize;
    }

    public void setAddDeviceSize(int size){
        mAddDeviceSize = size;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mScrollTab = (ScrollablePageTabView) findViewById(R.id.scroll_tab);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.ho_scrollview);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        mTvEnabled = (TextView) findViewById(R.id.tv_enabled);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the same request, using the scene and category read in initData.
        mPresenter.getDeviceByScene(mSceneInfo.getScene_id(), mSceneCategory.getCategory_id());
    }

    @Override
    protected void initData() {
        super.initData();
        mDeviceList = new ArrayList<>();
        mRoomNameList = new ArrayList<>();
        mFragment = new ArrayList<>();
        mSceneDeviceList = new ArrayList<>();
        mTitle = new ArrayList<>();
        mSelectDeviceId = new ArrayList<>();

        if (getIntent() != null) {
            mSceneInfo = getIntent().getParcelableExtra("key_scene_info");
            mSceneCategory = getIntent().getParcelableExtra("key_scene_category");
        }

        // If either extra is missing, only a log entry is written and no request is made, so the
        // screen shows no devices.
        if (mSceneInfo == null || mSceneCategory == null) {
            BHLog.e(TAG, "getSceneInfo sceneBean or SceneCategory is null");
            return;
        }
        // The title is the "add" text followed by the category name.
        setHeaderCenter(getString(R.string.add_scene_text) + mSceneCategory.getCategory_name());
        mPresenter.getDeviceByScene(mSceneInfo.getScene_id(), mSceneCategory.getCategory_id());
    }

    private void initClick() {
        mTvEnabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who are not householders get a toast and nothing is sent.
                if (!mPresenter.isHouseHolder()){
                    ToastUtil.toastError(R.string.only_amdin_can_oprate);
                    return;
                }
                mPresenter.setDeviceByScene(mSceneInfo, mSceneCategory.getCategory_id(), mSelectDeviceId);
            }
        });
    }

    private void initTab() {
        // Copies the list, so inserting the "all" entry at index 0 leaves mRoomNameList untouched.
        // Because a tab number goes straight to setCurrentItem, the tab order must match the
        // fragment order.
        List<String> scrollTabList = new ArrayList<>(mRoomNameList);
        scrollTabList.add(0, getString(R.string.all_text));

        mScrollTab.setItems(scrollTabList, 24, 1, -2);
        mScrollTab.disp(0);
        mScrollTab.bold(0);
        mScrollTab.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {
            @Override
            public void onItemSelect(int number) {
                BHLog.i(TAG, "onItemSelect number is: " + number);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(number);
                }
            }
        });
    }

    @Override
    public void onGetDeviceBySceneSuccess(SceneDeviceBean sceneDeviceBean) {
        removeExceptionView();
        // Replaces rather than appends to any earlier result.
        mSceneDeviceList.clear();
        mSceneDeviceList.addAll(sceneDeviceBean.getList());
        BHLog.i(TAG, "Get devices by scene success");

        // With five devices, two of them with is_control 1, the button reads the confirm text
        // followed by "(2)". The counter adds to whatever value it already holds.
        for (SceneDevice sceneDevice: mSceneDeviceList){
            if (sceneDevice.getIs_control() == 1){
                mAddDeviceSize++;
            }
        }
        String enabledText;
        //如果没有添加设备，只显示 确定
        if (mAddDeviceSize == 0) {
            enabledText = getString(R.string.confirm);
        } else {
            //显示数字
            enabledText = getString(R.string.confirm) + "(" + mAddDeviceSize + ")";
        }
        mTvEnabled.setText(enabledText);

        // Order matters: room names are derived from the filled device list, and the fragments and
        // titles from both lists. Each call fills the list passed to it.
        mPresenter.getDeviceList(mSceneDeviceList, mDeviceList);
        mPresenter.getRoomNameList(mDeviceList, mRoomNameList);
        mPresenter.getFragmentList(mDeviceList, mRoomNameList, mFragment, mTitle);

        initTab();
        // The confirm listener is registered only once data has arrived, so tapping confirm
        // earlier does nothing.
        initClick();

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }
        };

        mViewPager.setAdapter(fragmentPagerAdapter);
        // Keeps every page alive, because the limit is the number of titles, so per-room fragments
        // are not destroyed while the user swipes.
        mViewPager.setOffscreenPageLimit(mTitle.size());
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab bar along with the drag offset so it tracks the page.
                mScrollTab.moveBar(position, positionOffset, horizontalScrollView);
            }

            @Override
            public void onPageSelected(int position) {
                mScrollTab.bold(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onGetDeviceBySceneFailed(int errorCode) {
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(errorTips);
    }

    @Override
    public void onSetDeviceBySceneSuccess() {
        BHLog.i(TAG, "Set devices by scene success");
        ToastUtil.toastSuccess(R.string.scene_add_device_success);
        finish();
    }

    @Override
    public void onSetDeviceBySceneFailed(int errorCode) {
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        // When neither text exists, no toast is shown. The screen stays open in either case.
        if (!TextUtils.isEmpty(errorTips)){
            ToastUtil.toastError(errorTips);
        }
    }
}
