/*
 * Carries the header fields of a command message and splits sourceId, expected as "tag/device_id",
 * into its tag part and its numeric id part.
 */
package com.dradafen.smart.manager.cmd.bean;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class Header implements Serializable {
    public String timestamp;
    public String actionType;
    public int tokenId;
    public int packetType;
    public String destId;
    public String sourceId;
    public int msgSeqId;
    public int encryptType;
    public int transferType;
    public String version;

    /**
     * Returns the slash-separated part at index (0 tag, 1 id), or null when sourceId is null,
     * empty, has no slash, or splits into fewer than two parts. "gw/12,3" gives "gw" and "12,3",
     * while "gw/" gives null because split drops the trailing empty part.
     */
    @Nullable
    private String parseSourceStr(int index) {
        // sourceId: "tag/device_id"
        if (sourceId == null || sourceId.length() == 0) return null;
        if (sourceId.contains("/")) {
            String[] pairs = sourceId.split("/");
            if (pairs.length >= 2) return pairs[index];
        }
        return null;
    }

    /**
     * Uses only the text before the first comma, so "gw/12,3" yields 12; a missing id part yields
     * -1, and non-numeric text throws NumberFormatException.
     */
    public int getSourceId() {
        String s = getSourceIdStr();
        if (s != null) {
            if (s.contains(",")) {
                return Integer.parseInt(s.split(",")[0]);
            } else {
                return Integer.parseInt(s);
            }
        }
        return -1;
    }

    public String getSourceIdStr() {
        return parseSourceStr(1);
    }

    public String getSourceTagStr() {
        return parseSourceStr(0);
    }
}
