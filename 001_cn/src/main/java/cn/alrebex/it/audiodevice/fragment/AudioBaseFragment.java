/*
 * Base class for the audio list fragments. It wires up a loading/error view, registration with the
 * audio bus, a family-change listener and the XRecyclerView footer callbacks, and leaves data
 * loading and clearing to subclasses. initView creates the control proxy and the listeners, and
 * initData registers with the bus; onDestroyView undoes both. onFirstUserVisible runs only after
 * both events have happened, in either order: the activity is created, and the page is first shown
 * to the user. The isPrepared and isFirstVisible flags track this. onGetDataError ignores some
 * codes, broadcasts on one, and otherwise clears data and shows a retry error view.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.view.AudioLoadingAndErrorView;
import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.common.ui.widget.sloadingIndicatorView.SLoadingIndicatorView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class AudioBaseFragment<P extends BasePresenter<V>, V extends IView> extends BasePresenterFragment<P, V>
		implements AudioLoadingAndErrorView.OnLoadAudioDataListener, XRecyclerView.LoadingListener, CustomFooterViewCallBack,
		IAudioBaseView {

	private String TAG = AudioBaseFragment.class.getSimpleName();
	protected TextView loadingTips;
	protected SLoadingIndicatorView loadingView;

	protected AudioControlProxy mAudioControlProxy;

	/**
	 * Cleared the first time the fragment becomes visible, so setUserVisibleHint feeds initPrepare
	 * at most once.
	 */
	private boolean isFirstVisible = true;

	/**
	 * Set by the first initPrepare call; the next call finds it true and fires onFirstUserVisible
	 * instead.
	 */
	private boolean isPrepared;

	protected NetRemoteDeviceManager mNetRemoteDeviceManager;

	protected RoomDevice roomDevice;
	protected List<RoomDevice> mRoomDevices;
	protected int mCategoryId;

	public List<RoomDevice> getRoomDevices() {
		return mRoomDevices;
	}

	public void setRoomDevices(List<RoomDevice> roomDevices) {
		mRoomDevices = roomDevices;
	}

	public RoomDevice getRoomDevice() {
		return roomDevice;
	}

	public void setRoomDevice(RoomDevice roomDevice) {
		this.roomDevice = roomDevice;
	}

	public int getCategoryId() {
		return mCategoryId;
	}

	public void setCategoryId(int categoryId) {
		mCategoryId = categoryId;
	}

	/**
	 * This class returns a null presenter and layout id 0; subclasses override both to supply the
	 * real ones.
	 */
	@Override
	protected P initPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	protected AudioLoadingAndErrorView vLoadingAndError;

	@Override
	protected void initView(View view) {
		super.initView(view);
		mAudioControlProxy = new AudioControlProxy();
		mNetRemoteDeviceManager = NetRemoteDeviceManager.getInstance();
		vLoadingAndError = (AudioLoadingAndErrorView) view.findViewById(R.id.v_audio_loading_and_error);
		if (vLoadingAndError != null) {
			vLoadingAndError.setOnLoadAudioDataListener(this);
		}

		// On a family switch, if the top activity's class name is RoomDeviceActivity, the app
		// routes to the "/smartShell/start/main" path. With any other top activity, or none,
		// navigation is left alone.
		familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
			@Override
			public void changeFamily(long familyId) {
				Activity topActivity = ActivityUtils.getTopActivity();
				if (topActivity != null) {
					if (TextUtils.equals(topActivity.getClass().getName(),
							"cn.alrebex.it.phone.modularity.activity.RoomDeviceActivity")) {
						ARouterManager.getInstance().startARActivity("/smartShell/start/main",
								topActivity);
					}
				}
			}
		};
		// mFmManagerHelper is built by its field initializer during construction, so it exists
		// here. The listener registered here is removed again in onDestroyView.
		mFmManagerHelper.registerFamilyChangeListener(familyChangeListener);
	}

	@Override
	protected void initData() {
		super.initData();

		// Registration is paired with the unRegister call in onDestroyView, so each view lifetime
		// registers once.
		AudioDeviceBus.getInstance().register(this);
	}


	@Override
	public void onDestroyView() {
		// The fragment unregisters from the bus and the family helper before super tears down the
		// view, so neither can call into a destroyed view.
		AudioDeviceBus.getInstance().unRegister(this);
		if (mAudioControlProxy != null) {
			mAudioControlProxy = null;
		}

		mFmManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);

		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPrepare();
	}

	/**
	 * 初始化控件和准备完成
	 */
	private synchronized void initPrepare() {
		// Called from onActivityCreated and from the first visible hint, and the second call
		// starts the load. Example: the hint arrives first and only sets the flag;
		// onActivityCreated then calls onFirstUserVisible.
		if (isPrepared) {
			onFirstUserVisible();
		} else {
			isPrepared = true;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (isFirstVisible) {
				isFirstVisible = false;
				initPrepare();
			}
		}
	}

	/**
	 * 设置控件第一次可见状态
	 */
	abstract void onFirstUserVisible();

	protected void setLoadingState(boolean isShow) {
		if (vLoadingAndError != null) {
			vLoadingAndError.setLoadingState(isShow);
		}
	}

	protected void setLoadDataError(int errorType) {
		if (vLoadingAndError != null) {
			vLoadingAndError.setLoadDataError(errorType);
		}
	}


	@Override
	protected void onErrorViewClicked() {
		removeExceptionView();
	}

	@Override
	public void updateData(int requestType, Object object) {
		// A successful update passes 0 to the error view through setLoadDataError.
		setLoadDataError(0);
	}

	@Override
	public void onGetDataError(int requestType, Object errorNum) {
		hideLoadingDialog();

		// String.valueOf turns a null errorNum into the text "null". That text matches none of the
		// codes below, so it falls through to the error-page branch.
		String errorNumStr = String.valueOf(errorNum);
		BHLog.i(TAG, "onGetDataError object is: " + errorNumStr);
		if (!TextUtils.isEmpty(errorNumStr) && TextUtils.equals(errorNumStr, "999002")
				|| !TextUtils.isEmpty(errorNumStr) && TextUtils.equals(errorNumStr, "300002")) {
			//这两个错误码不做处理
		} else if (!TextUtils.isEmpty(errorNumStr) && TextUtils.equals(errorNumStr, "-22021")) {
			BHLog.e(TAG, "MediaAuthorize: -22021");
			// Sends a broadcast with the action "vendor.music.unauthorize" from this fragment's
			// context; no error page is shown for this code.
			getContext().sendBroadcast(new Intent("vendor.music.unauthorize"));
		} else if (!TextUtils.isEmpty(errorNumStr) && TextUtils.equals(errorNumStr, "1001")) {
			//该错误码不做处理
		} else {
			//其他错误均展示加载错误页面
			clearDatas();
			// Subclass data is cleared first. The footer spinner and tips are hidden only if
			// initFooterView has already cached them. Then a transparent error view is shown with
			// an offset of 150dp converted to pixels.
			if (loadingView != null && loadingTips != null) {
				loadingView.setVisibility(View.GONE);
				loadingTips.setVisibility(View.INVISIBLE);
			}
			showTransparentErrorView(getString(R.string.connect_retry_error), ScreenUtils.dpToPx(150.0F));
		}
	}

	//数据清空
	abstract void clearDatas();

	void initFooterView(View footerView) {
		// Looks up the footer views only while either one is still null. Later calls keep the
		// first footer's views even if a different footerView is passed.
		if (loadingView == null || loadingTips == null) {
			loadingView = (SLoadingIndicatorView) footerView.findViewById(R.id.custom_footer_loading);
			loadingTips = (TextView) footerView.findViewById(R.id.tv_custom_loading_no_more_tips);
		}
	}

	//加载更多
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onLoadingMore(View footerView) {
		BHLog.i(TAG, "onLoadingMore");
		initFooterView(footerView);
		// Uses both cached views without a null check, so footerView must contain both ids.
		loadingTips.setText(R.string.loading);
		loadingTips.setTextSize(12.0F);
		loadingView.setVisibility(View.VISIBLE);
		loadingTips.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadMoreComplete(View footerView) {
		BHLog.i(TAG, "onLoadMoreComplete");
		initFooterView(footerView);
		loadingView.setVisibility(View.GONE);
		loadingTips.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSetNoMore(View footerView, boolean noMore) {
		BHLog.i(TAG, "onSetNoMore noMore is " + noMore);
		// Only noMore true changes the footer; false leaves it as the last loading callback set
		// it.
		if (noMore) {
			initFooterView(footerView);
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			if (loadingTips != null) {
				loadingTips.setVisibility(View.VISIBLE);
				loadingTips.setText(R.string.finish_loading);
				loadingTips.setTextSize(12.0F);
			}
		}
	}

	@Override
	public void onReloadAudioData() {

	}

	//下拉刷新
	@Override
	public void onRefresh() {

	}

	private FamilyManagerHelper.FamilyChangeListener familyChangeListener;
	private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
}
