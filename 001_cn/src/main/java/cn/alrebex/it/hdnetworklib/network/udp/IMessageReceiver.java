/*
 * Declares a class with no members, holding no state or behaviour.
 */
package cn.alrebex.it.hdnetworklib.network.udp;

public class IMessageReceiver
{

}
