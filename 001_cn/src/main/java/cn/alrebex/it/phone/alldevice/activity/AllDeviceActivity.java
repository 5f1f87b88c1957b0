/*
 * Shows the household's devices as one swipeable page per room, with a tab strip linked to a
 * ViewPager. initContentView sets the header and finds the views, and initData attaches an empty
 * adapter and then asks the presenter for rooms. The presenter answers through getTagsResult,
 * which rebuilds the tabs and fragments. The header's right icon and the empty view's button both
 * lead to gotoAddDevice, which checks the family and the user's role before opening the product
 * list.
 */
package cn.alrebex.it.phone.alldevice.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.fragment.BaseFragment;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.newadddevice.DeviceAddProductListActivity;
import cn.alrebex.it.phone.alldevice.adapter.CommonPagerAdapter;
import cn.alrebex.it.phone.alldevice.fragment.CategoryDeviceFragment;
import cn.alrebex.it.phone.alldevice.presenter.AllDevicePresenter;
import cn.alrebex.it.phone.modularity.widget.GradientTabLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部设备
 */
@Route(path = "/device/all_device")
public class AllDeviceActivity extends BasePresenterActivity<AllDevicePresenter, AllDevicePresenter.IAllDeviceView>
        implements AllDevicePresenter.IAllDeviceView {
    private String TAG = AllDeviceActivity.class.getSimpleName();
    private CommonPagerAdapter mPagerAdapter;
    private GradientTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected AllDevicePresenter initPresenter() {
        return new AllDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(getString(R.string.devices_manage));
        // disAddDevice reads mPresenter, so the presenter must already exist when initContentView
        // runs.
        disAddDevice();
        mTabLayout = (GradientTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Only a householder sees the add icon; for anyone else it is hidden and a log line is
     * written.
     */
    private void disAddDevice() {
        if (!mPresenter.isHouseHolder()) {
            headRightIv.setVisibility(View.GONE);
            BHLog.i(TAG,"is not house holder !");
        } else {
            headRightIv.setVisibility(View.VISIBLE);
            setHeadRightImage(R.drawable.ic_add_device_cross_grey);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must be attached before getTags is called, because getTagsResult only fills
        // the pager when mPagerAdapter is non-null.
        initDeviceViewpager();
        mPresenter.getTags();
    }

    @Override
    public void getTagsResult(ArrayList<RoomInfo> roomInfoList) {
        // Keeps the selected tab from before the clear, so the same page can be shown again after
        // the rebuild.
        int currentPos = mTabLayout.getSelectedTabPosition();
        mTabLayout.removeAllTabs();
        List<BaseFragment> fragmentList = new ArrayList<>();
        int position = 0;
        if (roomInfoList != null && roomInfoList.size()!= 0) {
            removeExceptionView();
            for (RoomInfo roomInfo : roomInfoList) {
                GradientTabLayout.Tab tab = mTabLayout.newTab().setText(roomInfo.getRoom_name());
                // Passing false adds each new tab without selecting it.
                mTabLayout.addTab(tab, false);
                // Each fragment gets its room and its index, so tab i and page i describe the same
                // room.
                fragmentList.add(CategoryDeviceFragment.newInstance(roomInfo, position));
                position++;
            }
        } else {
            // With a null or empty list no tabs or fragments are built, and the adapter update
            // below is skipped.
            showEmptyView(R.drawable.ic_no_add_device_hint, getString(R.string.no_add_device_hint), getString(R.string.room_add_device));
        }

        if (mPagerAdapter != null && fragmentList.size() > 0 && mViewPager != null) {
            mPagerAdapter.setNewFragments(fragmentList);
            // Example: if page 3 was selected and the new list has 2 rooms, the count is 2, so the
            // pager falls back to page 0.
            if (currentPos < mPagerAdapter.getCount()) {
                mViewPager.setCurrentItem(currentPos);
            } else {
                mViewPager.setCurrentItem(0);
            }

        }
    }

    private void initDeviceViewpager() {
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        gotoAddDevice();
    }

    /**
     * The checks run in order: a new family is refused first, then a non-householder; only a
     * householder in an existing family reaches the product list.
     */
    private void gotoAddDevice() {
        if (mPresenter.isNewFamily()) {
            ToastUtil.toastError(R.string.please_add_family);
        } else if (!mPresenter.isHouseHolder()) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        } else {
            startActivity(new Intent(AllDeviceActivity.this, DeviceAddProductListActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    protected void onEmptyButtonClick() {
        super.onEmptyButtonClick();
        gotoAddDevice();
    }
}
