package cn.alrebex.it.hdhome.util;

public class QRCodeUtils {
}
