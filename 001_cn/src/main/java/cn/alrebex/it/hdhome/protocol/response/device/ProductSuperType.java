/*
 * Describes a top-level product category with an id, name, icon and order, and nests its
 * subcategories as ProductType entries in child_list. Each ProductType repeats id, name, icon and
 * order and adds type_id. Order values are only stored; no sorting is done in this class.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

/**
 * 产品大类，含子类列表
 */
public class ProductSuperType {

    private int id;
    private String name;
    private String icon;
    /**
     * Held as an int; nothing here checks that order values are unique or consecutive.
     */
    private int order;
    private List<ProductType> child_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<ProductType> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<ProductType> child_list) {
        this.child_list = child_list;
    }

    /**
     * A subcategory; type_id is a separate int from id, and this class does not link the two.
     */
    public static class ProductType {
        private int id;
        private int type_id;
        private String name;
        private String icon;
        private int order;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
