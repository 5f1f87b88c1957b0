/*
 * Declares no fields or methods, so an instance carries nothing except its type.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioClearPlayListResponse {

}
