/*
 * Scene reference made of a family id, a scene id and a list of SceneDevice entries, parcelable
 * for passing between Android components. Only the two ids cross a parcel; the list does not, so
 * an unparcelled copy has a null list. equals and hashCode both use all three fields.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * 获取情景模式关联的设备属性信息
 */

public class SceneDeviceBean implements Parcelable {

    private long family_id;
    private int scene_id;
    private List<SceneDevice> list;

    public SceneDeviceBean() {
    }

    /**
     * Reads the long and the int in writeToParcel's order; list is not restored and stays null.
     */
    protected SceneDeviceBean(Parcel in) {
        family_id = in.readLong();
        scene_id = in.readInt();
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public List<SceneDevice> getList() {
        return list;
    }

    public void setList(List<SceneDevice> list) {
        this.list = list;
    }

    public static final Creator<SceneDeviceBean> CREATOR = new Creator<SceneDeviceBean>() {
        @Override
        public SceneDeviceBean createFromParcel(Parcel in) {
            return new SceneDeviceBean(in);
        }

        @Override
        public SceneDeviceBean[] newArray(int size) {
            return new SceneDeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(family_id);
        dest.writeInt(scene_id);
        // list 不写入 Parcel
    }

    @Override
    public String toString() {
        return "SceneDeviceBean{" +
                "family_id = " + family_id +
                ", scene_id = " + scene_id +
                ", list = " + list +
                '}';
    }

    /**
     * Compares the ids and the list, so a copy rebuilt from a parcel equals the original only if
     * the original list was null; for example, family 5 and scene 2 with a non-empty list differ
     * from their parcelled copy, whose list is null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneDeviceBean that = (SceneDeviceBean) o;
        return family_id == that.family_id &&
                scene_id == that.scene_id &&
                Objects.equals(list, that.list);
    }

    /**
     * Objects.hash boxes the ids and uses the list's own hashCode, keeping hashes consistent with
     * equals.
     */
    @Override
    public int hashCode() {

        return Objects.hash(family_id, scene_id, list);
    }
}
