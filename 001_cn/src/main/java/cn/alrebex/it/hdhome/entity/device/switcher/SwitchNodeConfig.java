/*
 * Holds the string node keys for switch channel binding, wireless config, channel config and the
 * main node itself; the first three are dotted children of "switch.main".
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

public class SwitchNodeConfig {

    public static final String NODE_CHAN_BIND = "switch.main.bind";

    public static final String NODE_CONFIG_WIRELESS = "switch.main.config";

    public static final String NODE_ABORD_BIND = "switch.main";

    public static final String NODE_CHAN_CONFIG = "switch.main.chan_config";
}
