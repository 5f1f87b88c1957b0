/*
 * Drives the live doorbell video control bar. initView finds the sound, definition, talk, record
 * and photo buttons and sends their clicks to onClick. attachPlayer stores the IPlayer and
 * RoomDevice that later calls use. onPlayerStatusChange maps player status codes to icon,
 * error-view and button-enable state on the UI thread. Talk, record and photo actions first
 * request a runtime permission through RxPermissionsExtend on the top activity, and only then call
 * the player. Shared flags track a pending permission request, an in-flight capture and the first
 * successful play.
 */
package com.alrebex.dahua.doorbell.view

import android.Manifest
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.view.View

import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdtoolkits.app.ActivityUtils
import cn.alrebex.it.hdtoolkits.thread.ThreadManager
import cn.alrebex.it.hdtoolkits.toast.ToastUtil
import cn.alrebex.it.logger.BHLog

import com.alrebex.dahua.R
import com.alrebex.dahua.player.IPlayer
import com.alrebex.dahua.player.capacity.IPlayerRecord

import io.reactivex.android.schedulers.AndroidSchedulers

class LivingControlView : IControlView, View.OnClickListener {

    private var mContainerView: View? = null
    var iv_play: View? = null
    var iv_change_hd: View? = null
    var iv_full_play: View? = null
    var iv_full_screen: View? = null
    var iv_sound: View? = null
    var iv_talk: View? = null
    var iv_record: View? = null
    var iv_take_photo: View? = null
    var view_play_error: View? = null

    /**
     * Built in initView from the five button references. setOpEnable toggles enabled state over
     * this array, so a button left out of it stays clickable in every player state.
     */
    var small_control_view: Array<View?>? = null // 控制栏
    var full_control_view: Array<View?>? = null // 全屏控制栏

    val TAG = "Dahua.LivingControlView"

    var mPlayer: IPlayer? = null
    var mRoomDevice: RoomDevice? = null
    /**
     * Cleared after the first status 3, so the first-frame snapshot is saved once per instance.
     */
    var mIsFirstEnter = true // 是否首次进入

    /**
     * True from the subscription of a permission request until its result or error arrives. Set by
     * talk, record and photo clicks.
     */
    var mIsCheckPermission: Boolean = false
    /**
     * Set before a capture starts and cleared on the UI thread in the capture callback. While it
     * is true, a photo click does nothing.
     */
    private var mIsCapturing: Boolean = false
    /**
     * Uri of the latest successful capture. A failed capture keeps the previous value.
     */
    private var mCaptureUri: Uri? = null

    private var mIsActivate = true

    override fun initView(view: View) {
        mContainerView = view
        view_play_error = view.findViewById<View?>(R.id.view_play_error)
        iv_sound = view.findViewById<View?>(R.id.iv_sound)
        iv_change_hd = view.findViewById<View?>(R.id.iv_change_hd)
        iv_talk = view.findViewById<View?>(R.id.iv_talk)
        iv_record = view.findViewById<View?>(R.id.iv_record)
        iv_take_photo = view.findViewById<View?>(R.id.iv_take_photo)

        // arrayOf copies the current references, so it must run after the lookups above.
        // Reassigning a field later does not update the array.
        small_control_view = arrayOf(
            iv_sound, iv_change_hd, iv_talk, iv_record,
            iv_take_photo
        )

        // These lookups use a non-null View type, so each of the five ids must exist in the
        // layout, or setOnClickListener fails with a null pointer.
        view.findViewById<View>(R.id.iv_sound).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_change_hd).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_talk).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_record).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_take_photo).setOnClickListener(this)
    }

    /**
     * Only stores references. soundClick, talkClick and recordClick do nothing while mPlayer is
     * still null.
     */
    override fun attachPlayer(player: IPlayer, roomDevice: RoomDevice) {
        mPlayer = player
        mRoomDevice = roomDevice
    }

    // 播放器状态回调
    override fun onPlayerStatusChange(status: Int) {
        BHLog.d(TAG, "living view status change")
        // All view updates are posted as one UI-thread task: the when block, the loading step and
        // the final enable step.
        ThreadManager.getInstance().postUITask {
            when (status) {
                3 -> {
                    setPlayIcon(true)
                    // 成功播放, 播放图标成播放状态
                    // 预览失败的提示图标隐藏
                    view_play_error?.visibility = View.GONE
                    // Only the first status 3 saves a frame to the path
                    // DeviceStatusUtil.getCameraPic gives for the room device.
                    if (mIsFirstEnter) {
                        // 抓图获取当前第一帧 显示
                        mPlayer?.savePicture(DeviceStatusUtil.getCameraPic(mRoomDevice, true))
                        mIsFirstEnter = false
                    }
                }
                1 -> {
                    // 开始实时预览
                    mPlayer?.playLive()
                    setPlayOpEnable(false)
                }
                -1 -> {
                    // 预览失败提示图标显示出来
                    view_play_error?.visibility = View.VISIBLE
                    hidePlayerLoading()
                    setPlayOpEnable(false)
                }
                4, 5 -> {
                    // 控制图标设置为未播放状态
                    setPlayIcon(false)
                }
            }

            // Worked example: status 2 shows loading and disables play actions, then
            // setOpEnable(false) disables every control button. Status 3 hides loading and enables
            // the buttons. Any other code, including 1, -1, 4 and 5, hides loading and disables
            // them.
            if (status == 2) {
                // 加载中，显示加载图标
                showPlayerLoading()
                // 加载中，播放的操作按钮不能点击
                setPlayOpEnable(false)
            } else {
                hidePlayerLoading()
            }

            // 成功播放时 控制按钮可操作
            setOpEnable(status == 3)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_sound -> {
                soundClick()
            }
            R.id.iv_change_hd -> {
                showChangeRate()
            }
            R.id.iv_talk -> {
                talkClick()
            }
            R.id.iv_record -> {
                recordClick()
            }
            R.id.iv_take_photo -> {
                takePhotoClick()
            }
        }
    }

    fun showPlayerLoading() {
    }

    fun hidePlayerLoading() {
    }

    private fun setPlayOpEnable(enable: Boolean) {
        iv_play?.isEnabled = enable
        iv_full_screen?.isEnabled = enable
    }

    private fun setPlayIcon(playing: Boolean) {
        iv_play?.isSelected = playing
        iv_full_play?.isSelected = playing
    }

    private fun setOpEnable(enable: Boolean) {
        small_control_view?.forEach {
            it?.isEnabled = enable
        }
        full_control_view?.forEach {
            it?.isEnabled = enable
        }
    }

    private fun setSoundIcon(openSound: Boolean) {
        iv_sound?.isSelected = openSound
    }

    private fun showChangeRate() {
    }

    /**
     * While a talk session is active, sound is not toggled and a toast explains why. Otherwise the
     * icon changes only when openSound or closeSound returns true, so a failed call leaves it
     * unchanged.
     */
    private fun soundClick() {
        mPlayer?.let {
            if (it.isTalking()) {
                if (it.isSoundOpen()) {
                    ToastUtil.toastSuccess(R.string.video_monitor_load_talk_sound_error_close)
                } else {
                    ToastUtil.toastSuccess(R.string.video_monitor_load_talk_sound_error_open)
                }
                return
            } else {
                if (it.isSoundOpen()) {
                    if (it.closeSound()) {
                        setSoundIcon(false)
                    }
                } else {
                    if (it.openSound()) {
                        setSoundIcon(true)
                    }
                }
            }
        }
    }

    private fun talkClick() {
        // Comparing with false also returns when mPlayer is null, since null != false. Talk
        // proceeds only when a player exists and no talk is being opened.
        if (mPlayer?.isTalkOpening() != false) {
            BHLog.d(TAG, "talk opening, return")
            return
        }
        // The top activity must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        val activity = ActivityUtils.getTopActivity() as FragmentActivity
        RxPermissionsExtend(activity).request(Manifest.permission.RECORD_AUDIO).doOnSubscribe {
            mIsCheckPermission = true
        }.subscribe({
            mIsCheckPermission = false
            // With RECORD_AUDIO granted, the click toggles talk and the talk icon's selected
            // state. A denial only shows an error toast.
            if (it) {
                if (mPlayer!!.isTalking()) {
                    mPlayer!!.stopTalk()
                    setCallIcon(false)
                } else {
                    mPlayer!!.startTalk()
                    setCallIcon(true)
                }
            } else {
                ToastUtil.toastError(R.string.toast_permission_record_audio_forbidden)
            }
        }, {
            mIsCheckPermission = false
            BHLog.d(TAG, "check permission error", it)
        })
    }

    private fun setCallIcon(openTalk: Boolean) {
        iv_talk?.isSelected = openTalk
    }

    private fun recordClick() {
        val activity = ActivityUtils.getTopActivity() as FragmentActivity
        RxPermissionsExtend(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                mIsCheckPermission = true
            }.subscribe({
                mIsCheckPermission = false
                if (it) {
                    // A null or recording player leads to stopRecord through a safe call, which
                    // does nothing when mPlayer is null. A denied storage permission is ignored
                    // without feedback.
                    if (mPlayer == null || mPlayer!!.isRecording()) {
                        mPlayer?.stopRecord(true)
                    } else {
                        val startRecord = mPlayer!!.startRecord()
                        if (startRecord) {
                            ToastUtil.toastSuccess(R.string.video_monitor_media_record)
                        }

                    }
                }
            }, {
                mIsCheckPermission = false
                BHLog.d(TAG, "check permission error", it)

            })
    }

    private fun takePhotoClick() {
        val activity = ActivityUtils.getTopActivity() as FragmentActivity
        RxPermissionsExtend(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                mIsCheckPermission = true
            }.subscribe({
                mIsCheckPermission = false
                // The mIsCapturing flag drops repeated taps while a capture runs, so at most one
                // capture callback is outstanding.
                if (it && !mIsCapturing) {
                    mIsCapturing = true
                    mPlayer!!.capture(IPlayerRecord.OnCaptureCallback { uri, path, success ->
                        ThreadManager.getInstance().postUITask {
                            mIsCapturing = false
                            if (success) {
                                mCaptureUri = uri
                                captureThumbnail(path)
                            } else {
                                ToastUtil.toastSuccess(R.string.video_monitor_image_capture_failed)
                            }
                        }
                    })
                }
            }, {
                mIsCheckPermission = false
                BHLog.d(TAG, "check permission error", it)
            })
    }

    private fun captureThumbnail(path: String) {
        // Only logs the saved image path, at error level, under the SmartIpPlayer tag.
        Log.e("SmartIpPlayer", "load path=${path}")
    }

    private fun test() {

    }

}
