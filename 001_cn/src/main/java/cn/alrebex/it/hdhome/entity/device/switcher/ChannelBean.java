/*
 * Describes a channel by index, status, name, avatar, an array of bound UUIDs and a list of
 * per-device channel configurations, and carries all of it through Parcel. The nested
 * ConfigChannelBean pairs one device UUID with a list of channel numbers. It has its own Parcel
 * form, a copying clone and an equals that compares the number lists without regard to order. Each
 * type writes its fields in a fixed order that its Parcel constructor mirrors, and the outer
 * constructor rebuilds config_list through ConfigChannelBean.CREATOR.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ChannelBean implements Parcelable {

    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
    private int chan_index;
    private String chan_status;
    private String chan_name;
    private String chan_avatar;
    private String[] bind_uuid;
    private ArrayList<ConfigChannelBean> config_list;

    public ChannelBean() {

    }

    public int getChan_index() {
        return chan_index;
    }

    public void setChan_index(int chan_index) {
        this.chan_index = chan_index;
    }

    public String getChan_status() {
        return chan_status;
    }

    public void setChan_status(String chan_status) {
        this.chan_status = chan_status;
    }

    public String getChan_name() {
        return chan_name;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    public String getChan_avatar() {
        return chan_avatar;
    }

    public void setChan_avatar(String chan_avatar) {
        this.chan_avatar = chan_avatar;
    }

    public String[] getBind_uuid() {
        return bind_uuid;
    }

    public ArrayList<ConfigChannelBean> getConfig_list() {
        return config_list;
    }

    public void setConfig_list(ArrayList<ConfigChannelBean> config_list) {
        this.config_list = config_list;
    }

    public void setBind_uuid(String[] bind_uuid) {
        this.bind_uuid = bind_uuid;
    }

    @Override
    public String toString() {
        return "ChannelBean{" +
                "chan_index=" + chan_index +
                ", chan_status='" + chan_status + '\'' +
                ", chan_name='" + chan_name + '\'' +
                ", chan_avatar='" + chan_avatar + '\'' +
                ", bind_uuid=" + Arrays.toString(bind_uuid) +
                ", config_list=" + config_list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.chan_index);
        dest.writeString(this.chan_status);
        dest.writeString(this.chan_name);
        dest.writeString(this.chan_avatar);
        // writeStringArray records a null array so that createStringArray below returns null
        // again, keeping "no UUIDs" distinct from an empty array.
        dest.writeStringArray(this.bind_uuid);
        dest.writeTypedList(this.config_list);
    }

    protected ChannelBean(Parcel in) {
        this.chan_index = in.readInt();
        this.chan_status = in.readString();
        this.chan_name = in.readString();
        this.chan_avatar = in.readString();
        this.bind_uuid = in.createStringArray();
        // Elements are rebuilt one by one through the nested CREATOR. A null config_list that was
        // written comes back as null, not as an empty list.
        this.config_list = in.createTypedArrayList(ConfigChannelBean.CREATOR);
    }

    /**
     * Pairs one device UUID with the channel numbers chosen on that device. Equality requires the
     * same non-empty UUID plus the same channel numbers, and hashing looks only at the UUID.
     */
    public static class ConfigChannelBean implements Parcelable, Cloneable {

        public static final Creator<ConfigChannelBean> CREATOR = new Creator<ConfigChannelBean>() {
            @Override
            public ConfigChannelBean createFromParcel(Parcel source) {
                return new ConfigChannelBean(source);
            }

            @Override
            public ConfigChannelBean[] newArray(int size) {
                return new ConfigChannelBean[size];
            }
        };
        private String device_uuid;
        private ArrayList<Integer> chan;

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public ArrayList<Integer> getChan() {
            return chan;
        }

        public void setChan(ArrayList<Integer> chan) {
            this.chan = chan;
        }

        public ConfigChannelBean() {
        }

        @Override
        public String toString() {
            return "ConfigChannelBean{" +
                    "device_uuid='" + device_uuid + '\'' +
                    ", chan=" + chan +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof ConfigChannelBean) {
                ConfigChannelBean other = (ConfigChannelBean) obj;

                // A null or empty UUID on either side makes equals return false. This holds even
                // when an object with an empty UUID is compared with itself.
                if (TextUtils.isEmpty(this.device_uuid)
                        || TextUtils.isEmpty(other.device_uuid)) {
                    return false;
                }
                if (!this.device_uuid.equals(other.device_uuid)) {
                    return false;
                }

                // A null list counts as size 0, so a null list and an empty list compare equal.
                // The size check below also keeps the loop from reaching a null other.chan.
                int aSize = (chan == null) ? 0 : chan.size();
                int bSize = (other.chan == null) ? 0 : other.chan.size();
                if (aSize == 0 && bSize == 0) {
                    return true;
                }
                if (aSize != bSize) {
                    return false;
                }
                // Each element of this list only has to appear somewhere in the other list, so
                // order is ignored: [1,2] equals [2,1]. Duplicates are not counted, so [1,1,2] and
                // [1,2,2] also compare equal, because the sizes match and every element of the
                // first is found in the second.
                for (Integer tmp : chan) {
                    if (!other.chan.contains(tmp)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Only the UUID feeds the hash. Any two objects that equals accepts share a non-empty
            // UUID, so they also share a hash code.
            return device_uuid == null ? 0 : device_uuid.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.device_uuid);
            dest.writeList(this.chan);
        }

        protected ConfigChannelBean(Parcel in) {
            this.device_uuid = in.readString();
            // The list is created before readList fills it, so chan is never null after
            // unparceling. A null list that was written reads back as empty, and equals treats
            // that the same as null.
            this.chan = new ArrayList<>();
            in.readList(this.chan, Integer.class.getClassLoader());
        }

        @Override
        public Object clone() {
            // The copy gets its own ArrayList, so adding to or removing from the clone's chan
            // leaves this object's list unchanged. A null chan becomes an empty list in the copy.
            ConfigChannelBean config = new ConfigChannelBean();
            config.setDevice_uuid(device_uuid);
            ArrayList<Integer> chanS = new ArrayList<>();
            if (chan != null) {
                chanS.addAll(chan);
            }
            config.setChan(chanS);
            return config;
        }
    }
}
