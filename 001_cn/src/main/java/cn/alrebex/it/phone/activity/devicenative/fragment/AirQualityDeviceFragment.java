/*
 * Shows one air-quality device's readings. `initView` binds the views. `initData`, which
 * `updateDevice` also calls, then decodes the device attributes into `mAttrBean`, builds a
 * two-column grid of temperature, humidity, PM10 and PM1.0, and calls `refreshOnlineStatus` to
 * fill in the PM2.5 text, its status label and the dot animation. Each of these reads `mAttrBean`,
 * so `initData` must run before any of them. Whether the device counts as online is decided from
 * the decoded attributes alone.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirQualityAttrBean;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.AirQualityDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.TempHumUtil;
import cn.alrebex.it.phone.activity.devicenative.widget.AirQualityView;
import cn.alrebex.it.phone.activity.devicenative.widget.MyLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件名称: AirQualityDeviceFragment
 * 描述信息: 空气质量设备
 */
public class AirQualityDeviceFragment
        extends BaseDeviceNativeFragment<AirQualityDevicePresenter, AirQualityDevicePresenter.IAirQualityView>
        implements AirQualityDevicePresenter.IAirQualityView, View.OnClickListener {

    private AirQualityView mAirQualityView;
    private ImageView mIvOutBg;
    private ImageView mIvInnerBg;
    private RecyclerView mRecyclerView;
    private GradientTextView mTvPM2_5;
    private TextView mTvPMStatus;
    private GradientTextView mTvPMUg;
    private CommonAdapter<String> mAdapter;
    private AirQualityAttrBean mAttrBean;
    private DecimalFormat mDecimalFormat;
    /**
     * Unit text for the grid cell being bound; `convert` overwrites it on every bind.
     */
    private String type = "";


    @Override
    public void updateDevice() {
        // Each update rebuilds the format, attributes and grid adapter from scratch instead of
        // patching the views in place.
        initData();
    }

    @Override
    protected AirQualityDevicePresenter initPresenter() {
        return new AirQualityDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_quality_native;
    }

    @Override
    public String getLogTag() {
        return AirQualityDeviceFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mRecyclerView = (RecyclerView) content.findViewById(R.id.recycler_view);
        mTvPM2_5 = (GradientTextView) content.findViewById(R.id.tv_pm_2_5);
        mTvPMStatus = (TextView) content.findViewById(R.id.tv_pm_status);
        mTvPMUg = (GradientTextView) content.findViewById(R.id.tv_pm_ug);
        mAirQualityView = (AirQualityView) content.findViewById(R.id.air_view);
        mIvOutBg = (ImageView) content.findViewById(R.id.iv_out_bg);
        mIvInnerBg = (ImageView) content.findViewById(R.id.iv_inner_bg);
        // `mIvSwitch` comes from the base fragment and is hidden for this device.
        mIvSwitch.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Gives one decimal place with at least one integer digit, e.g. 2530/100.0 = 25.3 is shown
        // as "25.3".
        mDecimalFormat = new DecimalFormat("#0.0");

        mAttrBean = roomDevice.decodeAttributeAlways(AirQualityAttrBean.class);
        initRecyclerView();
        refreshOnlineStatus();
    }

    private void refreshPMView() {
        int pm = mAttrBean.getPm2_5();
        // A PM2.5 of 0 calls `setNoMove(false)`, which `refreshOnlineStatus` also uses for the
        // offline state. Any other value calls `setNoMove(true)` and picks a dot count by band:
        // 1–75 → 10, 76–150 → 20, above 150 → 30, e.g. 80 → 20. A negative value matches no band
        // and leaves the previous dot count.
        if (pm == 0) {
            mAirQualityView.setNoMove(false);
        } else {
            mAirQualityView.setNoMove(true);
            if (pm > 0 && pm <= 75) {
                mAirQualityView.setDotCount(10);
            } else if (pm > 75 && pm <= 150) {
                mAirQualityView.setDotCount(20);
            } else if (pm > 150) {
                mAirQualityView.setDotCount(30);
            }
        }
    }

    private void refreshOnlineStatus() {
        // Online shows the raw integer PM2.5 and its category text. Offline shows "--" for both
        // and calls `setNoMove(false)`.
        if (getOnlineStatus()) {
            mAirQualityView.setStatus(true);
            refreshPMView();
            mTvPM2_5.setText(mAttrBean.getPm2_5() + "");
            mIvInnerBg.setImageResource(R.drawable.ic_cleaner_on01);
            mIvOutBg.setImageResource(R.drawable.ic_cleaner_on02);
            mTvPMStatus.setText(TempHumUtil.getPMType(mAttrBean.getPm2_5()));
        } else {
            mAirQualityView.setStatus(false);
            mAirQualityView.setNoMove(false);
            mTvPM2_5.setText("--");
            mTvPMStatus.setText("--");
        }
    }

    private void initRecyclerView() {
        // Two-column grid with scrolling turned off, so all four cells stay in place.
        MyLayoutManager myLayoutManager = new MyLayoutManager(getContext(), 2);
        myLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(myLayoutManager);
        List<String> list = new ArrayList<>();
        list.add(AppTrace.getContext().getString(R.string.temperature));
        list.add(AppTrace.getContext().getString(R.string.humidity));
        list.add("PM10");
        list.add("PM1.0");
        // Index-aligned with `list`: position 0 is temperature, 1 humidity, 2 PM10, 3 PM1.0.
        final List<String> valueList = new ArrayList<>();
        // Temperature and humidity are divided by 100.0, e.g. a humidity of 4567 becomes "45.7".
        valueList.add(mDecimalFormat.format(mAttrBean.getTemperature() / 100.0) + "");
        valueList.add(mDecimalFormat.format(mAttrBean.getHumidity() / 100.0) + "");
        valueList.add(mAttrBean.getPm10() + "");
        valueList.add(mAttrBean.getPm1_0() + "");
        mAdapter = new CommonAdapter<String>(getContext(), R.layout.item_air_quality, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_title, s);
                // Online status is checked on every bind, so offline cells show "--".
                holder.setText(R.id.tv_value, getOnlineStatus() ? valueList.get(position) : "--");
                // Position 0 gets ℃, position 1 gets %, and the PM cells at positions 2 and 3 fall
                // to μg/m³.
                switch (position) {
                    case 0:
                      type = "℃";
                        break;
                    case 1:
                        type = "%";
                        break;
                    default:
                        type = "μg/m³";
                        break;
                }
                holder.setText(R.id.tv_title_tip, type);

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
    }

    private boolean getOnlineStatus() {
        // Only the exact string "online" counts; `TextUtils.equals` returns false for a null
        // connectivity.
        return TextUtils.equals(mAttrBean.getConnectivity(), "online");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is null if `initView` never ran, so the check avoids calling `clean` on
        // nothing.
        if (mAirQualityView != null) {
            mAirQualityView.clean();
        }
    }
}
