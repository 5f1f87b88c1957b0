/*
 * Declares an empty class with no fields, methods or supertype.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

public class MiguNewSongExpressInfo {
}
