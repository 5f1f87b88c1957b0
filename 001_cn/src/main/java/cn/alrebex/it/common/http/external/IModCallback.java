/*
 * Callback that receives a status code, a description and a typed response.
 */
package cn.alrebex.it.common.http.external;

public interface IModCallback<Resp> {
    void onResult(int status, String desc, Resp resp);
}
