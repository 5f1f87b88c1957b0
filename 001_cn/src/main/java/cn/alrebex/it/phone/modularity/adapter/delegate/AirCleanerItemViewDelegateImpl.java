/*
 * Renders an air cleaner's home card from its decoded attributes: online state comes from the
 * connectivity field, and the shared parts are drawn by initCommonUi in BaseViewDelegate. Business
 * ids 107 and 54 get a reduced card without bottom buttons or speed text; any other id shows both
 * buttons and the speed and mode names, coloured by online state.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirCleanerConstraint;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class AirCleanerItemViewDelegateImpl extends BaseViewDelegate {

    public final static String TAG = AirCleanerItemViewDelegateImpl.class.getSimpleName();

    public AirCleanerItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    /**
     * Category id this delegate reports to BaseViewDelegate.
     */
    @Override
    protected int getCategoryId() {
        return 18;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean item, int position) {
        super.convert(holder, item, position);
        TextView tvSpeed = holder.getView(R.id.tv_speed);
        TextView tvMode = holder.getView(R.id.tv_mode);

        RoundIconView ivBottomLeft = holder.getView(R.id.iv_bottom_left);
        RoundIconView ivBottomRight = holder.getView(R.id.iv_bottom_right);
        RoomDevice roomDevice = item.getRoomDevice();
        AirCleanerBean attrBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
        boolean isOnline = false;
        // Without decodable attributes the common UI is drawn as offline, and the speed, mode and
        // bottom buttons are left as they were.
        if (attrBean == null) {
            BHLog.e("AirCleanerItemViewDelegateImpl attrBean null !");
            super.initCommonUi(holder, item, false);
        } else {
            // Only the exact string "online" counts as online; any other or null connectivity
            // gives offline.
            isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
            super.initCommonUi(holder, item, isOnline);

            // business_id 107 和 54 的设备不显示底部按钮和风速
            if (roomDevice.getBusiness_id() != 107 && roomDevice.getBusiness_id() != 54) {
                // Visibility is set in both branches, so a holder last used for a reduced card
                // gets its buttons back.
                ivBottomLeft.setVisibility(View.VISIBLE);
                ivBottomRight.setVisibility(View.VISIBLE);

                // Speed and mode text are written only when the attribute value is present, so a
                // missing value keeps whatever text the view already had.
                if(attrBean.getSpeed() != null) {
                    String speedName = AirCleanerConstraint.getSpeedName(attrBean.getSpeed());
                    tvSpeed.setText(speedName);
                }
                if(attrBean.getControl() != null) {
                    String mode = AirCleanerConstraint.getModeName(attrBean.getControl());
                    tvMode.setText(mode);
                }

                setSubTextColor(tvMode, isOnline);
                setSubTextColor(tvSpeed, isOnline);
            } else {
                // INVISIBLE keeps the buttons' space, so the layout does not shift. Speed text is
                // cleared and not recoloured for these devices.
                ivBottomLeft.setVisibility(View.INVISIBLE);
                ivBottomRight.setVisibility(View.INVISIBLE);
                tvSpeed.setText("");
                if(attrBean.getControl() != null) {
                    String mode = AirCleanerConstraint.getModeName(attrBean.getControl());
                    tvMode.setText(mode);
                }

                setSubTextColor(tvMode, isOnline);
            }
        }
    }
}
