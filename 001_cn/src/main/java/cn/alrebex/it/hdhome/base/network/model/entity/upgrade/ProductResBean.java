/*
 * Plain holder for one reply entry: a product id, a version, an integer upgrade flag, a download
 * URL and an app path. All are set and read through accessors with no checks.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.upgrade;

/**
 * H5插件升级检查的回复项；upgrade为1表示需要下载download_url
 */
public class ProductResBean {

    private String product_id;
    private String version;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int upgrade;
    private String download_url;
    /**
     * Spelled in camel case, unlike the other underscore-named fields, so anything that maps by
     * field name must use appPath exactly.
     */
    private String appPath;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }
}
