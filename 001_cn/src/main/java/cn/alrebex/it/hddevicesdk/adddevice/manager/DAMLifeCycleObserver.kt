/*
 * Callbacks fired when a DAM is set up and when it is torn down.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager

import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.DAM

interface DAMLifeCycleObserver {
    fun onInit(dam: DAM)
    fun onDestroy(dam: DAM)
}
