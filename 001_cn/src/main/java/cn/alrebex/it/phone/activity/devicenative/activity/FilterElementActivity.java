/*
 * Shows the remaining life of one water purifier filter and walks the user through resetting it.
 * startAct opens the screen with the filter's days left, percent, index, type name and device.
 * initData draws the ring and the day count, and warns when the days are zero. To reset, the user
 * ticks the check box, confirms a dialog and scans the filter code in FilterScannerActivity. The
 * code is then passed to the presenter. Presenter callbacks and EventBus device reports both
 * refresh the view, and the isReset and isOnSuccess flags keep the success toast to a single
 * showing.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.CircleProgressView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterPurifierAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.FilterElementPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class FilterElementActivity extends BasePresenterActivity<FilterElementPresenter,FilterElementPresenter.IView>
implements FilterElementPresenter.IView{

    /**
     * Log tag used for the scan result, the new device state and the missing-index error.
     */
    private static final String TAG = FilterElementActivity.class.getSimpleName();

    private CircleProgressView mCircleProgressView;
    private CheckBox mCheckBox;
    private Button mBtnReset;
    private TextView mTvDay;

    /**
     * Kept as a string but parsed with Integer.parseInt, so it must hold a decimal integer or a
     * NumberFormatException is thrown.
     */
    private String mFilterDay;
    /**
     * The "US" default is always overwritten in initData by the "filter_type" extra, which is null
     * if absent.
     */
    private String mFilterType = "US";
    private double mFilterPercent;
    /**
     * Stays -1 when the "filter_index" extra is missing. A -1 value blocks the reset in the
     * confirm dialog.
     */
    private int mIndex;
    private RoomDevice mRoomDevice;
    /**
     * Set once the success toast has shown and never cleared in this class, so the toast appears
     * at most once per activity instance.
     */
    private boolean isOnSuccess = false;
    /**
     * Set when the reset is confirmed in the dialog. Cleared on failure, on an empty scan result and after
     * a matching device report. The success toast shows only while this is true.
     */
    private boolean isReset = false;

    @Override
    protected FilterElementPresenter initPresenter() {
        return new FilterElementPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_element;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mCircleProgressView = findViewById(R.id.circle_view);
        mCheckBox = findViewById(R.id.check_box);
        mBtnReset = findViewById(R.id.btn_reset);
        mTvDay = findViewById(R.id.tv_day);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so device reports arrive only while the
        // screen exists.
        EventBusUtils.register(this);
        mFilterDay = getIntent().getStringExtra("filter_day");
        mFilterType = getIntent().getStringExtra("filter_type");
        mIndex = getIntent().getIntExtra("filter_index",-1);
        mFilterPercent = getIntent().getDoubleExtra("filter_day_percent",0D);
        mRoomDevice = getIntent().getParcelableExtra("roomDevice");
        setHeaderCenter(getString(R.string.filter_element,mFilterType));

        // Warns on open when the filter has no days left. The same check runs again on device
        // reports, but only when the value changes.
        if (Integer.parseInt(mFilterDay) == 0){
            showZeroTipDialog();
        }
        // The cast truncates, so 37.9 percent draws as 37.
        mCircleProgressView.setProgress((int) mFilterPercent);
        mTvDay.setText(mFilterDay);
        mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box enables the button. The click handler still rechecks the box.
                mBtnReset.setEnabled(isChecked);
            }
        });
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the debounce window are ignored, so only one confirm dialog
                // opens.
                if (FastClickUtil.isFastClick()) return;
                if (mCheckBox.isChecked()){
                    showTipDialog();
                }else {
                    ToastUtil.showLong(R.string.please_checked_replace_filter_element);
                }
            }
        });
    }

    /**
     * The context must be an Activity. The cast for the slide transition runs after startActivity,
     * so any other Context throws there. The extra keys must match the ones read in initData.
     */
    public static void startAct(Context context, String filter_day, double filter_day_percent, int index, String mFilterType, RoomDevice roomDevice) {
        Intent intent = new Intent(context, FilterElementActivity.class);
        intent.putExtra("filter_day",filter_day);
        intent.putExtra("filter_type",mFilterType);
        intent.putExtra("filter_day_percent",filter_day_percent);
        intent.putExtra("filter_index",index);
        intent.putExtra("roomDevice",roomDevice);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
    }

    /**
     * Information-only dialog in which both buttons just dismiss it.
     */
    public void showZeroTipDialog(){
        CommonDialog logoutDialog = new CommonDialog(this);
        logoutDialog.setDialogTitle(R.string.title_tips);
        logoutDialog.setDialogMessage(R.string.tip_filter_element_life_is_zero)
                .setDialogEnsure(R.string.dialog_alert_i_know)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        logoutDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        logoutDialog.dismiss();
                    }
                }).show();
    }

    public void showTipDialog(){
        CommonDialog logoutDialog = new CommonDialog(this);
        logoutDialog.setDialogTitle(R.string.reset_filter);
        logoutDialog.setDialogMessage(R.string.tip_filter_already_replace_filter_element)
                .setDialogCancel(R.string.logout_dialog_cancel)
                .setDialogEnsure(R.string.logout_dialog_ensure)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // With a -1 index the dialog stays open, isReset stays false and the
                        // scanner is not started.
                        if (mIndex != -1){
                            Intent intent = new Intent(FilterElementActivity.this,FilterScannerActivity.class);
                            // isReset is set before the scanner starts, so later callbacks and
                            // device reports know a reset is pending. onActivityResult does not
                            // check the request code 0.
                            isReset = true;
                            startActivityForResult(intent,0);
                            logoutDialog.dismiss();
                        }else {
                            BHLog.e(TAG,"filterElement index is -1");
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                        logoutDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onSuccess() {
        // Hiding the loading dialog and showing the toast wait 1200 ms on the UI thread. A
        // matching device report may handle both earlier, and the isOnSuccess guard keeps the
        // toast from repeating.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                onSuccessHideDialog();
            }
        }, 1200);
    }

    @Override
    public void onFail() {
        // Clearing the flag here stops a later device report from showing the success toast.
        isReset = false;
    }

    /**
     * Runs on the main thread at priority 1. mRoomDevice must be non-null, because its uuid is
     * read for every event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceReportEvent event) {
        if (TextUtils.equals(event.getRoomDevice().getDevice_uuid(), mRoomDevice.getDevice_uuid())) {
            mRoomDevice = event.getRoomDevice();
            // Decodes the report and looks for the filter whose name equals mFilterType. Other
            // filters in the report are ignored.
            WaterPurifierAttrBean waterPurifierAttrBean = mRoomDevice.decodeAttributeAlways(WaterPurifierAttrBean.class);
            List<WaterPurifierAttrBean.FilterInfos> filterInfos = waterPurifierAttrBean.getFilterInfos();
            for (WaterPurifierAttrBean.FilterInfos filterInfo :
                    filterInfos) {
                if (TextUtils.equals(mFilterType,filterInfo.getName())){
                    BHLog.d(TAG,"new RoomDevice:" + mRoomDevice.toString());
                    // A matching report counts as completion. It hides the loading dialog and may
                    // show the success toast before the values are refreshed.
                    onSuccessHideDialog();
                    String oldFilterDay = mFilterDay;
                    mFilterDay = String.valueOf(filterInfo.getLife());
                    mFilterPercent = filterInfo.getLifePercent();
                    mIndex = filterInfo.getIndex();
                    // The zero warning shows only when the value changes to 0. For example, old
                    // "3" and new "0" shows it, while old "0" and new "0" does not.
                    if (Integer.parseInt(mFilterDay) == 0 && !TextUtils.equals(oldFilterDay, mFilterDay)){
                        showZeroTipDialog();
                    }
                    mCircleProgressView.setProgress((int) mFilterPercent);
                    mTvDay.setText(mFilterDay);
                }
            }
            // Cleared for any report from this device, even when no filter name matched.
            isReset = false;
        }
    }

    /**
     * The loading dialog is always hidden. The toast shows only when a reset is pending and has
     * not yet been announced.
     */
    private void onSuccessHideDialog(){
        hideLoadingDialog();
        if (isReset && !isOnSuccess){
            ToastUtil.showLong(R.string.successfully_reset_the_filter_element);
            isOnSuccess = true;
            isReset = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a non-OK result leaves isReset set. FilterScannerActivity
        // always returns RESULT_OK with a "result" extra, which may be an empty string.
        if (resultCode == Activity.RESULT_OK){
            String qrCodeResult = data.getStringExtra("result");
            BHLog.d(TAG,"qrCodeResult:" + qrCodeResult);
            // An empty code means no valid scan, so the reset is dropped without contacting the
            // presenter.
            if (TextUtils.isEmpty(qrCodeResult)){
                isReset = false;
            }else {
                mPresenter.replaceFilterElement(mRoomDevice,qrCodeResult,mIndex);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
