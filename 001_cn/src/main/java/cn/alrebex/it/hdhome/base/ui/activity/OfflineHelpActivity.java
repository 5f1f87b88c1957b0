/*
 * Shows the offline-help text for one device. It reads a device uuid and category id from the
 * launching intent, then takes the hint text from the first place that has it: the cached product,
 * then the cached category, then the preset category. If none of these give text, it uses a
 * default string resource. The customer-service phone number, or the product's vendor phone, is
 * formatted into the default texts and then coloured wherever it first appears in the final text.
 */
package cn.alrebex.it.hdhome.base.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.logger.BHLog;

/**
 * 离线帮助
 */
public class OfflineHelpActivity extends BaseUiActivity {
    private static final String TAG = "OfflineHelpActivity";
    /**
     * Bound in initContentView; initHelpContentView writes the built text into it, so the view
     * must be found before initData runs.
     */
    TextView tvOfflineContent;

    @Override
    protected void initContentView() {
        super.initContentView();
        tvOfflineContent = (TextView) findViewById(R.id.device_offline_help_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_help;
    }

    @Override
    protected void initData() {
        super.initData();
        headerCenter.setText("离线帮助");
        Intent intent = getIntent();
        String categoryUUID = intent.getStringExtra("device_uuid");
        // Gives -1 when the intent has no category extra. That value is still passed to both
        // category lookups below.
        int categoryId = intent.getIntExtra("device_category", -1);
        initHelpContentView(categoryUUID, categoryId);
    }

    @SuppressLint("StringFormatInvalid")
    private void initHelpContentView(String categoryUUID, int categoryId) {
        String offlineHelpContent;
        // Doubles as the number formatted into the default strings and the substring searched for
        // highlighting. It is replaced by the product's vendor phone when the cached product has
        // one.
        String keyPhone = getString(R.string.customer_service_phone);
        String keyRouter = "XINGLUO_XXXX";
        String wifiName = "XINGLUO_XXXX";
        BHLog.i(TAG, "initData categoryUUID=" + categoryUUID + "     categoryId=" + categoryId);
        // A null or empty uuid skips every cache lookup and goes straight to the default text
        // built with the phone number.
        if (!TextUtils.isEmpty(categoryUUID)) {
            RemoteProductModel cacheProduct = null;
            // The product code is the first ten characters of the uuid; for example "ABCDEFGHIJ42"
            // gives "ABCDEFGHIJ". Shorter uuids get no product lookup and use the category branch
            // below.
            if (categoryUUID.length() >= 10) {
                String pcode = categoryUUID.substring(0, 10);
                cacheProduct = DeviceCacheManager.getDeviceCacheManager().loacCacheProduct(pcode);
            }
            if (cacheProduct != null) {
                //有product缓存，查询product
                if (!TextUtils.isEmpty(cacheProduct.getVendor_phone())) {
                    keyPhone = cacheProduct.getVendor_phone();
                }
                if (!TextUtils.isEmpty(cacheProduct.getOffline_hint())) {
                    offlineHelpContent = cacheProduct.getOffline_hint();
                } else {
                    //没有离线帮助 查询缓存中分类
                    DeviceCategory category = DeviceCacheManager.getDeviceCacheManager().loadCacheCategory(categoryId);
                    if (category == null) {
                        category = PresetManager.getInstance().loadCategoryById(categoryId);
                    }
                    offlineHelpContent = category.getOffline_hint();
                }
            } else {
                //没有产品缓存，需要查询出分类数据
                DeviceCategory category = DeviceCacheManager.getDeviceCacheManager().loadCacheCategory(categoryId);
                if (category == null) {
                    category = PresetManager.getInstance().loadCategoryById(categoryId);
                }
                offlineHelpContent = category.getOffline_hint();
            }

        } else {
            //显示默认文案
            offlineHelpContent = getString(R.string.device_offline_help_content, keyPhone);
        }

        // Catches every path that ended with empty text, such as a product and a category that
        // both lack a hint, and falls back to the second default resource.
        if (TextUtils.isEmpty(offlineHelpContent)) {
            offlineHelpContent = getString(R.string.default_device_offline_help_content, keyPhone);
        }

        if (!TextUtils.isEmpty(offlineHelpContent) && !TextUtils.isEmpty(wifiName)) {
            if (offlineHelpContent.contains(keyRouter)) {
                offlineHelpContent = offlineHelpContent.replace(keyRouter, wifiName);
            }
        }
        // Only the first occurrence is coloured. If the phone starts at index 12 and is 11
        // characters long, the span covers 12 to 23. A missing phone gives -1, and then no span is
        // set.
        int phoneIndex = offlineHelpContent.indexOf(keyPhone);
        SpannableString spannableStr = new SpannableString(offlineHelpContent);
        if (phoneIndex >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the number take the same
            // colour.
            spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.help_text)), phoneIndex, phoneIndex + keyPhone.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvOfflineContent.setText(spannableStr);
    }

    private String getWifiName() {
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        //连接状态判断
        return info.getBSSID() != null ? info.getSSID() : null;
    }
}
