package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

/**
 * The outer frame of every packet: {"uuid": the phone's id, "encry": "true" | "false",
 * "content": ...}. With "true" the content is the Base64 AES text of the inner json, with "false"
 * it is the inner json object itself. A frame without "encry" is plain json.
 */
public class SaferHeader {
    private String uuid;
    private String encry;

    public String getEncry() {
        return encry;
    }
}
