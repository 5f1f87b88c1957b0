/*
 * Holds an AES key and IV as strings plus a StringBuffer. Its accessors do no validation, and
 * getTempMsg returns the stored buffer itself, so callers share that buffer.
 */
package cn.alrebex.it.hdnetworklib.core.bean;

public class AesBean {

    private String aesKey;

    private String aesIv;

    private StringBuffer tempMsg;

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setAesIv(String aesIv) {
        this.aesIv = aesIv;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getAesIv() {
        return aesIv;
    }

    public StringBuffer getTempMsg() {
        return tempMsg;
    }

    public void setTempMsg(StringBuffer tempMsg) {
        this.tempMsg = tempMsg;
    }
}
