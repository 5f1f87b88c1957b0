package cn.alrebex.it.hddevicesdk.brand.yyk;

/**
 * 数据接收
 *
 */

public interface IDataReceiver {
}
