/*
 * Holds the result of an operation on a device. It carries family and user ids, a device uuid and
 * an AttributeBean with an enable flag plus begin and end times stored as hour and minute ints.
 * Both classes parcel their fields in a fixed order and read them back in that order through their
 * CREATORs, and the outer class nests AttributeBean via writeParcelable. Both also override
 * toString to print every field.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ResultBean;

public class DmOperateAIRouterNightModeResultBean extends ResultBean {

    private long family_id;
    private long user_id;
    private String device_uuid;
    private AttributeBean attribute;


    public DmOperateAIRouterNightModeResultBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these same four values in this same order. Adding a field means
     * adding it at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.family_id);
        parcel.writeLong(this.user_id);
        parcel.writeString(this.device_uuid);
        // writeParcelable records the AttributeBean class name with its data, or a null marker
        // when attribute is null, so readParcelable can rebuild it using the class loader given.
        parcel.writeParcelable(this.attribute, i);
    }

    protected DmOperateAIRouterNightModeResultBean(Parcel in) {
        this.family_id = in.readLong();
        this.user_id = in.readLong();
        this.device_uuid = in.readString();
        this.attribute = in.readParcelable(AttributeBean.class.getClassLoader());
    }

    public static final Creator<DmOperateAIRouterNightModeResultBean> CREATOR = new Creator<DmOperateAIRouterNightModeResultBean>() {
        @Override
        public DmOperateAIRouterNightModeResultBean createFromParcel(Parcel in) {
            return new DmOperateAIRouterNightModeResultBean(in);
        }

        @Override
        public DmOperateAIRouterNightModeResultBean[] newArray(int size) {
            return new DmOperateAIRouterNightModeResultBean[size];
        }
    };


    /**
     * Formats the longs with %d and passes attribute to %s, which calls AttributeBean.toString, or
     * prints "null" when attribute is null. For example, ids 7 and 9 with uuid "a1" give
     * "family_id=7, user_id=9, device_uuid=a1, attribute=enable=…".
     */
    @Override
    public String toString() {
        String content = String.format("family_id=%d, user_id=%d, device_uuid=%s, attribute=%s",
                family_id, user_id, device_uuid, attribute);

        return content;
    }


    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }


    public AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeBean attribute) {
        this.attribute = attribute;
    }


    /**
     * Five ints, with begin and end each split into an hour and a minute. No range check or
     * ordering check is made here, so 23:30 to 6:00 is held as begin_hour 23, begin_min 30,
     * end_hour 6 and end_min 0.
     */
    public static class AttributeBean implements Parcelable {

        private int enable;
        private int begin_hour;
        private int end_hour;
        private int begin_min;
        private int end_min;

        public AttributeBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is enable, begin_hour, end_hour, begin_min, end_min, so both hours come before
         * both minutes. The constructor below reads the fields in that same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeInt(enable);
            parcel.writeInt(begin_hour);
            parcel.writeInt(end_hour);
            parcel.writeInt(begin_min);
            parcel.writeInt(end_min);
        }

        protected AttributeBean(Parcel in) {
            this.enable = in.readInt();
            this.begin_hour = in.readInt();
            this.end_hour = in.readInt();
            this.begin_min = in.readInt();
            this.end_min = in.readInt();
        }

        public static final Creator<AttributeBean> CREATOR = new Creator<AttributeBean>() {
            @Override
            public AttributeBean createFromParcel(Parcel in) {
                return new AttributeBean(in);
            }

            @Override
            public AttributeBean[] newArray(int size) {
                return new AttributeBean[size];
            }
        };


        /**
         * Prints the fields in parcel order. With enable 1 and the times above, it gives
         * "enable=1, begin_hour=23, end_hour=6, begin_min=30, end_min=0".
         */
        @Override
        public String toString() {
            String content = String.format("enable=%d, begin_hour=%d, end_hour=%d, begin_min=%d, end_min=%d",
                    enable, begin_hour, end_hour, begin_min,end_min);

            return content;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getBegin_hour() {
            return begin_hour;
        }

        public void setBegin_hour(int begin_hour) {
            this.begin_hour = begin_hour;
        }

        public int getEnd_hour() {
            return end_hour;
        }

        public void setEnd_hour(int end_hour) {
            this.end_hour = end_hour;
        }

        public int getBegin_min() {
            return begin_min;
        }

        public void setBegin_min(int begin_min) {
            this.begin_min = begin_min;
        }

        public int getEnd_min() {
            return end_min;
        }

        public void setEnd_min(int end_min) {
            this.end_min = end_min;
        }


    }

}
