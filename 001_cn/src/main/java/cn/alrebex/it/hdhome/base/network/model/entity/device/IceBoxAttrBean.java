/*
 * Holds a refrigerator's reported state as strings: on/off flags for each compartment and mode,
 * raw temperatures per zone, and separate display values. There are no setters, and the fields are
 * package-private, so only code in this package or reflection-based parsing can fill them.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.annotation.SuppressLint;

/**
 * The class is used for
 *
 * @desc 冰箱
 */
@SuppressLint("ParcelCreator")
public class IceBoxAttrBean extends BaseAttrBean {
    /**
     * 变温室状态 on开 off 关
     */
    String cool;//变温室状态
    /**
     * 冷冻室 on开 off 关
     */
    String frozen;
    /**
     * 冷藏室 on开 off 关
     */
    String chill;
    /**
     * 智能保鲜模式 on开 off 关
     */
    String smart;
    /**
     * 贵重物品模式 on开 off 关
     */
    String treasures;

    /**
     * 变温室温区 单位 /℃
     */
    String temperature_chamber;
    /**
     * 变温室温区 单位 /℃
     */
    String temperature_container;
    /**
     * 冷冻室温室 单位 /℃
     */
    String temperature_freezer;

    /**
     * 展示值 变温室
     */
    String temperature_chamber_display;
    /**
     * 展示值 变温室
     */
    String temperature_container_display;
    /**
     * 展示值 冷冻室
     */
    String temperature_freezer_display;

    /**
     * Each getter returns the raw string as stored, so null means the value was absent or never
     * set; no on/off check is applied here.
     */
    public String getCool() {
        return cool;
    }

    public String getFrozen() {
        return frozen;
    }

    public String getChill() {
        return chill;
    }

    public String getSmart() {
        return smart;
    }

    public String getTreasures() {
        return treasures;
    }

    public String getTemperature_chamber() {
        return temperature_chamber;
    }

    public String getTemperature_container() {
        return temperature_container;
    }

    public String getTemperature_freezer() {
        return temperature_freezer;
    }

    /**
     * The display getters return values stored apart from the raw temperatures; nothing in this
     * class derives one from the other.
     */
    public String getTemperature_chamber_display() {
        return temperature_chamber_display;
    }

    public String getTemperature_container_display() {
        return temperature_container_display;
    }

    public String getTemperature_freezer_display() {
        return temperature_freezer_display;
    }

    @Override
    public String toString() {
        // Prints the on/off flags and the three display temperatures, plus connectivity, which is
        // inherited from the base class; the raw temperature fields are not included.
        return "IceBoxAttrBean{" +
                "cool='" + cool + '\'' +
                ", frozen='" + frozen + '\'' +
                ", chill='" + chill + '\'' +
                ", smart='" + smart + '\'' +
                ", treasures='" + treasures + '\'' +
                ", temperature_chamber_display=" + temperature_chamber_display +
                ", temperature_freezer_display=" + temperature_freezer_display +
                ", temperature_container_display=" + temperature_container_display +
                ", connectivity='" + connectivity + '\'' +
                '}';
    }
}
