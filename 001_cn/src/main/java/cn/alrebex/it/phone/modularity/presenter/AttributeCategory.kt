/*
 * Holds preset command sets for light, air-condition, TUI_CHUAN_QI, curtain and vertical curtain
 * devices, each an AttributeContainer of AttributeMeta choices. Every command pairs the key
 * "switch" with on, off or pause. The two-choice sets are created with folder true, and the
 * three-choice sets with folder false.
 */
package cn.alrebex.it.phone.modularity.presenter

import cn.alrebex.it.phone.R

/**
 * These are instance properties, so each AttributeCategory builds its own containers and their
 * checked states are not shared between instances.
 */
class AttributeCategory {
    /**
     * Both entries share the same label and differ only in command value and icon.
     */
    val LIGHT_ATTRIBUTE = Attribute.AttributeContainer(
            listOf(
                    Attribute.AttributeMeta("控制开关", "switch" to "on", R.drawable.ic_light_icon_online_on),
                    Attribute.AttributeMeta("控制开关", "switch" to "off", R.drawable.ic_light_icon_online_off)
            ), true
    )
    val AIR_CONDITION_ATTRIBUTE = Attribute.AttributeContainer(
            listOf(
                    Attribute.AttributeMeta("控制开关", "switch" to "on", R.drawable.ic_air_condition_icon_on),
                    Attribute.AttributeMeta("控制开关", "switch" to "off", R.drawable.ic_air_condition_icon_off)
            ), true
    )
    /**
     * Three-choice sets place a pause command between on and off.
     */
    val TUI_CHUAN_QI_ATTRIBUTE = Attribute.AttributeContainer(
            listOf(
                    Attribute.AttributeMeta("推窗器开", "switch" to "on", R.drawable.ic_tuichuangqi_icon_on),
                    Attribute.AttributeMeta("推窗器暂停", "switch" to "pause", R.drawable.ic_tuichuangqi_pause),
                    Attribute.AttributeMeta("推窗器关", "switch" to "off", R.drawable.ic_tuichuangqi_icon_off)
            ), false
    )
    val CURTAIN_ATTRIBUTE = Attribute.AttributeContainer(
            listOf(
                    Attribute.AttributeMeta("窗帘开", "switch" to "on", R.drawable.ic_curtain1_icon_open),
                    Attribute.AttributeMeta("窗帘暂停", "switch" to "pause", R.drawable.ic_curtain1_icon_middle),
                    Attribute.AttributeMeta("窗帘关", "switch" to "off", R.drawable.ic_curtain1_icon_close)
            ), false
    )
    val CURTAIN_VERTICAL_ATTRIBUTE = Attribute.AttributeContainer(
            listOf(
                    Attribute.AttributeMeta("卷帘升", "switch" to "on", R.drawable.ic_rolling2_icon_open_open),
                    Attribute.AttributeMeta("卷帘暂停", "switch" to "pause", R.drawable.ic_rolling2_icon_middle_middle),
                    Attribute.AttributeMeta("卷帘降", "switch" to "off", R.drawable.ic_rolling2_icon_close_close)
            ), false
    )
}
