/*
 * Maps a brand to a constant, either by numeric index or by its short name. Both lookups fall back
 * to NVC, so neither returns null.
 */
package com.dradafen.smart.manager.device.pid;

import android.text.TextUtils;

public enum BrandType {
    NVC("NVC", 1), SYKJ("SYKJ", 2),DZ("DZ", 3), ETI("ETI", 4), DD("DD", 5);
    public int index;
    public String name;

    /**
     * Takes the name before the index, the reverse of WirelessType's order.
     */
    BrandType(String name, int index) {
        this.index = index;
        this.name = name;
    }

    public static BrandType getType(int value) {
        BrandType result = null;
        BrandType[] types = BrandType.values();
        for (BrandType type : types) {
            if (type.index == value) {
                result = type;
                break;
            }
        }
        if (result == null) {
            result = NVC;
        }
        return result;
    }

    public static BrandType getType(String value) {
        // Starts at NVC, so null, empty or unmatched input keeps that default. Matching ignores
        // case, so "dz" resolves to DZ.
        BrandType result = NVC;
        if (!TextUtils.isEmpty(value)) {
            BrandType[] types = BrandType.values();
            for (BrandType type : types) {
                if (value.equalsIgnoreCase(type.name)) {
                    result = type;
                    break;
                }
            }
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
        // Prints index, then name, so DZ prints as "3_DZ".
        return index + "_" + name;
    }
}
