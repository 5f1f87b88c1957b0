/*
 * Binds a home-screen card for a clothes-hanger device. After the base binding, it decodes the
 * device attributes into ClothesHangerAttrBean and passes the light state to the card icon view.
 * It then picks the bottom-right light icon and finishes with the shared initCommonUi, passing
 * whether the device reports itself online. A missing attribute bean falls back to the common UI
 * in its offline form.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ClothesHangerAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class ClothesHangerItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = ClothesHangerItemViewDelegateImpl.class.getSimpleName();

    public ClothesHangerItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        // Category 16 also appears in DelegateTypeConfig.currentCategory, so
        // DefaultItemViewDelegateImpl only takes such items in its business-id 106 case.
        return 16;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        ViewGroup layoutRoot = (ViewGroup) holder.getView(R.id.layout_root);
        CardIconView cardDevice = (CardIconView) holder.getView(R.id.card_device);
        RoundIconView lightIcon = (RoundIconView) holder.getView(R.id.iv_bottom_right);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        ClothesHangerAttrBean attrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        // Without decoded attributes the card is drawn as offline and no icons are set.
        if (attrBean == null) {
            BHLog.e(TAG,"ClothesHangerItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
        } else {
            // TextUtils.equals tolerates null, so a missing connectivity value counts as offline.
            boolean isOnline = TextUtils.equals(attrBean.getConnectivity(),"online");
            cardDevice.setData(roomDevice, attrBean.isLightOn())
                    .bindRootView(layoutRoot);

            // 晾衣架照明打开的时候切换为开图标
            if (lightIcon != null) {
                // The lit icon needs both online and light on; offline always shows the off icon,
                // whatever isLightOn reports.
                if(isOnline){
                    if (attrBean.isLightOn()) {
                        lightIcon.setImageResource(R.drawable.ic_intelligent_clothes_light_on);
                    } else {
                        lightIcon.setImageResource(R.drawable.ic_intelligent_clothes_light_off);
                    }
                }else {
                    lightIcon.setImageResource(R.drawable.ic_intelligent_clothes_light_off);
                }
            }

            initCommonUi(holder, homeItemBean, isOnline);
        }
    }
}
