/*
 * Holds a list of entries together with a family id and a user id. Each entry has an id, a name, a
 * category id, an order, a visibility value and a Content object that holds one device uuid.
 * Reaching a uuid therefore goes through the list, an entry, getContent and getDevice_uuid, and
 * getContent returns null if it was never set.
 */
package cn.alrebex.it.hdhome.protocol.module.response;

import java.util.List;

public class GetCommonDeviceResponse {
	private List<GetCommonDeviceResponseEntity> list;
	private long family_id;
	private long user_id;

	public List<GetCommonDeviceResponseEntity> getList() {
		return list;
	}

	public void setList(List<GetCommonDeviceResponseEntity> list) {
		this.list = list;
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

	/**
	 * Non-static inner class; creating one with new needs an enclosing GetCommonDeviceResponse
	 * instance, and Content in turn needs an enclosing entry.
	 */
	public class GetCommonDeviceResponseEntity {
		private long common_id;
		private String name;
		private int device_category_id;
		/**
		 * Stored and returned as given; nothing in this class sorts the list by it.
		 */
		private int order;
		private int app_visible;
		private Content content;

		public long getCommon_id() {
			return common_id;
		}

		public void setCommon_id(long common_id) {
			this.common_id = common_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getDevice_category_id() {
			return device_category_id;
		}

		public void setDevice_category_id(int device_category_id) {
			this.device_category_id = device_category_id;
		}

		public int getOrder() {
			return order;
		}

		public void setOrder(int order) {
			this.order = order;
		}

		public int getApp_visible() {
			return app_visible;
		}

		public void setApp_visible(int app_visible) {
			this.app_visible = app_visible;
		}

		public Content getContent() {
			return content;
		}

		public void setContent(Content content) {
			this.content = content;
		}

		public class Content {
			private String device_uuid;

			public String getDevice_uuid() {
				return device_uuid;
			}

			public void setDevice_uuid(String device_uuid) {
				this.device_uuid = device_uuid;
			}
		}
	}
}
