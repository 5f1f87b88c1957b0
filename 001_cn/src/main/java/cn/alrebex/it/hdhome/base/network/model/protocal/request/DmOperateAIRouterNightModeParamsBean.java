/*
 * Holds the parameters for switching a router's night mode on one device of a family for a user.
 * The nested AttributeBean carries an enable flag and a begin and end time, each split into hour
 * and minute fields. The outer object and its attribute are both Parcelable: writeToParcel writes
 * family_id, user_id and device_uuid, then delegates to AttributeBean.writeToParcel through
 * writeParcelable, and each Parcel constructor reads the same fields in the same order. toString
 * formats the four outer fields into one line.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmOperateAIRouterNightModeParamsBean extends ParamsBean {

	private long family_id;
	private long user_id;
	private String device_uuid;
	private AttributeBean attribute;

	public DmOperateAIRouterNightModeParamsBean() {}

	protected DmOperateAIRouterNightModeParamsBean(Parcel in) {
		family_id = in.readLong();
		user_id = in.readLong();
		device_uuid = in.readString();
		// The class loader of AttributeBean lets readParcelable resolve the nested type from the
		// class name that writeParcelable stored; an attribute written as null comes back as null.
		attribute = in.readParcelable(AttributeBean.class.getClassLoader());
	}

	public static final Creator<DmOperateAIRouterNightModeParamsBean> CREATOR = new Creator<DmOperateAIRouterNightModeParamsBean>() {
		@Override
		public DmOperateAIRouterNightModeParamsBean createFromParcel(Parcel in) {
			return new DmOperateAIRouterNightModeParamsBean(in);
		}

		@Override
		public DmOperateAIRouterNightModeParamsBean[] newArray(int size) {
			return new DmOperateAIRouterNightModeParamsBean[size];
		}
	};

	@Override
	public String toString() {
		// %d takes the two long ids directly, and attribute is rendered through its own toString,
		// which AttributeBean does not override, so it shows the default class-name-and-hash form
		// or the text null.
		String content = String.format("family_id=%d, user_id=%d, device_uuid=%s, attribute=%s", family_id, user_id, device_uuid, attribute);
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeLong(family_id);
		parcel.writeLong(user_id);
		parcel.writeString(device_uuid);
		parcel.writeParcelable(attribute, flag);
	}

	/**
	 * The five int fields are serialized as plain ints in the order enable, begin_hour, end_hour,
	 * begin_min, end_min. Both hours come before both minutes, so the reader must follow this same
	 * interleaving rather than grouping all begin fields before all end fields.
	 */
	public static class AttributeBean implements Parcelable {
		private int enable;
		private int begin_hour;
		private int end_hour;
		private int begin_min;
		private int end_min;

		public AttributeBean() {}

		protected AttributeBean(Parcel in) {
			enable = in.readInt();
			begin_hour = in.readInt();
			end_hour = in.readInt();
			begin_min = in.readInt();
			end_min = in.readInt();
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

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeInt(enable);
			parcel.writeInt(begin_hour);
			parcel.writeInt(end_hour);
			parcel.writeInt(begin_min);
			parcel.writeInt(end_min);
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
