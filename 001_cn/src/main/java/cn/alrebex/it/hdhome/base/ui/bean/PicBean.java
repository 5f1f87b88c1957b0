package cn.alrebex.it.hdhome.base.ui.bean;

public class PicBean {
}
