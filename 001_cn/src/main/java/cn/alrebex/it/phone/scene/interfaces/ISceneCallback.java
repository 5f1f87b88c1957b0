package cn.alrebex.it.phone.scene.interfaces;

/**
 * 智慧场景管理回调接口
 */
public interface ISceneCallback<V> {
    /**
     * 该方法代表场景业务请求成功，V成功返回业务处理结果
     */
    void onSuccess(V v);

    /**
     * 该方法代表场景业务请求失败，code:增加失败代码，每个失败返回的代码不一样，这对UI层显示
     * 逻辑很有帮助，msg:失败信息，从网络请求的时候返回
     */
    void onFail(int code, String msg);

}
