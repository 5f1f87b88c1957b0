/*
 * Renders the home card for a sweeping robot with category id 133, which has two text labels
 * beside two bottom click targets. onCreateViewHolder forwards taps on each label to the matching
 * bottom view. convert reloads the device by UUID when the attribute JSON is empty, then colors
 * both labels and the common UI by online state.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 智能扫地机器人
 *
 */
public class SweepRobotViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = SweepRobotViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public SweepRobotViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = mContext;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 133;
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        // A tap on the label calls performClick on point_card_bottom_left, so the label runs
        // whatever click handler that bottom view has.
        holder.setOnClickListener(R.id.tv_left, view ->
                holder.getView(R.id.point_card_bottom_left).performClick());

        holder.setOnClickListener(R.id.tv_right, view ->
                holder.getView(R.id.point_card_bottom_right).performClick());

    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();

        TextView tvLeft = (TextView) holder.getView(R.id.tv_left);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right);
        // An empty attribute JSON triggers a fresh lookup by UUID; only the local variable
        // changes.
        if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
            BHLog.e("NewWindSwitchViewDelegateImpl attrBean null !");
            roomDevice = new DeviceManager().getDeviceByUUID(roomDevice.getDevice_uuid());
        }

        boolean isOnline = !(DeviceUtil.deviceOffline(roomDevice));

        setSubTextColor(tvLeft, isOnline);
        setSubTextColor(tvRight, isOnline);

        initCommonUi(holder, homeItemBean, isOnline);
    }

    @Override
    public void setSubTextColor(TextView textView, boolean isUp) {
        if (textView != null) {
            int textColor = context.getResources().getColor(isUp ? R.color.home_card_text_online_color
                    : R.color.home_card_text_offline_color);
            textView.setTextColor(textColor);
        }
    }

}
