/*
 * Untyped counterpart of AsyncQuery: requests go out through RemoteProxy in the same ways, but the
 * reply JSON string is handed to an IJsonCallback without decoding. A subclass supplies the method
 * and node id. String input is packed by Packager when it lacks method or req_id, and object input
 * goes to sendReq. Two extra overloads send with a timeout or with a TCP strategy. Every reply
 * callback is posted to the UI thread.
 */
package cn.alrebex.it.melvirel.external;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.protocol.Packager;
import cn.alrebex.it.melvirel.strategy.ITCPStrategy;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

import com.google.gson.JsonObject;

/**
 * 提供给组件使用的异步远程请求抽象类
 */
public abstract class JsonAsyncQuery<Req> {

    /**
     * 获取请求所属组件模块名称；
     *
     * @return
     */
    protected abstract String getMethod();

    /**
     * 获取请求的节点ID；
     * 1、需要告诉远端节点处理的 必须指定；
     * 2、不需要告诉远端节点处理的（自己内部处理的）不指定；
     *
     * @return
     */
    protected abstract String getNodeId();


    /**
     * 使用模块自定义的转发对象调用，自动完成json数据的解析
     *
     * @param req      模块自定义的转发对象
     * @param callback 客户端的自定义REQ中包含method/req_id操作时，不需要在外层进行req_id的转换；
     */
    public void start(Req req, final IJsonCallback callback) {
        // The cast selects the string overload, so a String Req is checked for method and req_id
        // and wrapped if needed, instead of being sent as an object; device id 0 means no specific
        // device.
        if (req instanceof String) {
            start(0, (String) req, callback);
        } else {
            start(0, req, callback);
        }
    }

    /**
     * 使用模块自定义的转发对象调用，自动完成json数据的解析
     * @param deviceId
     * @param req      模块自定义的转发对象
     * @param callback 客户端的自定义REQ中包含method/req_id操作时，不需要在外层进行req_id的转换；
     */
    public void start(int deviceId, Req req, final IJsonCallback callback) {
        if (req instanceof String) {
            start(deviceId, (String) req, callback);
        } else {
            doSendReq(deviceId, req, callback);
        }
    }

    /**
     * 向远端发送json字符串
     *
     * @param req
     * @param callback
     */
    private void doSendReq(int deviceId, Req req, final IJsonCallback callback) {
        // A null callback is allowed on this path; the reply is then dropped on the UI thread.
        RemoteProxy.getInstance().sendReq(deviceId, getMethod(), getNodeId(), req,
                new IServiceResultCallback() {
                    @Override
                    public void onResult(final int errorCode, final String errorMsg, final String json) {
                        ThreadManager.getInstance().postUITask(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResult(errorCode, errorMsg, json);
                                }
                            }
                        });
                    }
                });


    }

    /**
     * 使用json字符串，json中不含method/req_id时会自动组包
     *
     * @param paramsJson
     * @param callback
     */
    public void start(String paramsJson, final IJsonCallback callback) {
        start(0, paramsJson, callback);
    }

    /**
     * 将paramsJson组包后，按指定超时发送
     *
     * @param paramsJson
     * @param callback
     */
    public void start(String paramsJson, int timeout, final IJsonCallback callback) {
        // This overload wraps paramsJson with a new req_id every time, even if it already carries
        // method and req_id, and sends it to device 0 with the given timeout.
        String json_service = Packager.ServicePacket.packet(ProtocolUtil.getReq_id(), getMethod(), getNodeId(), paramsJson);
        RemoteProxy.getInstance().sendJson(0, timeout, getMethod(), json_service, new IServiceResultCallback() {
            @Override
            public void onResult(final int errorCode, final String errorMsg, final String json) {
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        // callback must be non-null here, because it is called without a check.
                        callback.onResult(errorCode, errorMsg, json);
                    }
                });
            }
        });

    }

    /**
     * @param contentJson 按指定的TCP策略发送，不做组包处理:
     *                    contentJson 必须是一个json对象,不支持非json对象(无法处理回包!!)
     * @param callback
     */
    public void start(String contentJson, ITCPStrategy TCPStrategy,
                      final IJsonCallback callback) {
        // Nothing is packed and no device id is passed; the given ITCPStrategy goes to RemoteProxy
        // together with contentJson.
        RemoteProxy.getInstance().sendJson(getMethod(),
                contentJson, TCPStrategy, new IServiceResultCallback() {
                    @Override
                    public void onResult(final int errorCode, final String errorMsg,
                                         final String json) {
                        ThreadManager.getInstance().postUITask(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(errorCode, errorMsg, json);
                            }
                        });
                    }
                });
    }

    /**
     * 使用json字符串调用start()时，如果当前节点不管理deviceId则不使用；
     *
     * @param deviceId
     * @param json
     * @param callback
     */
    public void start(int deviceId, final String json, final IJsonCallback callback) {
        JsonObject obj = GsonUtil.str2JsonObj(json);
        // {"x":1} or a non-object string is packed as params under a fresh req_id, while a body
        // holding both method and req_id is forwarded untouched.
        if ((obj == null) || !obj.has("method") || !obj.has("req_id")) {
            //1、使用组件名称，做为请求的模块名称；
            String json_service = Packager.ServicePacket.packet(ProtocolUtil.getReq_id(), getMethod(), getNodeId(), json);
            doSendJson(deviceId, json_service, callback);
        } else {
            //2、使用客户自定义的约定模块方法；
            doSendJson(deviceId, json, callback);
        }
    }

    /**
     * 向远端发送组包后的json:
     *
     * @param contentJson contentJson 必须是一个json对象,不支持非json对象(无法处理回包!!)
     * @param callback
     */
    private void doSendJson(int deviceId, String contentJson, final IJsonCallback callback) {
        // Every string path except the timeout and TCP-strategy overloads ends here; the reply
        // string is posted to the UI thread unchanged.
        RemoteProxy.getInstance().sendJson(deviceId, getMethod(),
                contentJson, new IServiceResultCallback() {
                    @Override
                    public void onResult(final int errorCode, final String errorMsg,
                                         final String json) {
                        ThreadManager.getInstance().postUITask(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(errorCode, errorMsg, json);
                            }
                        });
                    }
                });
    }
}
