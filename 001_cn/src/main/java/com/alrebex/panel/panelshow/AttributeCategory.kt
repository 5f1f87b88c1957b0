/*
 * Builds preset attribute containers for device kinds, each an ordered list of entries that pair a
 * label and an icon with a command on the "switch" key. Properties are set up per instance, so
 * every new AttributeCategory gets fresh containers and entries, and checked state set on one
 * instance never reaches another.
 */
package com.alrebex.panel.panelshow

import com.alrebex.pannel.R

class AttributeCategory {

    /**
     * folder is true for the two-entry on/off presets and false for the three-entry ones that add
     * "pause". The picker shows a folder container as one summary row, and the others as one row
     * per entry.
     */
    public val LIGHT_ATTRIBUTE = Attribute.AttributeContainer(
            listOf(
                    Attribute.AttributeMeta("控制开关", Pair("switch", "on"), R.drawable.ic_light_icon_online_on),
                    Attribute.AttributeMeta("控制开关", Pair("switch", "off"), R.drawable.ic_light_icon_online_off)
        ),true)


    public val AIR_CONDITION_ATTRIBUTE = Attribute.AttributeContainer(listOf(
                    Attribute.AttributeMeta("控制开关", Pair("switch", "on"), R.drawable.ic_air_condition_icon_on),
                    Attribute.AttributeMeta("控制开关", Pair("switch", "off"), R.drawable.ic_air_condition_icon_off)
            ),true)


    /**
     * Order matters: the first entry, here "on", becomes the checked default when nothing has been
     * picked.
     */
    public val TUI_CHUAN_QI_ATTRIBUTE = Attribute.AttributeContainer(listOf(
                    Attribute.AttributeMeta("推窗器开", Pair("switch", "on"), R.drawable.ic_tuichuangqi_icon_on),
                    Attribute.AttributeMeta("推窗器暂停", Pair("switch", "pause"), R.drawable.ic_tuichuangqi_pause),
                    Attribute.AttributeMeta("推窗器关", Pair("switch", "off"), R.drawable.ic_tuichuangqi_icon_off)
            ), false)

    public val CURTAIN_ATTRIBUTE = Attribute.AttributeContainer(listOf(
            Attribute.AttributeMeta("窗帘开", Pair("switch", "on"), R.drawable.ic_curtain1_icon_open),
            Attribute.AttributeMeta("窗帘暂停", Pair("switch", "pause"), R.drawable.ic_curtain1_icon_middle),
            Attribute.AttributeMeta("窗帘关", Pair("switch", "off"), R.drawable.ic_curtain1_icon_close)), false)

    public val CURTAIN_VERTICAL_ATTRIBUTE = Attribute.AttributeContainer(listOf(
            Attribute.AttributeMeta("卷帘升", Pair("switch", "on"), R.drawable.ic_rolling2_icon_open_open),
            Attribute.AttributeMeta("卷帘暂停", Pair("switch", "pause"), R.drawable.ic_rolling2_icon_middle_middle),
            Attribute.AttributeMeta("卷帘降", Pair("switch", "off"), R.drawable.ic_rolling2_icon_close_close)), false)
}
