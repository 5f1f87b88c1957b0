/*
 * Holds one body-composition measurement as Gson reads it from a JSON object whose keys run from
 * "value1" to "value11". Each field is bound to its key by @SerializedName rather than by its Java
 * name. The class does no validation or conversion: getters and setters pass values straight
 * through, and a key absent from the JSON leaves its field at 0.
 */
package com.alrebex.healthequipment.magicmirror;

import com.google.gson.annotations.SerializedName;

public class MagicMirrorBean {

    /**
     * BMI comes from the last key, "value11", so key numbers do not follow field order; the
     * fragment picks a hint text from this value by BMI range.
     */
    @SerializedName("value11")
    private float bmi;

    /**
     * 脂肪率，value8
     */
    @SerializedName("value8")
    private float fatRate;
    @SerializedName("value4")
    private float furFatRate;
    /**
     * Metabolism is the only reading declared as int, so its JSON value must be a whole number for
     * Gson to parse it.
     */
    @SerializedName("value6")
    private int metabolize;
    /**
     * 肌肉率
     */
    @SerializedName("value3")
    private float muscleRate;
    /**
     * 蛋白质
     */
    @SerializedName("value9")
    private float protein;
    /**
     * 分数
     */
    @SerializedName("value10")
    private float score;
    @SerializedName("value7")
    private float skeletonWeight;
    /**
     * 体重 value1
     */
    @SerializedName("value1")
    private float weight;
    /**
     * 含水量
     */
    @SerializedName("value2")
    private float waterRate;
    /**
     * Read from "value5" and stored as a float even though it is a level.
     */
    @SerializedName("value5")
    private float visceraFatLevel;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWaterRate() {
        return waterRate;
    }

    public void setWaterRate(float waterRate) {
        this.waterRate = waterRate;
    }

    public float getMuscleRate() {
        return muscleRate;
    }

    public void setMuscleRate(float muscleRate) {
        this.muscleRate = muscleRate;
    }

    public float getFurFatRate() {
        return furFatRate;
    }

    public void setFurFatRate(float furFatRate) {
        this.furFatRate = furFatRate;
    }

    public float getVisceraFatLevel() {
        return visceraFatLevel;
    }

    public void setVisceraFatLevel(float visceraFatLevel) {
        this.visceraFatLevel = visceraFatLevel;
    }

    public int getMetabolize() {
        return metabolize;
    }

    public void setMetabolize(int metabolize) {
        this.metabolize = metabolize;
    }

    public float getSkeletonWeight() {
        return skeletonWeight;
    }

    public void setSkeletonWeight(float skeletonWeight) {
        this.skeletonWeight = skeletonWeight;
    }

    public float getFatRate() {
        return fatRate;
    }

    public void setFatRate(float fatRate) {
        this.fatRate = fatRate;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    /**
     * Prints the fields in the order of their JSON keys, value1 through value11, not in
     * declaration order.
     */
    @Override
    public String toString() {
        return "MagicMirrorBean{" +
                "weight=" + weight +
                ", waterRate=" + waterRate +
                ", muscleRate=" + muscleRate +
                ", furFatRate=" + furFatRate +
                ", visceraFatLevel=" + visceraFatLevel +
                ", metabolize=" + metabolize +
                ", skeletonWeight=" + skeletonWeight +
                ", fatRate=" + fatRate +
                ", protein=" + protein +
                ", score=" + score +
                ", bmi=" + bmi +
                '}';
    }
}
