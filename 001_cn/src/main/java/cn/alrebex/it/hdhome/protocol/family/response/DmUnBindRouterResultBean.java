/*
 * Carries a family id, a user id and an unbind time on top of the fields of ResultBean, and lets
 * the whole object travel through an Android Parcel. writeToParcel lets the superclass write first
 * and then appends the three longs. The Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ResultBean;

public class DmUnBindRouterResultBean extends ResultBean implements Parcelable{
	private long family_id;
	private long user_id;
	private long unbind_time;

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

	public long getUnbind_time() {
		return unbind_time;
	}

	public void setUnbind_time(long unbind_time) {
		this.unbind_time = unbind_time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// These three writes must stay in the same order as the reads in the Parcel constructor; a
		// new field has to be added at the same spot in both, or every later value is read into
		// the wrong field.
		dest.writeLong(this.family_id);
		dest.writeLong(this.user_id);
		dest.writeLong(this.unbind_time);
	}

	public DmUnBindRouterResultBean() {
	}

	protected DmUnBindRouterResultBean(Parcel in) {
		super(in);
		this.family_id = in.readLong();
		this.user_id = in.readLong();
		this.unbind_time = in.readLong();
	}

	public static final Creator<DmUnBindRouterResultBean> CREATOR = new Creator<DmUnBindRouterResultBean>() {
		@Override
		public DmUnBindRouterResultBean createFromParcel(Parcel source) {
			return new DmUnBindRouterResultBean(source);
		}

		@Override
		public DmUnBindRouterResultBean[] newArray(int size) {
			return new DmUnBindRouterResultBean[size];
		}
	};
}
