package cn.alrebex.it.hdnetworklib.network.common.model;

/**
 * A pushed message: its method and its json (the "params" of an MDP message).
 */
public class RemoteEventMsg {
    private String method;
    private String jsonData;

    public RemoteEventMsg(String method, String jsonData) {
        this.method = method;
        this.jsonData = jsonData;
    }

    public String getMethod() {
        return method;
    }

    public String getJsonData() {
        return jsonData;
    }
}
