/*
 * Shows a device's SD card usage and status, and lets the household administrator format the card.
 * initData looks up the device by the UUID in the intent and asks the presenter to fetch its info
 * from the cloud; the presenter answers through onUpdate, which redraws only for the device this
 * screen holds. A format goes from the button, through the householder check and a confirm dialog,
 * to presenter.formatSDCard; onSuccess or onFail then closes the loading dialog. After a
 * successful format the progress bar is reset and the device info is fetched again.
 */
package com.alrebex.dahua.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.entity.AttributeBean;
import com.alrebex.dahua.entity.ThirdAttributeXingLuoBean;
import com.alrebex.dahua.presenter.SDcardActivityPresenter;

public class SDCardActivity extends BasePresenterActivity<SDcardActivityPresenter, SDcardActivityPresenter.ISDCardView> implements SDcardActivityPresenter.ISDCardView {
    private static final String TAG = SDCardActivity.class.getSimpleName();
    private TextView tvUsedTotal;
    private ProgressBar progressBar;
    private TextView tvStatus;
    /**
     * Localized "used" label, read once in initContentView and used as the prefix of every usage
     * line.
     */
    private String textOfUsed;
    private String deviceUuid;
    /**
     * Device shown on this screen, set in initData. Incoming updates are compared against it, and
     * format requests use it.
     */
    private RoomDevice roomDevice;

    @Override
    protected SDcardActivityPresenter initPresenter() {
        return new SDcardActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdcard;
    }

    //格式化上报成功
    @Override
    public void onSuccess() {
        ToastUtil.toastError(R.string.memory_format_success);
        // The bar is cleared at once; the new figures arrive through onUpdate after the cloud
        // fetch below.
        progressBar.setProgress(0);
        mPresenter.getDeviceInfoFromCloud(roomDevice);
        hideLoadingDialog();
    }

    //格式化上报失败
    @Override
    public void onFail() {
        hideLoadingDialog();
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    //设备信息更新
    @Override
    public void onUpdate(RoomDevice roomDevice) {
        if (roomDevice == null) {
            BHLog.e(TAG, "onUpdate roomDevice null !");
            return;
        }
        // Updates for any device not equal to the held one are ignored, so another device's data
        // is never shown here.
        if(roomDevice.equals(this.roomDevice)){
            updateUI(roomDevice);
        }


    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.sdcard);
        tvUsedTotal = (TextView) findViewById(R.id.tv_used_total);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        tvStatus = (TextView) findViewById(R.id.tv_storage_status);
        textOfUsed = getString(R.string.memory_used);
        findViewById(R.id.tv_format_sdcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-householders get a toast, and no confirm dialog is opened.
                if (!mPresenter.isHouseHolder()) {
                    ToastUtil.toastError(R.string.only_home_administrator_can_do);
                    return;
                }
                sdcardRecover();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        deviceUuid = getIntent().getStringExtra("device_uuid");
        // The lookup result is passed to the presenter as is.
        roomDevice = new DeviceManager().getDeviceByUUID(deviceUuid);
        mPresenter.getDeviceInfoFromCloud(roomDevice);
    }

    /**
     * Status 2 with a non-zero total shows used/total, the status text and a percentage. Status 3
     * shows 0G/0G as abnormal. A null bean or any other status leaves the views unchanged.
     */
    private void updateUI(RoomDevice roomDevice) {


        // 业务类型 34 的设备从 attribute 中取存储信息，其余设备从 third_attribute 中取
        if (roomDevice.getBusiness_id() == 34) {
            AttributeBean dahuaAttributeBean = roomDevice.decodeAttributeAlways(AttributeBean.class);
            // The non-zero total check keeps the percentage below from dividing by zero.
            if (dahuaAttributeBean != null && dahuaAttributeBean.getSDCardStatus() == 2 && dahuaAttributeBean.getTotalBytes() != 0) {
                tvUsedTotal.setText(textOfUsed + " " + getG(dahuaAttributeBean.getUsedBytes()) + "/" + getG(dahuaAttributeBean.getTotalBytes()));
                tvStatus.setText(getString(dahuaAttributeBean.getSDCardStatus() == 2 ? R.string.memory_normal : R.string.memory_abnormal));
                // The product is a long computed before the division, then truncated. Example:
                // 8,000,000,000 used of 32,000,000,000 gives 800,000,000,000 / 32,000,000,000 =
                // 25.
                progressBar.setProgress((int) (dahuaAttributeBean.getUsedBytes() * 100 / dahuaAttributeBean.getTotalBytes()));
            } else if (dahuaAttributeBean != null && dahuaAttributeBean.getSDCardStatus() == 3) {
                tvUsedTotal.setText(textOfUsed + " 0G/0G ");
                tvStatus.setText(getString(R.string.memory_abnormal));
            }

            // Returning here keeps business-34 devices from also being drawn from third_attribute.
            return;
        }
        ThirdAttributeXingLuoBean xingLuoAttributeBean = roomDevice.getThird_attribute(ThirdAttributeXingLuoBean.class);
        if (xingLuoAttributeBean != null && xingLuoAttributeBean.getSDCardStatus() == 2 && xingLuoAttributeBean.getTotalBytes() != 0) {
            tvUsedTotal.setText(textOfUsed + " " + getG(xingLuoAttributeBean.getUsedBytes()) + "/" + getG(xingLuoAttributeBean.getTotalBytes()));
            tvStatus.setText(getString(xingLuoAttributeBean.getSDCardStatus() == 2 ? R.string.memory_normal : R.string.memory_abnormal));
            progressBar.setProgress((int) (xingLuoAttributeBean.getUsedBytes() * 100 / xingLuoAttributeBean.getTotalBytes()));
        } else if (xingLuoAttributeBean != null && xingLuoAttributeBean.getSDCardStatus() == 3) { // 没有sdcard的情况
            tvUsedTotal.setText(textOfUsed + " 0G/0G ");
            tvStatus.setText(getString(R.string.memory_abnormal));
        }

    }


    private String getG(long usedBytes) {
        // Uses decimal units (1000³, not 1024³). Example: 31,914,983,424 bytes gives 31.914983…
        // and formats as "31.91G", with the decimal separator taken from the default locale.
        float v = usedBytes * 1.0f / 1000 / 1000 / 1000;
        return String.format("%.02fG", v);
    }

    /**
     * 弹出格式化 SD 卡的确认框，确认后下发格式化指令
     */
    private void sdcardRecover() {
        // Cancel only closes the dialog. Confirm sends the format request and shows the loading
        // dialog, which onSuccess or onFail hides.
        final CommonDialog commonDialog = new CommonDialog(SDCardActivity.this);
        commonDialog.setDialogCancel(R.string.cancel_action)
                .setDialogTitle(R.string.format_sdcard)
                .setDialogMessage(R.string.confirm_format_sdcard)
                .setDialogEnsure(R.string.ensure).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancelClick(View v) {

            }

            @Override
            public void onEnsureClick(View v) {
                mPresenter.formatSDCard(roomDevice);
                showLoadingDialog();
            }

        }).show();
    }

}
