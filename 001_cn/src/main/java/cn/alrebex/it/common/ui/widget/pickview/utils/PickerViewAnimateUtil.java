/*
 * Maps a popup gravity to its slide-in or slide-out animation resource; only BOTTOM is handled.
 */
package cn.alrebex.it.common.ui.widget.pickview.utils;

import android.view.Gravity;

import cn.alrebex.baseui.R;

/**
 * 动画工具类
 * 
 */
public class PickerViewAnimateUtil {
	private static final int INVALID = -1;

	/**
	 * 根据弹出位置获取进入或退出动画
	 *
	 * @param gravity 弹出位置
	 * @param isInAnim 是否为进入动画
	 * @return 动画资源id，不支持的位置返回-1
	 */
	public static int getAnimationResource(int gravity, boolean isInAnim) {
		switch (gravity) {
		case Gravity.BOTTOM:
			return isInAnim ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
		}

		// Any other gravity, including BOTTOM combined with other flags, fails the exact match and
		// gets -1.
		return INVALID;
	}
}
