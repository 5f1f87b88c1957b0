package cn.alrebex.it.hdhome.util.device;

public class WifiUtil {
}
