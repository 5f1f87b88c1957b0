/*
 * Binds light-strip cards whose device has category 5 and business id 20, showing only brightness.
 * It reads the light attributes and sets the shared card UI from whether connectivity is "online".
 * It then writes the brightness label through LightUtil's Pak mapping and colors it by the same
 * online flag.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.LightUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class LampBeltPakItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = LampBeltPakItemViewDelegateImpl.class.getSimpleName();

    public LampBeltPakItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        setPageType(pageType);
    }

    @Override
    public boolean isForViewType(HomeItemBean homeItemBean, int position) {
        return homeItemBean != null && homeItemBean.getRoomDevice() != null
                && homeItemBean.getRoomDevice().getDevice_category_id() == getCategoryId()
                && homeItemBean.getRoomDevice().getBusiness_id() == 20;
    }

    @Override
    protected int getCategoryId() {
        return 5;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        //亮度显示
        TextView tvBrightness = holder.getView(R.id.tv_brightness);

        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        LightAttrBean attrBean = roomDevice.getAttribute(LightAttrBean.class);
        // Without attributes the card is drawn offline, and the brightness label keeps whatever
        // text it had.
        if (attrBean == null) {
            BHLog.e("LampBeltPakItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
        } else {
            String connectivity = attrBean.getConnectivity();
            // This is an exact, null-safe match: any other connectivity value, or none, counts as
            // offline.
            boolean isOnline = TextUtils.equals(connectivity, "online");
            //公共设置
            initCommonUi(holder, homeItemBean, isOnline);
            //亮度
            int level = LightUtil.getPakBrightnessProgress(attrBean.getLevel());
            tvBrightness.setText(context.getString(R.string.lightness, level + "%"));
            //tv字体
            setSubTextColor(tvBrightness, isOnline);
        }
    }

}
