/*
 * Shows one pager page per room of the current family, with a dot indicator and a tab row, and
 * switches between a normal mode and an edit mode. On start the presenter's cached rooms fill
 * pages for every room; each later room list rebuilds them with only the rooms the presenter
 * reports visible, picks the page to show, falls back to an empty layout and saves the cache.
 * Entering edit mode adds tabs and pages for the hidden rooms, and leaving it removes the ones
 * still not visible, then saves. mMapTabs, mTitleList, the tab layout and the pager adapter are
 * edited together so that tab positions and title indexes stay aligned. EventBus events for
 * package, drag and back-press changes are received between registration in initData and
 * unregistration in onDestroy.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import android.support.constraint.motion.MotionLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.NoScrollViewPager;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.event.BackPressEvent;
import cn.alrebex.it.hdhome.service.event.DragViewEvent;
import cn.alrebex.it.hdhome.service.event.EditModelChangeEvent;
import cn.alrebex.it.hdhome.service.event.PackageChangeEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.DeviceMainPagerAdapter;
import cn.alrebex.it.phone.modularity.presenter.DeviceMainPresenter;
import cn.alrebex.it.phone.modularity.proxy.IMainProvider;
import cn.alrebex.it.phone.modularity.queue.RoomQueueManager;
import cn.alrebex.it.phone.modularity.widget.DevMainTabLayout;
import cn.alrebex.it.phone.modularity.widget.indicator.CircleIndicator;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间操作Fragment
 */

public class DeviceMainFragment extends BasePresenterFragment<DeviceMainPresenter, DeviceMainPresenter.View>
        implements DeviceMainPresenter.View, DeviceFragment.DeviceMainDataCallback {

	/**
	 * Also used as the page name passed to DataBuryPointUtil in onResume and onPause.
	 */
	public static final String TAG = DeviceMainFragment.class.getSimpleName();

	private DeviceMainPagerAdapter mPagerAdapter;
	/**
	 * Room titles in tab order, so a tab's position is also its index here, which onUpdateRoomInfo
	 * relies on.
	 */
	private List<String> mTitleList;
	/**
	 * Every room of the last list, including those the presenter reports not visible; updateTab
	 * walks it to restore or drop hidden rooms.
	 */
	private List<RoomInfo> mAllRoomInfoList;

	private RelativeLayout mRootLayout;
	// 房间列表容器
	private NoScrollViewPager mViewPager;
	private CircleIndicator mIndicator;
	private DevMainTabLayout mTabLayout;
	private TextView mTvEditHint;
	private TextView mTvFinish;
	private ImageView mIvEdit;
	private View mViewTop;
	//添加设备还没操作成功前暂时没有房间
	private RelativeLayout mLayoutEmpty;
	private Button mBtnEdit;

	//设置动画
	private MotionLayout mMotionLayout;

	//是否编辑模式
	private boolean mIsEditMode;
	//是否显示设备包
	private boolean mIsShowPackage;
	//是否切换家庭
	private boolean mIsChangeFamily;
	/**
	 * Room to bring to the front once a room list arrives; 0 means none. It is cleared as soon as
	 * it is applied, so it takes effect once.
	 */
	private long mShowRoomId;
	/**
	 * Last page chosen through the indicator; it is restored after each room list and after a
	 * device is added.
	 */
	private int mCurPos;
	/**
	 * Room id to its tab, holding only rooms that currently have a tab; updateTab uses it to tell
	 * shown rooms from hidden ones.
	 */
	private HashMap<Long, DevMainTabLayout.Tab> mMapTabs;
	private IMainProvider mIMainProvider;
	//离线或没有网络
	private View mViewOfflineEmpty;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_device_mian_layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		DataBuryPointUtil.onPageBegin(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		DataBuryPointUtil.onPageEnd(TAG);
	}

	@Override
	protected void initView(View content) {
		super.initView(content);
		mRootLayout = content.findViewById(R.id.room_fragment_root);
		mMotionLayout = content.findViewById(R.id.motion_layout);
		mIndicator = content.findViewById(R.id.indicator);
		mTabLayout = content.findViewById(R.id.tab_layout);
		mTvEditHint = content.findViewById(R.id.tv_edit_hint);
		mViewPager = content.findViewById(R.id.view_pager_device);
		mTvFinish = content.findViewById(R.id.tv_finish);
		mIvEdit = content.findViewById(R.id.iv_edit);
		mLayoutEmpty = content.findViewById(R.id.layout_empty);
		mBtnEdit = content.findViewById(R.id.btn_edit);
		mViewTop = content.findViewById(R.id.view_top);
		mViewOfflineEmpty = content.findViewById(R.id.view_offline_empty);
		// Every handled click needs a network connection and an unlocked pager.
		OnMultiClickListener listener = new OnMultiClickListener(200) {
			@Override
			public void onMultiClick(View view) {
				if (!NetworkUtils.isConnected()) {
					ToastUtil.toastError(R.string.mobile_network_fail);
					return;
				}
				// The pager is locked while a device package is open or a view is being dragged,
				// so edit and finish clicks are ignored then.
				if (!mViewPager.isCanScroll()) {
					return;
				}
				if (!NetworkUtils.isConnected()) {
					ToastUtil.toastError(R.string.mobile_network_fail);
					return;
				}
				if (view.getId() == R.id.tv_finish) {
					//如果切换家庭，finish不需要做json保存
					mIsChangeFamily = false;
					exitEditMode();
				} else if (view.getId() == R.id.iv_edit || view.getId() == R.id.btn_edit) {
					// Edit mode brings hidden rooms back as pages, so the empty layout is hidden
					// first.
					showEmpty(false);
					mIsEditMode = true;
					changeEdit();
				}

			}
		};
		mTvFinish.setOnClickListener(listener);
		mIvEdit.setOnClickListener(listener);
		mBtnEdit.setOnClickListener(listener);
		//防止多次点击了

		initViewPager();
	}

	@Override
	protected void initData() {
		super.initData();
		EventBusUtils.register(this);
		mTitleList = new ArrayList<>();
		mAllRoomInfoList = new ArrayList<>();
		mMapTabs = new HashMap<>();
		mIMainProvider = (IMainProvider) ARouter.getInstance().build("/main/provider/activity")
				.navigation();
		// Room to select after the first room list arrives.
		mShowRoomId = mIMainProvider.getSelectRoomID();
		// Paired with the release call in onDestroy.
		RoomQueueManager.getInstance().init();
		mPresenter.loadCache();
	}

	@Override
	public void onFamilyChange() {
		// Closes the current page's package view before every page is dropped.
		DeviceFragment fragment = mPagerAdapter.getItem(mViewPager.getCurrentItem());
		if(fragment != null && fragment.mGroupsHelper != null){
			fragment.mGroupsHelper.hidePackageView();
		}
		mViewPager.setCurrentItem(0);
		mPagerAdapter.clear();
		if (mIsEditMode) {
			// The flag makes changeEdit skip the tab pass, the empty check and the cache save, so
			// the old family's rooms are not written; it is cleared again right after.
			mIsChangeFamily = true;
			exitEditMode();
			mIsChangeFamily = false;
		}
	}

	@Override
	protected DeviceMainPresenter initPresenter() {
		return new DeviceMainPresenter();
	}

	@Override
	public void updateRoomList(List<RoomInfo> roomInfoList) {
		mAllRoomInfoList.clear();
		mAllRoomInfoList.addAll(roomInfoList);
	}

	@Override
	public void onUpdateRoomInfo(long roomId) {
		// Only rooms that have a tab are renamed; the tab position gives the title index.
		if (mMapTabs.containsKey(roomId)) {
			DevMainTabLayout.Tab tab = mMapTabs.get(roomId);
			if (tab != null) {
				int index = tab.getPosition();
				String roomName = RoomModel.getInstance().getRoomNameById(roomId);
				mTitleList.set(index, roomName);
				tab.setText(roomName);
			}
			mIndicator.setViewPager(mTitleList, mViewPager.getCurrentItem(), !isEditMode());
		}
	}


	@Override
	public void loadCacheSuccess(List<RoomInfo> roomInfoList) {
		mAllRoomInfoList.clear();
		mAllRoomInfoList.addAll(roomInfoList);
		mMapTabs.clear();
		mTabLayout.removeAllTabs();
		mTitleList.clear();
		// Cached rooms are all shown, with no visibility check, and the last addPage argument is
		// false, unlike getRoomListSuccess.
		for (RoomInfo roomInfo : mAllRoomInfoList) {
			long roomID = roomInfo.getRoom_id();
			String roomName = roomInfo.getRoom_name();
			mTitleList.add(roomName);
			DevMainTabLayout.Tab tab = mTabLayout.newTab().setText(roomName);
			mTabLayout.addTab(tab);
			mMapTabs.put(roomID, tab);
			mPagerAdapter.addPage(roomID, mAllRoomInfoList.indexOf(roomInfo), DeviceFragment.newInstance(roomID, this), false);
		}
		mIndicator.setViewPager(mTitleList, mViewPager.getCurrentItem(), true);
	}

	@Override
	public void getRoomListSuccess(List<RoomInfo> roomInfoList) {
		// the page of a room the list no longer holds (deleted) goes with its tab
		for (long roomID : mMapTabs.keySet()) {
			boolean isListed = false;
			for (RoomInfo roomInfo : roomInfoList) {
				isListed |= roomInfo.getRoom_id() == roomID;
			}
			if (!isListed) {
				mPagerAdapter.delPage(roomID);
			}
		}
		mMapTabs.clear();
		mTabLayout.removeAllTabs();
		mTitleList.clear();
		mAllRoomInfoList.clear();
		mAllRoomInfoList.addAll(roomInfoList);
		int size = mAllRoomInfoList.size();
		// The index i is the room's place in the full list, not its tab position, since hidden
		// rooms get no tab.
		for (int i = 0; i < size; i++) {
			RoomInfo roomInfo = mAllRoomInfoList.get(i);
			long roomID = roomInfo.getRoom_id();
			String roomName = roomInfo.getRoom_name();
			boolean isVisible = mPresenter.isVisible(roomID);
			BHLog.d(TAG, "roomName:" + roomName + "---isVisible:" + isVisible);
			if (isVisible) {
				mTitleList.add(roomName);
				DevMainTabLayout.Tab tab = mTabLayout.newTab().setText(roomName);
				mTabLayout.addTab(tab);
				mMapTabs.put(roomID, tab);
				mPagerAdapter.addPage(roomID, i, DeviceFragment.newInstance(roomID, this), true);
			} else {
				mPagerAdapter.delPage(roomID);
			}
		}
		int pageCount = mPagerAdapter.getCount();
		BHLog.w(TAG, "mPagerAdapter getCount:" + pageCount);
		// For example, if mShowRoomId is room 7 and its tab is third, mCurPos becomes 2. If room 7
		// has no tab, mCurPos keeps its last value, and the id is still cleared.
		if (pageCount > 0) {
			showEmpty(false);
			if (mShowRoomId != 0) {
				DevMainTabLayout.Tab tab = mMapTabs.get(mShowRoomId);
				if (tab != null) {
					mCurPos = tab.getPosition();
				}
				mShowRoomId = 0;
			}
			// The jump to the chosen page is not animated.
			mViewPager.setCurrentItem(mCurPos, false);
			mIndicator.setViewPager(mTitleList, mCurPos, true);
			DevMainTabLayout.Tab tab = mTabLayout.getTabAt(mCurPos);
			if (tab != null) {
				tab.select();
			}
		} else {
			mIndicator.setViewPager();
			showEmpty(true);
		}
		// Every list received is saved along with the current room-to-tab map.
		mPresenter.saveCache( mAllRoomInfoList,mMapTabs);

	}

	/**
	 * Returns -1 when there are no pages or the views are not yet set up; onPackageChanged
	 * compares this with an event's room id.
	 */
	public long getCurrentItemRoomId() {
		long roomId = -1;
		if (mPagerAdapter != null && mPagerAdapter.getCount() != 0 && mViewPager != null) {
			DeviceFragment fragment = mPagerAdapter.getItem(mViewPager.getCurrentItem());
			roomId = fragment.getRoomId();
		}
		return roomId;
	}

	@Override
	public void exitEditMode() {
		// Scrolling is unlocked before the mode flips, so a leftover package or drag lock does not
		// outlast edit mode.
		setCanScroll(true);
		mIsEditMode = false;
		changeEdit();
	}

	private void initViewPager() {
		mPagerAdapter = new DeviceMainPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);

		mIndicator.bindViewPager(mViewPager);

		mIndicator.setOnPageChangeListener(new CircleIndicator.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCurPos = position;
			}
		});
		// These two listeners keep the tab row and the pager in step in both directions.
		mViewPager.addOnPageChangeListener(new DevMainTabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		mTabLayout.setOnTabSelectedListener(new DevMainTabLayout.ViewPagerOnTabSelectedListener(mViewPager));

	}

	private void updateTab(boolean isAdd) {
		// Example of adding: rooms A, B and C where only A and C have tabs. B at i = 1 is inserted
		// at tab index 1, giving A, B, C.
		for (int i = 0; i < mAllRoomInfoList.size(); i++) {
			RoomInfo roomInfo = mAllRoomInfoList.get(i);
			long roomID = roomInfo.getRoom_id();
			String roomName = roomInfo.getRoom_name();
			if (isAdd) {
				//选择时增加
				if (!mMapTabs.containsKey(roomID)) {
					DevMainTabLayout.Tab newTab = mTabLayout.newTab().setText(roomName);
					mTabLayout.addTab(newTab, i);
					mMapTabs.put(roomID, newTab);
					mPagerAdapter.addPage(roomID, i, DeviceFragment.newInstance(roomID, this), false);
					if (!mTitleList.contains(roomName)) {
						// Capping at the list size keeps the insert in range when earlier titles
						// are missing.
						int index = Math.min(i, mTitleList.size());
						mTitleList.add(index, roomName);
					}
				}
			} else {
				//完成时移除
				if (mMapTabs.containsKey(roomID)) {
					// In the removal pass only rooms the presenter still reports not visible lose
					// their tab, page and title. The title is removed by name, so with equal names
					// the first match goes.
					if (!mPresenter.isVisible(roomID)) {
						DevMainTabLayout.Tab delTab = mMapTabs.get(roomID);
						if (delTab != null) {
							mTabLayout.removeTab(delTab);
							mMapTabs.remove(roomID);
							mPagerAdapter.delPage(roomID);
							mTitleList.remove(roomName);
						}
					}
				}

			}
		}
		// The cache is saved only after the removal pass, that is, when edit mode ends.
		if (!isAdd){
			mPresenter.saveCache( mAllRoomInfoList,mMapTabs);
		}
	}

	/**
	 * 是否显示包，指定展开设备包界面刷新
	 */
	private void setPackageChanged() {
		// While a package is open the pager is locked and the finish and edit buttons are
		// disabled.
		showPackage();
		setCanScroll(!mIsShowPackage);
		mTvFinish.setEnabled(!mIsShowPackage);
		mIvEdit.setEnabled(!mIsShowPackage);

	}

	/**
	 * 显示隐藏设备包
	 */
	private void showPackage() {
		// INVISIBLE keeps each view's space, so the layout does not shift when the package opens.
		int visibility = mIsShowPackage?View.INVISIBLE:View.VISIBLE;
		if (mIsEditMode) {
			mTabLayout.setVisibility(visibility);
			mTvFinish.setVisibility(visibility);
			mTvEditHint.setVisibility(visibility);
			// In edit mode the pager rolls back up while a package is open and down again when it
			// closes.
			mViewTop.setVisibility(mIsShowPackage ? View.GONE : View.VISIBLE);
			rollYViewPager(!mIsShowPackage);
		} else {
			mIvEdit.setVisibility(visibility);
			mViewTop.setVisibility(View.GONE);
		}
		mIndicator.setVisibility(visibility);
	}

	/**
	 * 改变状态编辑非编辑
	 */
	public void changeEdit() {
		//编辑状态黑色模式
		mRootLayout.setBackgroundResource(mIsEditMode ? R.drawable.ic_home_page_bg_dark : R.drawable.ic_home_page_bg);
		int visibility = mIsEditMode ? View.VISIBLE : View.GONE;
		mViewTop.setVisibility(visibility);
		mTabLayout.setVisibility(visibility);
		mTvFinish.setVisibility(visibility);
		mTvEditHint.setVisibility(visibility);
		mIvEdit.setVisibility(mIsEditMode ? View.GONE : View.VISIBLE);
		// The tab pass runs before the indicator refresh so the titles already include the
		// restored rooms.
		if (mIsEditMode) {
			rollYViewPager(true);
			updateTab(true);
			mIndicator.setViewPager(mTitleList, mViewPager.getCurrentItem(), false);
			DevMainTabLayout.Tab tab = mTabLayout.getTabAt(mViewPager.getCurrentItem());
			if (tab != null) {
				tab.select();
			}
			// The tag records which end the motion layout is heading toward.
			mMotionLayout.setTag("anim_end");
			mMotionLayout.transitionToEnd();
		} else {
			mMotionLayout.setTag("anim_start");
			mMotionLayout.transitionToStart();
			rollYViewPager(false);
			if (!mIsChangeFamily) {
				//刷新完tab才能刷新json
				updateTab(false);
				showEmpty(mPagerAdapter.getCount() == 0);
				mIndicator.setViewPager(mTitleList, mViewPager.getCurrentItem(), true);
			}
			// Called both when edit mode ends normally and when it ends because the family
			// changed.
			mPresenter.doEdit();
		}
		// Sent on every mode change, including exits caused by a family change or a back press.
		EventBusUtils.post(new EditModelChangeEvent(mIsEditMode));

	}

	/**
	 * Slides the pager 50 dp down when rollBottom is true, or back to 0, over 360 ms.
	 */
	private void rollYViewPager(boolean rollBottom) {
		ViewAnimator
				.animate(mViewPager)
				.translationY(rollBottom ? ScreenUtils.dpToPx(50.0F) : 0.0F)
				.duration(360L)
				.start();
	}

	@Override
	public void showEmpty(boolean isShow) {
		// The edit icon becomes INVISIBLE rather than GONE, so the layout keeps its space.
		if (isShow) {
			mLayoutEmpty.setVisibility(View.VISIBLE);
			mIvEdit.setVisibility(View.INVISIBLE);
		} else {
			mLayoutEmpty.setVisibility(View.GONE);
			mIvEdit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAddDeviceResult(long roomId) {
		// In edit mode the id stays set, so the room list that follows mergeRequest selects it
		// through getRoomListSuccess.
		mShowRoomId = roomId;
		if (mIsEditMode) {
			exitEditMode();
			mPresenter.mergeRequest();
		} else {
			DevMainTabLayout.Tab tab = mMapTabs.get(mShowRoomId);
			// A room with no tab yet keeps its id pending for the next room list.
			if (tab != null) {
				mCurPos = tab.getPosition();
				mShowRoomId = 0;
				mViewPager.setCurrentItem(mCurPos,false);
				mIndicator.setViewPager(mTitleList,mCurPos,true);
			}
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPackageChanged(PackageChangeEvent event) {
		// Only events for the room on screen change the package state.
		if (getCurrentItemRoomId() == event.getRoomId()) {
			mIsShowPackage = event.isShow();
			setPackageChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDragViewEvent(DragViewEvent event) {
		// Events with room id 0 are ignored. Scrolling stays locked after a drag ends if a package
		// is still open.
		if (event.getRoomId() != 0){
			setCanScroll(!event.isDrag() && !mIsShowPackage);
		}
	}

	/**
	 * Activity调用再没有把包关闭的时候
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBackPressEvent(BackPressEvent event){
		// Edit mode is left only when the event reports that no package was hidden.
		if (!event.isHidePackage()) {
			exitEditMode();
			EventBusUtils.post(new EditModelChangeEvent(mIsEditMode));
		}
	}

	@Override
	public boolean isEditMode() {
		return mIsEditMode;
	}

	/**
	 * The value goes straight to the pager: true lets it scroll, which is how exitEditMode uses
	 * it.
	 */
	public void setCanScroll(boolean noScroll) {
		mViewPager.setCanScroll(noScroll);
	}

	@Override
	public void onLoginState(boolean isSuccess) {
		// The offline view covers the page whenever login did not succeed.
		mViewOfflineEmpty.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		// Unregistering comes before super so no event reaches the fragment while it is being torn
		// down.
		EventBusUtils.unRegister(this);
		RoomQueueManager.getInstance().release();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		BHLog.d("FolderConvert", "hidden: " + hidden);
	}
}
