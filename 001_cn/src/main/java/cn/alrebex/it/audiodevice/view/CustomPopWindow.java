package cn.alrebex.it.audiodevice.view;

public class CustomPopWindow {
}
