/*
 * Models a device-category list response. The outer bean adds a list and the more and total
 * counters to what ResultBean holds; DeviceCategory describes one entry, and IconListBean holds
 * four strings for that entry. Each level parcels itself: the outer writeToParcel writes more,
 * total and then the list, and each DeviceCategory writes its own fields along with its nested
 * IconListBean. Reading goes through the matching CREATOR at each level, with class loaders passed
 * so the nested types can be found. DeviceCategory is also Comparable by updated_at, so a list of
 * entries can be sorted directly.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ResultBean;

import java.util.List;

/**
 * 获取设备类型列表返回结果
 */
public class DmGetDevTypeListResultBean extends ResultBean {

    /**
     * Null until it is set or read from a Parcel. A null list stays null through parcelling,
     * because writeList marks it and readArrayList returns null for that mark.
     */
    private List<DeviceCategory> list;

    /**
     * One category entry. The two Long fields can hold null, while the int fields fall back to 0
     * when a value was never set.
     */
    public static class DeviceCategory implements Parcelable, Comparable<DeviceCategory> {

        private String offline_hint;
        private String name;
        private String name_e;
        private int is_relate_switch;
        private int is_high_frequency;
        private int order;
        private Long created_at;
        private Long updated_at;
        private int id;
        private String des;
        private IconListBean icon_list;
        private int show_in_select_list;
        private int app_show_in_select_list;
        private int online_num; // 在线设备数量
        private int is_depend_router;

        public int getIs_depend_router() {
            return is_depend_router;
        }

        public void setIs_depend_router(int is_depend_router) {
            this.is_depend_router = is_depend_router;
        }

        public int getOnline_num() {
            return online_num;
        }

        public void setOnline_num(int online_num) {
            this.online_num = online_num;
        }

        public DeviceCategory() {
        }

        public String getOffline_hint() {
            return offline_hint;
        }

        public void setOffline_hint(String offline_hint) {
            this.offline_hint = offline_hint;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_e() {
            return name_e;
        }

        public void setName_e(String name_e) {
            this.name_e = name_e;
        }

        public int getIs_relate_switch() {
            return is_relate_switch;
        }

        public void setIs_relate_switch(int is_relate_switch) {
            this.is_relate_switch = is_relate_switch;
        }

        public int getIs_high_frequency() {
            return is_high_frequency;
        }

        public void setIs_high_frequency(int is_high_frequency) {
            this.is_high_frequency = is_high_frequency;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public Long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(Long created_at) {
            this.created_at = created_at;
        }

        public Long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(Long updated_at) {
            this.updated_at = updated_at;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public IconListBean getIcon_list() {
            return icon_list;
        }

        public void setIcon_list(IconListBean icon_list) {
            this.icon_list = icon_list;
        }

        public int getShow_in_select_list() {
            return show_in_select_list;
        }

        public void setShow_in_select_list(int show_in_select_list) {
            this.show_in_select_list = show_in_select_list;
        }

        public int getApp_show_in_select_list() {
            return app_show_in_select_list;
        }

        public void setApp_show_in_select_list(int app_show_in_select_list) {
            this.app_show_in_select_list = app_show_in_select_list;
        }

        /**
         * Four strings with no logic of their own, parcelled in declaration order.
         */
        public static class IconListBean implements Parcelable {

            private String high_light;
            private String normal;
            private String normal_s;
            private String disabled;

            public String getHigh_light() {
                return high_light;
            }

            public void setHigh_light(String high_light) {
                this.high_light = high_light;
            }

            public String getNormal() {
                return normal;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }

            public String getNormal_s() {
                return normal_s;
            }

            public void setNormal_s(String normal_s) {
                this.normal_s = normal_s;
            }

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public IconListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes with no parent call, so the Parcel constructor below must read exactly these
             * four strings and nothing else.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(high_light);
                parcel.writeString(normal);
                parcel.writeString(normal_s);
                parcel.writeString(disabled);
            }

            protected IconListBean(Parcel in) {
                this.high_light = in.readString();
                this.normal = in.readString();
                this.normal_s = in.readString();
                this.disabled = in.readString();
            }

            public static final Creator<IconListBean> CREATOR = new Creator<IconListBean>() {
                @Override
                public IconListBean createFromParcel(Parcel in) {
                    return new IconListBean(in);
                }

                @Override
                public IconListBean[] newArray(int size) {
                    return new IconListBean[size];
                }
            };
        }

        /**
         * Orders entries by updated_at ascending using Long.compareTo. For example, 100 against
         * 250 gives a negative value, so the entry with 100 sorts first. Both this entry and the
         * argument need a non-null updated_at for the comparison to return a result.
         */
        @Override
        public int compareTo(@NonNull DeviceCategory deviceCategory) {
            return this.updated_at.compareTo(deviceCategory.getUpdated_at());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order differs from the declaration order: offline_hint comes after icon_list.
         * The Parcel constructor follows this write order, so any new field must be added at the
         * same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.name_e);
            dest.writeInt(this.is_relate_switch);
            dest.writeInt(this.is_high_frequency);
            dest.writeInt(this.order);
            // writeValue is used here instead of writeLong so that a null Long survives the round
            // trip; readValue then returns either the boxed value or null.
            dest.writeValue(this.created_at);
            dest.writeValue(this.updated_at);
            dest.writeInt(this.id);
            dest.writeString(this.des);
            // writeParcelable stores the class name ahead of the data so that readParcelable can
            // find IconListBean's CREATOR. A null icon_list is written as a null marker and read
            // back as null.
            dest.writeParcelable(this.icon_list, flags);
            dest.writeString(this.offline_hint);
            dest.writeInt(this.show_in_select_list);
            dest.writeInt(this.app_show_in_select_list);
            dest.writeInt(this.online_num);
            dest.writeInt(this.is_depend_router);
        }

        protected DeviceCategory(Parcel in) {
            this.name = in.readString();
            this.name_e = in.readString();
            this.is_relate_switch = in.readInt();
            this.is_high_frequency = in.readInt();
            this.order = in.readInt();
            // These casts depend on writeToParcel having stored Long values, or null, at these two
            // positions.
            this.created_at = (Long) in.readValue(Long.class.getClassLoader());
            this.updated_at = (Long) in.readValue(Long.class.getClassLoader());
            this.id = in.readInt();
            this.des = in.readString();
            // The class loader lets the Parcel resolve IconListBean from the class name stored
            // with it.
            this.icon_list = in.readParcelable(IconListBean.class.getClassLoader());
            this.offline_hint = in.readString();
            this.show_in_select_list = in.readInt();
            this.app_show_in_select_list = in.readInt();
            this.online_num = in.readInt();
            this.is_depend_router = in.readInt();
        }

        public static final Creator<DeviceCategory> CREATOR = new Creator<DeviceCategory>() {
            @Override
            public DeviceCategory createFromParcel(Parcel source) {
                return new DeviceCategory(source);
            }

            @Override
            public DeviceCategory[] newArray(int size) {
                return new DeviceCategory[size];
            }
        };
    }

    /**
     * Plain counters stored next to the list. Neither is derived from or checked against
     * list.size() in this class.
     */
    private int more;
    private int total;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DeviceCategory> getList() {
        return list;
    }

    public void setList(List<DeviceCategory> list) {
        this.list = list;
    }

    public DmGetDevTypeListResultBean() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * After the ResultBean part, writes more, total and then the list. writeList tags each
     * DeviceCategory with its class name so that it can be rebuilt through its CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(more);
        dest.writeInt(total);
        dest.writeList(list);
    }

    /**
     * Reads in the same order as writeToParcel. The DeviceCategory class loader lets readArrayList
     * resolve the element type, and the call returns a new ArrayList, or null if a null list was
     * written.
     */
    protected DmGetDevTypeListResultBean(Parcel in) {
        super(in);
        more = in.readInt();
        total = in.readInt();
        list = in.readArrayList(DeviceCategory.class.getClassLoader());
    }

    public static final Creator<DmGetDevTypeListResultBean> CREATOR = new Creator<DmGetDevTypeListResultBean>() {
        @Override
        public DmGetDevTypeListResultBean createFromParcel(Parcel in) {
            return new DmGetDevTypeListResultBean(in);
        }

        @Override
        public DmGetDevTypeListResultBean[] newArray(int size) {
            return new DmGetDevTypeListResultBean[size];
        }
    };
}
