package cn.alrebex.it.audiodevice.lyrics.utils;

public class StringUtils {
}
