/*
 * Carries the parameters of a request for a page of messages: user and family ids, message type,
 * read state, a timestamp, and a PageBean with the page size and index. It is built with the
 * six-argument constructor or the setters. It is then flattened into an Android Parcel after the
 * ParamsBean part and rebuilt through CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 消息管理-获取消息列表
 */
public class MgGetMsgListParamsBean extends ParamsBean implements Parcelable {

	/**
     * user_id : 6342244249428160543
     * msg_type : 6
     * msg_state : 1
     * timestamp:1234567891015
     * page : {"page_size":0,"page_index":0}
     */
	/** login_uuid	是	Int64	账号identify */
    private long user_id;
	/** 家庭ID */
	private long family_id;
	/** 只有0、6、9可用，接口直接照传即可 */
    private int msg_type;
    /** 查询消息类型，0-未读；1-已读；2-全部 ; */
    private int msg_state;
    /** 时间戳 */
    private long timestamp;
    /**
     * page may be null. In that case writeParcelable stores a null marker and the Parcel
     * constructor gets null back.
     */
    private PageBean page;

    /**
     * Reads in the order that writeToParcel writes: two longs, two ints, a long, then the page,
     * whose class is found through PageBean's class loader.
     */
    protected MgGetMsgListParamsBean(Parcel in) {
        super(in);
        user_id = in.readLong();
        family_id = in.readLong();
        msg_type = in.readInt();
        msg_state = in.readInt();
        timestamp = in.readLong();
        page = in.readParcelable(PageBean.class.getClassLoader());
    }

    /**
     * Stores every argument as given, without checking msg_type or msg_state against the values
     * listed on those fields; page is kept by reference.
     */
    public MgGetMsgListParamsBean(long user_id, long family_id, int msg_type, int msg_state, long timestamp, PageBean page) {
        this.user_id = user_id;
        this.family_id = family_id;
        this.msg_type = msg_type;
        this.msg_state = msg_state;
        this.timestamp = timestamp;
        this.page = page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(user_id);
        dest.writeLong(family_id);
        dest.writeInt(msg_type);
        // msg_type comes before msg_state in both directions. Because both are ints, swapping them
        // on one side would go unnoticed and send, say, type 1 with state 6.
        dest.writeInt(msg_state);
        dest.writeLong(timestamp);
        dest.writeParcelable(page, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MgGetMsgListParamsBean> CREATOR = new Creator<MgGetMsgListParamsBean>() {
        @Override
        public MgGetMsgListParamsBean createFromParcel(Parcel in) {
            return new MgGetMsgListParamsBean(in);
        }

        @Override
        public MgGetMsgListParamsBean[] newArray(int size) {
            return new MgGetMsgListParamsBean[size];
        }
    };

    public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public int getMsg_state() {
		return msg_state;
	}

	public void setMsg_state(int msg_state) {
		this.msg_state = msg_state;
	}

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public PageBean getPage() {
		return page;
	}

	public void setPage(PageBean page) {
		this.page = page;
	}
	public MgGetMsgListParamsBean() {
	}

	public long getFamily_id() {
		return family_id;
	}

	public void setFamily_id(long family_id) {
		this.family_id = family_id;
	}
}
