package cn.alrebex.it.hddatabase.greendao.bean;

/**
 * One picture of a scene's trigger or execute list, as the cloud sends it. Without a resource
 * URL the picture is chosen locally from the category, sub-category and business ids.
 */
public class PicBean {
    private String resource_url;
    private int category_id;
    private int sub_category_id;
    private int business_id;

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }
}
