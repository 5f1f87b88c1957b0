/*
 * Carries a sync message about removing a member from a family: a message type, a target id, and a
 * nested ContentBean. The ContentBean holds the method name, family id, affected user id and
 * operator id. The outer object writes its ParamsBean part, then msg_type, then target_id, then
 * the content, which Parcel stores by class name and fills through ContentBean.writeToParcel. Both
 * classes have only Parcel constructors, so code outside the package or a subclass gets instances
 * from their CREATOR fields and then adjusts them with setters.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 同步删除成员信息请求
 */
public class MdpSynDelMemberParamsBean extends ParamsBean implements Parcelable {


    /**
     * 路由器操作
       * msg_type:"fm.msg"
       * target_id：“0”  // 账号粒度对应的是2；设备粒度对应是4；
       * content:
            * {
            "method":"fm.del_member",
            "family_id":"6342244249428161044",
            "user_id":"6342244249428161045",
            "operater_id":"6342244249428160464"
            }
     */


    /**
     * msg_type : fm.msg
     * target_id : 0
     * content : {"method":"fm.synch_family","family_id":"6342244249428160592","user_id":"6342244249428160464","operater_id":1473131915}
     */

    private String msg_type;
    /**
     * An int is enough here, unlike the long ids, because the values noted above are single
     * digits.
     */
    private int target_id;
    private ContentBean content;

    protected MdpSynDelMemberParamsBean(Parcel in) {
        super(in);
        msg_type = in.readString();
        target_id = in.readInt();
        // The class loader lets readParcelable find ContentBean by the name that writeParcelable
        // stored. If content was null when written, null comes back.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(msg_type);
        dest.writeInt(target_id);
        // Content is written last to match the Parcel constructor, which reads it after msg_type
        // and target_id.
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MdpSynDelMemberParamsBean> CREATOR = new Creator<MdpSynDelMemberParamsBean>() {
        @Override
        public MdpSynDelMemberParamsBean createFromParcel(Parcel in) {
            return new MdpSynDelMemberParamsBean(in);
        }

        @Override
        public MdpSynDelMemberParamsBean[] newArray(int size) {
            return new MdpSynDelMemberParamsBean[size];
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
     * Unlike the outer class, ContentBean does not extend ParamsBean, so its stream holds only its
     * four fields with nothing written before them.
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
        /**
         * user_id is the member the message is about, while operater_id below is the member who
         * acted.
         */
        private long user_id;
        //操作人
        private long operater_id;

        /**
         * operater_id travels as a long, like the other ids: it holds a 19-digit user id as well
         * as the sample 1473131915.
         */
        protected ContentBean(Parcel in) {
            // Reads in the order that writeToParcel below writes: method, family_id, user_id,
            // operater_id.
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
            // A null method is written as the Parcel null marker, and the constructor reads it
            // back as null.
            dest.writeString(this.method);
            dest.writeLong(this.family_id);
            dest.writeLong(this.user_id);
            dest.writeLong(this.operater_id);
        }
    }
}
