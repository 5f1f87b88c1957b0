package cn.alrebex.it.audiodevice.widget.slideswaphelper;

public class PlusItemSlideCallback {
}
