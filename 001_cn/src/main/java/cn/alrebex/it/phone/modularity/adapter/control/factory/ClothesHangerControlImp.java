/*
 * Handles card taps for a clothes hanger. The top corners lower and raise the rack, bottom-left
 * pauses it, and the whole card and the bottom-right corner both toggle its light. The light state
 * is read from the decoded attributes before each toggle. cardDevice and cardBottomRight then
 * record the new light state in isSingleOpen.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.view.View;

import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ClothesHangerAttrBean;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.ClothesHangerControl;

public class ClothesHangerControlImp extends IControl {
    private ClothesHangerControl mClothesHangerControl = new ClothesHangerControl();

    @Override
    public void click(View v) {
        // The base click runs first. A tap on the bottom-right view then also toggles the light
        // and sets the icon to the state just requested.
        super.click(v);

        ///// R.id.point_card_bottom_right：手动点击控制更新UI
        if (v.getId() == R.id.point_card_bottom_right) {
            ClothesHangerAttrBean bean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
            RoundIconView rbRight = (RoundIconView) holder.getView(R.id.iv_bottom_right);
            if (bean.isLightOn()) {
                mClothesHangerControl.lightOff(roomDevice);
                if (rbRight != null) {
                    rbRight.setImageResource(R.drawable.ic_intelligent_clothes_light_off);
                }
            } else {
                mClothesHangerControl.lightOn(roomDevice);
                if (rbRight != null) {
                    rbRight.setImageResource(R.drawable.ic_intelligent_clothes_light_on);
                }
            }
        }
    }

    /**
     * 控制同步状态：左上杆子下降  右上杆子上升  左下暂停杆子   右下灯
     */
    @Override
    public void cardDevice() {
        ////// 灯控制（整卡控制和角标控制）
        ClothesHangerAttrBean bean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        // The icon view may be missing from the holder, hence the null checks; the light command
        // is sent either way.
        RoundIconView rbRight = (RoundIconView) holder.getView(R.id.iv_bottom_right);
        if (bean.isLightOn()) { ///点击整卡
            mClothesHangerControl.lightOff(roomDevice);
            if (rbRight != null) {
                rbRight.setImageResource(R.drawable.ic_intelligent_clothes_light_off);
            }
            isSingleOpen = false;///注意是false isSingleOpen和card点击事件有关联
        } else {
            mClothesHangerControl.lightOn(roomDevice);
            if (rbRight != null) {
                rbRight.setImageResource(R.drawable.ic_intelligent_clothes_light_on);
            }
            isSingleOpen = true;
        }
    }

    @Override
    public void cardTopLeft() {
        mClothesHangerControl.down(roomDevice);

    }

    @Override
    public void cardTopRight() {
        mClothesHangerControl.up(roomDevice);

    }

    @Override
    public void cardBottomLeft() {
        mClothesHangerControl.pause(roomDevice);
    }

    @Override
    public void cardBottomRight() {
        // Toggles the light like cardDevice but leaves the icon unchanged.
        ClothesHangerAttrBean bean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        if (bean.isLightOn()) {
            mClothesHangerControl.lightOff(roomDevice);
            isSingleOpen = false;///注意是false isSingleOpen和card点击事件有关联
        } else {
            mClothesHangerControl.lightOn(roomDevice);
            isSingleOpen = true;
        }
    }
}
