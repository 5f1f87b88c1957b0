/*
 * Exception that carries a numeric error code along with a message that may be null.
 */
package cn.alrebex.it.phone.modularity.tool

class BindButtonCommonError(val errorCode: Int, message: String?) : Exception(message) {

}
