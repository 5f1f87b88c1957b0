/*
 * Maps the numeric transfer mode, direct or transparent, to a constant and back.
 */
package com.dradafen.smart.manager.cmd.type;

public enum TransferType {
    TRANSFER_DIRECT(0),TRANSFER_TRANSPARENCY(1);

    public int index;
    TransferType(int index){
        this.index = index;
    }

    public static TransferType getType(int value){
        TransferType result = null;
        TransferType[] types = TransferType.values();
        for (TransferType type:types) {
            if(type.index == value){
                result = type;
                break;
            }
        }
        // Unknown indexes fall back to TRANSFER_DIRECT, so getType(-1) never returns null.
        if(result == null){
            result = TRANSFER_DIRECT;
        }
        return result;
    }

    public int getIndex() {
        return index;
    }
}
