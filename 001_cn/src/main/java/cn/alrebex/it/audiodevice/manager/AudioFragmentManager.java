/*
 * Wraps a support FragmentManager for the audio pages and keeps the room page's header and footer
 * in step with its back stack. Once setFragmentManager runs, each back-stack change calls
 * refreshMainPageTopTab, which reads the entry count and the top entry's name and tells the
 * MainPageToggleManager singleton what to show. Pops and counts return false or 0 while no manager
 * is set.
 */
package cn.alrebex.it.audiodevice.manager;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.fragment.AudioPlayDetailFragment;
import cn.alrebex.it.logger.BHLog;

/**
 * 音频页面的 Fragment Manager
 */

public class AudioFragmentManager {

	private static final String TAG = AudioFragmentManager.class.getSimpleName();
	private FragmentManager mFragmentManager;

	public FragmentManager getFragmentManager() {
		return mFragmentManager;
	}

	/**
	 * 设置 Fragment Manager .
	 */
	public void setFragmentManager(FragmentManager fragmentManager) {
		// fragmentManager must be non-null, and each call adds one more listener without removing
		// earlier ones.
		mFragmentManager = fragmentManager;
		mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				refreshMainPageTopTab();
			}
		});

	}

	/**
	 * 获取 返回栈得记录个数.
	 */
	public int getBackStackEntryCount() {
		return mFragmentManager != null ? mFragmentManager.getBackStackEntryCount() : 0;
	}

	/**
	 * pop the Fragment.
	 */
	public boolean popBackStackImmediate() {
		boolean result = false;
		// An IllegalStateException, for example from a pop after state is saved, is swallowed and
		// reported as false.
		try {
			if (mFragmentManager != null) {
				result = mFragmentManager.popBackStackImmediate();
			}
		} catch (IllegalStateException e) {
			result = false;
		}
		return result;
	}

	/**
	 * pop the Fragment.
	 */
	public boolean popBackStackImmediate(String name, int flag) {
		boolean result = false;
		try {
			if (mFragmentManager != null) {
				result = mFragmentManager.popBackStackImmediate(name, flag);
			}
		} catch (IllegalStateException e) {
			result = false;
		}
		return result;
	}

	//更换页面时 修改顶部导航栏的显示
	public void refreshMainTopTabVisible(boolean isVisibleFragment) {
		// false shows header and footer without consulting the back stack.
		if (isVisibleFragment) {
			refreshMainPageTopTab();
		} else {
			MainPageToggleManager.getInstance().visibleRoomMainTab();
		}
	}

	/**
	 * 控制 房屋页面的顶部导航的显示隐藏 .
	 */
	private void refreshMainPageTopTab() {
		int count = getBackStackEntryCount();
		BHLog.i(TAG, "refreshMainPageTopTab count is " + count);
		if (count == 0) {    //当前是第一个Fragment
			MainPageToggleManager.getInstance().visibleRoomMainTab();
		} else {              //不是 第一个Fragment，需要隐藏导航
			MainPageToggleManager.getInstance().invisibleRoomMainTab();
			if (mFragmentManager != null) {
				// Count 3 reads entry 2, the top; only a name containing
				// AudioPlayDetailFragment.TAG also hides the footer.
				FragmentManager.BackStackEntry backStackEntry = mFragmentManager.getBackStackEntryAt(count - 1);
				if (backStackEntry != null) {
					String entryName = backStackEntry.getName();
					if (!TextUtils.isEmpty(entryName) && entryName.contains(AudioPlayDetailFragment.TAG)) {
						//隐藏顶部和底部的导航
						MainPageToggleManager.getInstance()
								.invisibleAllRoomMainTab();
					}
				}
			}

		}
	}
}
