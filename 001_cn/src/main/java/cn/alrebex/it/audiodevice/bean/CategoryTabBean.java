/*
 * Data holder for one home-page category entry, with a getter and setter per field. The
 * four-argument constructor sets the icon, title, position and entry type. sourceType and uuid
 * keep their defaults of 0 and null until their setters are called.
 */
package cn.alrebex.it.audiodevice.bean;

/**
 * 首页分类入口（每日推荐、排行榜、歌单）
 */
public class CategoryTabBean {
    /**
     * 图标
     */
    private int drawableRes;
    /**
     * 标题
     */
    private String text;
    /**
     * 在分类入口中的位置
     */
    private int index;
    /**
     * 入口类型
     */
    private int type;
    /**
     * 音源
     */
    private int sourceType;
    /**
     * 设备uuid
     */
    private String uuid;

    /**
     * Leaves every field at its default, for code that fills the bean through the setters.
     */
    public CategoryTabBean() {
    }

    /**
     * The source type and device uuid are not part of this constructor and must be set separately
     * when the entry needs them.
     */
    public CategoryTabBean(int drawableRes, String text, int index, int type) {
        this.drawableRes = drawableRes;
        this.text = text;
        this.index = index;
        this.type = type;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
