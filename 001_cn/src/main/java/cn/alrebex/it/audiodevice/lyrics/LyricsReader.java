package cn.alrebex.it.audiodevice.lyrics;

public class LyricsReader {
}
