/*
 * Pairs a scene id with its new order value; both are ints, and nothing here checks that orders
 * are unique.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

/**
 * 场景排序的一项
 */
public class UpdateSceneOrderBean {

    private int scene_id;
    private int order;

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
