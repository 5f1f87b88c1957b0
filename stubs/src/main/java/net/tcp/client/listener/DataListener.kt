/* Stand-in for the listener of an Android Netty TCP client library (net.tcp.client), not on any
 * registry. */
package net.tcp.client.listener

interface DataListener<T> {

    /** status: 1 connected, 0 closed, -1 connection error; flag: the client's index */
    fun onStatusChanged(status: Int, flag: Int)

    fun onDataReceived(msg: T, flag: Int)

    /** a received chunk that is text (a JSON object) */
    fun onTextReceived(msg: String, flag: Int)
}
