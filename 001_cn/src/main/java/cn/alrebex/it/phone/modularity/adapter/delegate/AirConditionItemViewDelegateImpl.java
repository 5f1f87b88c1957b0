/*
 * Renders an air conditioner's home card: when the item's device has no attribute JSON it is
 * reloaded by UUID, its attributes are decoded, and online devices show a temperature string and
 * speed name while offline ones show placeholders. getTempStr turns the raw attributes into
 * display text, choosing between ambient temperature, set temperature and a default string by mode
 * and business id. Being public and static, it needs no delegate instance.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.AirConditionControl;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class AirConditionItemViewDelegateImpl extends BaseViewDelegate {
    public final static String TAG = AirConditionItemViewDelegateImpl.class.getSimpleName();

    public AirConditionItemViewDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        // isPackage picks the group layout or the single-device layout.
        this.layoutId = isPackage ? R.layout.collapse_air_group_item : R.layout.collapse_air_item;
    }

    /**
     * Category id this delegate reports to BaseViewDelegate.
     */
    @Override
    protected int getCategoryId() {
        return 1;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean item, int position) {
        super.convert(holder, item, position);
        RoundIconView btnMinus = holder.getView(R.id.iv_top_left);
        RoundIconView btnPlus = holder.getView(R.id.iv_top_right);
        TextView temp = holder.getView(R.id.tv_temp);
        TextView tvMode = holder.getView(R.id.tv_mode);
        RoomDevice roomDevice = item.getRoomDevice();

        // An empty attribute JSON triggers a fresh lookup through a new DeviceManager; the
        // reloaded device is used for everything below, while item keeps its own reference for
        // initCommonUi.
        if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
            BHLog.e("AirConditionItemViewDelegateImpl attrBean null !");
            DeviceManager deviceManager = new DeviceManager();
            roomDevice = deviceManager.getDeviceByUUID(roomDevice.getDevice_uuid());
        }

        AirConditionAttrBean attrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
        // If decoding fails, nothing past super.convert is updated for this card.
        if (attrBean != null) {
            // Online status here comes from DeviceUtil.deviceOffline, not from a connectivity
            // field.
            boolean isOnLine = !DeviceUtil.deviceOffline(roomDevice);
            super.initCommonUi(holder, item, isOnLine);
            if (isOnLine) {
                temp.setTextColor(context.getResources().getColor(R.color.white));
                btnMinus.setVisibility(View.VISIBLE);
                btnPlus.setVisibility(View.VISIBLE);
                // Online cards set colour and alpha explicitly and show the formatted temperature
                // and the speed name for this business id.
                temp.setText(getTempStr(roomDevice.getBusiness_id(), attrBean));
                temp.setAlpha(1);
                String speedName = AirConditionConstraint.getSpeedName(roomDevice.getBusiness_id(), attrBean.getSpeed());
                tvMode.setText(speedName);
            } else {
                temp.setText(R.string.air_condition_default_temp);
                tvMode.setText("- -");
            }
            setSubTextColor(temp, isOnLine);             //主要属性设置
            setSubTextColor(tvMode, isOnLine);
        }

    }
    public static final String WIND = "wind";

    private static boolean isWindMode(AirConditionAttrBean data) {
        return TextUtils.equals(data.getMode(), WIND);
    }

    /**
     * Returns true only for business ids 23 and 25, whose wind mode still shows a temperature;
     * every other id shows the default text in wind mode.
     */
    private static boolean ignoreWindMode (int business_id) {
        boolean ret = false;
        switch (business_id) {
            case 23:
            case 25:
                ret = true;
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Raw temperatures are divided by 10 with integer division before ℃ is appended, so 265 is
     * shown as "26℃".
     */
    public static String getTempStr(int business_id, AirConditionAttrBean attrBean) {
        String tempStr;
        // Business ids 42 and 0 in "dehumidify" mode show the default text, ahead of any wind or
        // temperature check.
        if ((business_id == 42 || business_id == 0) && TextUtils.equals("dehumidify", attrBean.getMode())) {
            tempStr = AppTrace.getContext().getString(R.string.air_condition_default_temp);
        } else if (isWindMode(attrBean)) {
            int temperature;
            if (ignoreWindMode(business_id)) {
                // Wind mode on ids 23 and 25 prefers the env temperature and falls back to the set
                // temperature when it is 0; if both are 0 the result is "0℃".
                temperature = attrBean.getEnv_temperature();
                if (temperature == 0) {
                    temperature = attrBean.getTemperature();     //环境温度为0时使用设定温度
                }
                tempStr = temperature / 10 + "℃";
            } else {
                tempStr = AppTrace.getContext().getString(R.string.air_condition_default_temp);
            }
        } else {
            int temperature = attrBean.getTemperature();
            // Only business id 18 passes the set temperature through AirConditionControl.getTemp
            // with the mode before formatting.
            if (business_id == 18) {
                temperature = new AirConditionControl().getTemp(attrBean.getMode(), temperature);
            }
            // A zero set temperature shows the default text instead of "0℃".
            if (temperature == 0) {
                tempStr = AppTrace.getContext().getString(R.string.air_condition_default_temp);
            } else {
                tempStr = temperature / 10 + "℃";
            }
        }
        if(TextUtils.equals(tempStr, "0")) {
            tempStr = AppTrace.getContext().getString(R.string.air_condition_default_temp);
        }
        return tempStr;
    }
}
