package com.alrebex.dahua.player.capacity;

import android.net.Uri;

/**
 * @function: 录像能力
 */

public interface IPlayerRecord {

    /**
     * capture() reports its result through this callback. Check isVideo instead of assuming the
     * uri is a still image.
     */
    interface OnCaptureCallback {
        /**
         * 截图回调
         * @param uri
         * @param thumbUri
         */
        public void onCapture(Uri uri, String thumbUri, boolean isVideo);
    }

    /**
     * 开启录像
     */
    public boolean startRecord();

    /**
     * 停止录像
     * @param save -- true: 保存
     */
    public void stopRecord(boolean save);

    /**
     * 是否正在录像
     */
    public boolean isRecording();

    /**
     * 截图
     */
    public void capture(OnCaptureCallback onCaptureCallback);

    /**
     * 播放进度调整--seek
     * @param value
     */
    public void seek(final int value);
}
