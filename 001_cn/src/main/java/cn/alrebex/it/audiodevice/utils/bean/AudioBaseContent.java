/*
 * Empty common supertype, so image and media-file entries can share one list type.
 */
package cn.alrebex.it.audiodevice.utils.bean;

public class AudioBaseContent {
}
