/*
 * Renders the home card for a water heater with category id 25, showing the set water temperature
 * in tv_temp and the mode name in tv_mode. convert sets the common UI from DeviceUtil's offline
 * check. It then fills both texts from the decoded WaterHeaterAttrBean, or shows placeholders when
 * decoding yields null.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.WaterHeaterConstants;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 热水器
 *
 */
public class WaterHeaterViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = WaterHeaterViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public WaterHeaterViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = mContext;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 25;
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        TextView tvTemp = (TextView) holder.getView(R.id.tv_temp);
        TextView tvMode = (TextView) holder.getView(R.id.tv_mode);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        WaterHeaterAttrBean attribute = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);

        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
        initCommonUi(holder, homeItemBean, isOnline);

        // With no decoded attributes, the texts get placeholders, but their colors are left as
        // they were.
        if (attribute == null) {
            tvTemp.setText("--℃");
            tvMode.setText("");
        } else {
            // A set temperature of 0 is shown as "--℃"; any other value is shown as is, so 55
            // gives "55℃".
            if (attribute.getSetWTemp() == 0) {
                tvTemp.setText("--℃");
            } else {
                tvTemp.setText(attribute.getSetWTemp() + "℃");
            }
            // WaterHeaterConstants.getModeName maps the raw mode value to its display name.
            tvMode.setText(WaterHeaterConstants.getModeName(attribute.getMode()));

            // Colors are updated only in this branch, following the online flag computed above.
            setSubTextColor(tvTemp, isOnline);
            setSubTextColor(tvMode, isOnline);
        }
    }
}
