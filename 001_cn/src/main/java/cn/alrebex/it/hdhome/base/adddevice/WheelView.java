package cn.alrebex.it.hdhome.base.adddevice;

public class WheelView {
}
