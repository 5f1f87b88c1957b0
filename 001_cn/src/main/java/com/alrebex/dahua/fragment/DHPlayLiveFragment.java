/*
 * Shows a camera's live video in a player view, with controls for play and pause, snapshot,
 * recording, two-way talk, sound, stream-rate switching, full-screen and direction control through
 * two rudder views. initView binds the portrait controls, and initFullView binds their landscape
 * twins, which the set*Icon and enable helpers keep in step. initData then builds the player in
 * initLivePlay and hooks its callbacks, which switch controls on or off and show the loading view;
 * those callbacks post their view work through ThreadManager onto the UI thread. Each permission
 * request raises mIsCheckPermission so that onPause leaves playback running while the system
 * dialog is up. Rotation runs through resetViews, initWindow and initSurFace, in that order.
 */
package com.alrebex.dahua.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.player.DahuaPlayListener;
import com.alrebex.dahua.player.DahuaPlayer;
import com.alrebex.dahua.player.IPlayer;
import com.alrebex.dahua.player.IPlayerListener;
import com.alrebex.dahua.player.capacity.IControlListener;
import com.alrebex.dahua.player.capacity.IPlayerRecord;
import com.alrebex.dahua.player.smartip.CallIconView;
import com.alrebex.dahua.presenter.DHCameraDevicePresenter;
import com.alrebex.dahua.utils.MediaPlayHelper;
import com.alrebex.dahua.view.Direction;
import com.alrebex.dahua.view.GlideRoundTransform;
import com.alrebex.dahua.view.GroupUtil;
import com.alrebex.dahua.view.LcCloudRudderView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Besides the presenter's view and IPlayerListener roles, this fragment is the click listener for
 * most buttons; the rate labels use mChangeRateListener and both record buttons share a separate
 * listener built in initView.
 */
public class DHPlayLiveFragment extends BasePlayerFragment<DHCameraDevicePresenter, DHCameraDevicePresenter.IDHCameraView>
		implements View.OnClickListener, DHCameraDevicePresenter.IDHCameraView, IPlayerListener {
	public static final String TAG = DHPlayLiveFragment.class.getSimpleName();
	/**
	 * resetViews stores one of these two tags on the full-screen button to record the orientation
	 * it last laid out.
	 */
	public static final String TAG_LANDSCAPE = "tag_landscape";
	public static final String TAG_PORTRAIT = "tag_portrait";
	protected static final String AUDIO_TALK_ERROR = "-1000";

	protected ViewGroup mPlayWindow;
	private ConstraintLayout mRootView;
	private Group mGroupPlayerIcons;
	private RoundIconView mIvPlay;
	private RoundIconView mIvChangeHd;
	private RoundIconView mIvFullChangeHd;
	private Group mGroupBottom, mGroupControl;
	private Group mGroupFullControl;
	private RoundIconView mIvFullScreen;
	private View mViewFullBack;
	private View mIvTakePhoto;
	private View mIvFullTakePhoto;
	/**
	 * Cleared the first time status 3 arrives, so the player saves a picture for the device only
	 * once per fragment instance.
	 */
	private boolean mIsFirstEnter = true;
	private View mIvRecord;
	private View mIvFullPlay;
	private View mIvFullRecord;
	private CallIconView mIvCall;
	private CallIconView mIvFullCall;
	private View mIvSound;
	private View mIvFullSound;
	private ImageView ivCaptureThumbnail;
	private View mViewPlayError;
	private TextView tvCaptureThumbnail;
	private LinearLayout llCaptureThumbnail;
	private TextView mTvSmallRecordHint, mTvFullRecordHint;
	private TextView mTvHint;
	private View mViewSmallChangeRate, mViewFullChangeRate;
	private View mViewSmallLabel480, mViewFullLabel480;
	private View mViewSmallLabel720, mViewFullLabel720;
	private TextView mTvHintChagneRate;
	/**
	 * Direction of the move currently driven from a rudder, or null when none is in progress; both
	 * rudders share it through one listener.
	 */
	private Direction mPTZPreDirection = null;
	/**
	 * Latest direction the rudder reported, null after release; showCircleControl compares a limit
	 * report against it.
	 */
	private Direction mCurDirection;
	/**
	 * True from the start of a rudder move until its release; onIVSInfo uses it to show a limit
	 * report as a held highlight rather than a short flash.
	 */
	private boolean mControlClick;
	/**
	 * Set when a limit report arrives during a held move; while true, each rudder direction change
	 * redraws the rudders with the limit highlight turned off.
	 */
	private boolean mShowControlActive;
	protected LcCloudRudderView mSmallRudderView;
	private LcCloudRudderView mFullRudderView;
	private View mViewCallingDialog;
	/**
	 * True from the subscription of a permission request until its result or error arrives;
	 * onPause skips pausing the player while it is set, because the system permission dialog also
	 * pauses the fragment.
	 */
	private boolean mIsCheckPermission;
	/**
	 * For long-talk devices, whether a call button is currently pressed; onTalkReady stops a talk
	 * that became ready only after the button was released.
	 */
	private boolean mTalkHeld;
	/**
	 * Records that sound was closed because the fragment was deselected, so that onSelected(true)
	 * opens it again; it is cleared only after a successful reopen.
	 */
	private boolean mPreSoundOpen;
	private boolean isCapturing = false;
	/**
	 * Uri of the last successful snapshot, opened by a tap on the thumbnail; while it is null,
	 * toPicture opens an image picker instead.
	 */
	private Uri mCaptureUri;
	
	/**
	 * Start translationY of the thumbnail's slide; animationEnd puts the thumbnail back there so
	 * the next snapshot slides from the same place.
	 */
	private float curTranslationY = 0;
	/**
	 * Posted 1500 ms after the thumbnail finishes sliding in, to hide it again; toPicture removes
	 * it and calls animationEnd at once, so the hide doesn't run twice.
	 */
	private Runnable animationRunnable = new Runnable() {
		
		@Override
		public void run() {
			animationEnd();
		}
	};

	/**
	 * The device travels as a Parcelable under "room_device", the key initPresenter reads back.
	 */
	public static DHPlayLiveFragment newInstance(RoomDevice roomDevice) {
		Bundle mBundle = new Bundle();
		mBundle.putParcelable("room_device", roomDevice);
		DHPlayLiveFragment playLiveFragment = new DHPlayLiveFragment();
		playLiveFragment.setArguments(mBundle);
		return playLiveFragment;
	}

	@Override
	protected DHCameraDevicePresenter initPresenter() {
		// Called by the base class to build the presenter. With arguments, it loads the device and
		// sets skipOnline on it before the presenter receives it; without arguments, the presenter
		// gets whatever mRoomDevice already holds.
		Bundle bundle = getArguments();
		if(bundle!=null) {
			mRoomDevice = bundle.getParcelable("room_device");
			mRoomDevice.setSkipOnline(true);
		}
		return new DHCameraDevicePresenter(mRoomDevice);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_dh_play_live_native;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Unlocks the orientation so that device rotation reaches onOrientationChange.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	@Override
	protected void initData() {
		super.initData();
		initLivePlay();

		// On long-talk devices the call buttons become press-and-hold: click listeners are
		// removed, and both the press and the release call openTalk, which toggles talk. The press
		// starts a talk and the release stops it, and the calling overlay stays visible while the
		// button is held.
		boolean longTalk = mPlayer.isLongTalk();
		if(longTalk) {
			mIvFullCall.setOnClickListener(null);
			mIvCall.setOnClickListener(null);
			CallIconView.OnTouchClickListener touchClickListner = (start, end) -> {
				mTalkHeld = start;
				if (start) {
					mViewCallingDialog.setVisibility(View.VISIBLE);
				} else {
					mViewCallingDialog.setVisibility(View.GONE);
				}
				openTalk();
			};
			mIvCall.setTouchClickListener(touchClickListner);
			mIvFullCall.setTouchClickListener(touchClickListner);
		}
		// Runs after initLivePlay so the rate icons match the player's starting rate.
		setIconRate();
	}

	/**
	 * 播放
	 */
	private synchronized void initLivePlay() {
		boolean deviceOffline = DeviceUtil.deviceOffline(mRoomDevice);
		if (!deviceOffline) {

		}
		boolean isOnline = true;
		// Shows the loading view, then either builds the player once, binding it to mPlayWindow,
		// the device and both listeners, or restarts live play on the existing one. The method is
		// synchronized because initData, the refresh button and updateDevice all call it, and two
		// of these callers must not both see a null mPlayer.
		if (mRoomDevice != null && isOnline) {
			showPlayerLoading();

			if (mPlayer == null) {
				mPlayer = new DahuaPlayer();
				mPlayer.init(mPlayWindow);
				mPlayer.initData(mRoomDevice);
				mPlayer.setDahuaPlayListener(new DahuaPlayListener() {
					@Override
					public void onVideoBitrateChanged() {
						super.onVideoBitrateChanged();
						mTvHintChagneRate.setVisibility(View.GONE);
					}

					@Override
					public void onPlayerStatusChange(int status) {
						BHLog.d(TAG, "player status change,status=" + status);
						ThreadManager.getInstance().postUITask(new Runnable() {
							@Override
							public void run() {
								// Status -1 shows the error view and disables the play controls;
								// because -1 isn't 2, loading is also hidden below.
								if (status == -1) {
									ThreadManager.getInstance().postUITask(new Runnable() {
										@Override
										public void run() {
											mViewPlayError.setVisibility(View.VISIBLE);
											hidePlayerLoading();
											setPlayOpEnable(false);
										}
									});
								}
								if(status==1) {
									mPlayer.playLive();
									setPlayOpEnable(false);
								}else if (status == 3) {
									setPlayIcon(true);
									mViewPlayError.setVisibility(View.GONE);
									setPlayOpEnable(true);
									if (mIsFirstEnter) {
										// Saves a frame to the device's picture path on the first
										// status 3 only.
										mPlayer.savePicture(DeviceStatusUtil.getCameraPic(mRoomDevice, true));
										mIsFirstEnter = false;
									}
								} else if (status == 4) {
									setPlayIcon(false);
								} else if (status == 5) {
									setPlayIcon(false);
								}

								if (status == 2) {
									showPlayerLoading();
									setPlayOpEnable(false);
								} else {
									hidePlayerLoading();
								}

								// The rate-change hint stays visible only during statuses 2 and 5;
								// every other status clears it.
								if(status!=2&&status!=5) {
									mTvHintChagneRate.setVisibility(View.GONE);
								}
								// Record, photo, sound, call and the full-screen rate button work
								// only while the status is 3.
								setOpEnable(status==3);
							}
						});
					}

					@Override
					public void onPlayFail(int code, String codeMsg) {
						ThreadManager.getInstance().postUITask(new Runnable() {
							@Override
							public void run() {
								mViewPlayError.setVisibility(View.VISIBLE);
								mTvHintChagneRate.setVisibility(View.GONE);
							}
						});
					}

					@Override
					public void onTalkReady() {
						super.onTalkReady();
						ThreadManager.getInstance().postUITask(new Runnable() {
							@Override
							public void run() {
								if (mPlayer.isLongTalk() && !mTalkHeld) {
									mPlayer.stopTalk();
									setCallIcon(false);
								} else {
									setCallIcon(true);
								}
							}
						});
					}

					@Override
					public void onTalkStop() {
						setCallIcon(false);
						hidePlayerLoading();
					}

					@Override
					public void onRecordStatus(boolean recording,long recordTime) {
						ThreadManager.getInstance().postUITask(new Runnable() {
							@Override
							public void run() {
								if(recording) {
									String hintStr = String.format("正在录制视频 %s", TimeUtils.parseHHMMSSString((int) recordTime));
									mTvSmallRecordHint.setText(hintStr);
									mTvFullRecordHint.setText(hintStr);
								}
							}
						});
					}

					@Override
					public void onRecordStart(boolean start) {
						super.onRecordStart(start);

						ThreadManager.getInstance().postUITask(new Runnable() {
							@Override
							public void run() {
								setRecordIcon(start);
							}
						});
					}
				});

				// onIVSInfo turns x and y into a direction: x 1 gives Left, x -1 gives Right, and
				// otherwise y 1 gives Down and y -1 gives Up. x is checked first, and any other
				// pair gives null; for example, x 0 and y -1 gives Up. During a held rudder move
				// the limit is shown as held and mShowControlActive is set; otherwise it shows as
				// a short flash that mActiveHandler clears.
				mPlayer.setOnControlListener(new IControlListener() {
					@Override
					public void onIVSInfo(int x, int y) {
						Direction direction = null;
						if (x == 1) {
							direction = Direction.Left;
						} else if (x == -1) {
							direction = Direction.Right;
						} else if (y == 1) {
							direction = Direction.Down;
						} else if (y == -1) {
							direction = Direction.Up;
						}
						if (mControlClick) {
							mShowControlActive = true;
							showCircleControl(direction, true, true);
						} else {
							showCircleControl(direction, true, false);
						}
					}
				});
			} else {
				// The player already exists, so live play is restarted on it.
				mPlayer.playLive();
			}
			showError(false);
		} else {
			showError(true);
		}
	}

	@Override
	public void onResume() {
		// Resumes only while the fragment is visible to the user, so a hidden page in a pager
		// doesn't restart playback.
		super.onResume();
		BHLog.d("DDD"," live onResume");
		if(getUserVisibleHint()) {
			if (mPlayer != null) {
				mPlayer.resume();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaves playback running while a permission dialog caused the pause.
		if(mPlayer!=null&&!mIsCheckPermission) {
			mPlayer.pause();
		}
	}

	@Override
	protected void initView(View content) {
		super.initView(content);
		mPlayWindow = (ViewGroup)content.findViewById(R.id.live_window_content);
		llCaptureThumbnail = (LinearLayout) content.findViewById(R.id.ll_capture_thumbnail);
		ivCaptureThumbnail = (ImageView) content.findViewById(R.id.iv_capture_thumbnail);
		tvCaptureThumbnail = (TextView) content.findViewById(R.id.tv_capture_thumbnail);
		mLayoutLiveWindow = (ConstraintLayout) content.findViewById(R.id.layout_live_window);
		mGroupPlayerIcons = (Group) content.findViewById(R.id.group_player_icon);
		mIvPlay = (RoundIconView) content.findViewById(R.id.iv_play);
		mIvTakePhoto = content.findViewById(R.id.iv_take_photo);
		mIvRecord = content.findViewById(R.id.iv_record);
		mIvFullScreen = (RoundIconView) content.findViewById(R.id.iv_full_screen);
		mIvChangeHd =(RoundIconView) content.findViewById(R.id.iv_change_hd);
		mGroupBottom = (Group) content.findViewById(R.id.group_bottom);
		mIvCall = (CallIconView)content.findViewById(R.id.iv_call);
		mIvSound = content.findViewById(R.id.iv_sound);
		mViewPlayError = content.findViewById(R.id.view_play_error);
		mTvSmallRecordHint = (TextView) content.findViewById(R.id.tv_small_record_hint);
		mTvHint = (TextView) content.findViewById(R.id.tv_hint);
		mViewFullChangeRate = content.findViewById(R.id.view_full_change_rate);
		mViewFullLabel480 = content.findViewById(R.id.tv_full_label_480);
		mViewFullLabel720 = content.findViewById(R.id.tv_full_label_720);
		mViewSmallChangeRate = content.findViewById(R.id.view_small_change_rate);
		mViewSmallLabel480 = content.findViewById(R.id.tv_small_label_480);
		mViewSmallLabel720 = content.findViewById(R.id.tv_small_label_720);
		mTvHintChagneRate = (TextView) content.findViewById(R.id.tv_hint_changerate);
		mViewCallingDialog = content.findViewById(R.id.view_show_calling);

		// Sizes the window for portrait before any rotation has happened.
		initWindow(Configuration.ORIENTATION_PORTRAIT);
		initLoadingLayout();

		mIvPlay.setOnClickListener(this);
		mIvTakePhoto.setOnClickListener(this);
		llCaptureThumbnail.setOnClickListener(this);
		mIvFullScreen.setOnClickListener(this);
		mIvChangeHd.setOnClickListener(this);
		mIvCall.setOnClickListener(this);
		mIvSound.setOnClickListener(this);
		mViewFullChangeRate.setOnClickListener(mChangeRateListener);
		mViewFullLabel480.setOnClickListener(mChangeRateListener);
		mViewFullLabel720.setOnClickListener(mChangeRateListener);
		mViewSmallChangeRate.setOnClickListener(mChangeRateListener);
		mViewSmallLabel480.setOnClickListener(mChangeRateListener);
		mViewSmallLabel720.setOnClickListener(mChangeRateListener);
		content.findViewById(R.id.btn_refresh).setOnClickListener(this);

		// Must run before the lines below, since the record listener, setPlayIcon, setPlayOpEnable
		// and setOpEnable all touch the full-screen views it binds.
		initFullView(content);

		// Asks for storage write permission first. When it is granted, the listener starts
		// recording if the player isn't recording, with a toast on success, and otherwise stops
		// recording.
		OnMultiClickListener recordListener = new OnMultiClickListener(3000) {
			@Override
			public void onMultiClick(View view) {
				new RxPermissionsExtend(DHPlayLiveFragment.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe(p->{
							mIsCheckPermission = true;
						})
						.subscribe(
						result -> {
							mIsCheckPermission = false;
							if (result) {
								// isAILook returns false in this class, so the tracking call runs
								// only in a subclass that overrides it to return true.
								if(isAILook()) {
									DataBuryPointUtil.onCareClickCamera(getContext(), R.string.camera_record);
								}
								if(mPlayer!=null&&!mPlayer.isRecording()) {
									boolean startResult = mPlayer.startRecord();
									if(startResult) {
										ToastUtil.toastSuccess(R.string.video_monitor_media_record);
									}
								}else {
									mPlayer.stopRecord(true);
								}
							}
						}, e->{
							mIsCheckPermission = false;
							BHLog.d(TAG,"check permission error",e);
						});
			}
		};
		mIvRecord.setOnClickListener(recordListener);
		mIvFullRecord.setOnClickListener(recordListener);

		initCircleControl(content);

		initListener();

		// Controls start disabled; the status callbacks enable them once playback is under way.
		setPlayIcon(true);
		setPlayOpEnable(false);
		setOpEnable(false);
	}

	private void initFullView(View content) {
		// Binds the landscape controls. Every one of them except record uses this fragment's
		// onClick; the record button gets its listener in initView.
		mGroupFullControl = (Group) content.findViewById(R.id.group_full_control);
		mGroupControl = (Group) content.findViewById(R.id.group_control);
		mViewFullBack = content.findViewById(R.id.iv_full_back);
		mIvFullPlay = content.findViewById(R.id.iv_full_play);
		mTvFullRecordHint = (TextView) content.findViewById(R.id.tv_full_record_hint);
		mIvFullRecord = content.findViewById(R.id.iv_full_record);
		mIvFullTakePhoto = content.findViewById(R.id.iv_full_take_photo);
		mIvFullCall = (CallIconView)content.findViewById(R.id.iv_full_call);
		mIvFullSound = content.findViewById(R.id.iv_full_sound);
		mIvFullChangeHd = (RoundIconView)content.findViewById(R.id.iv_full_change_hd);

		mViewFullBack.setOnClickListener(this);
		mIvFullPlay.setOnClickListener(this);
		mIvFullTakePhoto.setOnClickListener(this);
		mIvFullCall.setOnClickListener(this);
		mIvFullSound.setOnClickListener(this);
		mIvFullChangeHd.setOnClickListener(this);
	}

	private void initCircleControl(View content) {
		// Both rudders share one listener, so mPTZPreDirection and the click flags describe
		// whichever rudder is being used.
		mSmallRudderView = (LcCloudRudderView) content.findViewById(R.id.view_rudder);
		mFullRudderView = (LcCloudRudderView) content.findViewById(R.id.view_full_rudder);

		LcCloudRudderView.RudderListener rL = new LcCloudRudderView.RudderListener() {
			@Override
			public void onSteeringWheelChangedBegin() {

			}

			@Override
			public void onSteeringWheelChangedContinue(Direction direction) {
				if (direction == null && mPTZPreDirection != null) {
					mControlClick = false;
					if (mShowControlActive) {
						showCircleControl(mPTZPreDirection, false, false);
					}
					if (!mPlayer.controlCamera(mPTZPreDirection.value(),false,true)) {
						mPresenter.controlDirection(mPTZPreDirection, 200, true);
					}
					mPTZPreDirection = null;
				} else if (direction != mPTZPreDirection) {
					mPTZPreDirection = direction;
					if(!mPlayer.controlCamera(mPTZPreDirection.value(),true,false)) {
						mPresenter.controlDirection(mPTZPreDirection, 30000, false);
					}
					mControlClick = true;

					if (mShowControlActive) {
						showCircleControl(mPTZPreDirection, false, false);
					}
				}
				mCurDirection = direction;

			}

			@Override
			public void onSteeringWheelChangedSingle(Direction endAngle) {
				if(mPTZPreDirection!=null) {
					if (!mPlayer.controlCamera(mPTZPreDirection.value(),false,false)) {
						mPresenter.controlDirection(endAngle, 200, false);

					}
				}
			}

			@Override
			public void onSteeringWheelChangedEnd() {

			}
		};
		mSmallRudderView.setRudderListener(rL);
		mFullRudderView.setRudderListener(rL);
	}

	private void initLoadingLayout() {
		// Makes the loading view a 100 dp square, centred by constraining all four sides to the
		// parent.
		int width = ScreenUtils.dpToPx(100f);
		ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, width);
		params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
		params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
		params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
		params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
		loadingLayout.setLayoutParams(params);
	}

	private void initListener() {

	}

	@Override
	public void onSelected(boolean selected) {
		if(!selected) {
			if(mPlayer.isSoundOpen()) {
				boolean closeSound = mPlayer.closeSound();
				if (closeSound) {
					mPreSoundOpen = true;
					setSoundIcon(false);
				}
			}
			setCanChangeScreen(false);
		}else {
			if(mPreSoundOpen){
				if (mPlayer != null && mPlayer.openSound()) {
					setSoundIcon(true);
					mPreSoundOpen = false;
				}
			}
			setCanChangeScreen(true);
		}
	}

	@Override
	protected void onOrientationChange(int orientation) {
		resetViews(orientation);

		initWindow(orientation);
		initSurFace(orientation);
	}

	@SuppressLint("MissingPermission")
	private void vibrate() {

	}

	@Override
	public void showPlayerLoading() {
		ThreadManager.getInstance().postUITask(new Runnable() {
			@Override
			public void run() {
				BHLog.d(TAG,"showloading");
				mLayoutLiveWindow.removeView(loadingLayout);
				mLayoutLiveWindow.addView(loadingLayout);

				if (loadingLayout.getVisibility() != View.VISIBLE) {
					loadingLayout.setVisibility(View.VISIBLE);
				}
				startLoadingAnim();
			}
		});
	}

	@Override
	public void hidePlayerLoading() {
		ThreadManager.getInstance().postUITask(new Runnable() {
			@Override
			public void run() {
				BHLog.d(TAG, "hidePlayerLoading");
				if (mIvFullPlay.getVisibility() != View.VISIBLE) {
					GroupUtil.setGroupVisibility(mGroupPlayerIcons, View.VISIBLE);
				} else {
					GroupUtil.setGroupVisibility(mGroupFullControl, View.VISIBLE);
					mGroupControl.setVisibility(View.VISIBLE);
				}
				mLayoutLiveWindow.setBackgroundColor(Color.TRANSPARENT);
				mLayoutLiveWindow.removeView(loadingLayout);
				loadingLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Landscape fills the whole display. Portrait uses the full width at 16:9, so 1080 px wide
	 * gives 1080*9/16 = 607 px high after integer division. Any other orientation keeps the old
	 * size but applies the params again.
	 */
	protected void initWindow(int orientation) {
		ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) mPlayWindow.getLayoutParams();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			DisplayMetrics metric = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
			mLayoutParams.width = metric.widthPixels;
			mLayoutParams.height = metric.heightPixels;
			mLayoutParams.setMargins(0, 0, 0, 0);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			DisplayMetrics metric = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
			mLayoutParams.width = metric.widthPixels;
			mLayoutParams.height = metric.widthPixels * 9 / 16;
			mLayoutParams.setMargins(0, 0, 0, 0);
		}
		mPlayWindow.setLayoutParams(mLayoutParams);
		// The live window gets the video container's size in LayoutParams of its own: a
		// ConstraintLayout.LayoutParams holds its view's solver widget, so one object can't serve both.
		mLayoutLiveWindow.setLayoutParams(new ConstraintLayout.LayoutParams((ViewGroup.LayoutParams) mLayoutParams));


	}

	/**
	 * Toggles the activity's full-screen mode to match the orientation and closes both rate
	 * pickers, since their layout belongs to the old mode.
	 */
	private void initSurFace(int orientation) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			MediaPlayHelper.setFullScreen(getActivity());
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			MediaPlayHelper.quitFullScreen(getActivity());
		}

		mViewSmallChangeRate.setVisibility(View.GONE);
		mViewFullChangeRate.setVisibility(View.GONE);
	}

	/**
	 * Landscape hides the portrait groups and shows the full-screen controls; portrait does the
	 * reverse. A visible recording hint moves to the mode that is now showing.
	 */
	protected void resetViews(int orientation) {
		BHLog.d(TAG, "resetView,orientation=" + orientation);

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			GroupUtil.setGroupVisibility(mGroupBottom, View.GONE); //全屏下,切换电视,拍照,录像大群组隐藏
			GroupUtil.setGroupVisibility(mGroupPlayerIcons, View.GONE);
			GroupUtil.setGroupVisibility(mGroupFullControl, View.VISIBLE);
			mGroupControl.setVisibility(View.VISIBLE);
			mIvFullScreen.setTag(TAG_LANDSCAPE);
			if (mPlayer.isRecording()) {
				mTvSmallRecordHint.setVisibility(View.GONE);
				mTvFullRecordHint.setVisibility(View.VISIBLE);
			}
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			GroupUtil.setGroupVisibility(mGroupBottom, View.VISIBLE);
			GroupUtil.setGroupVisibility(mGroupPlayerIcons, View.VISIBLE);
			GroupUtil.setGroupVisibility(mGroupFullControl, View.GONE);
			mGroupControl.setVisibility(View.GONE);
			mIvFullScreen.setTag(TAG_PORTRAIT);
			Log.e("DDD","竖屏,fullView=" + mGroupFullControl.getVisibility());
			if (mPlayer.isRecording()) {
				mTvSmallRecordHint.setVisibility(View.VISIBLE);
				mTvFullRecordHint.setVisibility(View.GONE);
			}
		}else {
			Log.e("DDD","other orientation change");
		}
	}

	@Override
	@SuppressLint("CheckResult")
	public void onClick(View view) {
		// FastClickUtil drops rapid repeat taps on every button that routes here.
		if (FastClickUtil.isFastClick()) {
			return;
		}
		int id = view.getId();
		if (id == R.id.iv_play || id == R.id.iv_full_play) {
			if(isAILook()) {
				DataBuryPointUtil.onCareClickCamera(getContext(), mPlayer.isPlaying() ? R.string.camera_pause : R.string.camera_play);
			}
			play();
		} else if (id == R.id.iv_take_photo || id == R.id.iv_full_take_photo) {
			// Asks for storage permission, then captures a frame. A successful capture stores the
			// uri and animates a thumbnail; a failed one clears isCapturing so the user can try
			// again.
			new RxPermissionsExtend(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)

							.observeOn(AndroidSchedulers.mainThread())
							.doOnSubscribe(p->{
								mIsCheckPermission=true;
							})
							.subscribe(result -> {
								mIsCheckPermission = false;
								if (result) {
									if(isAILook()) {
										DataBuryPointUtil.onCareClickCamera(getContext(), R.string.camera_photo);
									}
									// isCapturing blocks a second capture while one is in
									// progress. animationEnd, or a failed capture, clears it.
									if (!isCapturing) {
										isCapturing = true;
										mPlayer.capture(new IPlayerRecord.OnCaptureCallback() {
											@Override
											public void onCapture(Uri uri, String path, boolean result) {
												ThreadManager.getInstance().postUITask(new Runnable() {
													@Override
													public void run() {
														if (result) {
															mCaptureUri = uri;
															captureThumbnail(path);
														} else {
															isCapturing = false;
															ToastUtil.toastSuccess(R.string.video_monitor_image_capture_failed);
														}
													}
												});
											}
										});
									}
								}
							}, e->{
								mIsCheckPermission = false;
								BHLog.d(TAG,"check permission error",e);
							});
		} else if (id == R.id.iv_full_screen || id == R.id.iv_full_back) {
			if(isAILook()){
				DataBuryPointUtil.onCareClickCamera(getContext(),R.string.camera_horizontal_screen);
			}
			changeScreen();
		} else if (id == R.id.iv_change_hd || id == R.id.iv_full_change_hd) {
			if(isAILook()){
				DataBuryPointUtil.onCareClickCamera(getContext(), R.string.camera_switch_definition);
			}
			showChangeRate();
		} else if (id == R.id.iv_call || id == R.id.iv_full_call) {
			if(isAILook()){
				DataBuryPointUtil.onCareClickCamera(getContext(), R.string.camera_telephone);
			}
			openTalk();
		} else if (id == R.id.iv_sound || id == R.id.iv_full_sound) {
			if(isAILook()){
				DataBuryPointUtil.onCareClickCamera(getContext(), R.string.camera_voice);
			}
			// Sound can't be toggled during a talk; the toast shown depends on whether sound is
			// currently open.
			if (mPlayer.isTalking()) {
				if(mPlayer.isSoundOpen())
					ToastUtil.toastSuccess(R.string.video_monitor_load_talk_sound_error_close);
				else
					ToastUtil.toastSuccess(R.string.video_monitor_load_talk_sound_error_open);
				return;
			}
			// The icon changes only when the player reports that the open or close succeeded.
			if (mPlayer.isSoundOpen()) {
				if (mPlayer.closeSound()) {
					setSoundIcon(false);
				}
			} else {
				if (mPlayer.openSound()) {
					setSoundIcon(true);
				}
			}
		} else if (id == R.id.tv_tips) {
			play();
		} else if(id == R.id.ll_capture_thumbnail) {
			toPicture();
		} else if (id == R.id.btn_refresh) {
			// Refresh reuses an existing player and hides the error view; with no player yet, it
			// goes through the full setup.
			if (mPlayer != null) {
				mPlayer.playLive();
				mViewPlayError.setVisibility(View.GONE);
			} else {
				initLivePlay();
			}
		}
	}

	private void captureThumbnail(String path) {
		// Loads the saved image with a rounded transform into the thumbnail, then runs the
		// slide-in animation.
		Log.e("SmartIpPlayer","load path=" + path);
		GlideApp.with(getContext()).load(path)
						.transform(new GlideRoundTransform(10))
						.into(ivCaptureThumbnail);
		doCaptureAnimation();
	}

	private void toPicture() {
		// Cancels the pending hide and hides the thumbnail at once. It then opens the last capture
		// with ACTION_VIEW or, when there is none, launches an image picker with request code 100.
		ThreadManager.getInstance().removeUITask(animationRunnable);
		animationEnd();

		if(mCaptureUri!=null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(mCaptureUri, "image/*");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 100);
		}
	}

	private void doCaptureAnimation() {
		// The slide starts 120 dp down in full screen and 70 dp down otherwise, and moves a
		// further 100 dp down over 600 ms. When it ends, the caption shows and the hide is
		// scheduled 1500 ms later.
		llCaptureThumbnail.setVisibility(View.VISIBLE);
		curTranslationY = llCaptureThumbnail.getTranslationY();
		if(isFullScreen()) {
			curTranslationY = ScreenUtils.dpToPx(120f);
		}else {
			curTranslationY = ScreenUtils.dpToPx(70f);
		}

		ObjectAnimator animator = ObjectAnimator.ofFloat(llCaptureThumbnail, "translationY", curTranslationY, curTranslationY + ConvertUtils.dp2px(getActivity(), 100f));
		animator.setDuration(600);
		animator.start();

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				tvCaptureThumbnail.setVisibility(View.VISIBLE);

				ThreadManager.getInstance().postDelayedUITask(animationRunnable,1500);
			}
		});
	}

	private void animationEnd() {
		// Clears isCapturing so another snapshot can start, and puts the thumbnail back at its
		// start offset.
		isCapturing = false;
		tvCaptureThumbnail.setVisibility(View.GONE);
		llCaptureThumbnail.setVisibility(View.GONE);
		llCaptureThumbnail.setTranslationY(curTranslationY);
	}

	private void showError(boolean isError) {

	}

	/**
	 * Restarts live play when the device comes online and isn't playing. It pauses playback and
	 * sets mLoseStatus when the device goes offline while playing.
	 */
	public void updateOnline(boolean isOnline) {
		if(mPlayer!=null) {
			if (isOnline && !mPlayer.isPlaying()) {
				mPlayer.playLive();
				mLoseStatus = false;
			} else if (!isOnline && mPlayer.isPlaying()) {
				mLoseStatus = true;
				mPlayer.pause();
			}
		}
	}

	/**
	 * True only while playback is paused because the device went offline; updateDevice restarts
	 * play on "online" only in that case.
	 */
	private boolean mLoseStatus;

	/**
	 * Builds the player if it doesn't exist yet, then reads the connectivity attribute. "online"
	 * restarts playback only when it was paused for being offline; any other value, null included,
	 * pauses playback and sets mLoseStatus.
	 */
	public void updateDevice(RoomDevice roomDevice){
		mRoomDevice = roomDevice;
		if(mPlayer==null) {
			initLivePlay();
		}
		if(mPlayer!=null) {
			String lineStr = roomDevice.decodeAttributeAlways(BaseAttrBean.class).getConnectivity();
			BHLog.d(TAG, "updateDevice,lineStr=" + lineStr);
			if ("online".equals(lineStr)) {
				if(!mPlayer.isPlaying() &&mLoseStatus) {
					mPlayer.playLive();
					mLoseStatus = false;
				}
			} else {
				mLoseStatus = true;
				mPlayer.pause();
			}
		}
	}

	/**
	 * In landscape, back leaves full screen and reports the key as handled; in any other
	 * orientation it returns false so the host handles back.
	 */
	public boolean onKeyBack() {
		boolean isHandle = false;
		int orientation = getOrientation();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			changeScreen();
			isHandle = true;
		}
		return isHandle;
	}

	private void play() {
		// Ignored when there is no player or while the status is 2, the status that shows loading;
		// otherwise it toggles between stop and live play and updates the icons.
		if(mPlayer==null || mPlayer.getPlayerStatus()==2) {
			return;
		}

		if (mPlayer.isPlaying()) {
			mPlayer.stop();
			setPlayIcon(false);
		} else {
			mPlayer.playLive();
			setPlayIcon(true);
		}
	}

	public void openTalk() {
		// Does nothing while a talk is being set up. Otherwise it asks for audio permission and
		// toggles talk; a started talk only gets its active icon later, from onTalkReady.
		if(mPlayer!=null&&!mPlayer.isTalkOpening()) {
			new RxPermissionsExtend(this).request(Manifest.permission.RECORD_AUDIO).doOnSubscribe(p->{
				mIsCheckPermission = true;
			}).subscribe(
					granted -> {
						mIsCheckPermission = false;
						if (granted) {
							if (mPlayer.isTalking()) {
								mPlayer.stopTalk();
								setCallIcon(false);
							} else {
								mPlayer.startTalk();
							}
						} else {
							ToastUtil.toastError(R.string.toast_permission_record_audio_forbidden);
						}
					}, e->{
						mIsCheckPermission = false;
						BHLog.d(TAG,"check permission error",e);
					});
		}else {
			BHLog.d(TAG,"talk opening, return");
		}
	}

	/**
	 * Keeps the portrait and full-screen play buttons in the same selected state.
	 */
	private void setPlayIcon(boolean selected) {
		mIvPlay.setSelected(selected);
		mIvFullPlay.setSelected(selected);
	}

	private void setRecordIcon(boolean selected) {
		mIvRecord.setSelected(selected);
		mIvFullRecord.setSelected(selected);

		// The hints copy the visibility of their record buttons, so only the hint of the mode
		// currently shown appears.
		if(selected){
			mTvSmallRecordHint.setVisibility(mIvRecord.getVisibility());
			mTvFullRecordHint.setVisibility(mIvFullRecord.getVisibility());
		}else {
			mTvSmallRecordHint.setVisibility(View.GONE);
			mTvFullRecordHint.setVisibility(View.GONE);
		}
	}

	private void setPhotoIcon(boolean selected) {
		mIvTakePhoto.setSelected(selected);
		mIvFullTakePhoto.setSelected(selected);
	}

	/**
	 * Also swaps the call buttons' backgrounds between the pressed and normal drawables, so the
	 * active state stays visible on both.
	 */
	private void setCallIcon(boolean selected) {
		mIvCall.setSelected(selected);
		mIvFullCall.setSelected(selected);
		if(selected) {
			mIvCall.setBackgroundResource(R.drawable.dahua_btn_control_icon_press);
			mIvFullCall.setBackgroundResource(R.drawable.dahua_btn_control_icon_press);
		}else {
			mIvCall.setBackgroundResource(R.drawable.dahua_btn_control_icon_normal);
			mIvFullCall.setBackgroundResource(R.drawable.dahua_btn_control_icon_normal);
		}
	}

	private void setSoundIcon(boolean selected) {
		mIvSound.setSelected(selected);
		mIvFullSound.setSelected(selected);
	}

	private void setPlayOpEnable(boolean enable) {
		// Covers the full-screen, play and rate buttons; the status callbacks enable these apart
		// from the operation buttons.
		mIvFullScreen.setEnabled(enable);
		mIvPlay.setEnabled(enable);
		mIvChangeHd.setEnabled(enable);
	}

	private void setOpEnable(boolean enable) {
		// Operation buttons, enabled only at player status 3 and disabled at start-up.
		mIvRecord.setEnabled(enable);
		mIvTakePhoto.setEnabled(enable);
		mIvRecord.setEnabled(enable);
		mIvSound.setEnabled(enable);
		mIvCall.setEnabled(enable);
		mIvFullSound.setEnabled(enable);
		mIvFullTakePhoto.setEnabled(enable);
		mIvFullRecord.setEnabled(enable);
		mIvFullCall.setEnabled(enable);
		mIvFullChangeHd.setEnabled(enable);
	}

	@Override
	public void onDestroy() {
		// Frees the player when the fragment is destroyed.
		super.onDestroy();
		if(mPlayer!=null) {
			this.mPlayer.release();
		}
	}

	public boolean backIntercept() {
		return false;
	}

	private void showChangeRate() {
		// Opens the picker of the current mode and highlights 480 when the live rate is 1, and 720
		// for any other rate.
		if (isFullScreen()) {
			mViewFullChangeRate.setVisibility(View.VISIBLE);
			if (mPlayer.getLiveBate() == 1) {
				mViewFullLabel480.setBackgroundResource(R.drawable.dahua_bg_change_rate_active_s);
				mViewFullLabel720.setBackgroundResource(R.drawable.dahua_bg_change_rate_default_s);
			} else {
				mViewFullLabel480.setBackgroundResource(R.drawable.dahua_bg_change_rate_default_s);
				mViewFullLabel720.setBackgroundResource(R.drawable.dahua_bg_change_rate_active_s);
			}
		} else {
			mViewSmallChangeRate.setVisibility(View.VISIBLE);
			if (mPlayer.getLiveBate() == 1) {
				mViewSmallLabel480.setBackgroundResource(R.drawable.dahua_bg_change_rate_active_s);
				mViewSmallLabel720.setBackgroundResource(R.drawable.dahua_bg_change_rate_default_s);
			} else {
				mViewSmallLabel480.setBackgroundResource(R.drawable.dahua_bg_change_rate_default_s);
				mViewSmallLabel720.setBackgroundResource(R.drawable.dahua_bg_change_rate_active_s);
			}
		}
	}

	/**
	 * Every click closes both pickers. A 480 label asks for a change only when the rate isn't
	 * already 1, and a 720 label only when it isn't already 0; a click on a picker's background
	 * just closes it. For example, at rate 0 a tap on 480 calls changeRate, which sets rate 1.
	 */
	private View.OnClickListener mChangeRateListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mViewFullChangeRate.setVisibility(View.GONE);
			mViewSmallChangeRate.setVisibility(View.GONE);
			if (view.getId() == R.id.tv_full_label_480 || view.getId() == R.id.tv_small_label_480) {
				if (mPlayer == null || mPlayer.getLiveBate() == 1)
					return;
				changeRate();
			} else if (view.getId() == R.id.tv_full_label_720 || view.getId() == R.id.tv_small_label_720) {
				if (mPlayer == null || mPlayer.getLiveBate() == 0)
					return;
				changeRate();
			}
		}
	};

	private void changeRate() {
		// Acts only while playing or at status 4 or 5. It flips the rate between 1 and 0 and shows
		// a hint naming the new rate, 480P for 1 and 720P for 0. The span colours fixed characters
		// 6 and 7 of the formatted text, so the string resource's layout decides which characters
		// are coloured.
		if(mPlayer!=null&&(mPlayer.isPlaying()||mPlayer.getPlayerStatus()==4||mPlayer.getPlayerStatus()==5)) {
			int bate = mPlayer.getLiveBate()==1?0:1;
			mPlayer.changeLiveBate(bate);
			mTvHintChagneRate.setVisibility(View.VISIBLE);
			String hintShow = String.format(getString(R.string.dahua_label_change_rate_hint), bate == 1 ? getString(R.string.dahua_label_rate_480P_title) : getString(R.string.dahua_label_rate_720P_title));
			SpannableStringBuilder style = new SpannableStringBuilder(hintShow);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#EFE1B96E")), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvHintChagneRate.setText(style);
			setIconRate();
		}else {
			BHLog.e(TAG, "play not playing,change fail,player null=" + (mPlayer == null));
		}
	}

	/**
	 * Message 1 arrives 200 ms after a short limit highlight and clears it for the direction in
	 * msg.obj, or for Left when none was attached.
	 */
	private Handler mActiveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				showCircleControl((Direction) msg.obj, false, false);
			} else {
				showCircleControl(Direction.Left, false, false);
			}
		}
	};

	/**
	 * Clearing always goes through. Showing a limit does so only while a rudder is held in the
	 * same direction that was reported. It updates the visible rudders and the hint text and
	 * cancels any pending clear; only a short highlight schedules a new clear after 200 ms.
	 */
	private void showCircleControl(Direction direction, boolean isActive, boolean isLongClick) {
		//单击不显示提示文字,长按按下显示,松手不显示;单击在松手后显示
		if (!isActive || ((mSmallRudderView.isDown() || mFullRudderView.isDown()) && mCurDirection == direction)) {
			ThreadManager.getInstance().postUITask(new Runnable() {
				@Override
				public void run() {
					if (mSmallRudderView.getVisibility() == View.VISIBLE) {
						mSmallRudderView.setLimitShow(direction, isActive);
					}
					if (mFullRudderView.getVisibility() == View.VISIBLE) {
						mFullRudderView.setLimitShow(direction, isActive);
					}

					if (isActive) {
						mTvHint.setVisibility(View.VISIBLE);
						mTvHint.setText(R.string.dahua_hint_rotate_limit);
					} else {
						mTvHint.setVisibility(View.GONE);
					}

					mActiveHandler.removeMessages(1);
					if (isActive && !isLongClick) {
						Message msg = mActiveHandler.obtainMessage(1);
						msg.obj = direction;
						mActiveHandler.sendMessageDelayed(msg, 200);
					}
				}
			});
		}
	}

	/**
	 * Treats a gone full-screen button as meaning full-screen mode.
	 */
	private boolean isFullScreen() {
		return mIvFullScreen.getVisibility()==View.GONE;
	}

	/**
	 * Subclasses override this to turn on the tracking calls made on clicks.
	 */
	protected boolean isAILook() {
		return false;
	}

	/**
	 * Rate 1 shows the 480 icon and any other rate the 720 icon; with no player, the icons are
	 * left as they are.
	 */
	private void setIconRate() {
		if(mPlayer!=null) {
			if (mPlayer.getLiveBate() == 1) {
				mIvChangeHd.setImageResource(R.drawable.dahua_icon_bate_480);
				mIvFullChangeHd.setImageResource(R.drawable.dahua_icon_bate_480);
			} else {
				mIvChangeHd.setImageResource(R.drawable.dahua_icon_bate_720);
				mIvFullChangeHd.setImageResource(R.drawable.dahua_icon_bate_720);
			}
		}
	}

	/**
	 * Container of the video and the loading view; initWindow gives it the same size as
	 * mPlayWindow.
	 */
	protected ConstraintLayout mLayoutLiveWindow;
	protected RoomDevice mRoomDevice;
	/**
	 * Created once in initLivePlay and released in onDestroy.
	 */
	private IPlayer mPlayer;

	/**
	 * Shows only the error view and leaves the controls unchanged; since it touches a view
	 * directly, call it on the UI thread.
	 */
	public void setPlayError() {
		mViewPlayError.setVisibility(View.VISIBLE);
	}
}
