/*
 * Wraps a single icon string, normal, and compares by value.
 */
package cn.alrebex.it.hddatabase.greendao.bean;

import java.util.Objects;

public class SceneIcon {
    private String normal;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    /**
     * Two icons are equal exactly when their normal strings are equal, including when both are
     * null, and hashCode hashes the same field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneIcon sceneIcon = (SceneIcon) o;
        return Objects.equals(normal, sceneIcon.normal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(normal);
    }

    @Override
    public String toString() {
        return "SceneIcon{" +
                ", normal=" + normal +
                '}';
    }
}
