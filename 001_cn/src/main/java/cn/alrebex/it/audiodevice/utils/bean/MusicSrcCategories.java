/*
 * Describes one music-source category: its id, display name and cover images at three sizes, all
 * plain strings with direct accessors.
 */
package cn.alrebex.it.audiodevice.utils.bean;

/**
 * 音源的一个分类：id、名称与封面
 */
public class MusicSrcCategories {
    private String id;
    private String categoryName;
    /**
     * The three cover URLs are independent fields: when one size is null, this class does not fall
     * back to another size.
     */
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;

    /**
     * The id is a String, so it is compared as text and never parsed as a number here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }
}
