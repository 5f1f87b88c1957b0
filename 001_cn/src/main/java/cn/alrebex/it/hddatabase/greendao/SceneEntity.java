/*
 * Holds one row of the SCENE_ENTITY table as plain fields that SceneEntityDao copies to and from
 * SQLite by column position, writing the generated key back through setId after an insert.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Scene row kept by SceneBiz; scene_id is unique, so insertOrReplace replaces the stored scene.
 */
public class SceneEntity {
    /**
     * Null until the row is inserted; SceneEntityDao.hasKey then reports false and the insert
     * leaves _id unbound so SQLite assigns it.
     */
    private Long id;
    private int scene_id;
    private String scene_name;
    private String icon;
    private String detail_pic;
    private int enable;

    /**
     * Argument order matches the column order that SceneEntityDao.readEntity passes, id first and
     * enable last.
     */
    public SceneEntity(Long id, int scene_id, String scene_name, String icon, String detail_pic, int enable) {
        this.id = id;
        this.scene_id = scene_id;
        this.scene_name = scene_name;
        this.icon = icon;
        this.detail_pic = detail_pic;
        this.enable = enable;
    }

    public SceneEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getScene_id() {
        return this.scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public String getScene_name() {
        return this.scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDetail_pic() {
        return this.detail_pic;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public int getEnable() {
        return this.enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
