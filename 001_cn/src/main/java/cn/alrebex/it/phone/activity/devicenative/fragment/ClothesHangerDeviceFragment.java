/*
 * Drives the control screen for a clothes hanger device. It decodes the device attributes into a
 * ClothesHangerAttrBean, paints switches, buttons, tips and timers from that bean, and forwards
 * user actions to a ClothesHangerDevicePresenter. initData and updateDevice both decode the
 * attributes and then call refresh, which runs refreshEnabled, refreshSW and refreshHotAndAir in
 * turn. Light, sterilization, drying and air-drying commands share one pattern: set sendKey, send
 * at once when isUnLock() is true or else store the request in lockLastBean, then call lock();
 * doAfterCancelLock replays a stored request. Up, down and pause go straight to the presenter.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.DetailsBtnView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ClothesHangerAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.ClothesHangerDevicePresenter;

public class ClothesHangerDeviceFragment extends BaseDeviceNativeFragment<ClothesHangerDevicePresenter, ClothesHangerDevicePresenter.ClothesHangerDeviceView> implements View.OnClickListener, ClothesHangerDevicePresenter.ClothesHangerDeviceView {

    /**
     * Latest decoded device state. Every refresh method reads it, so initData or updateDevice must
     * set it before refresh runs.
     */
    private ClothesHangerAttrBean mClothesHangerAttrBean;

    /**
     * Keys passed to isUnLock(key) and stored in LockLastBean. doAfterCancelLock switches on these
     * to pick the operation name it sends to the presenter.
     */
    private static final String CLOTHES_HANGER_MAIN_CONTROL_LIGHT = "clothes_hanger_main_control_light";

    private static final String CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION = "clothes_hanger_main_control_sterilization";

    private static final String CLOTHES_HANGER_MAIN_CONTROL_DRYING = "clothes_hanger_main_control_drying";

    private static final String CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING = "clothes_hanger_main_control_air_drying";

    private Switch mSwLight, mSwSterilize;
    /**
     * Set to true around programmatic setChecked calls, so the checked-change listeners skip
     * sending a command for a change the app made itself.
     */
    private boolean mIsLightReturn, mIsSterilizationReturn;

    private ImageView mIvClothes, mIvClothesHot, mIvClothesTemperature, mIvClothesLight, mIvClothesSterilize;
    private TextView mTvHot,mTvTemperature, mTvTipUpDown, mTvAirTime, mTvTipAir, mTvSterilizeTime, mTvTipSterilize;
    private DetailsBtnView mIvUp, mIvPause, mIvDown;
    private View mViewAir,mViewSterilize;


    /**
     * Highlight state of the drying and air-drying buttons. onClick flips these at once, and
     * refreshHotAndAir resets them from the bean only when both drying keys are unlocked.
     */
    private boolean isDryStatus;
    private boolean isAirDryingStatus;


    @Override
    public void updateDevice() {
        // Re-decodes the attributes before repainting, so refresh reads the new state instead of
        // the bean decoded in initData.
        mClothesHangerAttrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        BHLog.d("mClothes",mClothesHangerAttrBean.toString());
        refresh();
    }


    @Override
    protected ClothesHangerDevicePresenter initPresenter() {
        return new ClothesHangerDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clothes_hanger_device;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        mTvTipUpDown = content.findViewById(R.id.tv_tip_updown);
        mTvTipAir = content.findViewById(R.id.tv_tip_air);
        mTvTipSterilize = content.findViewById(R.id.tv_tip_sterilize);
        mTvAirTime = content.findViewById(R.id.tv_air_time);
        mTvSterilizeTime = content.findViewById(R.id.tv_sterilize_time);
        mTvHot = content.findViewById(R.id.tv_hot_dry);
        mTvTemperature = content.findViewById(R.id.tv_temperature_dry);

        mIvClothes = content.findViewById(R.id.iv_clothes);
        mIvClothesHot = content.findViewById(R.id.iv_clothes_hot);
        mIvClothesLight = content.findViewById(R.id.iv_clothes_light);
        mIvClothesSterilize = content.findViewById(R.id.iv_clothes_sterilize);
        mIvClothesTemperature = content.findViewById(R.id.iv_clothes_temperature);

        mIvUp = content.findViewById(R.id.iv_up);
        mIvPause = content.findViewById(R.id.iv_pause);
        mIvDown = content.findViewById(R.id.iv_down);

        mSwLight = content.findViewById(R.id.sw_light);
        mSwSterilize = content.findViewById(R.id.sw_sterilize);

        mViewAir = content.findViewById(R.id.view_air);
        mViewSterilize = content.findViewById(R.id.view_sterilize);

        mTvTemperature.setText(getString(R.string.temperature_dry));
        mTvHot.setText(getString(R.string.hot_dry));

        // mIvSwitch comes from the base fragment and is hidden on this screen, leaving the
        // per-feature switches and buttons as the only controls.
        mIvSwitch.setVisibility(View.GONE);

        setOnClickListener();

    }

    @Override
    protected void initData() {
        super.initData();

        // Decoded here as well as in updateDevice, so the listeners below and the first refresh
        // have a bean to read.
        mClothesHangerAttrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);

        mSwLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skipped while refreshSW is syncing the switch from device state, so only a user
            // toggle sends a command.
            if (!mIsLightReturn) {
                sendKey = CLOTHES_HANGER_MAIN_CONTROL_LIGHT;

                // When unlocked, the command goes out now. Otherwise only the latest requested
                // value is kept in lockLastBean, replacing any earlier pending request, and
                // doAfterCancelLock sends it later.
                if (isUnLock()) {
                    mPresenter.doOperation(roomDevice, isChecked, "light");
                } else {
                    lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_LIGHT, isChecked);
                }

                lock();
            }

        });

        mSwSterilize.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The echo guard is checked first, so a programmatic setChecked never hits the height rule.
            if (!mIsSterilizationReturn) {
                //高才可开启灭菌
                if(isChecked && mClothesHangerAttrBean.getOpen_percentage() != 100){
                    // Example: with open_percentage at 60 the user turns the switch on. The toast
                    // shows, and the switch is flipped back with the guard set, so this listener
                    // returns on re-entry. No command is sent and lock is not called.
                    ToastUtil.showShort(R.string.clothes_high_tip);
                    mIsSterilizationReturn = true;
                    mSwSterilize.setChecked(false);
                    mIsSterilizationReturn = false;
                    return;
                }
                sendKey = CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION;

                if (isUnLock()) {
                    mPresenter.doOperation(roomDevice, isChecked, "sterilization");
                } else {
                    lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION, isChecked);
                }
                lock();
            }
        });

        refresh();
    }


    /**
     * All three steps read mClothesHangerAttrBean. refreshHotAndAir also hides the up/down tip, so
     * any refresh clears a tip that onClick has shown.
     */
    private void refresh() {

        refreshEnabled();

        refreshSW();

        refreshHotAndAir();

    }

    @SuppressLint("SimpleDateFormat")
    private void refreshHotAndAir() {



        // The flags are reset and the drying buttons repainted from device state only when both
        // drying keys are unlocked. While a key is locked, the highlight set in onClick stays as it was.
        if (isUnLock(CLOTHES_HANGER_MAIN_CONTROL_DRYING) && isUnLock(CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING)) {
            isDryStatus = mClothesHangerAttrBean.isDryingOn();
            isAirDryingStatus = mClothesHangerAttrBean.isAirDryingOn();
            refreshDrying();
        }

        // The air panel shows for either drying mode. Its tip text then reads drying when
        // isDryStatus is set and airing otherwise, so a pending drying click changes the wording
        // before the device confirms it.
        boolean isAir = false;
        if(mClothesHangerAttrBean.isAirDryingOn() || mClothesHangerAttrBean.isDryingOn()){
            isAir = true;
        }
        boolean isSterilize = mClothesHangerAttrBean.isSterilizationOn();

        mTvTipUpDown.setVisibility(View.GONE);
        mTvTipAir.setVisibility(isAir ? View.VISIBLE : View.INVISIBLE);
        mTvTipSterilize.setVisibility(isSterilize ? View.VISIBLE : View.INVISIBLE);
        mTvTipAir.setText(isDryStatus ? getString(R.string.drying) : getString(R.string.airing));

        mTvAirTime.setVisibility(isAir ? View.VISIBLE : View.INVISIBLE);
        mViewAir.setVisibility(isAir ? View.VISIBLE : View.INVISIBLE);
        mViewSterilize.setVisibility(isSterilize ? View.VISIBLE : View.INVISIBLE);
        mTvSterilizeTime.setVisibility(isSterilize ? View.VISIBLE : View.INVISIBLE);

        mIvClothesLight.setVisibility(mClothesHangerAttrBean.isLightOn() ? View.VISIBLE : View.INVISIBLE);
        mIvClothesSterilize.setVisibility(mClothesHangerAttrBean.isSterilizationOn() ? View.VISIBLE : View.GONE);
        mIvClothesHot.setVisibility(mClothesHangerAttrBean.isDryingOn() ? View.VISIBLE : View.INVISIBLE);
        // The temperature icon shows only for air drying without drying, so the hot and
        // temperature icons are never visible together.
        mIvClothesTemperature.setVisibility(mClothesHangerAttrBean.isAirDryingOn() && !mClothesHangerAttrBean.isDryingOn() ? View.VISIBLE : View.INVISIBLE);

        // Hands all three remaining times to the presenter. The onTime callback fills only two
        // labels, air and sterilize.
        mPresenter.setTime(mClothesHangerAttrBean.getRemain_drying(),mClothesHangerAttrBean.getRemain_air_drying(),mClothesHangerAttrBean.getRemain_sterilization());

        // Within each status branch, only the button matching that status can get false from
        // setIsShowAlpha, and it gets true instead once the hanger is at the matching end (0 or
        // 100). Example: status 1 at 40 percent gives up false and pause and down true; at 100
        // percent all three get true. A status outside 0 to 2 leaves the three buttons as they
        // were.
        if(mClothesHangerAttrBean.getOpen_status() == 0){
            //停
            if(mClothesHangerAttrBean.getOpen_percentage() == 0 || mClothesHangerAttrBean.getOpen_percentage() == 100){
                mIvPause.setIsShowAlpha(true);
            }else {
                mIvPause.setIsShowAlpha(false);
            }
            mIvUp.setIsShowAlpha(true);
            mIvDown.setIsShowAlpha(true);
            mTvTipUpDown.setVisibility(View.GONE);
        }else if(mClothesHangerAttrBean.getOpen_status() == 1){
            //升
            if(mClothesHangerAttrBean.getOpen_percentage() == 100){
                mIvUp.setIsShowAlpha(true);
            }else {
                mIvUp.setIsShowAlpha(false);
            }
            mIvPause.setIsShowAlpha(true);
            mIvDown.setIsShowAlpha(true);
            mTvTipUpDown.setVisibility(View.GONE);
        }else if(mClothesHangerAttrBean.getOpen_status() == 2){
            //降
            if(mClothesHangerAttrBean.getOpen_percentage() == 0){
                mIvDown.setIsShowAlpha(true);
            }else {
                mIvDown.setIsShowAlpha(false);
            }
            mIvUp.setIsShowAlpha(true);
            mIvPause.setIsShowAlpha(true);
            mTvTipUpDown.setVisibility(View.GONE);
        }
        // Only 100 percent selects the raised picture. Any other value, mid-travel included, shows
        // the lowered one.
        if(mClothesHangerAttrBean.getOpen_percentage() == 100){
            mIvClothes.setImageDrawable(ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.ic_clothes_rise));
            mTvTipUpDown.setVisibility(View.GONE);
        }else {
            mIvClothes.setImageDrawable(ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.ic_clothes_down));
        }
    }

    private void refreshEnabled(){
        // Every control this screen sends commands from follows the online flag. The clothes
        // picture and the time labels are not touched.
        boolean enabled = mClothesHangerAttrBean.isOnline();
        mSwLight.setEnabled(enabled);
        mSwSterilize.setEnabled(enabled);
        mTvTemperature.setEnabled(enabled);
        mTvHot.setEnabled(enabled);
        mTvTipAir.setEnabled(enabled);
        mTvTipSterilize.setEnabled(enabled);
        mIvUp.setEnabled(enabled);
        mIvDown.setEnabled(enabled);
        mIvPause.setEnabled(enabled);
    }

    private void refreshDrying() {
        // A set flag gives white text and the enabled shape as background. A clear flag gives the
        // white_50 colour and no background.
        mTvTemperature.setTextColor(isAirDryingStatus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
        mTvTemperature.setBackground(isAirDryingStatus ? ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.shape_speed_mode_enale) : null);

        mTvHot.setTextColor(isDryStatus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
        mTvHot.setBackground(isDryStatus ? ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.shape_speed_mode_enale) : null);

        mTvTipUpDown.setVisibility(View.GONE);

    }

    private void refreshSW() {
        // A locked key keeps the user's pending switch position on screen. Only unlocked switches
        // are synced, with the guard set so the listener does not send the synced value back.
        if (isUnLock(CLOTHES_HANGER_MAIN_CONTROL_LIGHT)) {
            mIsLightReturn = true;
            mSwLight.setChecked(mClothesHangerAttrBean.isLightOn());
            mIsLightReturn = false;
        }

        if (isUnLock(CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION)) {
            mIsSterilizationReturn = true;
            mSwSterilize.setChecked(mClothesHangerAttrBean.isSterilizationOn());
            mIsSterilizationReturn = false;
        }
    }

    /**
     * The light and sterilize switches use the checked-change listeners set in initData instead of
     * this click handler.
     */
    private void setOnClickListener() {
        mIvUp.setOnClickListener(this);
        mIvDown.setOnClickListener(this);
        mIvPause.setOnClickListener(this);

        mTvTemperature.setOnClickListener(this);
        mTvHot.setOnClickListener(this);
    }

    @Override
    public String getLogTag() {
        return ClothesHangerDeviceFragment.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        // Up and down show a tip, schedule its removal after three seconds, and send the command
        // directly, without the lock used by the other features.
        if (v.getId() == R.id.iv_up) {
            mIvUp.setIsShowAlpha(false);
            mTvTipUpDown.setText(R.string.clothes_up_tip);
            mTvTipUpDown.setVisibility(View.VISIBLE);
            showToastUpDownTip();

            mPresenter.doOperation(roomDevice,"up");

        } else if (v.getId() == R.id.iv_down) {
            mIvDown.setIsShowAlpha(false);
            mTvTipUpDown.setText(R.string.clothes_down_tip);
            mTvTipUpDown.setVisibility(View.VISIBLE);
            showToastUpDownTip();

            mPresenter.doOperation(roomDevice,"down");

        } else if (v.getId() == R.id.iv_pause) {
            // Pause shows no tip. A tip still visible from an earlier up or down stays until the
            // delayed hide or the next refresh.
            mIvPause.setIsShowAlpha(false);
            mPresenter.doOperation(roomDevice,"pause");

        } else if (v.getId() == R.id.tv_hot_dry) {

            // The flag is flipped and painted before sending, so the highlight shows the request
            // at once. The value sent or stored is the new flag.
            isDryStatus = !isDryStatus;

            refreshDrying();


            sendKey = CLOTHES_HANGER_MAIN_CONTROL_DRYING;

            if (isUnLock()) {
                mPresenter.doOperation(roomDevice, isDryStatus, "drying");
            } else {
                lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_DRYING, isDryStatus);
            }

            lock();

        } else if (v.getId() == R.id.tv_temperature_dry) {

            // Same flow as the drying button, but for the air-drying flag and key. Neither branch
            // clears the other flag, so both highlights can be on together until refreshHotAndAir
            // resets them.
            isAirDryingStatus = !isAirDryingStatus;

            refreshDrying();


            sendKey = CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING;

            if (isUnLock()) {
                mPresenter.doOperation(roomDevice, isAirDryingStatus, "air_drying");
            } else {
                lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING, isAirDryingStatus);
            }
            lock();

        }

    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // Replays the single request stored while locked, chosen by its key. Any other key sends
        // nothing.
        switch (lockLastBean.getKey()) {

            case CLOTHES_HANGER_MAIN_CONTROL_LIGHT:
                mPresenter.doOperation(roomDevice, lockLastBean.isValueBoolean(), "light");
                break;
            case CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION:
                mPresenter.doOperation(roomDevice, lockLastBean.isValueBoolean(), "sterilization");
                break;
            case CLOTHES_HANGER_MAIN_CONTROL_DRYING:
                mPresenter.doOperation(roomDevice,  lockLastBean.isValueBoolean(), "drying");
                break;
            case CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING:
                mPresenter.doOperation(roomDevice,  lockLastBean.isValueBoolean(), "air_drying");
                break;
        }

        // Cleared after the replay, so a later cancel does not send the same request again.
        lockLastBean = null;
    }

    @Override
    public void onTime(String air, String sterilize) {
        // Both labels use the clothes_time format string, filled with the text the presenter
        // supplies.
        mTvAirTime.setText(getString(R.string.clothes_time,air));
        mTvSterilizeTime.setText(getString(R.string.clothes_time,sterilize));
    }


    /**
     * Only hides the up/down tip. Button alpha stays as onClick or the last refresh left it.
     */
    private Runnable runnableFresh = new Runnable() {
        @Override
        public void run() {
            mTvTipUpDown.setVisibility(View.GONE);
        }
    };


    public void showToastUpDownTip() {
        // Each click posts another hide task three seconds out. A refresh may hide the tip sooner,
        // since refreshHotAndAir sets it to gone too.
        ThreadManager.getInstance().postDelayedUITask(runnableFresh, 3000);
    }
}
