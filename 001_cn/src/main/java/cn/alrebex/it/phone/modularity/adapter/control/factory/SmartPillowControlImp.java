/*
 * Treats a tap on the pillow card body as a click on the card's detail icon, and leaves the four
 * corner actions empty.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.SmartPillowControl;

public class SmartPillowControlImp extends IControl {

    private SmartPillowControl mSmartPillowControl = new SmartPillowControl();

    @Override
    public void cardDevice() {
        holder.getView(R.id.iv_detail).performClick();
    }

    @Override
    public void cardTopRight() {

    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardBottomRight() {

    }

    @Override
    public void cardBottomLeft() {

    }


    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // This class saves no action, so cancelling the lock only clears the inherited slot.
        lockLastBean = null;
    }

}
