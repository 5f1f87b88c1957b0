package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

/**
 * A frame whose content is the Base64 AES text of the inner json.
 */
public class EncryptedContent extends SaferHeader {
    private String content;

    public String getContent() {
        return content;
    }
}
