/*
 * No fields or methods are declared, so an instance carries only its type.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioSetVolResponse {
}
