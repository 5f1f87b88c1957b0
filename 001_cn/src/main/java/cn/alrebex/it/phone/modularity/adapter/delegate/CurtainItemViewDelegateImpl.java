/*
 * Binds curtain-type cards for categories 2 and 181, with a group layout in package mode. After
 * the base binding it decodes CurtainAttrBean and picks the two top action icons by category and
 * sub-category. It then writes the open percentage back onto the device through
 * DeviceUtil.setOpenPercent, and refreshStatus fills the status line before initCommonUi runs.
 * Undecodable attributes leave the card offline with no icons set.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class CurtainItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = CurtainItemViewDelegateImpl.class.getSimpleName();

    public CurtainItemViewDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        this.layoutId = isPackage ? R.layout.collapse_curtain_group_item : R.layout.collapse_curtain_item;
    }

    @Override
    protected Integer[] getCategoryIds() {
        // Both ids are also in DelegateTypeConfig.currentCategory, which keeps
        // DefaultItemViewDelegateImpl from claiming them outside its business-id 106 case.
        return new Integer[] { 2, 181 };
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        RoundIconView ivTopLeft = (RoundIconView) holder.getView(R.id.iv_top_left);
        RoundIconView ivTopRight = (RoundIconView) holder.getView(R.id.iv_top_right);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        if (attrBean == null) {
            BHLog.e("CurtainItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
        } else {
            boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
            // Category 2 with sub-category 5205 gets down/up arrows, other category 2 devices get
            // curtain close/open icons, and anything else, here category 181, gets the
            // window-pusher icons.
            if (roomDevice.getDevice_category_id() == 2){
                if (roomDevice.getCategory_sub() == 5205){
                    ivTopLeft.setImageResource(R.drawable.ic_card_down);
                    ivTopRight.setImageResource(R.drawable.ic_card_up);
                }else {
                    ivTopLeft.setImageResource(R.drawable.ic_close_curtains);
                    ivTopRight.setImageResource(R.drawable.ic_open_curtains);
                }
            }else{ //窗推器
                ivTopLeft.setImageResource(R.drawable.ic_close_window_pusher);
                ivTopRight.setImageResource(R.drawable.ic_open_window_pusher);
            }

            int curtainPercent = attrBean.getOpen_percentage();
            // The percentage is stored on the device before the status text uses it.
            DeviceUtil.setOpenPercent(roomDevice,curtainPercent,false);
            refreshStatus(holder, roomDevice,curtainPercent);
            initCommonUi(holder, homeItemBean, isOnline);
        }
    }

    /**
     * Decodes the attributes again instead of reusing convert's bean; it is only reached after
     * convert's decode gave non-null. Its online test reads the connectivity string, while convert
     * uses DeviceUtil.deviceOffline.
     */
    private void refreshStatus(ViewHolder holder, RoomDevice roomDevice,int curtainPercent) {
        TextView statusTv = (TextView) holder.getView(R.id.tv_device_state);
        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        boolean isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
        // Only online devices with business id 23 show plain opened/closed text; all others show
        // the percentage, so 40 becomes "40%" in the curtain_open_already_percent format.
        if (isOnline && roomDevice.getBusiness_id() == 23) {
            if (attrBean.isOpen()) {
                statusTv.setText(R.string.open_already);
            } else {
                statusTv.setText(R.string.close_already);
            }
        } else {
            statusTv.setText(String.format(AppTrace.getContext().getString(R.string.curtain_open_already_percent), curtainPercent + "%"));
        }

        setSubTextColor(statusTv, isOnline);
    }
}
