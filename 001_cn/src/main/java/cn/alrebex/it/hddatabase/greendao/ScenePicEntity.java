/*
 * Holds one SCENE_PIC_ENTITY row: a long resource_id, two int codes resource_type and mode_type,
 * and three nullable strings for name, description and URL. ScenePicEntityDao binds and reads
 * these fields by column position and writes the generated key back through setId after insert.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Scene picture or task resource as the cloud lists it; resource_type is the list it was fetched for.
 */
public class ScenePicEntity {
    /**
     * Null for an object not yet stored; ScenePicEntityDao.hasKey is false then and the insert
     * lets SQLite assign _id.
     */
    private Long id;
    /**
     * Stored as INTEGER NOT NULL, so a default-constructed object writes 0 here.
     */
    private long resource_id;
    private int resource_type;
    private String resource_name;
    private String resource_desc;
    private String resource_url;
    private int mode_type;

    /**
     * Argument order is the column order ScenePicEntityDao.readEntity uses; swapping any two of
     * the three String parameters would still compile but put values in the wrong columns.
     */
    public ScenePicEntity(Long id, long resource_id, int resource_type, String resource_name, String resource_desc, String resource_url, int mode_type) {
        this.id = id;
        this.resource_id = resource_id;
        this.resource_type = resource_type;
        this.resource_name = resource_name;
        this.resource_desc = resource_desc;
        this.resource_url = resource_url;
        this.mode_type = mode_type;
    }

    public ScenePicEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getResource_id() {
        return this.resource_id;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public int getResource_type() {
        return this.resource_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public String getResource_name() {
        return this.resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public String getResource_desc() {
        return this.resource_desc;
    }

    public void setResource_desc(String resource_desc) {
        this.resource_desc = resource_desc;
    }

    public String getResource_url() {
        return this.resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public int getMode_type() {
        return this.mode_type;
    }

    public void setMode_type(int mode_type) {
        this.mode_type = mode_type;
    }
}
