/*
 * Gives subclasses a coroutine scope backed by a SupervisorJob, built in onCreated and cleared in
 * onDestroy, so onCreated must run before either jobScope or onDestroy is used.
 */
package cn.alrebex.it.phone.modularity.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

open class DefaultCoroutineScopeLifecycle : CoroutineScopeLifecycle {

    lateinit var jobScope: CoroutineScope
        private set

    override fun onCreated() {
        jobScope = CoroutineScope(SupervisorJob())
    }

    override fun onDestroy() {
        // Only the children are cancelled, so the scope's job itself stays active.
        jobScope.coroutineContext.cancelChildren()
    }

}
