/*
 * Wraps one icon string, normal, with value equality, so two icons holding the same string compare
 * equal and hash alike.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import java.util.Objects;

public class SceneIcon  {
    private String normal;



    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    /**
     * Equality rests only on normal, null included, so two icons whose normal is null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SceneIcon sceneIcon = (SceneIcon) o;
        return
                Objects.equals(normal, sceneIcon.normal);
    }

    @Override
    public int hashCode() {
        return Objects.hash( normal);
    }

    @Override
    public String toString() {
        return "SceneIcon{" +
                ", normal=" + normal +
                '}';
    }
}
