/*
 * Reports the result of a login stage as a variable list of untyped values.
 */
package cn.alrebex.it.hdhome.temp;

public interface IBizLoginResult {
    //此参数是当前阶段的结果
    void onResult(Object... objects);
}
