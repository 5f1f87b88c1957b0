/*
 * Holds one device's details, with a getter for each field and no setters. did, name, model, mac,
 * version and rf carry Gson annotations that map them to JSON keys of the same name, while
 * isOnline and isLan carry none. Its only constructor is package-private, so code outside this
 * package reads devices but cannot build them that way.
 */
package cn.alrebex.it.hddevicesdk.brand.yyk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YYKDevice {

    /**
     * 设备id，同did
     */
    @SerializedName("did")
    @Expose
    private String did = "";
    /**
     * 设备名称
     */
    @SerializedName("name")
    @Expose
    private String name = "";
    /**
     * 设备型号
     */
    @SerializedName("model")
    @Expose
    private String model = "";
    /**
     * mac地址
     */
    @SerializedName("mac")
    @Expose
    private String mac = "";
    /**
     * 版本号
     */
    @SerializedName("version")
    @Expose
    private String version = "";

    /**
     * Starts as "0" while the other strings start empty, but the constructor overwrites every
     * field, so none of these initial values survive construction through it.
     */
    @SerializedName("rf")
    @Expose
    private String rf = "0";

    private boolean isOnline;

    private boolean isLan;


    /**
     * Stores each argument as given with no checks, so a null did or mac stays null despite the
     * empty-string initializers.
     */
    YYKDevice(String did, String name, String model, String mac, String version, String rf, boolean isOnline, boolean isLan) {
        this.did = did;
        this.name = name;
        this.model = model;
        this.mac = mac;
        this.version = version;
        this.rf = rf;
        this.isOnline = isOnline;
        this.isLan = isLan;
    }

    public String getDid() {
        return did;
    }


    public String getName() {
        return name;
    }


    public String getModel() {
        return model;
    }


    public String getMac() {
        return mac;
    }


    public String getVersion() {
        return version;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isLan() {
        return isLan;
    }

    public String getRf() {
        return rf;
    }

    /**
     * Lists all eight fields, both flags included, for logging.
     */
    @Override
    public String toString() {
        return "YYKDevice{" +
                "did='" + did + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                ", rf='" + rf + '\'' +
                ", isOnline=" + isOnline +
                ", isLan=" + isLan +
                '}';
    }
}
