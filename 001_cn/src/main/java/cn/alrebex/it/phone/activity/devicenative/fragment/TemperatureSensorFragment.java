/*
 * Shows a temperature and humidity sensor's readings: values held in hundredths drive an LED bar,
 * a circular humidity bar and one-decimal text with a category label from TempHumUtil. initData
 * and updateDevice both decode the attributes into mBean and call refresh, which shows dashes and
 * hides the units while the device is not online.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.CircleProgressScaleView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.LedControlBar;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.TemperatureSensorAttrBean;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.TemperatureSensorPresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.TempHumUtil;

import java.text.DecimalFormat;

public class TemperatureSensorFragment extends BaseDeviceNativeFragment<TemperatureSensorPresenter
        , TemperatureSensorPresenter.ITemperatureSensorView> implements TemperatureSensorPresenter.ITemperatureSensorView {

    private GradientTextView mTvTemp;
    private GradientTextView mTvHumidity;
    private TextView mTvTempTip;
    private TextView mTvHumidityTip;
    private GradientTextView mTvTempUnit;
    private GradientTextView mTvHumidityUnit;
    private LedControlBar mLedControlBar;
    /**
     * Replaced on each decode; refresh reads only this copy.
     */
    private TemperatureSensorAttrBean mBean;
    private CircleProgressScaleView mHumidityBar;
    /**
     * Created in initData; refresh dereferences it, so updateDevice must not run before initData.
     */
    private DecimalFormat mDecimalFormat;

    @Override
    public String getLogTag() {
        return TemperatureSensorFragment.class.getSimpleName();
    }

    @Override
    protected TemperatureSensorPresenter initPresenter() {
        return new TemperatureSensorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temperature_sensor_layout;
    }

    @Override
    public void updateDevice() {
        mBean = roomDevice.decodeAttributeAlways(TemperatureSensorAttrBean.class);
        refresh();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mTvTemp = view.findViewById(R.id.tv_temp);
        mTvHumidity = view.findViewById(R.id.tv_humidity);
        mTvTempTip = view.findViewById(R.id.tv_temp_tip);
        mTvHumidityTip = view.findViewById(R.id.tv_humidity_tip);
        mTvTempUnit = view.findViewById(R.id.tv_temp_unit);
        mTvHumidityUnit = view.findViewById(R.id.tv_humidity_unit);
        mLedControlBar = view.findViewById(R.id.led_bar);
        mIvSwitch.setVisibility(View.GONE);
        mLedControlBar.setAdjust(false);
        mHumidityBar = view.findViewById(R.id.bar_humidity);
    }


    @Override
    public void initData() {
        super.initData();
        // One decimal with at least one integer digit, so 0.5 prints as 0.5, not .5.
        mDecimalFormat = new DecimalFormat("#0.0");

        mBean = roomDevice.decodeAttributeAlways(TemperatureSensorAttrBean.class);

        refresh();
    }

    private void refresh() {
        // Both readings arrive as hundredths of their unit.
        final int temp = mBean.getTemperature();
        int humidity = mBean.getHumidity();

        if (getOnlineStatus()) {
            // Integer division truncates toward zero: 2356 gives progress 23, and -50 gives 0.
            int progress = temp / 100;
            mLedControlBar.setRotation(90);
            mLedControlBar.setProgress(progress);
            int progress_humidity = humidity / 100;
            mHumidityBar.setProgress(progress_humidity);


            // Example: 2356 / 100.0 is 23.56, which formats as 23.6; humidity 4500 prints 45.0.
            mTvTemp.setText(mDecimalFormat.format(temp / 100.0));
            mTvTempTip.setText(TempHumUtil.getTempType(temp));
            mTvHumidity.setText(mDecimalFormat.format(humidity / 100.0));
            mTvHumidityTip.setText(TempHumUtil.getHumidityType(humidity));
            mTvTempUnit.setVisibility(View.VISIBLE);
            mTvHumidityUnit.setVisibility(View.VISIBLE);
        } else {
            mTvTemp.setText("--");
            mTvTempTip.setText("--");
            mTvHumidity.setText("--");
            mTvHumidityTip.setText("--");
            mTvTempUnit.setVisibility(View.GONE);
            mTvHumidityUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe comparison: a missing connectivity value counts as offline, and only the exact
     * string online counts as online.
     */
    private boolean getOnlineStatus() {
        return TextUtils.equals(roomDevice.decodeAttributeAlways(BaseAttrBean.class).getConnectivity(), "online");
    }


}
