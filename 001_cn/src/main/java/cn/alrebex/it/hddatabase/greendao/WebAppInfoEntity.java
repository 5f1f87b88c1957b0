/*
 * Holds one WEB_APP_INFO_ENTITY row keyed by the product_id text rather than a generated number,
 * so the caller supplies the key and each product has at most one row.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * An installed H5 device plugin: where it lives and which version, keyed by product id.
 */
public class WebAppInfoEntity {
    /**
     * Must be set before insert or update; the DAO binds it with bindString, which needs a
     * non-null value for SQLiteStatement.
     */
    private String product_id;
    private int category_id;
    /**
     * A primitive stored in a NOT NULL column, so it is 0 when never set.
     */
    private long h5plugin_id;
    /**
     * May be null, like version, since neither column has NOT NULL.
     */
    private String appPath;
    private String version;

    public WebAppInfoEntity(String product_id, int category_id, long h5plugin_id, String appPath, String version) {
        this.product_id = product_id;
        this.category_id = category_id;
        this.h5plugin_id = h5plugin_id;
        this.appPath = appPath;
        this.version = version;
    }

    public WebAppInfoEntity() {
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public long getH5plugin_id() {
        return this.h5plugin_id;
    }

    public void setH5plugin_id(long h5plugin_id) {
        this.h5plugin_id = h5plugin_id;
    }

    public String getAppPath() {
        return this.appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
