/*
 * Process-wide singleton that shows a bottom-sheet menu for one song and sends favorite requests.
 * Each public show call records the host Activity; the private showPopMenuView then builds a new
 * dialog and AudioControlProxy, fills in name, singer and picture, wires the play-next and cancel
 * views, shows the sheet and starts a favorite-status check whose reply sets isFavorite.
 * appendFavorite and deleteFavorite work apart from the menu, logging every result and toasting
 * only on errorCode 0.
 */
package cn.alrebex.it.audiodevice.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.CollectionItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.view.SpringBackBottomSheetDialog;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.request.device.music.AppendFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.request.device.music.CheckFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.request.device.music.DeleteFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.response.device.music.CheckFavoriteResponse;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出Menu的Manager .
 */

public class PopMenuControlManager {
	private static PopMenuControlManager sInstance;
	private String TAG = PopMenuControlManager.class.getSimpleName();
	/**
	 * Replaced by each show call; clicks and hidePopMenuView dismiss whichever dialog is current.
	 */
	private SpringBackBottomSheetDialog mSpringBackBottomSheetDialog;
	/**
	 * Song that play-next inserts; null when a show call passes null.
	 */
	private MusicInfo mInsertMusicInfo;
	/**
	 * The Activity from the latest show call hosts the dialog and is kept until the next call or
	 * until that Activity is destroyed.
	 */
	private Activity mActivity;
	private AudioControlProxy mAudioControlProxy;
	/**
	 * Written asynchronously by the checkFavorite reply, so it stays false until a reply confirms
	 * the id.
	 */
	private boolean isFavorite = false;

	/**
	 * Lazy creation under the class lock; after release() the next call builds a fresh manager
	 * with no dialog or host.
	 */
	public static PopMenuControlManager getInstance() {
		if (sInstance == null) {
			synchronized (PopMenuControlManager.class) {
				if (sInstance == null) {
					sInstance = new PopMenuControlManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Each overload stores the Activity first because the private showPopMenuView reads mActivity
	 * instead of taking it as a parameter; this one passes true and false for the two flags.
	 */
	public void showPopMenuView(Activity activity, MusicInfo musicInfo) {
		mActivity = activity;
		showPopMenuView(musicInfo, true, false);
	}

	public void showPopMenuView(Activity activity, MusicInfo musicInfo, boolean isShowCollectionItem) {
		mActivity = activity;
		showPopMenuView(musicInfo, true, isShowCollectionItem);
	}

	public void showPopMenuView(Activity activity, boolean isShowSingerItem, MusicInfo musicInfo) {
		mActivity = activity;
		showPopMenuView(musicInfo, isShowSingerItem, false);
	}

	public void showPopMenuView(Activity activity, MusicInfo musicInfo, boolean isShowSingerItem,
	                            boolean isShowCollectionItem) {
		mActivity = activity;
		showPopMenuView(musicInfo, isShowSingerItem, isShowCollectionItem);
	}

	private void showPopMenuView(MusicInfo musicInfo, boolean isShowSingerItem, boolean isShowCollectionItem) {
		mAudioControlProxy = new AudioControlProxy();
		mSpringBackBottomSheetDialog = new SpringBackBottomSheetDialog(mActivity);
		// mActivity must be non-null here; capturing it locally lets the callback compare against
		// this host even after a later show call replaces mActivity.
		final Activity host = mActivity;
		// One callback per show call removes itself when its host is destroyed and clears the
		// shared fields only if no newer show call took them over, so destroying an older Activity
		// leaves a newer menu in place.
		host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if (activity == host) {
					host.getApplication().unregisterActivityLifecycleCallbacks(this);
					if (mActivity == host) {
						mActivity = null;
						mSpringBackBottomSheetDialog = null;
					}
				}
			}
		});
		// Inflated with the application context and no parent; the dialog attaches it through
		// setContentView with match-parent params.
		View v = LayoutInflater.from(AppTrace.getContext()).inflate(R.layout.layout_pop_playlist_menu, null, false);
		ImageView img = (ImageView) v.findViewById(R.id.pop_menu_image);
		// Stored before the null check so a null song also clears the previous play-next target.
		mInsertMusicInfo = musicInfo;
		if (musicInfo != null) {
			((TextView) v.findViewById(R.id.pop_menu_music_name)).setText(musicInfo.getMusicName());
			((TextView) v.findViewById(R.id.pop_menu_music_singer_name)).setText(musicInfo.getSinger_name());
			XlImageLoadUtil.loadUrl(AppTrace.getContext(), img, musicInfo.getMusicPicUrl(),
					R.drawable.ic_audio_bg_album, false, true, 12);
		}

		v.findViewById(R.id.rl_pop_menu_next_play).setOnClickListener(new PopMenuControlManager.MyOnClickListener());

		v.findViewById(R.id.fl_pop_menu_music_cancle_image).setOnClickListener(new PopMenuControlManager
				.MyOnClickListener());

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
				.LayoutParams.MATCH_PARENT);
		mSpringBackBottomSheetDialog.setContentView(v, params);
		mSpringBackBottomSheetDialog.addSpringBackDisLimit(-1);
		mSpringBackBottomSheetDialog.show();
		//检查收藏状态
		checkFavorite(1, musicInfo);
	}

	public void hidePopMenuView() {
		// Does nothing before showPopMenuView or after the host Activity is destroyed.
		if (mSpringBackBottomSheetDialog != null) {
			mSpringBackBottomSheetDialog.dismiss();
		}
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Whatever the id, the final hidePopMenuView closes the menu, so play-next also
			// dismisses it after inserting the song.
			int id = v.getId();
			if (id == R.id.fl_pop_menu_music_cancle_image || id == R.id.fl_pop_menu) {
				//取消
				hidePopMenuView();
			} else if (id == R.id.rl_pop_menu_next_play) {
				// The proxy is created by each show call, so it is null only before the first one.
				if (mAudioControlProxy != null) {
					mAudioControlProxy.insertAudioPlayNext(mInsertMusicInfo);
				}
			}
			hidePopMenuView();
		}
	}

	/**
	 * Drops only the static reference; this object keeps its dialog and host, and the next
	 * getInstance creates a new manager.
	 */
	public void release() {
		sInstance = null;
	}

	/**
	 * 添加收藏.
	 *
	 * @param type      类型.
	 * @param musicInfo 歌曲信息.
	 */
	public void appendFavorite(int type, MusicInfo musicInfo) {
		addFavorite(type, musicInfo);
	}

	/**
	 * 添加收藏.
	 *
	 * @param type           类型.
	 * @param musicInfo 歌曲信息.
	 */
	private void addFavorite(int type, MusicInfo musicInfo) {
		// The item's id is sent as the key and its whole JSON form as the payload; type passes
		// through unchanged.
		CollectionItem collectionItem = CollectionItem.toItem(musicInfo);
		String data = GsonUtil.objectToJson(collectionItem, CollectionItem.class);
		AppendFavoriteRequest request = new AppendFavoriteRequest(type, collectionItem.id, data);
		new AppendFavoriteRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
			@Override
			public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
				BHLog.i(TAG, "appendFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);

				// A non-zero errorCode is only logged; no retry or user message follows.
				if (errorCode == 0) {
					ToastUtil.toastError("收藏成功");
				}
			}
		});
	}

	/**
	 * 删除收藏
	 *
	 * @param type           类型.
	 * @param musicInfo 播放信息
	 */

	public void deleteFavorite(int type, MusicInfo musicInfo) {
		// musicInfo must be non-null, since its id is read without a check; the request carries a
		// one-element key list.
		List<String> keyList = new ArrayList<>();
		keyList.add(musicInfo.getId());
		DeleteFavoriteRequest request = new DeleteFavoriteRequest(type, keyList);

		new DeleteFavoriteRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
			@Override
			public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
				BHLog.i(TAG, "deleteFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);

				if (errorCode == 0) {
					ToastUtil.toastError("取消收藏成功");
				}
			}
		});
	}

	/**
	 * 查询音频收藏状态.
	 *
	 * @param type           类型.
	 * @param musicInfo 音频信息.
	 */
	private void checkFavorite(int type, MusicInfo musicInfo) {
		// A null song or id skips the request, leaving isFavorite at its previous value.
		final String audioId = musicInfo != null ? musicInfo.getId() : null;
		if (audioId != null) {
			List<String> keyList = new ArrayList<>();
			keyList.add(audioId);
			CheckFavoriteRequest request = new CheckFavoriteRequest(type, keyList);
			new CheckFavoriteRequest.QueryAction().start(request, new IModCallback<CheckFavoriteResponse>() {
				@Override
				public void onResult(int errorCode, String errorMsg, CheckFavoriteResponse response) {
					// Reset first so a failed or empty reply reads as not favorite; only the id
					// echoed back in the response list sets it true.
					isFavorite = false;
					if (errorCode == 0) {
						BHLog.i(TAG, "checkFavorite  response=" + response);
						if (response != null) {
							List<String> favoriteList = response.getList();
							if (favoriteList != null && favoriteList.contains(audioId)) {
								isFavorite = true;
							}
						}
					} else {
						BHLog.i(TAG, "checkFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);
					}
				}
			});
		}
	}
}
