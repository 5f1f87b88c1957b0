/*
 * Shows a device's firmware version and, when an upgrade is offered, lets the user start it.
 * initData reads the device and a version bean from the intent, closes the page if the bean is
 * missing, and otherwise asks the presenter to fetch the version again. onGetVersion stores any
 * fresh bean and calls fillData to draw it. Tapping upgrade disables the button and calls the
 * presenter, whose answer arrives in onSetVersion. A static set of uuids marks devices that were
 * already sent an upgrade, so reopening the page shows the in-progress hint instead of a clickable
 * button.
 */
package com.alrebex.dahua.upgrade;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 大华设备升级页面
 */

public class DHUpgradeActivity extends BasePresenterActivity<DHUpgradePresenter, DHUpgradePresenter.IUpgradeView>
        implements DHUpgradePresenter.IUpgradeView {

    private static final String TAG = DHUpgradeActivity.class.getSimpleName();
    private TextView mTvVersion;
    private RoomDevice mDevice;
    private DHVersionBean mDHVersionBean;
    /**
     * Static, so it outlives this activity and is shared by every instance in the process. It
     * stays null until the first successful upgrade request.
     */
    private static Set<String> mUpdateUuids;
    private View mBtnUpgrade;
    private View mTvNoUpgrade;
    private TextView mTvUpgrade;

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.dahua_upgrade_title);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mBtnUpgrade = findViewById(R.id.rl_upgrade);
        mTvNoUpgrade = findViewById(R.id.tv_no_upgrade);
        mTvUpgrade = (TextView) findViewById(R.id.tv_upgrade);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_activity_upgrade;
    }

    @Override
    protected DHUpgradePresenter initPresenter() {
        return new DHUpgradePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mDevice = getIntent().getParcelableExtra("device");
        mDHVersionBean = (DHVersionBean) getIntent().getSerializableExtra("versionBean");

        if (mDHVersionBean == null) {
            ToastUtil.showShort(R.string.dahua_get_version_fail);//如果数据获取失败,则关闭当前页面
            finish();
        } else {
            // The bean from the intent serves as a fallback: if this fetch fails, onGetVersion
            // leaves it in place and fillData still draws it.
            mPresenter.getDeviceVersion(mDevice.getDevice_uuid());
        }
    }

    private void fillData() {
        mTvVersion.setText(mDHVersionBean.getVersion());
        // An upgrade is shown only when canBeUpgrade equals the string "true" exactly and upgrade
        // info is present. A null value, or "TRUE" in another case, falls through to the
        // no-upgrade branch.
        if (TextUtils.equals(mDHVersionBean.getCanBeUpgrade(), "true") && mDHVersionBean.getUpgradeInfo() != null) {
            BHLog.d(TAG, "has upgrade");
            mTvNoUpgrade.setVisibility(View.GONE);
            findViewById(R.id.ll_new_version).setVisibility(View.VISIBLE);
            DHVersionBean.UpgradeInfo upgradeInfo = mDHVersionBean.getUpgradeInfo();
            TextView tvNewVersion = (TextView) findViewById(R.id.tv_new_version);
            TextView tvDesc = (TextView) findViewById(R.id.tv_version_desc);
            tvNewVersion.setText(upgradeInfo.getVersion());
            tvDesc.setText(upgradeInfo.getDescription());

            // When this device is already marked as updating, this call attaches no click
            // listener, so tapping the row starts nothing.
            if (isUpdating()) {
                mTvUpgrade.setText(R.string.dahua_hint_versioning);
            } else {
                mBtnUpgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled before the request is sent, so a second tap cannot send it
                        // again. onSetVersion re-enables the button only on failure.
                        mBtnUpgrade.setEnabled(false);
                        mPresenter.setUpgrade(mDevice.getDevice_uuid());
                    }
                });
            }
        } else {
            mTvNoUpgrade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetVersion(boolean success) {
        if (success) {
            if (mUpdateUuids == null) {
                mUpdateUuids = new HashSet<>();
            }
            saveUpdateUUid();
            mTvUpgrade.setText(R.string.dahua_hint_versioning);
            mBtnUpgrade.setEnabled(false);
        } else {
            ToastUtil.showShort(R.string.dahua_hint_version_fail);
            mBtnUpgrade.setEnabled(true);
        }
    }

    @Override
    public void onGetVersion(boolean success, DHVersionBean bean, String errMsg) {
        BHLog.d(DHUpgradeActivity.class.getSimpleName(), "onGetVersion,result=" + success);
        if (success) {
            mDHVersionBean = bean;
            BHLog.d(DHUpgradeActivity.class.getSimpleName(), "has upgrade=" + bean.getUpgradeInfo());
        }
        fillData();
    }

    private void saveUpdateUUid() {
        if (mUpdateUuids == null) {
            mUpdateUuids = new HashSet<>();
        }
        mUpdateUuids.add(mDevice.getDevice_uuid());
    }

    private boolean isUpdating() {
        return mUpdateUuids != null && mUpdateUuids.contains(mDevice.getDevice_uuid());
    }
}
