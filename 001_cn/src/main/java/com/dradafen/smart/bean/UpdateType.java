/*
 * Names the scope of an update with integer codes 1, 2 and 3: info, device, or both.
 */
package com.dradafen.smart.bean;

public enum UpdateType {

    UPDATE_INFO(1), //更新信息
    UPDATE_DEVICE(2), //更新设备
    UPDATE_ALL(3);//全部更新

    public int codeType;

    UpdateType(int codeType) {
        this.codeType = codeType;
    }


    public int getCodeType() {
        return codeType;
    }
}
