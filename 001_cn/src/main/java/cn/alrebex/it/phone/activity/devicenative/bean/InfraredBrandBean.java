/*
 * One row of the infrared brand list. It holds the brand result from the remote-control library
 * and two int flags, common and type. The accessors do no checking, and both ints are 0 until set.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.dorlavex.yaokansdk.model.Results;

/**
 * 红外遥控品牌列表的一行: 品牌, 是否常用品牌, 圆角类型(顶/中/底/整个)
 */
public class InfraredBrandBean {
    private Results results;
    private int common;
    private int type;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    public int getCommon() {
        return common;
    }

    public void setCommon(int common) {
        this.common = common;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
