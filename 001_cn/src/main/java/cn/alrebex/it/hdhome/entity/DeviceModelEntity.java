/*
 * One entry in a product list, either a title row or a product, told apart by the boolean title
 * flag. It holds a product id, name, model, brand, image URL, category id, type name and tag as
 * plain fields with no logic. No field is required, and unset ones stay null or 0.
 */
package cn.alrebex.it.hdhome.entity;

/**
 * 添加设备时产品列表的一项（标题行或产品）
 */
public class DeviceModelEntity {

    private String productId;
    private String name;
    private String model;
    private String brand;
    private String imgUrl;
    /**
     * A primitive int, so an unset category reads as 0 rather than null.
     */
    private int categoryId;
    private String typeName;
    private String tag;
    /**
     * Defaults to false, so an entry counts as a product row unless setTitle(true) is called.
     */
    private boolean title;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
