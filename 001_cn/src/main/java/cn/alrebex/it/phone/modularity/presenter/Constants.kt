/*
 * Holds a minimum count of two and the string keys used to pass categories and checked devices as
 * intent extras.
 */
package cn.alrebex.it.phone.modularity.presenter

object Constants {

    const val MIN_LIMIT_COUNT = 2
    const val EXTRA_CATEGORY = "category_id"
    const val EXTRA_SUB_CATEGORY = "sub_category_id"
    const val EXTRA_SUB_CATEGORY_EXCEPT = "sub_category_except"
    const val EXTRA_CHECKED_DEVICES = "checked_devices"

}
