/*
 * Stores one AlbumInfo in a process-wide singleton so a caller can leave detail-page parameters
 * for another to read later; the value persists until overwritten, and a read before any set
 * returns null.
 */
package cn.alrebex.it.audiodevice.manager;

import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;

/**
 * Ai音箱转换到fragmnet的manager
 */

public class AItoAudioFragmentsParamsManager {
	private static final String TAG = AItoAudioFragmentsParamsManager.class.getSimpleName();
	public static AItoAudioFragmentsParamsManager sInstance;
	//跳转到详情页的参数
	private AlbumInfo mAlbumInfo;

	public static AItoAudioFragmentsParamsManager getInstance() {
		if (sInstance == null) {
			synchronized (AItoAudioFragmentsParamsManager.class) {
				if (sInstance == null) {
					sInstance = new AItoAudioFragmentsParamsManager();
				}
			}
		}
		return sInstance;
	}

	//设置跳转到详情页的参数
	public void setToAudioDetailFragmentParams(AlbumInfo albumInfo) {
		// Null is accepted and clears the stored value.
		mAlbumInfo = albumInfo;
	}

	//获取跳转到详情页的参数
	public AlbumInfo getToAudioDetailFragmentParams() {
		return mAlbumInfo;
	}
}
