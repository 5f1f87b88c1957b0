/*
 * Has no fields or methods; an instance holds no data beyond its type.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioGetPositionResponse {
}
