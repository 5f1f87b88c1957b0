package cn.alrebex.it.hddevicesdk.bean;

/**
 * A third-party brand whose devices are added through its account: distributor code, icon name,
 * name and what it supports.
 */
public class ThirdBean {
    private int distributor;
    private String icon;
    private String name;
    private String content;

    public int getDistributor() {
        return distributor;
    }

    public void setDistributor(int distributor) {
        this.distributor = distributor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
