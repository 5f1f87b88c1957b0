/*
 * Empty class with no fields or methods; instances carry no data.
 */
package cn.alrebex.it.hdhome.protocol.response;

public class CameraAddToRouterResponse {
}
