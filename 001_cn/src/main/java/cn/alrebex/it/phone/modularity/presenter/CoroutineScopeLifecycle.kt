/*
 * Declares a create callback and a destroy callback for lifecycle-bound objects.
 */
package cn.alrebex.it.phone.modularity.presenter

interface CoroutineScopeLifecycle {

    fun onCreated()
    fun onDestroy()

}
