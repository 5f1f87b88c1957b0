/*
 * Renders the home card for a device with category id 190 and shows its temperature in the tv_mode
 * text view. isForViewType accepts non-null items with that category outside small-card positions.
 * convert reloads the device by UUID when its attribute JSON is empty, then decodes
 * SmartToWarmAttrBean. It sets the common UI from the online flag and fills the temperature text
 * through getTempStr, which is public static and needs no delegate instance.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartToWarmAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 智能暖风 item 实例
 *
 */

public class SmartToWarmItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = SmartToWarmItemViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public SmartToWarmItemViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.context = mContext;
        this.layoutId = layoutId;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 190;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int vt) {
        BHLog.d(TAG, "isForViewType--->" + item);
        if (item == null || isSmallCardPos(vt)) {
            return false;
        }
        return item != null && item.getDevice_category_id() == getCategoryId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        // Looked up before the attribute checks because both branches write to it, so no earlier
        // text stays on the view.
        TextView temp = (TextView) holder.getView(R.id.tv_mode);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
            BHLog.e("SmartToWarmItemViewDelegateImpl attrBean null11111 !");
            // Replaces only the local RoomDevice with the copy fetched by UUID; homeItemBean is
            // left untouched.
            roomDevice = new DeviceManager().getDeviceByUUID(roomDevice.getDevice_uuid());
        }
        SmartToWarmAttrBean attrBean = roomDevice.decodeAttributeAlways(SmartToWarmAttrBean.class);
        BHLog.d(TAG, "SmartToWarmAttrBean--->" + attrBean);

        if (attrBean == null) {
            BHLog.e("SmartToWarmItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
            // When the attributes cannot be decoded, the text is cleared and the offline color is
            // applied.
            temp.setText("");
            setSubTextColor(temp, false);
        } else {
            boolean isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
            initCommonUi(holder, homeItemBean, isOnline);
            // Temperature text and its color come from the decoded bean.
            String mode = getTempStr(attrBean);
            temp.setText(mode);
            setSubTextColor(temp, isOnline);
        }
    }

    /**
     * Turns the raw temperature into display text. A value of 0 maps to the default-temperature
     * string. Any other value is divided by 10 with integer division and gets "℃" appended: for
     * example, 265 becomes "26℃" and -15 becomes "-1℃".
     */
    public static String getTempStr(SmartToWarmAttrBean attrBean) {
        String tempStr;
        int temperature = attrBean.getTemperature();
        if (temperature == 0) {
            tempStr = AppTrace.getContext().getString(R.string.air_condition_default_temp);
        } else {
            // Integer division drops the fraction, so a raw 9 yields "0℃" and 299 yields "29℃".
            tempStr = temperature/10 + "℃";
        }
        if (TextUtils.equals(tempStr, "0")) {
            tempStr = AppTrace.getContext().getString(R.string.air_condition_default_temp);
        }
        return tempStr;
    }
}
