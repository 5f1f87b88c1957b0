/*
 * Guides the user to join the device's Wi-Fi through the system settings, then hands the current
 * SSID to the active DAM to open the next page. initData fills the title, hint and icon from the
 * guide info of the DAM held by DAMFactory. If that info is missing, it posts a failure event and
 * finishes. The right header button opens Wi-Fi settings for a result. onActivityResult and the
 * presenter's onWifiConnect callback both read the SSID, set isSettingBack and call startNextPage
 * with it. Any AddDeviceResultEvent closes the screen.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AbstractDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hddevicesdk.WifiUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceWifiConnectHintPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/common_add_device_wifi_connect_hint")
public class AddDeviceWifiConnectHintActivity extends BasePresenterActivity<AddDeviceWifiConnectHintPresenter, AddDeviceWifiConnectHintPresenter.IDeviceWifiConnectHintView>
    implements AddDeviceWifiConnectHintPresenter.IDeviceWifiConnectHintView {
    public final static String TAG  = AddDeviceWifiConnectHintActivity.class.getSimpleName();
    /**
     * Request code for the settings screen; onActivityResult does not check it, so any result
     * continues the flow.
     */
    private final static int CFG_WIFI = 1;

    private ImageView ivIcon;
    private TextView  tvTitle;
    /**
     * Set in initData from the DAM; isSoftAP reads its proto, so it is needed before the header
     * button is used.
     */
    private RemoteProductModel mRemoteProductModel;

    @Override
    protected AddDeviceWifiConnectHintPresenter initPresenter() {
        return new AddDeviceWifiConnectHintPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_wifi_connect_hint;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    @Override
    protected void initData() {
        super.initData();
        EventBusUtils.register(this);

        setHeadRightTv(R.string.add_btn_to_connect_wifi);
        getIntent().getStringExtra("wifi_name");
        getIntent().getStringExtra("wifi_pwd");

        AbstractDAM dam = DAMFactory.getInstance().getDam();
        // When the DAM or its guide info is missing, an error toast is shown, result code 2 is
        // posted with a null device and the screen finishes. Subscribed add-device screens close
        // on that event, which unwinds the flow.
        if (dam != null && dam.getGuideInfo() != null){
            AddDeviceGuideInfo addDeviceGuideInfo = DAMFactory.getInstance().getDam().getGuideInfo();
            setHeaderCenter(addDeviceGuideInfo.getCategoryName());
            mRemoteProductModel = DAMFactory.getInstance().getDam().getRemoteProductModel();

            // The switch has only a default branch, so every distributor sort gets the step-2
            // description, title and icon.
            switch (mRemoteProductModel.getDistributor_sort()){
                default:
                    TextView tvWifiHint = (TextView)findViewById(R.id.tv_wifi_hint);
                    tvWifiHint.setText(addDeviceGuideInfo.getStep2Description());
                    tvTitle = (TextView) findViewById(R.id.title);
                    tvTitle.setText(addDeviceGuideInfo.getStep2Title());
                    ivIcon = (ImageView) findViewById(R.id.device_icon);
                    GlideApp.with(this).load(addDeviceGuideInfo.getStep2Icon()).into(ivIcon);
            }
        }else{
            BHLog.e(TAG, "dam or addDeviceGuideInfo null !");
            ToastUtil.toastError("\u8bbe\u5907\u53c2\u6570\u5f02\u5e38");
            EventBusUtils.post(new AddDeviceResultEvent(2, null));
            finish();
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Goes straight to the next page, with no Wi-Fi params, only after an SSID was read and
        // the product's proto is "APNetworkConfig"; otherwise it opens the Wi-Fi settings.
        if (isSettingBack&&isSoftAP()) {
            DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_wifi_connect_hint", null);
            finish();
        } else {
            openWifiSetting();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    private boolean isSoftAP() {
        // Soft-AP products are recognised by an exact match on the proto string.
        return TextUtils.equals("APNetworkConfig",mRemoteProductModel.getProto());
    }

    /**
     * Becomes true once an SSID reading does not contain "unknown ssid", the text Android reports
     * when the current SSID is not available.
     */
    boolean isSettingBack = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The right button reads "next" once the user returns from settings.
        setHeadRightTv(R.string.next);

        WifiExtraParams wifiExtraParams = new WifiExtraParams();
        wifiExtraParams.setDeviceSsid(WifiUtil.getWifiSSID(this));
        // For example, the reading "<unknown ssid>" gives false and "\"HomeNet\"" gives true. The
        // call below runs either way, then the screen finishes.
        isSettingBack = !wifiExtraParams.getDeviceSsid().contains("unknown ssid");
        DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_wifi_connect_hint", wifiExtraParams);
        finish();
    }

    private void openWifiSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Devices without a Wi-Fi settings screen throw ActivityNotFoundException; it is only
            // logged and the screen stays as it is.
            startActivityForResult(intent, CFG_WIFI);
        } catch (ActivityNotFoundException e) {
            BHLog.e(TAG, "Exception : " + e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);
        finish();
    }

    @Override
    public void onWifiConnect() {
        WifiExtraParams wifiExtraParams = new WifiExtraParams();
        wifiExtraParams.setDeviceSsid(WifiUtil.getWifiSSID(this));
        BHLog.d("AddDeviceWifiConnectHint","device ssid:"+wifiExtraParams.getDeviceSsid());
        isSettingBack = !wifiExtraParams.getDeviceSsid().contains("unknown ssid");
        DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_wifi_connect_hint", wifiExtraParams);
    }
}
