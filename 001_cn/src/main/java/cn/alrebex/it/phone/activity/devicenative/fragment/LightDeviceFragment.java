/*
 * Deprecated light screen that shows one light's switch and, for dimmable models, a brightness bar
 * with a percent label. initData and each updateDevice decode the device attributes into
 * lightBean, and refreshState then redraws the widgets from that bean. User actions flow the other
 * way. The switch button flips the bean locally and asks the presenter to switch, and releasing
 * the bar sends the brightness through the presenter. The isControl flag, cleared one second after
 * the last release, stops device reports from moving the bar back while a brightness command is
 * pending.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.BaseCircleBar;
import cn.alrebex.it.common.ui.widget.view.LedControlBar;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.TantronLightBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.LightDevicePresenter;

@Deprecated
public class LightDeviceFragment extends BaseDeviceNativeFragment<LightDevicePresenter, LightDevicePresenter.ILightView>
        implements LightDevicePresenter.ILightView, BaseCircleBar.OnProgressChangeListener, View.OnClickListener {

    private RoundIconView ivSwitch;
    private LedControlBar ledControlBar;
    private TextView tvNum;
    private TextView tvPercent;
    private TextView tvPercentNone;
    /**
     * Last decoded attributes; getSwitchStatus, getOnlineStatus and getBrightness dereference it,
     * so it must be set before refreshState runs.
     */
    private LightAttrBean lightBean;
    private ImageView ivIcon;


    /**
     * 是否可调节
     */
    private boolean isAdjust = true;

    /**
     * 判断是不是触控
     */
    private boolean isControl;

    /**
     * Ends the control window opened by setBrightness; after it runs, refreshProgress copies the
     * reported level onto the bar again.
     */
    private Runnable runnableFresh = new Runnable() {
        @Override
        public void run() {
            isControl = false;
        }
    };

    /**
     * 是否空闲
     */
    private boolean isIdle = true;

    private Runnable runnableSleep = new Runnable() {
        @Override
        public void run() {
            isIdle = true;
        }
    };

    @Override
    public String getLogTag() {
        return LightDeviceFragment.class.getSimpleName();
    }

    @Override
    protected LightDevicePresenter initPresenter() {
        return new LightDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_light_native;
    }

    @Override
    public void updateDevice() {
        // Re-decoded on each device push so the redraw uses the newest switch, online and level
        // values.
        lightBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        refreshState();
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        super.updateRoomDevice(roomDevice);
    }

    public static Fragment getInstance() {
        LightDeviceFragment ledDeviceView = new LightDeviceFragment();
        return ledDeviceView;
    }


    @Override
    protected void initView(View content) {
        super.initView(content);
        ledControlBar = (LedControlBar) content.findViewById(R.id.bar_light);
        ledControlBar.setOnProgressChangeListener(this);
        tvNum = (TextView) content.findViewById(R.id.tv_num);
        tvPercent = (TextView) content.findViewById(R.id.tv_percent);
        tvPercentNone = (TextView) content.findViewById(R.id.tv_percent_none);
        ivSwitch = (RoundIconView) content.findViewById(R.id.iv_switch);
        ivIcon = (ImageView) content.findViewById(R.id.iv_icon);
        ivSwitch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Decoded before initAdjust and refreshState because refreshState reads lightBean without
        // a null check.
        lightBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        initAdjust();
        refreshState();
    }

    private void initAdjust() {
        // Only the third-party attribute decides dimmability; when it is absent isAdjust keeps its
        // default true. Example: sub_device_category "01" gives isAdjust false, "02" gives true.
        TantronLightBean lightBean = roomDevice.getThird_attribute(TantronLightBean.class);
        if (lightBean != null) {
            //01 不能调节，其余可调节
            isAdjust = !TextUtils.equals(lightBean.getSub_device_category(), "01");
        }
        // Dimmable lights show the number and percent labels; fixed lights hide them and show the
        // icon, whose selected state refreshState then ties to on/off.
        ledControlBar.setAdjust(isAdjust);
        if (isAdjust) {
            tvNum.setVisibility(View.VISIBLE);
            tvPercent.setVisibility(View.VISIBLE);
            tvPercentNone.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
            tvPercentNone.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTrackStart() {
        printLog("onTrackStart");
    }

    @Override
    public void onProgressChange(int progress) {
        printLog("onProgressChange progress=" + progress);
        // Only the label follows the drag; no command is sent until onTrackEnd.
        tvNum.setText(String.valueOf(progress));
    }

    @Override
    public void onTrackEnd(int progress) {
        printLog("onTrackEnd progress=" + progress);
        // The released value is sent as-is, on the bar's own scale, which refreshProgress fills
        // from getBrightness.
        setBrightness(progress);
    }

    /**
     * 显示开关
     */
    private void refreshSwitch(boolean connect, boolean isOpen) {
        printLog("LedDeviceView refreshSwitch online=" + connect + " state=" + isOpen);
        // Orange and selected only when online and on; an offline light shows gray whatever its
        // switch state.
        if (connect && isOpen) {
            ivSwitch.setRootBackground(R.drawable.shape_circle_orange);
        } else {
            ivSwitch.setRootBackground(R.drawable.shape_circle_big_gray);
        }
        ivSwitch.setSelected(connect && isOpen);
    }

    /**
     * 滚动亮度
     */
    private void refreshProgress() {
        printLog("LedDeviceView refreshProgress onControl=" + isControl);
        // Skipped while isControl is set, so a report arriving just after a drag does not snap the
        // bar back to the old level.
        if (!isControl) {
            int progress = getBrightness();
            ledControlBar.setProgress(progress);
            tvNum.setText(String.valueOf(progress));
        }
    }

    /**
     * 初始化UI显示
     */
    private void refreshState() {
        boolean isOpen = getSwitchStatus();  //开关状态
        boolean connect = getOnlineStatus(); //连接状态
        printLog("LedDeviceView switchState=" + isOpen + " onlineState=" + connect);
        if (connect) {
            ivSwitch.setEnabled(true);
            // The bar can be dragged only while the light is on; when off the number reads "--"
            // and the alternate percent label is shown instead.
            if (isAdjust) {
                //显示进度条
                ledControlBar.setEnable(isOpen);
                if (isOpen) {
                    //显示进度
                    refreshProgress();
                    tvPercentNone.setVisibility(View.GONE);
                    tvPercent.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setText("--");
                    tvPercentNone.setVisibility(View.VISIBLE);
                    tvPercent.setVisibility(View.GONE);
                }
            } else {
                //显示icon
                ledControlBar.setEnable(isOpen);
                // Non-dimmable lights keep the bar pinned at its maximum; only its enabled state
                // follows on/off.
                ledControlBar.setProgress(ledControlBar.getMax());
                ivIcon.setSelected(isOpen);
            }
        } else {
            //离线状态
            ivSwitch.setEnabled(false);
            // Offline disables both switch and bar, so no command can start until a report says
            // online again.
            ledControlBar.setEnable(false);
            if (isAdjust) {
                tvNum.setText("--");
                tvPercentNone.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.GONE);
            }
        }
        // Runs after every branch, so the switch look is recomputed on each refresh.
        refreshSwitch(connect, isOpen);
    }

    /**
     * 获取灯光开关状态
     */
    private boolean getSwitchStatus() {
        return TextUtils.equals(lightBean.getSwitchStatus(), "on");
    }

    /**
     * 获取灯光连接状态
     */
    private boolean getOnlineStatus() {
        return TextUtils.equals(lightBean.getConnectivity(), "online");
    }

    /**
     * 获取亮度
     */
    private int getBrightness() {
        int val = lightBean.getLevel();
        // Maps the device level to a percent with 254 as full: level 127 gives round(50.0)=50,
        // level 1 gives round(0.39)=0, level 254 gives 100.
        return Math.round(val * 100f / 254);
    }


    /**
     * 设置设备亮度
     */
    private void setBrightness(int val) {
        // Does nothing before the presenter exists. Removing the pending runnableFresh before
        // reposting it keeps isControl true until one second after the last release.
        if (mPresenter != null) {
            //刷新亮度
            isControl = true;
            ThreadManager.getInstance().removeUITask(runnableFresh);
            ThreadManager.getInstance().postDelayedUITask(runnableFresh, 1 * 1000);
            mPresenter.setBright(roomDevice, val);
        }
    }

    /**
     * 设置开关
     */
    private void setSwitchStatus(boolean isOpen) {
        if (mPresenter != null) {
            mPresenter.setSwitch(roomDevice, isOpen);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_switch) {
            // Ends any drag on the bar before the redraw below may disable it.
            ledControlBar.setDragging(false);
            // Flips the local bean, redraws and sends the new switch state to the device.
            String status = TextUtils.equals(lightBean.getSwitchStatus(), "on") ? "off" : "on";
            lightBean.setSwitchStatus(status);
            setSwitchStatus(TextUtils.equals(status, "on"));
            ivIcon.setSelected(TextUtils.equals(status, "on"));
            refreshState();
        }
    }
}
