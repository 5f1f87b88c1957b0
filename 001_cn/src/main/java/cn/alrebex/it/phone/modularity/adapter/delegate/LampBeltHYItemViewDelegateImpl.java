/*
 * Binds light-strip cards whose device has category 5 and business id 103, showing brightness and
 * color temperature as percentages plus a temperature slider. The slider is wired once per holder:
 * dragging updates the label live, and releasing or tapping is forwarded as a click on a card
 * hotspot view. convert later sets the slider's position, opacity and enabled state from the
 * device's attributes.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.LightUtil;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class LampBeltHYItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = LampBeltHYItemViewDelegateImpl.class.getSimpleName();

    public LampBeltHYItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        setPageType(pageType);
    }

    @Override
    public boolean isForViewType(HomeItemBean homeItemBean, int position) {
        // The Pak delegate uses the same category but business id 20, so the two never claim the
        // same item.
        return homeItemBean != null && homeItemBean.getRoomDevice() != null
                && homeItemBean.getRoomDevice().getDevice_category_id() == getCategoryId()
                && homeItemBean.getRoomDevice().getBusiness_id() == 103;
    }

    @Override
    protected int getCategoryId() {
        return 5;
    }

    @Override
    public void onCreateViewHolder(final ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        //准备控制色温的seekBar
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        if (sbTemp != null) {
            sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the label follows the drag; nothing is sent until the touch ends.
                    holder.setText(R.id.tv_temp, context.getString(R.string.color_temperature, progress + "%"));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    // Releasing the slider forwards to the card's center-bottom hotspot by a
                    // click, so sending goes through that view's own click handling.
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            });
            sbTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the slider acts as a tap on the card's device hotspot.
                    holder.getView(R.id.point_card_device).performClick();
                }
            });
        }
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        //亮度显示
        TextView tvBrightness = holder.getView(R.id.tv_brightness);
        //色温显示
        TextView tvTemp = holder.getView(R.id.tv_temp);

        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        LightAttrBean attrBean = roomDevice.getAttribute(LightAttrBean.class);
        // Without light attributes the card is drawn offline, and the brightness label,
        // temperature label and slider are not touched.
        if (attrBean == null) {
            BHLog.e("LampBeltHYItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
        } else {
            String connectivity = attrBean.getConnectivity();
            // TextUtils.equals is null-safe, so a missing connectivity counts as offline.
            boolean isOnline = TextUtils.equals(connectivity, "online");
            //判断灯的开关状态 据此确定透明度
            boolean isOpen = DeviceUtil.isOpen(roomDevice);
            //公共设置
            initCommonUi(holder, homeItemBean, isOnline);
            //亮度
            int level = LightUtil.getHYBrightnessProgress(attrBean.getLevel());
            tvBrightness.setText(context.getString(R.string.lightness, level + "%"));
            //色温
            int temperature = attrBean.getTemperature();
            // The same progress value feeds the label and the slider, so both show the same
            // percent.
            int temp = LightUtil.getTemperatureProgress(temperature);
            tvTemp.setText(context.getString(R.string.color_temperature, temp + "%"));

            TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
            // Layouts without sb_temp skip the slider state.
            if (sbTemp != null) {
            sbTemp.setProgress(temp);
            if (isOnline) {
                // When online, the slider stays enabled even with the light off, only dimmed to
                // half opacity. A tap on it then behaves like a card tap via setOnClick(!isOpen).
                sbTemp.setAlpha(isOpen ? 1.0f : 0.5f);
                sbTemp.setEnabled(true);
                //关灯状态下 点击温度条与点击整个卡片效果一致
                sbTemp.setOnClick(!isOpen);
                sbTemp.setSelected(true);
            } else {
                // Offline, the slider is disabled and deselected, and its alpha is left as it was.
                sbTemp.setEnabled(false);
                sbTemp.setSelected(false);
            }
            }
            //tv字体
            setSubTextColor(tvBrightness, isOnline);
            setSubTextColor(tvTemp, isOnline);
        }
    }

}
