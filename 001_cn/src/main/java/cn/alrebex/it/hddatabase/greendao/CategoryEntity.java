/*
 * Holds one row of the CATEGORY_ENTITY table as plain mutable fields, with a getter and setter per
 * field and no logic of its own. CategoryEntityDao builds instances through the long-id
 * constructor when reading rows, and reads the getters when binding statements. The constructor
 * parameter order therefore follows the table's column order from id through disabled. The
 * no-argument constructor leaves every field at its Java default except show_in_select_list and
 * online_num, which start at 1.
 */
package cn.alrebex.it.hddatabase.greendao;

public class CategoryEntity {

    /**
     * Stored in the "_id" column; after an insert the DAO overwrites it with the SQLite row id.
     */
    private long id;
    private String name;
    private String name_e;
    private int is_relate_switch;
    private int is_high_frequency;
    private int order;
    private long created_at;
    private long updated_at;
    private String des;
    /**
     * This initializer only matters with the no-argument constructor; both full constructors
     * overwrite it, so an entity read from the database carries the stored value, even 0.
     */
    private int show_in_select_list = 1;
    /**
     * Like show_in_select_list, the default of 1 survives only when the no-argument constructor is
     * used.
     */
    private int online_num = 1;
    private String offline_hint;
    private String high_light;
    private String normal;
    private String normal_s;
    private String disabled;

    /**
     * Int overload of the full constructor; id is widened on assignment, so an argument of 5
     * stores 5L. Arguments are positional, so swapping two of the same type, such as created_at
     * and updated_at, compiles but fills the wrong fields.
     */
    public CategoryEntity( int id, String name, String name_e, int is_relate_switch, int is_high_frequency,
                           int order, long created_at, long updated_at, String des, int show_in_select_list,
                           int online_num, String offline_hint, String high_light, String normal, String normal_s,
                           String disabled ) {

        this.id = id;
        this.name = name;
        this.name_e = name_e;
        this.is_relate_switch = is_relate_switch;
        this.is_high_frequency = is_high_frequency;
        this.order = order;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.des = des;
        this.show_in_select_list = show_in_select_list;
        this.online_num = online_num;
        this.offline_hint = offline_hint;
        this.high_light = high_light;
        this.normal = normal;
        this.normal_s = normal_s;
        this.disabled = disabled;
    }

    /**
     * CategoryEntityDao.readEntity passes cursor columns 0 to 15 in exactly this parameter order,
     * so adding or reordering a field means changing this signature and that call together.
     */
    public CategoryEntity(long id, String name, String name_e, int is_relate_switch, int is_high_frequency,
                          int order, long created_at, long updated_at, String des, int show_in_select_list, int online_num,
                          String offline_hint, String high_light, String normal, String normal_s, String disabled ) {
        this.id = id;
        this.name = name;
        this.name_e = name_e;
        this.is_relate_switch = is_relate_switch;
        this.is_high_frequency = is_high_frequency;
        this.order = order;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.des = des;
        this.show_in_select_list = show_in_select_list;
        this.online_num = online_num;
        this.offline_hint = offline_hint;
        this.high_light = high_light;
        this.normal = normal;
        this.normal_s = normal_s;
        this.disabled = disabled;
    }

    /**
     * Leaves id at 0, strings null and ints 0 apart from the two fields that default to 1; callers
     * then fill it through the setters.
     */
    public CategoryEntity() {
    }

    public long getId() {
        return this.id;
    }

    /**
     * Also called by CategoryEntityDao after an insert to store the new row id.
     */
    public void setId( long id ) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getName_e() {
        return this.name_e;
    }

    public void setName_e( String name_e ) {
        this.name_e = name_e;
    }

    public int getIs_relate_switch() {
        return this.is_relate_switch;
    }

    public void setIs_relate_switch( int is_relate_switch ) {
        this.is_relate_switch = is_relate_switch;
    }

    public int getIs_high_frequency() {
        return this.is_high_frequency;
    }

    public void setIs_high_frequency( int is_high_frequency ) {
        this.is_high_frequency = is_high_frequency;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder( int order ) {
        this.order = order;
    }

    public long getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at( long created_at ) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at( long updated_at ) {
        this.updated_at = updated_at;
    }

    public String getDes() {
        return this.des;
    }

    public void setDes( String des ) {
        this.des = des;
    }

    public int getShow_in_select_list() {
        return this.show_in_select_list;
    }

    public void setShow_in_select_list( int show_in_select_list ) {
        this.show_in_select_list = show_in_select_list;
    }

    public int getOnline_num() {
        return this.online_num;
    }

    public void setOnline_num( int online_num ) {
        this.online_num = online_num;
    }

    public String getOffline_hint() {
        return this.offline_hint;
    }

    public void setOffline_hint( String offline_hint ) {
        this.offline_hint = offline_hint;
    }

    public String getHigh_light() {
        return this.high_light;
    }

    public void setHigh_light( String high_light ) {
        this.high_light = high_light;
    }

    public String getNormal() {
        return this.normal;
    }

    public void setNormal( String normal ) {
        this.normal = normal;
    }

    public String getNormal_s() {
        return this.normal_s;
    }

    public void setNormal_s( String normal_s ) {
        this.normal_s = normal_s;
    }

    public String getDisabled() {
        return this.disabled;
    }

    public void setDisabled( String disabled ) {
        this.disabled = disabled;
    }
}
