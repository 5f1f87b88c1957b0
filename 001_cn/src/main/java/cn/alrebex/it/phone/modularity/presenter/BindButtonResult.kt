/*
 * Carries the outcome of binding a button: a success flag, an error code and a message.
 */
package cn.alrebex.it.phone.modularity.presenter

data class BindButtonResult(val result: Boolean,
                            val errorCode: Int,
                            val message: String)
