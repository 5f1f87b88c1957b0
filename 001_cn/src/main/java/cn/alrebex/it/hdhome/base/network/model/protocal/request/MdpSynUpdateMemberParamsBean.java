/*
 * Carries a sync message about a change to a family member's details: msg_type, target_id, and a
 * nested ContentBean. The ContentBean holds the method name, family id, user id and operator id.
 * The ParamsBean part is written first, then the two plain fields, then the content, which Parcel
 * records by class name and writes through ContentBean.writeToParcel. Reading runs in the same
 * order through the protected Parcel constructors and the CREATOR fields, which are the only ways
 * the shown code builds either class.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 同步修改成员信息请求
 */
public class MdpSynUpdateMemberParamsBean extends ParamsBean implements Parcelable {

    /**
     * msg_type : fm.msg
     * target_id : 0
     * content : {"method":"fm.update_member","family_id":"6342244249428160614","user_id":"6342244249428160464","operater_id":"3567993"}
     */

    private String msg_type;
    /**
     * target_id is an int; the sample value is 0. The ids inside content are longs because they
     * run to 19 digits.
     */
    private int target_id;
    private ContentBean content;

    protected MdpSynUpdateMemberParamsBean(Parcel in) {
        super(in);
        msg_type = in.readString();
        target_id = in.readInt();
        // readParcelable uses ContentBean's class loader to turn the stored class name back into
        // this nested ContentBean. MdpSynDelMemberParamsBean also has a nested class named
        // ContentBean, but that is a different class.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(msg_type);
        dest.writeInt(target_id);
        // A null content is written as a null marker, and the constructor then reads it back as
        // null.
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MdpSynUpdateMemberParamsBean> CREATOR = new Creator<MdpSynUpdateMemberParamsBean>() {
        @Override
        public MdpSynUpdateMemberParamsBean createFromParcel(Parcel in) {
            return new MdpSynUpdateMemberParamsBean(in);
        }

        @Override
        public MdpSynUpdateMemberParamsBean[] newArray(int size) {
            return new MdpSynUpdateMemberParamsBean[size];
        }
    };

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Stands alone rather than extending ParamsBean, so its Parcel stream is just its four fields
     * in declaration order.
     */
    public static class ContentBean implements Parcelable{
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
        /**
         * method : fm.synch_family
         * family_id : 6342244249428160592
         * user_id : 6342244249428160464
         * operater_id : 1473131915
         */
        private String method;
        private long family_id;
        private long user_id;
        //操作人
        private long operater_id;

        /**
         * operater_id is read as a long, like the user and family ids, since it is a user id of
         * up to 19 digits too.
         */
        protected ContentBean(Parcel in) {
            // Reads in the same order as writeToParcel: one string, then three longs. Reading a
            // long where a string was written would misalign every later value.
            method = in.readString();
            family_id = in.readLong();
            user_id = in.readLong();
            operater_id = in.readLong();
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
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

        public long getOperater_id() {
            return operater_id;
        }

        public void setOperater_id(long operater_id) {
            this.operater_id = operater_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.method);
            dest.writeLong(this.family_id);
            dest.writeLong(this.user_id);
            dest.writeLong(this.operater_id);
        }
    }
}
