/*
 * Binds a NewWindSwitch device card. convert decodes NewWindSwitchAttrBean from the item's device
 * and shows the speed name in tv_mode. When the device's attribute JSON is empty, it first fetches
 * the device again from DeviceManager by UUID. Online devices also get white mode text and both
 * top icons shown.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.NewWindSwitchAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.NewWindSwitchConstraint;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class NewWindSwitchViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = NewWindSwitchViewDelegateImpl.class.getSimpleName();

    public static final String WIND = "wind";


    /**
     * Unlike the light delegates, the caller supplies the layout id.
     */
    public NewWindSwitchViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 177;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        RoundIconView iv_top_left = holder.getView(R.id.iv_top_left);
        RoundIconView iv_top_right = holder.getView(R.id.iv_top_right);
        TextView tv_mode = holder.getView(R.id.tv_mode);

        RoomDevice roomDevice = homeItemBean.getRoomDevice();

        // A null or empty attribute JSON triggers a lookup by UUID. The fetched device is used
        // only for decoding and the online check, while initCommonUi still receives the original
        // homeItemBean.
        if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
            BHLog.e("NewWindSwitchViewDelegateImpl attrBean null !");
            roomDevice = new DeviceManager().getDeviceByUUID(roomDevice.getDevice_uuid());
        }

        final NewWindSwitchAttrBean attrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
        if (attrBean != null) {
            final boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);//是否在线

            initCommonUi(holder, homeItemBean, isOnline);

            // Only the online case sets these; offline leaves text colour, icon visibility and
            // alpha as the layout or a previous bind left them.
            if (isOnline) {
                tv_mode.setTextColor(context.getResources().getColor(R.color.white));
                iv_top_left.setVisibility(View.VISIBLE);
                iv_top_right.setVisibility(View.VISIBLE);
                tv_mode.setAlpha(1f);
            }

            String speedSt = NewWindSwitchConstraint.getSpeedName(attrBean.getSpeed());
            tv_mode.setText(speedSt);
            // Applied after the white colour, so any colour it sets replaces it.
            setSubTextColor(tv_mode, isOnline);
        }
    }
}
