/*
 * Empty class with no fields or methods; instances carry no data.
 */
package cn.alrebex.it.hdhome.protocol.request.device.music;

public class CameraAddToRouterRequest {
}
