/*
 * Renders one card type for two sensor categories, 144 and 9, which getCategoryIds returns
 * together. convert colors both text views by online state, then branches on the device's own
 * category. Category 144 decodes temperature and humidity and shows them with icons. Any other
 * category decodes air-quality data and shows a PM2.5 label with its level. Offline devices show
 * dashes instead of readings.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirQualityAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.TemperatureSensorAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.TempHumUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.text.DecimalFormat;

/**
 * 温湿度传感器和pm2.5传感器
 */
public class TemperatureSensorViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = TemperatureSensorViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public TemperatureSensorViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = mContext;
        this.pageType = pageType;
    }

    @Override
    protected Integer[] getCategoryIds() {
        // convert tells these two apart by checking the device category against 144.
        return new Integer[]{144, 9};
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        TextView tvLeft = (TextView) holder.getView(R.id.tv_left);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right);
        ImageView ivLeft = (ImageView) holder.getView(R.id.iv_left);
        ImageView ivRight = (ImageView) holder.getView(R.id.iv_right);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();

        boolean isOnline = !(DeviceUtil.deviceOffline(roomDevice));
        initCommonUi(holder, homeItemBean, isOnline);

        // The color is resolved once and applied to both labels, whichever branch runs below.
        int textColor = context.getResources().getColor(isOnline ? R.color.home_card_text_online_color
                : R.color.home_card_text_offline_color);

        tvLeft.setTextColor(textColor);
        tvRight.setTextColor(textColor);

        if (roomDevice.getDevice_category_id() == 144) {
            TemperatureSensorAttrBean bean = roomDevice.decodeAttributeAlways(TemperatureSensorAttrBean.class);
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            // Raw integers are divided by 100 and formatted with one decimal. For example, a
            // temperature of 2356 shows as "23.6℃" and a humidity of 4500 as "45.0%".
            int temp = bean.getTemperature();
            int humidity = bean.getHumidity();
            ivLeft.setImageResource(R.drawable.ic_temp_sensor_temperature);
            ivRight.setImageResource(R.drawable.ic_temp_sensor_humidity);
            if (isOnline) {
                tvLeft.setText(decimalFormat.format(temp / 100d) + "℃");
                tvRight.setText(decimalFormat.format(humidity / 100d) + "%");
                // Alpha is set in both branches, so the icons always match the current online
                // state: full when online, 0.3 when offline.
                ivLeft.setAlpha(1.0f);
                ivRight.setAlpha(1.0f);
            } else {
                tvLeft.setText("--℃");
                tvRight.setText("--%");
                ivLeft.setAlpha(0.3f);
                ivRight.setAlpha(0.3f);
            }
        } else {
            AirQualityAttrBean attrBean = roomDevice.decodeAttributeAlways(AirQualityAttrBean.class);
            // Resource id 0 removes both icons; the PM2.5 card uses text only.
            ivLeft.setImageResource(0);
            ivRight.setImageResource(0);
            tvLeft.setText(R.string.weather_pm_2_5);
            if (isOnline) {
                // TempHumUtil.getPMType turns the raw PM2.5 value into the displayed level text.
                tvRight.setText(TempHumUtil.getPMType(attrBean.getPm2_5()));
            } else {
                tvRight.setText("--");
            }
        }
    }
}
