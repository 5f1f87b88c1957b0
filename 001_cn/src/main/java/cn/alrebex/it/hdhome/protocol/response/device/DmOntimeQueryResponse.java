/*
 * Lists the timers of one family: the outer object holds the family id and a list of Timer
 * entries, each describing one scheduled setting for a device. The getter hands back the stored
 * list reference, which is null until set.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

public class DmOntimeQueryResponse {
    private long family_id;
    private List<Timer> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<Timer> getList() {
        return list;
    }

    public void setList(List<Timer> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so creating a Timer in code needs an enclosing
     * DmOntimeQueryResponse instance, as in response.new Timer().
     */
    public class Timer {
        /**
         * A text id, the same String type that DmOntimeAddResponse uses for a newly added timer.
         */
        private String timer_id;
        private String device_uuid;
        private int category_id;
        /**
         * set_time and week_day are kept as raw strings; no parsing happens in this class.
         */
        private String set_time;
        private int set_type;
        /**
         * is_once and is_enable are int flags, not booleans, so callers compare them as numbers.
         */
        private int is_once;
        private String week_day;
        /**
         * Free-text description of the timer, stored as given.
         */
        private String desc;
        private int is_enable;

        public String getTimer_id() {
            return timer_id;
        }

        public void setTimer_id(String timer_id) {
            this.timer_id = timer_id;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getSet_time() {
            return set_time;
        }

        public void setSet_time(String set_time) {
            this.set_time = set_time;
        }

        public int getSet_type() {
            return set_type;
        }

        public void setSet_type(int set_type) {
            this.set_type = set_type;
        }

        public int getIs_once() {
            return is_once;
        }

        public void setIs_once(int is_once) {
            this.is_once = is_once;
        }

        public String getWeek_day() {
            return week_day;
        }

        public void setWeek_day(String week_day) {
            this.week_day = week_day;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }
    }
}
