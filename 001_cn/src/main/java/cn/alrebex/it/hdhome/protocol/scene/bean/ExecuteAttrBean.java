/*
 * Holds one switch status string, given to the only constructor and replaceable through the
 * setter.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

/**
 * 面板不支持情景模式上报属性bean
 */
public class ExecuteAttrBean {

    public ExecuteAttrBean(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    private String switchStatus;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
