/*
 * Holds one displayable reading as two strings, a detailed form and a short form, plus its numeric
 * value. It can be built empty and filled through the setters, or filled at once by the
 * three-argument constructor.
 */
package com.alrebex.healthequipment.bean;

public class ShowDataBean {

    private String detailData;
    private String simpleData;
    private float value;

    public ShowDataBean() {

    }

    public ShowDataBean(String detailData, String simpleData, float value) {
        this.detailData = detailData;
        this.simpleData = simpleData;
        this.value = value;
    }

    public String getDetailData() {
        return detailData;
    }

    public void setDetailData(String detailData) {
        this.detailData = detailData;
    }

    public String getSimpleData() {
        return simpleData;
    }

    public void setSimpleData(String simpleData) {
        this.simpleData = simpleData;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
