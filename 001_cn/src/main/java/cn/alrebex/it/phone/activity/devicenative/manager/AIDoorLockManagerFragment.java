/*
 * Shows the management screen for a door lock. It links a history entry to the lock log route and
 * an update row to the OTA route, then asks the presenter for the device's firmware version. The
 * presenter answers through onGetVersionSuccess or onGetVersionFailed. The success path styles the
 * version tip as either a highlighted "NEW" badge or the plain version string. initView must run
 * before initData, because initData dereferences the views that initView looks up.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.presenter.SensorDeviceManagerPresenter;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.VersionBean;
import cn.alrebex.it.phone.R;

public class AIDoorLockManagerFragment extends BaseDeviceManagerFragment<SensorDeviceManagerPresenter, SensorDeviceManagerPresenter.ISensorManagerView> implements SensorDeviceManagerPresenter.ISensorManagerView {

    private TextView mTvRecord;

    /**
     * Holds the whole update row as a ConstraintLayout, so a tap anywhere in that row opens the
     * OTA screen.
     */
    private ConstraintLayout mTvUpdate;

    private TextView tvOtaTip;

    public AIDoorLockManagerFragment() {

    }

    public void updateDevice() {

    }

    @Override
    protected SensorDeviceManagerPresenter initPresenter() {
        return new SensorDeviceManagerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        mTvRecord = (TextView) content.findViewById(R.id.tv_ai_door_lock);
        mTvUpdate = (ConstraintLayout) content.findViewById(R.id.cl_update_manager);
        tvOtaTip = content.findViewById(R.id.tv_ota_tip);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvRecord.setText(getString(R.string.history_record));

        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.gotoLockActivity(getContext(), "/lock/lock_log", roomDevice, 1);
            }
        });

        mTvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.gotoLockOtaActivity(getContext(), roomDevice);
            }
        });

        // The request is sent only after both listeners are attached, and its result arrives
        // through the view callbacks below, not as a return value.
        mPresenter.getVersion(roomDevice.getDevice_uuid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_door_lock_manager;
    }

    @Override
    public String getLogTag() {
        return AIDoorLockManagerFragment.class.getSimpleName();
    }

    @Override
    public void onGetVersionSuccess(VersionBean version) {
        //TODO 判断版本是否可升级
        if (version.getCanBeUpgrade().equals("true")) {
            // Only the exact string "true" counts as upgradable; any other value, including "TRUE"
            // or "false", takes the else branch and shows the current version.
            tvOtaTip.setBackground(getResources().getDrawable(R.drawable.shape_blue_main_12));
            tvOtaTip.setText("NEW");
            tvOtaTip.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Clearing the background removes the badge shape the other branch may have set, so a
            // later result that is not upgradable does not keep the highlight.
            tvOtaTip.setBackground(null);
            tvOtaTip.setText(version.getVersion());
            tvOtaTip.setTextColor(getResources().getColor(R.color.white_50));
        }

    }

    /**
     * A failed lookup leaves the tip exactly as the layout or an earlier success left it.
     */
    @Override
    public void onGetVersionFailed(String errorMsg) {

    }
}
