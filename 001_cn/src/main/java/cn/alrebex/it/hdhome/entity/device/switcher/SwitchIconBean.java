/*
 * Holds a name and an icon string with getters and setters; neither value is checked.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

/**
 * 开关图标配置的一项
 */
public class SwitchIconBean {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
