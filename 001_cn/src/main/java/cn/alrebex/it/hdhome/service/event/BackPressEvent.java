/*
 * Event holding an int type and a hidePackage flag. With no constructor taking them, they start at
 * 0 and false.
 */
package cn.alrebex.it.hdhome.service.event;

/**
 * 返回键事件
 */
public class BackPressEvent {

    private int type;
    private boolean hidePackage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHidePackage() {
        return hidePackage;
    }

    public void setHidePackage(boolean hidePackage) {
        this.hidePackage = hidePackage;
    }
}
