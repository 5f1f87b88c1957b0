/*
 * Holds a device's placement as short codes: rid, a two-digit room code, a name code and a device
 * type. The String setters turn Chinese room and device labels into those codes, while the plain
 * setters store values as given. setName(type, name) picks its label table from the device type
 * passed in, so that type must be known at the call. setDefaultType sets the type and resets both
 * room and name to "01".
 */
package com.dorlavex.yaokansdk.model;

import android.text.TextUtils;

public class WhereBean {
    /**
     * room and name hold whatever was stored last: codes from the label setters, or raw values
     * from setRoom(int) and setName(String).
     */
    String rid;
    String room;
    String name;
    String device_type;

    public String getRoom() {
        return room;
    }

    /**
     * Stores the number as a plain decimal string without padding, so 1 becomes "1", not the "01"
     * that the label setter produces.
     */
    public void setRoom(int room) {
        this.room = String.valueOf(room);
    }

    /**
     * Maps a room label to a two-digit code from "01" to "09", and any label not listed gives
     * "00". A null argument throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    public void setRoom(String room) {
        switch (room) {
            case "客厅":
                this.room = "01";
                break;
            case "卧室":
                this.room = "02";
                break;
            case "次卧":
                this.room = "03";
                break;
            case "客房":
                this.room = "04";
                break;
            case "书房":
                this.room = "05";
                break;
            case "阳台":
                this.room = "06";
                break;
            case "餐厅":
                this.room = "07";
                break;
            case "厨房":
                this.room = "08";
                break;
            case "卫生间":
                this.room = "09";
                break;
            default:
                this.room = "00";
                break;
        }
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces name with a code chosen by device type and label. Nothing changes when either
     * argument is null or empty, or when the type is not one of those handled below.
     */
    public void setName(String type, String name) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
            int index = -1;
            // Types "08", "8", "25" and "49" share one table of light labels, while "22" and "23"
            // each have their own table.
            switch (type) {
                case "08":
                case "8":
                case "25":
                case "49":
                    // First maps the label to an index. The index order does not follow the order
                    // of the cases: "吊灯" is index 0, "台灯" index 1 and "背景灯" index 2.
                    switch (name) {
                        case "台灯":
                            index = 1;
                            break;
                        case "灯带":
                            index = 4;
                            break;
                        case "筒灯":
                            index = 5;
                            break;
                        case "吊灯":
                            index = 0;
                            break;
                        case "射灯":
                            index = 6;
                            break;
                        case "床头灯":
                            index = 7;
                            break;
                        case "餐厅灯":
                            index = 8;
                            break;
                        case "厨房灯":
                            index = 10;
                            break;
                        case "卧室灯":
                            index = 9;
                            break;
                        case "主卧灯":
                            index = 11;
                            break;
                        case "客房灯":
                            index = 12;
                            break;
                        case "书房灯":
                            index = 13;
                            break;
                        case "过道灯":
                            index = 14;
                            break;
                        case "楼梯灯":
                            index = 15;
                            break;
                        case "阳台灯":
                            index = 16;
                            break;
                        case "厕所灯":
                            index = 17;
                            break;
                        case "壁灯":
                            index = 3;
                            break;
                        case "背景灯":
                            index = 2;
                            break;
                    }
                    // Index n becomes the code n+2, zero-padded: index 1 ("台灯") gives "03" and
                    // index 17 gives "19". An unmatched label leaves index at -1 and falls to the
                    // default "01".
                    switch (index) {
                        case 0:
                            this.name = "02";
                            break;
                        case 1:
                            this.name = "03";
                            break;
                        case 2:
                            this.name = "04";
                            break;
                        case 3:
                            this.name = "05";
                            break;
                        case 4:
                            this.name = "06";
                            break;
                        case 5:
                            this.name = "07";
                            break;
                        case 6:
                            this.name = "08";
                            break;
                        case 7:
                            this.name = "09";
                            break;
                        case 8:
                            this.name = "10";
                            break;
                        case 9:
                            this.name = "11";
                            break;
                        case 10:
                            this.name = "12";
                            break;
                        case 11:
                            this.name = "13";
                            break;
                        case 12:
                            this.name = "14";
                            break;
                        case 13:
                            this.name = "15";
                            break;
                        case 14:
                            this.name = "16";
                            break;
                        case 15:
                            this.name = "17";
                            break;
                        case 16:
                            this.name = "18";
                            break;
                        case 17:
                            this.name = "19";
                            break;
                        default:
                            this.name = "01";
                            break;
                    }
                    break;
                case "22":
                    // Same two-step lookup for type "22", but here index n gives n+1, from "01" to
                    // "06", and an unknown label gives "00".
                    switch (name) {
                        case "加湿器插座":
                            index = 0;
                            break;
                        case "饮水机插座":
                            index = 1;
                            break;
                        case "灭蚊器插座":
                            index = 2;
                            break;
                        case "洗衣机插座":
                            index = 3;
                            break;
                        case "电暖插座":
                            index = 4;
                            break;
                        case "喷水插座":
                            index = 5;
                            break;
                    }
                    switch (index) {
                        case 0:
                            this.name = "01";
                            break;
                        case 1:
                            this.name = "02";
                            break;
                        case 2:
                            this.name = "03";
                            break;
                        case 3:
                            this.name = "04";
                            break;
                        case 4:
                            this.name = "05";
                            break;
                        case 5:
                            this.name = "06";
                            break;
                        default:
                            this.name = "00";
                            break;
                    }
                    break;
                case "23":
                    // Type "23" has three labels, giving "01" to "03" through the index below.
                    switch (name) {
                        case "窗帘":
                            index = 0;
                            break;
                        case "纱帘":
                            index = 1;
                            break;
                        case "窗户":
                            index = 2;
                            break;
                    }
                    // This switch has no default, so an unknown label leaves the previous name in
                    // place.
                    switch (index) {
                        case 0:
                            this.name = "01";
                            break;
                        case 1:
                            this.name = "02";
                            break;
                        case 2:
                            this.name = "03";
                            break;
                    }
                    break;
            }

        }
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * Unlike the separate setters, this also overwrites room and name with "01", discarding any
     * codes stored earlier.
     */
    public void setDefaultType(String device_type) {
        this.device_type = device_type;
        this.room = "01";
        this.name = "01";
    }

}
