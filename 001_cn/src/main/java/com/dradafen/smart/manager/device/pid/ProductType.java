/*
 * Maps a numeric product category code to a constant with a Chinese display name.
 */
package com.dradafen.smart.manager.device.pid;

public enum ProductType {
    SOCKET("插座", 1),PANEL("面板", 2),WALL_SWITCH("墙壁开关", 3),LIGHT("灯", 4),CURTAIN("窗帘",5),
    DOOR_LOCK("门锁", 6),DOOR_MAGNETIC("门磁", 7),SENSOR("传感器", 8),MIXTURE("混合品", 9);

    public int index;
    public String name;
    /**
     * Takes the label first and the code second. getName returns the Chinese label, such as "灯"
     * for LIGHT.
     */
    ProductType(String name,int index) {
        this.index = index;
        this.name = name;
    }


    public static ProductType getType(int value) {
        ProductType result = null;
        ProductType[] types = ProductType.values();
        for (ProductType type : types) {
            if (type.index == value) {
                result = type;
                break;
            }
        }
        // Codes outside 1 to 9 fall back to SOCKET, so the lookup never yields null.
        if (result == null) {
            result = SOCKET;
        }
        return result;
    }


    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints code, then label, so LIGHT prints as "4_灯".
        return index + "_" + name;
    }
}
