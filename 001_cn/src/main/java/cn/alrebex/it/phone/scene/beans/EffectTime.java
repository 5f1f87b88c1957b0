/*
 * Models a time-validity condition as a type code plus an optional appointed start/end window and
 * an optional repeat rule, with nested static classes holding the parts. None of the object fields
 * are initialized, so getAppoint_time, getRepeat, getStart_time and getEnd_time return null until
 * set. Only the string getters of the nested classes map null or empty to "". StartTime, EndTime
 * and Repeat each declare only a full-argument constructor, so code that builds them must supply
 * the int type and the string value together.
 */
package cn.alrebex.it.phone.scene.beans;

import android.text.TextUtils;

/**
 * 时间有效条件
 */

public class EffectTime {
    /**
     * No value is validated here; effect_type starts at 0.
     */
    private int effect_type;
    private AppointTime appoint_time;
    private Repeat repeat;

    public int getEffect_type() {
        return effect_type;
    }

    public void setEffect_type(int effect_type) {
        this.effect_type = effect_type;
    }

    public AppointTime getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(AppointTime appoint_time) {
        this.appoint_time = appoint_time;
    }

    public Repeat getRepeat() {
        return repeat;
    }

    public void setRepeat(Repeat repeat) {
        this.repeat = repeat;
    }

    /**
     * Start and end are separate types of the same shape, so a value of one cannot be passed where
     * the other is expected.
     */
    public static class AppointTime {
        private StartTime start_time;
        private EndTime end_time;

        public StartTime getStart_time() {
            return start_time;
        }

        public void setStart_time(StartTime start_time) {
            this.start_time = start_time;
        }

        public EndTime getEnd_time() {
            return end_time;
        }

        public void setEnd_time(EndTime end_time) {
            this.end_time = end_time;
        }

        public static class StartTime {
            /**
             * service/app constants CONDITION_EFFECT_TIME_DAY_TYPE
             */
            private int day_type;

            private String time_value;

            /**
             * Both parts are set at once; day_type is never left at its default when built through
             * this constructor.
             */
            public StartTime(int day_type, String time_value) {
                this.day_type = day_type;
                this.time_value = time_value;
            }

            public int getDay_type() {
                return day_type;
            }

            public void setDay_type(int day_type) {
                this.day_type = day_type;
            }

            public String getTime_value() {
                // Returns "" for both null and empty time strings, so code parsing the value must
                // handle "".
                return TextUtils.isEmpty(time_value) ? "" : time_value;
            }

            public void setTime_value(String time_value) {
                this.time_value = time_value;
            }
        }

        public static class EndTime {
            /**
             * service/app constants CONDITION_EFFECT_TIME_DAY_TYPE
             */
            private int day_type;

            private String time_value;

            public EndTime(int day_type, String time_value) {
                this.day_type = day_type;
                this.time_value = time_value;
            }

            public int getDay_type() {
                return day_type;
            }

            public void setDay_type(int day_type) {
                this.day_type = day_type;
            }

            public String getTime_value() {
                // Same rule as StartTime: null or empty comes back as "".
                return TextUtils.isEmpty(time_value) ? "" : time_value;
            }

            public void setTime_value(String time_value) {
                this.time_value = time_value;
            }
        }
    }


    public static class Repeat {
        /**
         * service/app constants CONDITION_EFFECT_TIME_REPEAT_TYPE
         */
        private int repeat_type;
        /**
         * 0000001
         */
        private String repeat_value;

        /**
         * The only constructor, so a Repeat always starts with both a type and a value supplied by
         * the caller.
         */
        public Repeat(int repeat_type, String repeat_value) {
            this.repeat_type = repeat_type;
            this.repeat_value = repeat_value;
        }

        public int getRepeat_type() {
            return repeat_type;
        }

        public void setRepeat_type(int repeat_type) {
            this.repeat_type = repeat_type;
        }

        public String getRepeat_value() {
            // Null or empty repeat values read back as "", never null.
            return TextUtils.isEmpty(repeat_value) ? "" : repeat_value;
        }

        public void setRepeat_value(String repeat_value) {
            this.repeat_value = repeat_value;
        }
    }
}
