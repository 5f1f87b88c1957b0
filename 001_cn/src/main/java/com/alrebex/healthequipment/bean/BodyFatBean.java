package com.alrebex.healthequipment.bean;

/**
 * One weighing of the body-fat scale (status "bmi").
 */
public class BodyFatBean {
    private double weight;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
