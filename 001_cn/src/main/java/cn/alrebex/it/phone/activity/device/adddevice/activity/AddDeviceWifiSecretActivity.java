/*
 * Collects the password for the home Wi-Fi network that the phone is on, then hands the SSID,
 * password and encryption type to the current device-adding manager (DAM) from DAMFactory.
 * initContentView stops early and closes the screen if that DAM or its guide info is missing.
 * initData subscribes to the event bus and asks for fine location permission. The permission
 * callback and every onResume call checkGPSEnable, which refreshes the shared ssid field and its
 * label. The header's right button validates the input, stores the password through the presenter,
 * opens the DAM's next page and finishes. Any AddDeviceResultEvent also closes this screen.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AbstractDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hddevicesdk.WifiUtil;
import cn.alrebex.it.melvirel.connectivity.INetworkStateListener;
import cn.alrebex.it.melvirel.connectivity.NetworkStateManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceWifiSecretPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公共-输入WIFI密码界面
 */

@Route(path = "/device/common_add_device_wifi_secret")
public class AddDeviceWifiSecretActivity extends BasePresenterActivity<AddDeviceWifiSecretPresenter, AddDeviceWifiSecretPresenter.ICloudAddDeviceWifiSecretView>
        implements AddDeviceWifiSecretPresenter.ICloudAddDeviceWifiSecretView {

    public static final String TAG = AddDeviceWifiSecretActivity.class.getSimpleName();
    /**
     * Minimum password length. An empty field still passes, so only lengths 1 to 7 are rejected.
     */
    private static final int VALID_SECRET_LENTH = 8;
    private TextView tvWifiName;
    private EditText etWifiSecret;
    private AddDeviceGuideInfo addDeviceGuideInfo;
    /**
     * Last SSID read by checkGPSEnable. It is shown by the network listener and checked and sent
     * to the DAM by onHeadRightClicked, so it holds whatever value the latest check produced.
     */
    private String ssid;
    private TextView tvSelect24gWifi;
    /**
     * When true, the next onResume asks for location permission again. onResume clears the flag
     * every time it runs.
     */
    private boolean needReChecked = false;
    private LocationManager mLocationManager;
    private INetworkStateListener mINetworkStateListener;
    private CommonDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_wifi_secret;
    }

    @Override
    protected AddDeviceWifiSecretPresenter initPresenter() {
        return new AddDeviceWifiSecretPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        AbstractDAM dam = DAMFactory.getInstance().getDam();
        // The rest of the screen needs the DAM's guide info. Without it, posting BACK lets other
        // subscribers react, and the return keeps the setup below from running on a null guide.
        if (dam == null || dam.getGuideInfo() == null) {
            BHLog.e(TAG, "dam or addDeviceGuideInfo null !");
            ToastUtil.toastError("设备参数异常");
            EventBusUtils.post(new AddDeviceResultEvent(AddDeviceResultEvent.BACK, null));
            finish();
            return;
        }
        addDeviceGuideInfo = dam.getGuideInfo();
        setHeaderCenter(addDeviceGuideInfo.getCategoryName());
        setHeadRightTv(addDeviceGuideInfo.getStep1Next());

        tvWifiName = (TextView) findViewById(R.id.et_wifiName);
        etWifiSecret = (EditText) findViewById(R.id.et_input_password);
        tvSelect24gWifi = (TextView) findViewById(R.id.tv_need_24g_wifi);
        // For any connection type other than 3, the label shows the unknown-SSID text.
        // checkGPSEnable overwrites the label later once location is granted.
        if (WifiUtil.getConnectionType(AppTrace.getContext()) != 3) {
            tvWifiName.setText(R.string.unknow_ssid);
        } else {
            tvWifiName.setText(ssid);
        }
        // The listener does not read the SSID again. It only redraws the label with the value last
        // stored in ssid, and onDestroy unregisters it.
        mINetworkStateListener = new INetworkStateListener() {
            @Override
            public void onChange(NetworkStateManager.NET_WORK_STATE networkState) {
                BHLog.i(TAG, "onChange networkState = " + networkState);
                tvWifiName.setText(ssid);
            }

        };
        NetworkStateManager.registerObserver(mINetworkStateListener);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBusUtils.register(this);
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the location settings page reads the SSID
        // again and updates the label.
        if (mLocationManager != null) {
            checkGPSEnable();
        }

        if (needReChecked) {
            checkPermission();
        }
        needReChecked = false;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // The contains check also catches the bracketed form "<unknown ssid>" that checkGPSEnable
        // tests separately.
        if (TextUtils.isEmpty(ssid) || ssid.contains("unknown ssid")) {
            ToastUtil.toastError("无法获取家庭Wi-Fi，请开启定位服务");
            return;
        }

        int secretLen = etWifiSecret.getText().toString().length();
        // Example: a 7-character password is rejected, a 12-character one passes, and an empty one
        // passes with an empty secret.
        if (secretLen > 0 && secretLen < VALID_SECRET_LENTH) {
            ToastUtil.toastError("您输入的密码格式不正确。");
        } else {
            BHLog.e(TAG, "2.4G " + WifiUtil.isCurrentWifi24G(this));
            // The password is stored before moving on. The DAM then gets the read SSID, the typed
            // password and the current encryption type, and this screen closes.
            storeFamilyWifiSecret();

            WifiExtraParams wifiExtraParams = new WifiExtraParams();
            wifiExtraParams.setFamilySsid(ssid);
            wifiExtraParams.setFamilySecret(etWifiSecret.getText().toString());
            wifiExtraParams.setFamilyEncryptType(WifiUtil.getWifiEncryptTypeStr(AppTrace.getContext()));
            DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_wifi_secret", wifiExtraParams);
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        RxPermissionsExtend rxPermissionsExtend = new RxPermissionsExtend(this);
        // Only a grant leads to the GPS check. A denial does nothing, and the label keeps its
        // earlier text until a later resume.
        rxPermissionsExtend.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean granted) {
                        if (granted) {
                            if (mLocationManager != null) {
                                checkGPSEnable();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These undo the registrations made in initData and initContentView. Without them the bus
        // and the network manager would keep calling into a destroyed activity.
        EventBusUtils.unRegister(this);
        NetworkStateManager.unregisterObserver(mINetworkStateListener);
    }

    private void storeFamilyWifiSecret() {
        // The distributor sort comes from the DAM's product model. Nothing is stored when no
        // presenter is attached.
        RemoteProductModel remoteProductModel = DAMFactory.getInstance().getDam().getRemoteProductModel();
        if (mPresenter != null) {
            mPresenter.storeFamilyWifiSecret(remoteProductModel.getDistributor_sort(), etWifiSecret.getText().toString());
        }
    }

    /**
     * Every result finishes the screen, whether it is SUCCESS or BACK, including the BACK this
     * activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event.getResult());
        finish();
    }

    private boolean checkGPSEnable() {
        // The SSID is read before the GPS check, so the ssid field is refreshed even when GPS is
        // off. The label, however, is only updated while GPS is on.
        ssid = WifiUtil.getWifiSSID(this);
        boolean enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        BHLog.e("AddTelevisionActivity", "AddTelevisionActivity requestLocation mWifiSsid=" + ssid + ", gps enabled=" + enabled);
        if (!enabled) {
            showRightDialog();
        } else {
            // Empty, "<unknown ssid>" and "unknown ssid" all show the "选择Wi-Fi" prompt instead of
            // a network name.
            if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid) && !"unknown ssid".equals(ssid)) {
                tvWifiName.setText(ssid);
            } else {
                tvWifiName.setText("选择Wi-Fi");
            }
        }

        // The result reports whether the GPS provider is enabled. The callers in this class do not
        // use it.
        return enabled;
    }

    private void showRightDialog() {
        // One dialog is created and reused. An open dialog is dismissed before it is set up and
        // shown again, so repeated checks do not stack dialogs.
        if (dialog == null) {
            dialog = new CommonDialog(this);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog.setDialogCancel(R.string.cancel_action)
                .setDialogTitle("服务申请")
                .setDialogMessage(R.string.request_gps_service_tv)
                .setDialogEnsure("去设置")
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                    }

                    @Override
                    public void onEnsureClick(View view) {
                        // Opens the system location settings. The onResume check then picks up the
                        // change when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .show();
    }

}
