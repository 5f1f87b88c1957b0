/*
 * Holds two string keys and a shared minimum count of 2.
 */
package com.alrebex.panel.panelshow

object Constants{
    const val EXTRA_CATEGORY = "category_id"
    const val EXTRA_CHECKED_DEVICES = "checked_devices"

    const val MIN_LIMIT_COUNT = 2


}
