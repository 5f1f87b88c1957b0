/* Stand-in for the connecting thread of an Android Netty TCP client library (net.tcp.client), not
 * on any registry: runs the client's connect on its own thread. */
package net.tcp.client

class ClientThread(private val client: NettyTcpClient, name: String) : Thread(name) {

    override fun run() {
        client.connect()
    }
}
