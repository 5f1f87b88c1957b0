/*
 * Card controller whose only action is to forward a tap on the device icon to the detail icon's
 * click handler; both top buttons do nothing.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.phone.R;

public class DisClickControlImp extends IControl {

    @Override
    public void cardDevice() {
        //事件冒泡到item 与item的点击事件同
        holder.getView(R.id.iv_detail).performClick();
    }

    @Override
    public void cardTopLeft() {
    }

    @Override
    public void cardTopRight() {
    }
}
