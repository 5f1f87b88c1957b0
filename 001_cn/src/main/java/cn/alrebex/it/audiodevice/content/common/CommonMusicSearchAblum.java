/*
 * Reuses the search request and MusicSearch parsing unchanged, under its own type.
 */
package cn.alrebex.it.audiodevice.content.common;

public class CommonMusicSearchAblum extends CommonMusicSearch {
}
