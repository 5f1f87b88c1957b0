/*
 * Declares an empty class with no fields or methods.
 */
package cn.alrebex.it.melvirel.network.central.dispatcher;

public class ResponseDispatcher {

}
