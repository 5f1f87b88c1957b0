/*
 * Keeps an optional success handler for a T result and an optional failure handler for a
 * FailureBean, set through a builder block; handlers never set stay null.
 */
package com.zalmevik.hismartsdk.service

open class Callback<T> {
    internal var onSuccess: ((T) -> Unit)? = null
    internal var onFailure: ((FailureBean) -> Unit)? = null

    /**
     * Calling this again replaces the earlier handler rather than adding one.
     */
    fun success(onSuccess: ((T) -> Unit)) {
        this.onSuccess = onSuccess
    }

    fun failure(onFailure: ((FailureBean) -> Unit)) {
        this.onFailure = onFailure
    }

    companion object {
        inline fun <T> create(init: Callback<T>.() -> Unit): Callback<T> {
            val callback = Callback<T>()
            init(callback)
            return callback
        }
    }
}
