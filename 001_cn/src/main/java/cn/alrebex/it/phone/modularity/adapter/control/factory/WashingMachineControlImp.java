/*
 * Card controller for a washing machine: tapping the device area either clicks the card's arrow
 * view or shows a bottom window, and the top buttons do nothing.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;
import cn.alrebex.it.hdhome.base.ui.dialog.MainBottomWindow;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.phone.R;

public class WashingMachineControlImp extends IControl {

    @Override
    public void cardDevice() {
        WashingMachineAttrBean washingMachineBean = roomDevice.decodeAttributeAlways(
                WashingMachineAttrBean.class);
        // Only an open machine whose connectivity is not "offline" gets the arrow click; otherwise
        // a MainBottomWindow is shown over the top activity.
        if (washingMachineBean.isOpen() && !TextUtils.equals(washingMachineBean.connectivity,
                "offline")) {
            View iv_arrow = holder.getView(R.id.iv_arrow);
            iv_arrow.performClick();
        } else {
            MainBottomWindow window = new MainBottomWindow(ActivityUtils.getTopActivity());
            window.show();
        }
    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardTopRight() {

    }
}
