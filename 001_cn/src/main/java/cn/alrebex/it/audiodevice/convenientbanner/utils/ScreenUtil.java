package cn.alrebex.it.audiodevice.convenientbanner.utils;

public class ScreenUtil {
}
