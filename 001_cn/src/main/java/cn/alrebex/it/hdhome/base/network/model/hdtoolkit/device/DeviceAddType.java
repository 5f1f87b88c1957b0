/*
 * Plain holder for one add-device option: an integer id, a name and an integer status. It only
 * stores and returns them, with status defaulting to 0.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

/**
 * 添加设备方式的开关状态
 */
public class DeviceAddType {

    private int id;
    private String name;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
