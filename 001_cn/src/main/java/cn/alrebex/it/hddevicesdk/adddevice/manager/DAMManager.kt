/*
 * Caches one DAM per distribute type and drives its setup. getDAM builds and stores a DAM, and the
 * DAM's initDAM calls back into onInit. onInit runs initSDK on a background coroutine, and if
 * initSDK returns false or throws an Exception, onDestroy evicts the DAM so the next getDAM builds
 * a fresh one. getDAM and onDestroy both lock on this object to guard the map.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager

import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.DAM
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.DaHuaDAM2
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.XingluoDAM2

import com.orhanobut.logger.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DAMManager : DAMLifeCycleObserver {

    private val mDamRepo = mutableMapOf<Int, DAM>()

    /**
     * Type 34 gets a DaHuaDAM2, and any other type gets its own XingluoDAM2 with id 0. The DAM is
     * stored before initDAM, so later calls return the same instance while initSDK is still
     * running.
     */
    @Synchronized
    fun getDAM(distributeType: Int) = mDamRepo[distributeType] ?: let {
        val dam = when (distributeType) {
            34 -> DaHuaDAM2(34)
            else -> XingluoDAM2(0)
        }
        mDamRepo[distributeType] = dam
        dam.initDAM()
    }

    override fun onInit(dam: DAM) {
        Logger.d("dam $dam : onInit begin")
        CoroutineScope(Dispatchers.Default).launch {
            val result = withContext(coroutineContext) {
                try {
                    dam.initSDK()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            Logger.d("dam $dam : initSDK : $result")
            if (!result) {
                dam.onDestroy(dam)
                onDestroy(dam)
            }
        }
    }

    @Synchronized
    override fun onDestroy(dam: DAM) {
        Logger.w("dam $dam : onDestroy")
        // Removes every entry holding this DAM through the iterator, avoiding a
        // concurrent-modification failure mid-loop.
        val iv = mDamRepo.iterator()
        while (iv.hasNext()) {
            val (_, it) = iv.next()
            if (it == dam) {
                iv.remove()
            }
        }
    }
}
