/*
 * Holds the four fields of a Dahua setup QR code, filled by Gson from the scanned JSON. With
 * default Gson the JSON keys must match the upper-case field names exactly, and any key that is
 * absent leaves its field null.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.bean;

/**
 * 大华配网二维码实体类
 */
public class DahuaBean {
    private String SN;//产品序列号
    private String DT;//产品型号
    private String SC;//产品安全码
    private String NC;//产品网络类型码

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getDT() {
        return DT;
    }

    public void setDT(String DT) {
        this.DT = DT;
    }

    public String getSC() {
        return SC;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }

    public String getNC() {
        return NC;
    }

    public void setNC(String NC) {
        this.NC = NC;
    }

}
