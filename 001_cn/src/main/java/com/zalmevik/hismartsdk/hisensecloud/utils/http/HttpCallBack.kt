/*
 * Callback contract that receives a typed result on success or a failure reason string.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.http

interface HttpCallBack<in T> {
    fun onSuccess(result: T)
    fun onFail(reason: String)
}
