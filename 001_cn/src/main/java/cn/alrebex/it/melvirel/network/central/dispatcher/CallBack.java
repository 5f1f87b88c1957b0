package cn.alrebex.it.melvirel.network.central.dispatcher;

/**
 *
 * 回调信息
 */
public class CallBack {

}
