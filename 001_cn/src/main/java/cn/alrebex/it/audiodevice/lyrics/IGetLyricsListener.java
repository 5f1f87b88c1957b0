package cn.alrebex.it.audiodevice.lyrics;

public interface IGetLyricsListener {
}
