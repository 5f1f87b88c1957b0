package cn.alrebex.it.hdhome.entity.device.common;

public class sameCategory {
}
