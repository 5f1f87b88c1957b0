/*
 * Parameters for a control command sent to a family, naming a user, a room, a mode string and a
 * shortcut_id. An optional nested AttributeBean holds a switch value, a level, a transition time
 * and a confirmation flag. Both classes are Parcelable: the outer writeToParcel writes its five
 * scalar fields, then hands attribute to writeParcelable, and the Parcel constructor reads them
 * back in the same order. The SerializedName annotation ties the JSON key "switch" to the field
 * switchX when Gson converts the bean.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

import com.google.gson.annotations.SerializedName;

public class DmSetTotalControlParamsBean extends ParamsBean{
    /**
     * family_id : 123
     * user_id : 1
     * room_id : 0
     * mode : 0
     * shortcut_id : 0
     */
    private long family_id;
    private long user_id;
    private long room_id;
    private String mode;
    private int shortcut_id;
    /**
     * May stay null; writeParcelable and readParcelable both handle a null attribute, so the field
     * then comes back as null.
     */
    private AttributeBean attribute;

    public DmSetTotalControlParamsBean(){}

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

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getShortcut_id() {
        return shortcut_id;
    }

    public void setShortcut_id(int shortcut_id) {
        this.shortcut_id = shortcut_id;
    }

    public AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeBean attribute) {
        this.attribute = attribute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here defines the parcel layout: three longs, a string, an int, then the
        // nested object. The constructor below reads the same sequence, so any new field must be
        // added at the same position in both methods.
        parcel.writeLong(family_id);
        parcel.writeLong(user_id);
        parcel.writeLong(room_id);
        parcel.writeString(mode);
        parcel.writeInt(shortcut_id);
        parcel.writeParcelable(attribute, i);
    }

    protected DmSetTotalControlParamsBean(Parcel in) {
        family_id = in.readLong();
        user_id = in.readLong();
        room_id = in.readLong();
        mode = in.readString();
        shortcut_id = in.readInt();
        attribute = in.readParcelable(AttributeBean.class.getClassLoader());
    }

    public static final Creator<DmSetTotalControlParamsBean> CREATOR = new Creator<DmSetTotalControlParamsBean>() {
        @Override
        public DmSetTotalControlParamsBean createFromParcel(Parcel in) {
            return new DmSetTotalControlParamsBean(in);
        }

        @Override
        public DmSetTotalControlParamsBean[] newArray(int size) {
            return new DmSetTotalControlParamsBean[size];
        }
    };

    public static class AttributeBean implements Parcelable {
        /**
         * Java cannot use switch as a field name because it is a keyword, so the value lives in
         * switchX and the annotation maps it to the "switch" key in JSON.
         */
        @SerializedName("switch")
        private String switchX;
        /**
         * level and transition_time are boxed so they can be left null when not set, unlike
         * need_confirm, which defaults to false.
         */
        private Integer level;
        private Integer transition_time;
        private boolean need_confirm;

        public AttributeBean() {

        }

        protected AttributeBean(Parcel in) {
            switchX = in.readString();
            level = (Integer) in.readValue(Integer.class.getClassLoader());
            transition_time = (Integer) in.readValue(Integer.class.getClassLoader());
            // need_confirm travels as one byte, 1 for true and 0 for false, as writeToParcel
            // writes it; any nonzero byte reads back as true.
            need_confirm = in.readByte() != 0;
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

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getTransition_time() {
            return transition_time;
        }

        public void setTransition_time(Integer transition_time) {
            this.transition_time = transition_time;
        }

        public boolean isNeed_confirm() {
            return need_confirm;
        }

        public void setNeed_confirm(boolean need_confirm) {
            this.need_confirm = need_confirm;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeValue keeps level and transition_time boxed, so an unset (null) value is parceled
         * and comes back as null after a round trip.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(switchX);
            parcel.writeValue(level);
            parcel.writeValue(transition_time);
            parcel.writeByte((byte) (need_confirm ? 1 : 0));
        }
    }
}
