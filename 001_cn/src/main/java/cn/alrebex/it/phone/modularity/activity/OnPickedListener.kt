/*
 * Callback for receiving the one AttributeMeta a user picked.
 */
package cn.alrebex.it.phone.modularity.activity

import cn.alrebex.it.phone.modularity.presenter.Attribute

interface OnPickedListener {
    fun onPicked(e: Attribute.AttributeMeta)
}
