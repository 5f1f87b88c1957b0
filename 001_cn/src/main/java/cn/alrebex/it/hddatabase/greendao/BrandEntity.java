/*
 * Data holder for one brand row of BRAND_ENTITY. BrandEntityDao binds its getters into statements
 * by column position and rebuilds it through the all-fields constructor or the setters.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Preset brand row, filled from the brand bean by Bean2Entity; same columns as CacheBrandEntity.
 */
public class BrandEntity {
    /**
     * Primary key as a primitive: it is always bound, is 0 when never set, and cannot be null.
     */
    private long id;
    private String name;
    private String name_e;
    /**
     * The numeric fields are primitives and map to NOT NULL integer columns.
     */
    private int is_open;
    private long created_at;
    private long updated_at;
    /**
     * logo and qrcode may be null; a null value leaves its column NULL.
     */
    private String logo;
    private String qrcode;
    private int online_num;

    /**
     * The parameter order matches columns 0 to 8, which BrandEntityDao.readEntity passes
     * positionally.
     */
    public BrandEntity(long id, String name, String name_e, int is_open, long created_at, long updated_at, String logo, String qrcode, int online_num) {
        this.id = id;
        this.name = name;
        this.name_e = name_e;
        this.is_open = is_open;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.logo = logo;
        this.qrcode = qrcode;
        this.online_num = online_num;
    }

    /**
     * Strings start as null and numbers as 0, ready for the setters.
     */
    public BrandEntity() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_e() {
        return this.name_e;
    }

    public void setName_e(String name_e) {
        this.name_e = name_e;
    }

    public int getIs_open() {
        return this.is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public long getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrcode() {
        return this.qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getOnline_num() {
        return this.online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }
}
