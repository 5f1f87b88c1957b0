/*
 * Data holder for a song library catalogue: the top level holds groups, and each group holds a
 * list of category entries. Groups are an inner class and must be created through new_group_lists
 * on an existing instance. Category entries are a static nested class, which the static
 * new_category_lists can create without one.
 */
package cn.alrebex.it.audiodevice.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类专辑信息
 */

public class MusicTypeSongLibraryCategory {
	/**
	 * Starts as an empty list; setGroups can replace it with another list or with null, and
	 * getGroups returns whatever is held.
	 */
	List<groups_list> groups = new ArrayList<>();//分组列表

	/**
	 * Can be static because category_lists is a static nested class, so no outer instance is
	 * needed.
	 */
	public static category_lists new_category_lists() {
		return new category_lists();
	}

	/**
	 * Needs an outer instance, because groups_list is an inner class that holds a reference to its
	 * enclosing object.
	 */
	public groups_list new_group_lists() {
		return new groups_list();
	}

	public class groups_list{
		int group_id; //分组id
		String group_name; //分组名称
		/**
		 * Starts empty. setCategory_list can swap in any list, and getCategory_list returns it as
		 * it is.
		 */
		List<category_lists> category_list = new ArrayList<>();

		public int getGroup_id() {
			return group_id;
		}

		public void setGroup_id(int group_id) {
			this.group_id = group_id;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}

		public void setCategory_list(List<category_lists> category_list) {
			this.category_list = category_list;
		}

		public String getGroup_name() {
			return group_name;
		}

		public List<category_lists> getCategory_list() {
			return category_list;
		}
	}

	public static class category_lists {
		int category_id;//栏目id
		String category_name;//栏目名称
		String category_desc;//栏目描述
		/**
		 * These flags are plain ints; this class does not limit them to 0 or 1 and never reads
		 * them itself.
		 */
		int category_is_new;//是否是最新栏目
		int category_is_hot;//是否是热门栏目
		int category_show_type;//显示类型
		String category_imgurl;//标题图片Url地址
		String category_share_pic;//分享图
		/**
		 * Both values are only stored and returned here. category_count is not tied to the size of
		 * any list in this class.
		 */
		int category_show_detail;
		int category_count;

		public int getCategory_id() {
			return category_id;
		}

		public String getCategory_name() {
			return category_name;
		}

		public String getCategory_desc() {
			return category_desc;
		}

		public int getCategory_is_new() {
			return category_is_new;
		}

		public int getCategory_is_hot() {
			return category_is_hot;
		}

		public int getCategory_show_type() {
			return category_show_type;
		}

		public String getCategory_imgurl() {
			return category_imgurl;
		}

		public String getCategory_share_pic() {
			return category_share_pic;
		}

		public int getCategory_show_detail() {
			return category_show_detail;
		}

		public void setCategory_id(int category_id) {
			this.category_id = category_id;
		}

		public void setCategory_name(String category_name) {
			this.category_name = category_name;
		}

		public void setCategory_desc(String category_desc) {
			this.category_desc = category_desc;
		}

		public void setCategory_is_new(int category_is_new) {
			this.category_is_new = category_is_new;
		}

		public void setCategory_is_hot(int category_is_hot) {
			this.category_is_hot = category_is_hot;
		}

		public void setCategory_show_type(int category_show_type) {
			this.category_show_type = category_show_type;
		}

		public void setCategory_imgurl(String category_imgurl) {
			this.category_imgurl = category_imgurl;
		}

		public void setCategory_share_pic(String category_share_pic) {
			this.category_share_pic = category_share_pic;
		}

		public void setCategory_show_detail(int category_show_detail) {
			this.category_show_detail = category_show_detail;
		}

		public int getCategory_count() {
			return category_count;
		}

		public void setCategory_count(int category_count) {
			this.category_count = category_count;
		}
	}

	public List<groups_list> getGroups() {
		return groups;
	}

	public void setGroups(List<groups_list> groups) {
		this.groups = groups;
	}

}
