/*
 * Air-conditioner command that passes mode, speed, temp, ver and hor unchanged to the AirOrder
 * constructor and adds nothing of its own.
 */
package cn.alrebex.it.hddevicesdk.brand.yyk;

import com.dorlavex.yaokansdk.model.AirOrder;

/**
 * 空调指令
 */

public class YYKAirOrder extends AirOrder {
    public YYKAirOrder(String mode, String speed, String temp, String ver, String hor) {
        super(mode, speed, temp, ver, hor);
    }


}
