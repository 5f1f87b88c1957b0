package cn.alrebex.it.hdhome.base;

public class HomeConstants {
}
