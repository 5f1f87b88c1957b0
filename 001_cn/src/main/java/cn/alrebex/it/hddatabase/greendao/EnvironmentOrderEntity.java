/*
 * Row holder for ENVIRONMENT_ORDER_ENTITY, pairing a family id and room id with a sort position.
 * EnvironmentOrderEntityDao reads and writes it by column order.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Display order of a room environment card within a family.
 */
public class EnvironmentOrderEntity {
    /**
     * Boxed, so null means no key yet. The DAO then leaves _id unbound, SQLite assigns one, and it
     * is written back here.
     */
    private Long id;
    private long family_id;
    private long room_id;
    /**
     * Sort position, stored in a column named ORDER.
     */
    private int order;

    /**
     * The parameter order matches the cursor columns 0 to 3 that the DAO reads.
     */
    public EnvironmentOrderEntity(Long id, long family_id, long room_id, int order) {
        this.id = id;
        this.family_id = family_id;
        this.room_id = room_id;
        this.order = order;
    }

    public EnvironmentOrderEntity() {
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

    public long getRoom_id() {
        return this.room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
