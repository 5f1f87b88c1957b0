/*
 * Wraps one nested Parcelable type for a scheduled event: an int id, a name, an event string, a
 * time string and an int enable value. The outer class declares nothing of its own. The nested
 * type writes its five fields in declaration order, and its protected Parcel constructor, called
 * by CREATOR, reads them back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路由器定时事件的参数，定时事件本身由ScheduleEventBean描述
 */
public class DmOperateScheduleEventParamsBean {

    /**
     * Static, so the static CREATOR can call new ScheduleEventBean(source) without an enclosing
     * instance.
     */
    public static class ScheduleEventBean implements Parcelable {
        private int event_id;
        private String name;
        private String event;
        /**
         * Kept as a string, so its format is whatever the caller sets. Nothing here parses it.
         */
        private String time;
        /**
         * An int rather than a boolean; it round-trips through the parcel with writeInt and
         * readInt.
         */
        private int enable;

        public ScheduleEventBean() {
        }

        /**
         * Reads int, string, string, string, int to mirror writeToParcel. The three strings are
         * told apart only by their position.
         */
        protected ScheduleEventBean(Parcel in) {
            this.event_id = in.readInt();
            this.name = in.readString();
            this.event = in.readString();
            this.time = in.readString();
            this.enable = in.readInt();
        }

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.event_id);
            dest.writeString(this.name);
            dest.writeString(this.event);
            dest.writeString(this.time);
            dest.writeInt(this.enable);
        }

        public static final Creator<ScheduleEventBean> CREATOR = new Creator<ScheduleEventBean>() {
            @Override
            public ScheduleEventBean createFromParcel(Parcel source) {
                return new ScheduleEventBean(source);
            }

            @Override
            public ScheduleEventBean[] newArray(int size) {
                return new ScheduleEventBean[size];
            }
        };
    }
}
