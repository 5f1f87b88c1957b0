/*
 * Runs an infrared air-conditioner remote screen in one of two ways, chosen by whether mFrom is
 * null. With mFrom null, state comes from the room device's attributes and changes go out through
 * sendAirCmdToXL. With mFrom set, the mode, speed, temperature and swing choices are rebuilt from
 * the RemoteCtrl delivered by the YYK manager, and commands go out through sendAirCmd or sendCmd.
 * initData registers the data receiver and requests the remote info using the mRid and mTid given
 * to setRC; the RemoteInfo reply sets mRc, which every click requires. The cur* fields are shared
 * between onClick, refreshMode, the receiver and updateView, which only renders them.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.common.ui.widget.view.NoPaddingTextView;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.AirControllerBean;
import cn.alrebex.it.phone.activity.devicenative.bean.XLAirOrder;
import cn.alrebex.it.phone.activity.devicenative.presenter.InfraredAirPresenter;
import cn.alrebex.it.phone.bus.UpdateRcEvent;

import com.dorlavex.yaokansdk.model.AirCmdAttributes;
import com.dorlavex.yaokansdk.model.AirOrder;
import com.dorlavex.yaokansdk.model.AirStatus;
import com.dorlavex.yaokansdk.model.Mode;
import com.dorlavex.yaokansdk.model.RemoteCtrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfraredAirControllerFragment extends BaseDeviceNativeFragment<InfraredAirPresenter,
        InfraredAirPresenter.IView>
        implements View.OnClickListener {
    private static final String TAG = "InfraredAirControllerF" +
            "ragment";
    private NoPaddingTextView mTvTemperature;
    private ImageView mIvWindVertical;
    private ImageView mIvWindHorizon;
    private ImageView mIvWindSpeed;
    private ImageView mIvWindMode;
    private ImageView mIvTempUp;
    private ImageView mIvTempDown;
    private ImageView mIvSwitch;
    private ImageView mIvIcon;
    private String mFrom;
    private RemoteCtrl mRc;
    private String mRid;
    private String mDid;
    /**
     * Shared manager singleton; mYYKDataReceiver is added to it in initData and removed in
     * onDestroy.
     */
    private YYKSmartRemoteControlManager mManager;
    /**
     * Main-looper handler used for the delayed init retry; onDestroy clears it so the retry cannot
     * run on a destroyed fragment.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 最小风速
     */
    private final int[] min = new int[5];
    /**
     * 最大风速
     */
    private final int[] max = new int[5];
    /**
     * Passed to remoteInfo and to the power command; stays 0 unless setRC supplies another value.
     */
    private int mTid = 0;
    /**
     * Stored as ten times the shown value: updateView divides by 10, and the device-mode buttons
     * step by 10 between 160 and 300.
     */
    private int curTemp;
    /**
     * In device mode these hold values such as "on"/"off" or the initMap keys; with mFrom set they
     * hold the remote's own strings.
     */
    private String curMode = "";
    private String curSpeed = "";
    private String curVer = "";
    private String curHor = "";
    private String curSwitch = "";
    /**
     * Displayed temperature with mFrom set, always taken from tempList or empty.
     */
    private String mFromCurTemp = "";

    /**
     * tempIndex points into tempList; verIndex and horIndex cycle through verList and horList.
     */
    private int tempIndex, verIndex, horIndex;

    /**
     * Parallel lists: the image for modeKeyList[i] is modeValueList[i], so both must be filled and
     * cleared together.
     */
    private List<String> modeKeyList = new ArrayList<>();
    private List<Integer> modeValueList = new ArrayList<>();

    /**
     * refreshMode replaces these keys with the remote's numeric speeds, so speedValueList images
     * are then picked by position only.
     */
    private List<String> speedKeyList = new ArrayList<>();
    private List<Integer> speedValueList = new ArrayList<>();

    private List<String> tempList = new ArrayList<>();
    private List<String> verList = new ArrayList<>();
    private List<String> horList = new ArrayList<>();

    /**
     * With mFrom set, true sends a full AirOrder and false sends only the power state.
     */
    private boolean isSendSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controller_air;
    }

    @Override
    protected InfraredAirPresenter initPresenter() {
        return new InfraredAirPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mHeader.setVisibility(View.GONE);

        mIvWindVertical = content.findViewById(R.id.iv_remote_up_down);
        mIvWindHorizon = content.findViewById(R.id.iv_remote_left_right);
        mIvWindSpeed = content.findViewById(R.id.iv_remote_wind_speed);
        mIvWindMode = content.findViewById(R.id.iv_remote_mode);

        mTvTemperature = content.findViewById(R.id.tv_temp);
        mIvTempUp = content.findViewById(R.id.iv_remote_temp_up);
        mIvTempDown = content.findViewById(R.id.iv_remote_temp_down);

        mIvSwitch = content.findViewById(R.id.iv_remote_power);
        mIvIcon = content.findViewById(R.id.iv_air_icon);

        // Loads any state already stored on the device so the panel shows it before remote info
        // arrives.
        updateDevice();
    }

    @Override
    public void updateDevice() {
        // Only device mode reads attributes; with mFrom set the state comes from the RemoteCtrl
        // instead.
        if (roomDevice != null) {
            if (mFrom == null) {
                AirControllerBean airControllerBean = roomDevice.decodeAttributeAlways(AirControllerBean.class);
                if (airControllerBean != null) {
                    curSwitch = airControllerBean.getSwitchStatus();
                    curMode = airControllerBean.getMode();
                    curSpeed = airControllerBean.getSpeed();
                    curTemp = airControllerBean.getTemperature();
                    curHor = airControllerBean.getWindHorizon();
                    curVer = airControllerBean.getWindVertical();

                    updateView();
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Needed for onMatchingData; onDestroy unregisters.
        EventBusUtils.register(this);
        // Fills the default lists first, because the receiver and updateView index into them.
        initMap();

        mManager = YYKSmartRemoteControlManager.getInstance();
        mManager.addDataReceiver(mYYKDataReceiver);

        doYYKRemoteInfoRequest();
        initListener();
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();

        doYYKRemoteInfoRequest();
    }

    private void doYYKRemoteInfoRequest() {
        // If the manager is not ready, waits 3000 ms once and checks again; if it is still not
        // ready, the error view is shown, and clicking it calls this method again. The loading
        // dialog is hidden by the receiver on a RemoteInfo reply.
        if (!YYKSmartRemoteControlManager.getInstance().checkInit()) {
            showLoadingDialog();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!YYKSmartRemoteControlManager.getInstance().checkInit()) {
                        hideLoadingDialog();
                        showErrorView();
                    } else {
                        YYKSmartRemoteControlManager.getInstance().remoteInfo(mRid, mTid);
                    }
                }
            }, 3000);
        } else {
            YYKSmartRemoteControlManager.getInstance().remoteInfo(mRid, mTid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        EventBusUtils.unRegister(this);

        // The receiver is a field set at construction; mManager is null if initData never ran.
        if (mManager != null && mYYKDataReceiver != null) {
            mManager.removeDataReceiver(mYYKDataReceiver);
        }
    }

    /**
     * A non-null from switches the fragment into remote-list mode; rid and tid are read when
     * initData sends the info request.
     */
    public void setRC(String rid, String did, RoomDevice roomDevice, String from, int tid) {
        this.mRid = rid;
        this.mDid = did;
        this.mFrom = from;
        this.mTid = tid;
        this.roomDevice = roomDevice;
    }

    @SuppressLint("SetTextI18n")
    private void updateView() {
        // A swing button is highlighted only when its value equals "on".
        mIvWindVertical.setBackgroundResource(TextUtils.equals(curVer, "on") ? R.drawable.ic_kt_btn_bg_pressed : R.drawable.ic_tv_btn_bg_circle);
        mIvWindHorizon.setBackgroundResource(TextUtils.equals(curHor, "on") ? R.drawable.ic_kt_btn_bg_pressed : R.drawable.ic_tv_btn_bg_circle);

        // The bound check uses speedValueList because the keys can outnumber the four images; for
        // example, a fifth remote speed at index 4 keeps the previous image.
        int speedIndex = speedKeyList.indexOf(curSpeed);
        if (speedIndex >= 0 && speedIndex < speedValueList.size()) {
            Integer image = speedValueList.get(speedIndex);
            mIvWindSpeed.setImageResource(image);
        }

        int modeIndex = modeKeyList.indexOf(curMode);
        if (modeIndex >= 0 && modeIndex < modeKeyList.size()) {
            Integer image = modeValueList.get(modeIndex);
            mIvWindMode.setImageResource(image);
        }

        // An empty switch value leaves the power and air icons unchanged.
        if (!TextUtils.isEmpty(curSwitch)) {
            mIvSwitch.setImageResource(TextUtils.equals(curSwitch, "on") ? R.drawable.ic_tv_btn_switch_pressed : R.drawable.ic_tv_btn_switch);

            if (TextUtils.equals(curSwitch, "off")) {
                mIvIcon.setImageResource(R.drawable.ic_img_air_condition_off);
            } else {
                // "heat" is the device-mode key and "hot" is the remote's name, so both show the
                // hot icon.
                if (TextUtils.equals(curMode, "heat") || TextUtils.equals(curMode, "hot")) {
                    mIvIcon.setImageResource(R.drawable.ic_img_air_condition_hot_on);
                } else {
                    mIvIcon.setImageResource(R.drawable.ic_img_air_condition_cold_on);
                }
            }
        }

        // Integer division drops the tenths, so 255 shows "25"; a value of 0 is treated as unknown
        // and shown as "--".
        if (mFrom != null) {
            mTvTemperature.setText(TextUtils.isEmpty(mFromCurTemp) ? "--" : mFromCurTemp);
        } else {
            if (curTemp == 0) {
                mTvTemperature.setText("--");
            } else {
                mTvTemperature.setText(curTemp / 10 + "");
            }
        }
    }

    /**
     * Only with mFrom set: picks the remote's Mode for curMode and rebuilds tempList,
     * speedKeyList, verList and horList from it. A mode outside the five cases leaves mode null,
     * so all four lists end up empty.
     */
    private void refreshMode() {
        if (mFrom != null) {
            Mode mode = null;
            switch (curMode) {
                case "cold":
                    mode = mRc.getAirCmd().getAttributes().getCold();
                    break;
                case "auto":
                    mode = mRc.getAirCmd().getAttributes().getAuto();
                    break;
                case "hot":
                    mode = mRc.getAirCmd().getAttributes().getHot();
                    break;
                case "wind":
                    mode = mRc.getAirCmd().getAttributes().getWind();
                    break;
                case "dry":
                    mode = mRc.getAirCmd().getAttributes().getDry();
                    break;
                default:
                    break;
            }

            tempList.clear();
            if (mode != null) {
                for (int temp : mode.getTemperature()) {
                    tempList.add(temp + "");
                }
            }

            // Keeps the current temperature position if the new list is long enough; for example,
            // tempIndex 10 with 8 new entries falls back to 0.
            if (tempList.size() > 0) {
                if (tempList.size() > tempIndex) {
                    mFromCurTemp = tempList.get(tempIndex);
                } else {
                    tempIndex = 0;
                    mFromCurTemp = tempList.get(0);
                }
            } else {
                mFromCurTemp = "";
            }


            // The speed always resets to the first speed of the new mode.
            speedKeyList.clear();
            if (mode != null) {
                for (int temp : mode.getSpeed()) {
                    speedKeyList.add(temp + "");
                }
            }
            if (speedKeyList.size() > 0) {
                curSpeed = speedKeyList.get(0);
            } else {
                curSpeed = "";
            }

            verList.clear();
            horList.clear();
            if (mode != null) {
                for (String swing : mode.getSwing()) {
                    // Swing entries are split by substring, with "horizontal" checked first;
                    // entries containing neither word are dropped.
                    if (swing.contains("horizontal")) {
                        horList.add(swing);
                    } else if (swing.contains("vertical")) {
                        verList.add(swing);
                    }
                }
            }

            // A swing value is cleared only when the mode has no swings; otherwise the old value
            // is kept even if the new list lacks it.
            if (verList.size() == 0) {
                curVer = "";
            }

            if (horList.size() == 0) {
                curHor = "";
            }
        }
    }

    private void initListener() {
        mIvWindVertical.setOnClickListener(this);
        mIvWindHorizon.setOnClickListener(this);
        mIvWindSpeed.setOnClickListener(this);
        mIvWindMode.setOnClickListener(this);
        mIvTempUp.setOnClickListener(this);
        mIvTempDown.setOnClickListener(this);
        mIvSwitch.setOnClickListener(this);
    }

    /**
     * Order matters: position i pairs each key with its image, and mode positions also index min
     * and max.
     */
    private void initMap() {
        modeKeyList.add("auto");
        modeKeyList.add("cold");
        modeKeyList.add("dehumidify");
        modeKeyList.add("heat");
        modeKeyList.add("wind");

        speedKeyList.add("auto");
        speedKeyList.add("low");
        speedKeyList.add("normal");
        speedKeyList.add("high");

        modeValueList.add(R.drawable.selector_remote_wind_mode_zhineng);
        modeValueList.add(R.drawable.selector_remote_wind_mode_zhileng);
        modeValueList.add(R.drawable.selector_remote_wind_mode_chushi);
        modeValueList.add(R.drawable.selector_remote_wind_mode_zhinuan);
        modeValueList.add(R.drawable.selector_remote_wind_mode_songfeng);

        speedValueList.add(R.drawable.selector_remote_wind_speed_auto);
        speedValueList.add(R.drawable.selector_remote_wind_speed_one);
        speedValueList.add(R.drawable.selector_remote_wind_speed_two);
        speedValueList.add(R.drawable.selector_remote_wind_speed_three);
    }

    @Override
    public String getLogTag() {
        return InfraredAirControllerFragment.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as too quick are ignored.
        if (!FastClickUtil.isFastClick()) {
            // mRc is set only by a successful RemoteInfo reply, so every button is refused until
            // then, in both modes.
            if (mRc == null) {
                ToastUtil.showShort(R.string.error_tips_init_not_done);
                return;
            }

            int id = v.getId();

            // Carries only the field changed by this click, for the device-mode send.
            XLAirOrder airCmd = new XLAirOrder();

            if (id == R.id.iv_remote_up_down) {
                if (mFrom != null) {
                    // Starts from 0, so the first click picks entry 1; with 3 entries the sequence
                    // is 1, 2, 0.
                    verIndex++;
                    if (verIndex >= verList.size()) {
                        verIndex = 0;
                    }

                    if (verList.size() > 0) {
                        curVer = verList.get(verIndex);
                    } else {
                        curVer = "";
                    }
                } else {
                    // Device mode simply toggles between "on" and "off".
                    curVer = TextUtils.equals(curVer, "on") ? "off" : "on";
                }

                airCmd.setVer(curVer);
            } else if (id == R.id.iv_remote_left_right) {
                if (mFrom != null) {
                    horIndex++;
                    if (horIndex >= horList.size()) {
                        horIndex = 0;
                    }
                    if (horList.size() > 0) {
                        curHor = horList.get(horIndex);
                    } else {
                        curHor = "";
                    }
                } else {
                    curHor = TextUtils.equals(curHor, "on") ? "off" : "on";
                }

                airCmd.setHor(curHor);
            } else if (id == R.id.iv_remote_mode) {
                if (modeKeyList.size() > 0) {
                    // Advances with wrap; an unknown curMode gives indexOf -1, so the first mode
                    // is chosen.
                    curMode = modeKeyList.get((modeKeyList.indexOf(curMode) + 1) % modeKeyList.size());
                } else {
                    curMode = "";
                }

                // Rebuilds the dependent lists for the new mode before the order is built.
                refreshMode();
                airCmd.setMode(curMode);
            } else if (id == R.id.iv_remote_wind_speed) {
                if (speedKeyList.size() > 0) {
                    if (mFrom != null) {
                        curSpeed = speedKeyList.get((speedKeyList.indexOf(curSpeed) + 1) % speedKeyList.size());
                    } else {
                        // Device mode bounds the speed per mode. The remote's speed numbers are
                        // used directly as positions in speedKeyList. Example: in cold with max[1]
                        // = 2, "normal" (index 2) gives index 3, which exceeds max, so the speed
                        // resets to speedKeyList.get(min[1]).
                        int index = speedKeyList.indexOf(curSpeed) + 1;
                        int modeIndex = modeKeyList.indexOf(curMode);
                        // A mode outside modeKeyList has no bounds, so the speed just wraps.
                        if (modeIndex < 0) {
                            curSpeed = speedKeyList.get(index % speedKeyList.size());
                        } else if (index == speedKeyList.size() || index > max[modeIndex]) {
                            curSpeed = speedKeyList.get(min[modeIndex]);
                        } else {
                            curSpeed = speedKeyList.get(index);
                        }
                    }
                } else {
                    curSpeed = "";
                }
                airCmd.setSpeed(curSpeed);
            } else if (id == R.id.iv_remote_temp_up) {
                if (mFrom != null) {
                    // This mode has no temperatures, so nothing is sent.
                    if (tempList.size() == 0) {
                        ToastUtil.showShort(R.string.cur_mode_temp_no_tips);
                        return;
                    }
                    tempIndex++;
                    // Stops at the top rather than wrapping.
                    if (tempIndex >= tempList.size()) {
                        tempIndex = tempList.size() - 1;
                    }

                    if (tempIndex >= 0 && tempIndex < tempList.size()) {
                        mFromCurTemp = tempList.get(tempIndex);
                    } else {
                        mFromCurTemp = "";
                    }
                } else {
                    // Rises only while below 300, so 290 goes to 300 and then stays.
                    if (curTemp < 300) {
                        curTemp += 10;
                    }
                    airCmd.setTemp(curTemp + "");
                }
            } else if (id == R.id.iv_remote_temp_down) {
                if (mFrom != null) {
                    if (tempList.size() == 0) {
                        ToastUtil.showShort(R.string.cur_mode_temp_no_tips);
                        return;
                    }
                    tempIndex--;
                    if (tempIndex < 0) {
                        tempIndex = 0;
                    }
                    if (tempIndex < tempList.size()) {
                        mFromCurTemp = tempList.get(tempIndex);
                    } else {
                        mFromCurTemp = "";
                    }
                } else {
                    if (curTemp > 160) {
                        curTemp -= 10;
                    }
                    airCmd.setTemp(curTemp + "");
                }
            }

            // Power always flips curSwitch. In device mode it is sent at once and returns, so it
            // skips the later off check that blocks other buttons.
            if (id == R.id.iv_remote_power) {
                curSwitch = TextUtils.equals(curSwitch, "on") ? "off" : "on";
                isSendSwitch = false;

                if (mFrom == null) {
                    mManager.sendAirCmdToXL(roomDevice.getDevice_uuid(), curSwitch, null, false);
                    return;
                }
            } else {
                // Any other button with mFrom set sends the full order with the current values.
                if (mFrom != null) {
                    isSendSwitch = true;
                }
            }

            if (mFrom != null) {
                if (isSendSwitch) {
                    mManager.sendAirCmd(mDid, mRid, new AirOrder(curMode, curSpeed, mFromCurTemp, curVer, curHor));
                } else {
                    mManager.sendCmd(mDid, mRid, curSwitch, mTid, null, null);
                }

                updateView();
            } else {
                // Device mode refuses every non-power command while the air conditioner is off.
                if (TextUtils.equals(curSwitch, "off")) {
                    ToastUtil.showShort(R.string.please_open_air_first);
                } else {
                    mManager.sendAirCmdToXL(roomDevice.getDevice_uuid(), "", airCmd);
                }
            }
        }
    }

    /**
     * Handles two reply types: RemoteInfo loads the remote's capabilities, and CtrlStatus (used
     * only with mFrom set) syncs the current state.
     */
    YYKDataReceiver mYYKDataReceiver = new YYKDataReceiver() {
        @Override
        public void onReceive(YYKMessage message) {
            BHLog.d(TAG, "onReceive: " + message);
            switch (message.getMsgType()) {
                case RemoteInfo:
                    Object data = message.getData();
                    // A failed reply or unexpected data skips the state update, but the loading
                    // dialog is still hidden.
                    if (message.isOk() && data instanceof RemoteCtrl) {
                        mRc = ((RemoteCtrl) data);

                        // min and max are computed in both modes, though only device-mode speed
                        // clicks read them.
                        getSpeedSize(mRc);

                        if (mFrom != null) {
                            // Replaces the default modes with the remote's own, with icons from
                            // getModeImage.
                            modeKeyList.clear();
                            modeValueList.clear();
                            for (String mode : mRc.getAirCmd().getMode()) {
                                modeKeyList.add(mode);
                                modeValueList.add(getModeImage(mode));
                            }

                            if (modeKeyList.size() > 0) {
                                curMode = modeKeyList.get(0);
                            }

                            // refreshMode needs curMode set first; the lines after it reset every
                            // value to the first entry of its list and start with power off.
                            refreshMode();

                            curSwitch = "off";
                            curMode = modeKeyList.size() > 0 ? modeKeyList.get(0) : "";
                            if (speedKeyList.size() > 0) {
                                curSpeed = speedKeyList.get(0);
                            } else {
                                curSpeed = "";
                            }

                            if (tempList.size() > 0) {
                                mFromCurTemp = tempList.get(0);
                            } else {
                                mFromCurTemp = "";
                            }

                            if (horList.size() > 0) {
                                curHor = horList.get(0);
                            } else {
                                curHor = "";
                            }

                            if (verList.size() > 0) {
                                curVer = verList.get(0);
                            } else {
                                curVer = "";
                            }
                        }

                        updateView();
                    }

                    ((BaseUiActivity) getActivity()).hideLoadingDialog();

                    break;
                case CtrlStatus:
                    // Status positions are 0 for mode, 1 for speed and 2 for temperature. Values
                    // not in the current lists are ignored, and a closed status only redraws the
                    // view.
                    if (mFrom != null) {
                        AirStatus sData = ((AirStatus) message.getData());
                        if (sData != null && sData.getStatus() != null && sData.getStatus().length > 0) {
                            boolean isOpen = sData.isOpen();
                            if (isOpen) {
                                if (modeKeyList.contains(sData.getStatus()[0])) {
                                    int modeIndex = modeKeyList.indexOf(sData.getStatus()[0]);
                                    curMode = modeKeyList.get(modeIndex);
                                }

                                if (sData.getStatus().length > 1 && speedKeyList.contains(sData.getStatus()[1])) {
                                    int speedIndex = speedKeyList.indexOf(sData.getStatus()[1]);
                                    curSpeed = speedKeyList.get(speedIndex);
                                }

                                if (sData.getStatus().length > 2 && tempList.contains(sData.getStatus()[2])) {
                                    tempIndex = tempList.indexOf(sData.getStatus()[2]);
                                    mFromCurTemp = tempList.get(tempIndex);
                                }
                            }
                            updateView();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * For each of the five modes, the first and last speed in the remote's list become min and
     * max, in the order auto, cold, dry, hot, wind. For example, cold speeds {1, 2, 3} give min[1]
     * = 1 and max[1] = 3. A missing mode uses {0, 1, 2, 3}, and an empty array leaves the old
     * values unchanged.
     */
    private void getSpeedSize(RemoteCtrl rc) {

        AirCmdAttributes attributes = rc.getAirCmd().getAttributes();

        Mode autoMode = attributes.getAuto();
        int[] auto = autoMode == null ? new int[]{0, 1, 2, 3} : autoMode.getSpeed();
        if (auto.length > 0) {
            min[0] = auto[0];
            max[0] = auto[auto.length - 1];
        }

        Mode coldMode = attributes.getCold();
        int[] cold = coldMode == null ? new int[]{0, 1, 2, 3} : coldMode.getSpeed();
        if (cold.length > 0) {
            min[1] = cold[0];
            max[1] = cold[cold.length - 1];
        }

        Mode dryMode = attributes.getDry();
        int[] dry = dryMode == null ? new int[]{0, 1, 2, 3} : dryMode.getSpeed();
        if (dry.length > 0) {
            min[2] = dry[0];
            max[2] = dry[dry.length - 1];
        }

        Mode hotMode = attributes.getHot();
        int[] hot = hotMode == null ? new int[]{0, 1, 2, 3} : hotMode.getSpeed();
        if (hot.length > 0) {
            min[3] = hot[0];
            max[3] = hot[hot.length - 1];
        }

        Mode windMode = attributes.getWind();
        int[] wind = windMode == null ? new int[]{0, 1, 2, 3} : windMode.getSpeed();
        if (wind.length > 0) {
            min[4] = wind[0];
            max[4] = wind[wind.length - 1];
        }

    }

    /**
     * Maps the remote's mode names to icons; any other name, "auto" included, gets the default
     * icon.
     */
    private int getModeImage(String mode) {
        switch (mode) {
            case "cold":
                return R.drawable.selector_remote_wind_mode_zhileng;
            case "dry":
                return R.drawable.selector_remote_wind_mode_chushi;
            case "hot":
                return R.drawable.selector_remote_wind_mode_zhinuan;
            case "wind":
                return R.drawable.selector_remote_wind_mode_songfeng;
            default:
                return R.drawable.selector_remote_wind_mode_zhineng;
        }
    }

    /**
     * Runs on the main thread and only replaces mRid; no new info request is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchingData(UpdateRcEvent event) {
        this.mRid = event.getMatchingData().getRid();
    }
}
