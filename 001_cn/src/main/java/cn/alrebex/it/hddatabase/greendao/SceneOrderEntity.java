/*
 * Holds one SCENE_ORDER_ENTITY row, pairing a family_id with a scene_id and an integer order, for
 * SceneOrderEntityDao to bind and read by column position.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Display order of a scene within a family.
 */
public class SceneOrderEntity {
    /**
     * Null until inserted; the DAO then copies the generated _id in through setId.
     */
    private Long id;
    private long family_id;
    private int scene_id;
    private int order;

    /**
     * Argument order matches the column order SceneOrderEntityDao.readEntity passes.
     */
    public SceneOrderEntity(Long id, long family_id, int scene_id, int order) {
        this.id = id;
        this.family_id = family_id;
        this.scene_id = scene_id;
        this.order = order;
    }

    public SceneOrderEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFamily_id() {
        return this.family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getScene_id() {
        return this.scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
