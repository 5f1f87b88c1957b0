/*
 * Declares nothing, so an instance carries only its type and no values.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioNextResponse {
}
