/*
 * Exception carrying an integer error code alongside an optional message.
 */
package cn.alrebex.it.hddevicesdk.error

class NetCfgError(val errorCode: Int, message: String?) : Exception(message)
