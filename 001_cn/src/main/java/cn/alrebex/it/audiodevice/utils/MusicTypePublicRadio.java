/*
 * Data holder for a two-level public radio listing, with groups at the top and radios inside each
 * group. Both levels are inner, non-static classes, so instances must be made from an existing
 * MusicTypePublicRadio, which is what the two new_ factory methods do. getGroup_list hands out the
 * live list, so callers fill it in place.
 */
package cn.alrebex.it.audiodevice.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共电台
 */

public class MusicTypePublicRadio {
    /**
     * Starts empty rather than null and has no setter, so it is filled by adding to the list
     * returned from getGroup_list.
     */
    List<group_lists> group_list = new ArrayList<>();//分组列表

    /**
     * The outer instance supplies the enclosing reference the inner class needs; new_radio_lists
     * works the same way for radios.
     */
    public group_lists new_group_lists() {
        return new group_lists();
    }

    public radio_lists new_radio_lists() {
        return new radio_lists();
    }

    public List<group_lists> getGroup_list() {
        return group_list;
    }

    /**
     * Group entry. radio_list starts as an empty list, but setRadio_list may replace it with null
     * or any other list, which getRadio_list then returns as it is.
     */
    public class group_lists { //分组列表
        String group_name;//分组名称
        int group_type_id; //分组类型id
        List<radio_lists> radio_list = new ArrayList<>();
        String pic;
        String desc;
        /**
         * total is stored apart from radio_list, and this class does not keep it in step with that
         * list's size.
         */
        int total;//电台个数


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getGroup_type_id() {
            return group_type_id;
        }

        public List<radio_lists> getRadio_list() {
            return radio_list;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGroup_type_id(int group_type_id) {
            this.group_type_id = group_type_id;
        }

        public void setRadio_list(List<radio_lists> radio_list) {
            this.radio_list = radio_list;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Radio entry declared at the outer level, not inside group_lists, so any MusicTypePublicRadio
     * can create one and it can be added to any group.
     */
    public class radio_lists {
        String radio_pic;//电台图片
        /**
         * listen_num is held as text, not as a number, so its formatting is up to whoever sets it.
         */
        String listen_num;//播放次数
        String radio_id;//电台id
        String radio_name;//电台名称
        String desc;
        /**
         * songIds has no default and stays null until set, unlike the group's radio list.
         */
        List<String> songIds;
        /**
         * Like the group count, total is independent of the size of songIds.
         */
        int total;//电台歌曲个数


        public List<String> getSongIds() {
            return songIds;
        }

        public void setSongIds(List<String> songIds) {
            this.songIds = songIds;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getListen_num() {
            return listen_num;
        }

        public String getRadio_id() {
            return radio_id;
        }

        public String getRadio_name() {
            return radio_name;
        }

        public String getRadio_pic() {
            return radio_pic;
        }

        public void setListen_num(String listen_num) {
            this.listen_num = listen_num;
        }

        public void setRadio_id(String radio_id) {
            this.radio_id = radio_id;
        }

        public void setRadio_name(String radio_name) {
            this.radio_name = radio_name;
        }

        public void setRadio_pic(String radio_pic) {
            this.radio_pic = radio_pic;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
