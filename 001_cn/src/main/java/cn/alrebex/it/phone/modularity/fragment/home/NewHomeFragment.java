/*
 * Puts either a HomeFragment or a DeviceMainFragment, chosen by the type argument, in one
 * container alongside a create-or-join-family fragment, and shows one of them based on the status
 * the presenter reports. initData registers for EventBus, reads the type, adds both children with
 * the page shown, then calls selectPage. Later SmartHomeLoginStatusEvents with status 2 and
 * freshAllProcess calls run selectPage again. Status 4 shows the no-family fragment, status 5
 * shows the page, and any other status leaves the current choice in place.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.fragment.BaseFragment;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.temp.SmartHomeLoginStatusEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.fragment.HomeCreateOrJoinFamilyFragment;
import cn.alrebex.it.phone.modularity.presenter.NewHomeFragmentPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BasePresenterFragment<NewHomeFragmentPresenter, NewHomeFragmentPresenter.IHomeFragmentView> implements
		NewHomeFragmentPresenter.IHomeFragmentView {

	private BaseFragment mPageFragment;
	private HomeCreateOrJoinFamilyFragment mNoFamilyFragment;
	private String TAG = NewHomeFragment.class.getSimpleName();
	public static final String TYPE_PAGE = "type_page";
	public static final String PAGE_HOME = "page_home";
	public static final String PAGE_ROOM = "page_room";
	private boolean mIsHome;

	/**
	 * Any type other than PAGE_HOME, or no argument at all, leads to a DeviceMainFragment.
	 */
	public static NewHomeFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putSerializable(TYPE_PAGE, type);
		NewHomeFragment fragment = new NewHomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stored only; it reaches a HomeFragment only when initFragmentList creates one, so it must be
	 * set before initData runs.
	 */
	private HomeFragment.OnAnimListener onAnim = null;
	public NewHomeFragment setOnAnim(HomeFragment.OnAnimListener onAnim){
		this.onAnim = onAnim;
		return this;
	}

	@Override
	protected NewHomeFragmentPresenter initPresenter() {
		return new NewHomeFragmentPresenter();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Paired with the register call in initData.
		EventBusUtils.unRegister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_home_layout;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SmartHomeLoginStatusEvent event) {
		int loginStatus = event.getLoginStatus();
		BHLog.i(TAG, "SmartHomeLoginStatusEvent "+ event.getLoginStatus());
		// 2: logged in
		if(loginStatus == 2){
			selectPage();
		}
	}

	@Override
	protected void initData() {
		super.initData();
		EventBusUtils.register(this);
		Bundle bundle = getArguments();
		if (bundle != null){
			// getString works here because the type was stored as a String.
			mIsHome = TextUtils.equals(bundle.getString(TYPE_PAGE), PAGE_HOME);
		}
		initFragmentList();
		freshAllProcess();
	}

	@Override
	public void freshAllProcess() {
		if (mPresenter != null) {
			selectPage();
		}
	}

	@Override
	public void kickOff() {
		// 401: the shell's token-failed dialog tells the user the account logged in elsewhere
		EventBusUtils.post(new TokenFailedEvent(401));
	}

	private void initFragmentList() {
		if (mIsHome){
			mPageFragment = new HomeFragment();
			((HomeFragment) mPageFragment).setOnAnim(onAnim);
		}else {
			mPageFragment = new DeviceMainFragment();
		}
		mNoFamilyFragment = new HomeCreateOrJoinFamilyFragment();
		// Both children share one container, so only hide and show decide which one is visible.
		// commitAllowingStateLoss lets the commit go through even after state has been saved.
		getChildFragmentManager()
				.beginTransaction()
				.add(R.id.new_home_fragment_root, mNoFamilyFragment)
				.add(R.id.new_home_fragment_root, mPageFragment)
				.hide(mNoFamilyFragment).show(mPageFragment)
				.commitAllowingStateLoss();
	}

	public void selectPage() {
		// Before initData has created the children, this only logs an error.
		if (mPresenter != null && mPageFragment != null && mNoFamilyFragment != null) {
			int status = mPresenter.getStatus();
			BHLog.i(TAG, "selectPage status " + status);
			switch (status) {
				case 4:
					/*显示无家庭*/
					getChildFragmentManager()
							.beginTransaction()
							.hide(mPageFragment).show(mNoFamilyFragment)
							.commitAllowingStateLoss();
					break;
				case 5:
					/*显示有家庭*/
					getChildFragmentManager()
							.beginTransaction()
							.hide(mNoFamilyFragment).show(mPageFragment)
							.commitAllowingStateLoss();
					break;
				default:
					break;

			}
		} else {
			BHLog.e(TAG, "selectPage mPresenter or fragment null");
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Coming back into view always unlocks swiping on a DeviceMainFragment page, whatever lock
		// it held before.
		if (!hidden && mPageFragment instanceof DeviceMainFragment){
			((DeviceMainFragment) mPageFragment).setCanScroll(true);
		}
	}
}
