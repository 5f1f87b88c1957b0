package cn.alrebex.it.audiodevice.qqmusic.openid;

public class OpenIDHelper {
}
