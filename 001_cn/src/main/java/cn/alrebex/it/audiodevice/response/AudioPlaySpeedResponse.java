/*
 * Contains no members; an instance holds nothing but its type.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioPlaySpeedResponse {
}
