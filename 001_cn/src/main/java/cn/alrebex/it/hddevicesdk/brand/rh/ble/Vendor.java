/*
 * Lists known vendors, each with a fixed display name and numeric id, exposed by getName and getId
 * and shown by toString.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

/**
 * @Description 供应商
 */
public enum Vendor {

    HAIER("HAIER", 2),
    YOLANDA("YOLANDA", 0x24),
    TCL("TCL", 0X21),
    OMRON("OMRON", 0X27),
    SWITCH("SWITCH", 0X00),
    LED("LED",0X6F),
    /**
     * XINFENG's id 0x3DB is the only one here that does not fit in a single byte.
     */
    XINFENG("XINFENG", 0X3DB),
    TUYA("TUYA", 0X6B),
    RENGHAO("RENGHAO", 0X73)
    ;

    private final String name;
    private final int id;

    Vendor(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
