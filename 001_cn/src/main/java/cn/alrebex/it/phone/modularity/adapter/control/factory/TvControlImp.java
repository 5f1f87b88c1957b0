/*
 * Card controller for a TV: tapping the device area sends the on or off state from isSingleOpen
 * through TclTvControl, and the top buttons do nothing.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import com.alrebex.tv.core.tcl.TclTvControl;

public class TvControlImp extends IControl {
    private TclTvControl mTvControl;

    public TvControlImp() {
        mTvControl = new TclTvControl();
    }

    @Override
    public void cardDevice() {
        String status = isSingleOpen ? "on" : "off";
        mTvControl.doSwitch(roomDevice, status);
    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardTopRight() {

    }
}
