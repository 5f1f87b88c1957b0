package cn.alrebex.it.hdhome.protocol.base;

/**
 * 所有无返回结果的 response 请继承此类
 */
public class NoMsgResponse {
}
