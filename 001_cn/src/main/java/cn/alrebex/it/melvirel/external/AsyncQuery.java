/*
 * Typed remote request base: a subclass names the method and node id, callers pass a JSON string
 * or a Req object, and the reply JSON is turned back into a Resp object. A string without both
 * "method" and "req_id" is wrapped by Packager with a fresh req_id; otherwise it is sent as is.
 * Object requests go straight to RemoteProxy.sendReq. Replies from both paths pass through
 * onResultNotify, which decodes on the calling thread and then posts the callback to the UI
 * thread.
 */
package cn.alrebex.it.melvirel.external;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.protocol.Packager;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 组件实现的服务接口，与IModCallback<Resp>配合使用；
 * 1、使用方可以通过json/req对象调用start()，start方法有多个实现：
 *   --start(jsonString)；
 *   --start(DeviceId, jsonString);
 *   --start(req)
 *   --start(DeviceId, req)
 * 2、使用json字符串调用start()时，如果json中不含请求method，我们会自动封装，否则我们不会进行组包处理；
 *   --{
 *        "req_id":xxx,
 *        "method":yyy,
 *        "node_id":"router-0",
 *        "params":zzz
 *      }
 */
public abstract class AsyncQuery<Req, Resp> {

    /**
     * 对Resp中某些Object进行特殊处理时，可选重写子类实现该方法；
     * @return
     */
    protected JsonDeserializer<Resp> getDeserializer() { return null; }

    /**
     * 获取请求所属组件模块名称；
     * @return
     */
    protected abstract String getMethod();

    /**
     * 获取请求的节点ID；
     * 1、需要告诉远端节点处理的 必须指定；
     * 2、不需要告诉远端节点处理的（自己内部处理的）不指定；
     * @return
     */
    protected abstract String getNodeId();

    /**
     * 创建用于Json与实体类转换的Gson对象
     * @return
     */
    private Gson createGson(Class<Resp> respClass) {
        // Returns null when no Resp class was found, which makes onResultNotify deliver a null
        // result. A subclass deserializer, when present, is registered only for that exact Resp
        // class.
        Gson gson  = null;

        if (respClass != null) {
            JsonDeserializer<Resp> deserializer = getDeserializer();
            if (deserializer == null) {
                gson = new Gson();
            } else {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(respClass, deserializer);
                gson = gsonBuilder.create();
            }
        }
        return gson;
    }

    /**
     * 使用json字符串调用start()时，如果当前节点不管理deviceId则不使用；
     * @param json
     * @param callback
     */
    public void start(String json, final IModCallback<Resp> callback) {
        // Device id 0 is used when the caller does not target a particular device.
        start(0, json, callback);
    }

    /**
     * 使用json字符串调用start()时，如果当前节点不管理deviceId则不使用；
     * @param json
     * @param callback
     */
    public void start(int deviceId, final String json, final IModCallback<Resp> callback) {
        JsonObject obj = GsonUtil.str2JsonObj(json);
        // Wrapping happens when the text is not a JSON object or lacks either key: {"a":1} is
        // packed as params under a new req_id, while a body that already has method and req_id
        // goes out unchanged.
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
     * 向远端发送请求的json
     * @param contentJson 所有发送接口收敛到该函数；
     * @param callback
     */
    private void doSendJson(int deviceId, String contentJson, final IModCallback<Resp> callback) {
        // getMethod() goes to the proxy as well as into the packet, and the reply goes to
        // onResultNotify rather than straight to the caller.
        RemoteProxy.getInstance().sendJson(deviceId, getMethod(), contentJson, new IServiceResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String json) {
                onResultNotify(callback, errorCode, errorMsg, json);
            }
        });
    }

    /**
     * 使用转发对象调用start()，自动完成反解析过程
     * @param req
     * @param callback 客户端的自定义REQ中包含method/req_id操作时，不需要在外层进行req_id的转换；
     */
    public void start(Req req, final IModCallback<Resp> callback) {
        // A Req that is really a String takes the JSON-string path so it can be wrapped; any other
        // Req is handed to the proxy as an object.
        if (req instanceof String) {
            start((String)req, callback);
        } else {
            start(0, req, callback);
        }
    }

    /**
     * 使用转发对象调用start()，自动完成反解析过程
     * @param req
     * @param callback 客户端的自定义REQ中包含method/req_id操作时，不需要在外层进行req_id的转换；
     */
    public void start(int deviceId,Req req, final IModCallback<Resp> callback) {
        if (req instanceof String) {
            start(deviceId,(String)req, callback);
        } else {
            doSendReq(deviceId,req, callback);
        }
    }

    /**
     * 向远端发送req_json字符串
     * @param req
     * @param callback
     */
    private void doSendReq(int deviceId,Req req, final IModCallback<Resp> callback) {
        // No packet is built here: method, node id and the raw Req go to RemoteProxy.sendReq.
        RemoteProxy.getInstance().sendReq(deviceId,getMethod(), getNodeId(), req, new IServiceResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String json) {
                onResultNotify(callback, errorCode, errorMsg, json);
            }
        });
    }

    /**
     * 将远端回复的json转换为回复对象，并通知给客户端；
     * @param callback
     * @param errorCode
     * @param errorMsg
     * @param json
     */
    private void onResultNotify(final IModCallback<Resp> callback, final int errorCode, final String errorMsg, String json) {
        BHLog.i("myLog", "json: " + json);
        // With a null callback the reply is only logged.
        if (callback != null) {
            // Decoding is tried only for errorCode 0 with a non-empty body; any other case reports
            // errorCode and errorMsg with a null result.
            if ((errorCode == 0) && !TextUtils.isEmpty(json)) {
                Class<Resp> respClass = getParameterizedTypeClass(callback);
                Gson gson = createGson(respClass);
                // Parsing runs before the UI post, so the UI thread receives a ready object; a
                // null Gson gives a null result even with errorCode 0.
                final Resp result = (gson != null) ? gson.fromJson(json, respClass) : null;
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        // errorMsg is not passed on success.
                        callback.onResult(errorCode, null, result);
                    }
                });
            } else {
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(errorCode, errorMsg, null);
                    }
                });
            }
        }
    }

    /**
     * Resp is recovered at runtime from the callback's own class, whose first declared generic
     * interface must be parameterised with a concrete class. For example, an anonymous new
     * IModCallback<Foo>(){...} yields Foo.class; if that first interface is not parameterised, the
     * cast throws.
     */
    private Class<Resp> getParameterizedTypeClass(Object obj) {
        Class<Resp> cls_resp = null;
        ParameterizedType pt = (ParameterizedType) obj.getClass().getGenericInterfaces()[0];
        Type[] atr = pt.getActualTypeArguments();
        if (atr != null && atr.length > 0) {
            cls_resp = (Class<Resp>) atr[0];
        }
        return cls_resp;
    }

}
