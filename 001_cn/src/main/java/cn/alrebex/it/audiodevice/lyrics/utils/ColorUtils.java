package cn.alrebex.it.audiodevice.lyrics.utils;

public class ColorUtils {
}
