/*
 * Empty class with no state or accessors, only a type.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioPrevResponse {
}
