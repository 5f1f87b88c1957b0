/*
 * Callback interface that receives a single int count through onResult.
 */
package cn.alrebex.it.hddatabase.greendao.action.base;

/**
 * 功能描述: CountCallback
 */
public interface ICountCallback {

    void onResult(int count);

}
