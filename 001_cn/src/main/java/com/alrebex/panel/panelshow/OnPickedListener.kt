/*
 * Callback for the entry the picker has just newly checked.
 */
package com.alrebex.panel.panelshow

interface OnPickedListener{

    fun onPicked(e: Attribute.AttributeMeta)

}
