package cn.alrebex.it.audiodevice.view;

public class CornerTransform {
}
