/*
 * Model for one control button: its label, command, status, selection and enable flags, and the
 * icons for the selected, unselected and disabled looks. An optional SubMenu holds the alternate
 * label and command for each selection state. onMenuRefreshed draws a menu onto a button view that
 * has tv_control, iv_control_icon and iv_background children. It also rewrites the menu's text and
 * cmd from its SubMenu, so it changes the model as well as the view. Both classes are
 * Serializable, so whole menus can travel in a Bundle.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import java.io.Serializable;

public class ControlMenu implements Serializable {
	/**
	 * Menus start enabled; the other flags start false.
	 */
	boolean enable = true;
	int     index;
	String  text;
	String  cmd;
	String  status;
	boolean selected;
	boolean switchStatus;
	/**
	 * Drawable resource ids; icon_disable stays 0 unless setIcon_disable is called.
	 */
	int     icon_selected;
	int     icon_unselected;
	int     icon_disable;
	boolean denied;
	SubMenu subMenu;

	/**
	 * Label and command pairs that replace the menu's own text and cmd depending on whether it is
	 * selected.
	 */
	public static class SubMenu implements Serializable {

		String text_selected;
		String text_unselected;
		String cmd_selected;
		String cmd_unselected;

		public SubMenu(String text_selected, String text_unselected, String cmd_selected, String cmd_unselected) {
			this.text_selected = text_selected;
			this.text_unselected = text_unselected;
			this.cmd_selected = cmd_selected;
			this.cmd_unselected = cmd_unselected;
		}
	}


	/**
	 * Leaves cmd null and icon_disable 0.
	 */
	public ControlMenu(int index, @DrawableRes int selected, @DrawableRes int unselected, String text) {
		this.index = index;
		this.icon_selected = selected;
		this.icon_unselected = unselected;
		this.text = text;
	}

	public ControlMenu(int index, @DrawableRes int selected, @DrawableRes int unselected, String text, String cmd) {
		this(index, selected, unselected, text);
		this.cmd = cmd;
	}

	public SubMenu getSubMenu() {
		return subMenu;
	}

	public void setSubMenu(SubMenu subMenu) {
		this.subMenu = subMenu;
	}

	public int getIndex() {
		return index;
	}

	public int getIcon_selected() {
		return icon_selected;
	}

	public int getIcon_unselected() {
		return icon_unselected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getIcon_disable() {
		return icon_disable;
	}

	public void setIcon_disable(int icon_disable) {
		this.icon_disable = icon_disable;
	}

	public boolean switchStatus() {
		return switchStatus;
	}

	public void setSwitchStatus(boolean switchStatus) {
		this.switchStatus = switchStatus;
	}

	/**
	 * Same as the three-argument form, with the selected background shown.
	 */
	public static void onMenuRefreshed(View child, ControlMenu menu) {
		onMenuRefreshed(child, menu, false);
	}

	/**
	 * A disabled menu with a non-zero icon_disable gets only the disabled icon and its current
	 * text, and its background is left as it was. Otherwise the background follows selection,
	 * unless disableBGDrawable forces it unselected, and the icon follows selection. A disabled
	 * menu without a disabled icon is drawn just like an enabled one.
	 */
	public static void onMenuRefreshed(View child, ControlMenu menu, boolean disableBGDrawable) {
		BHLog.d("ControlMenu", "ControlMenu :" + menu);
		TextView tv_control = (TextView) child.findViewById(R.id.tv_control);
		ImageView icon = (ImageView) child.findViewById(R.id.iv_control_icon);
		// The icon's enabled state is set in both branches.
		icon.setEnabled(menu.isEnable());

		boolean loseControl = !menu.isEnable();

		if (!loseControl || menu.icon_disable == 0) {
			ImageView background = (ImageView) child.findViewById(R.id.iv_background);
			if (disableBGDrawable) {
				background.setSelected(false);
			} else {
				background.setSelected(menu.isSelected());
			}
			icon.setImageResource(menu.isSelected() ? menu.getIcon_selected() : menu.getIcon_unselected());
			SubMenu subMenu = menu.getSubMenu();
			// The SubMenu swap runs before the label is set, so the view shows the swapped text
			// and a later getCmd returns the matching command.
			if (subMenu != null) {
				if (menu.isSelected()) {
					menu.setText(subMenu.text_selected);
					menu.setCmd(subMenu.cmd_selected);
				} else {
					menu.setText(subMenu.text_unselected);
					menu.setCmd(subMenu.cmd_unselected);
				}
			}
			tv_control.setText(menu.getText());
		} else {
			icon.setImageResource(menu.getIcon_disable());
			tv_control.setText(menu.getText());
		}
	}

	public String getCmd() {
		return cmd;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * Leaves out status, switchStatus, the selected and unselected icons, and subMenu.
	 */
	@Override
	public String toString() {
		return "ControlMenu{" +
				"index=" + index +
				", selected=" + selected +
				", text='" + text + '\'' +
				", cmd='" + cmd + '\'' +
				", enable=" + enable +
				", icon_disable=" + icon_disable +
				'}';
	}
}
