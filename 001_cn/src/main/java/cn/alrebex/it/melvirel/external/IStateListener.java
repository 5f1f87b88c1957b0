/*
 * Callback that receives the new integer state when a state change is reported.
 */
package cn.alrebex.it.melvirel.external;

/**
 * 状态变化的监听定义
 */
public interface IStateListener {

    void onStateChanged(int state);

}
