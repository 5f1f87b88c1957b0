package cn.alrebex.it.audiodevice.xmly;

public class ParamsMap {
}
