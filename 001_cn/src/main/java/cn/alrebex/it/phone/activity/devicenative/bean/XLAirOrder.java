/*
 * Subclass of the SDK's AirOrder that only adds constructors, passing mode, speed, temp, ver and
 * hor straight through to AirOrder.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.dorlavex.yaokansdk.model.AirOrder;

public class XLAirOrder extends AirOrder {

    /**
     * Starts every setting as an empty string instead of null.
     */
    public XLAirOrder() {
        this("", "", "", "", "");
    }

    public XLAirOrder(String mode, String speed, String temp, String ver, String hor) {
        super(mode, speed, temp, ver, hor);
    }
}
