/*
 * Wraps a single player command as a BasicTask. A caller fills a Builder with an operation code
 * and the arguments that code needs. build() copies them into a task whose fields have no setters,
 * and run() dispatches the code to the matching AudioPlayer method. Each code reads only its own
 * arguments: SEEK and RESUME use the audio type and seek seconds, SET_VOLUME the volume, SETMR and
 * CHANGE_DEVICE_ID the room device, SET_PLAYMODE the mode, SET_PLAY_SPEED the speed, and both
 * metadata codes the metadata string. Without a player, or for a code with no action, the task
 * does nothing.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import cn.alrebex.it.audiodevice.controlplayer.DlnaTask.BasicTask;
import cn.alrebex.it.audiodevice.controlplayer.player.AudioPlayer;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

public class OperateTask extends BasicTask {
    private static final String TAG = "OperateTask";

    /**
     * -2 matches no constant, not even OPERATION_NULL (-1), so a task built without setOperate
     * reaches the default branch and does nothing.
     */
    private int mOperate = -2;
    private AudioPlayer mAudioPlayer = null;
    private String mSeekSecond = null;
    private String mAudioType = null;
    private int mVolume = 0;
    private RoomDevice mRoomDevice = null;
    private String playMode = null;
    private int playSpeed = 0;
    private String metaData = null;

    /**
     * Copied from the builder but not read anywhere in this class.
     */
    private String deviceUuid = null;
    private MusicInfo musicInfo = null;


    /**
     * These values are the switch cases in procOperate. SET_URL, MUTE, STOPPLAY and SETMR_CHANGE
     * have empty branches and INSERT_NEXT_PLAY has none, so all five do nothing here.
     */
    public static final int OPERATION_SET_URL = 0;
    public static final int OPERATION_PLAY = 1;
    public static final int OPERATION_SET_VOLUME = 2;
    public static final int OPERATION_MUTE = 3;
    public static final int OPERATION_SEEK = 4;
    public static final int OPERATION_STOPPLAY = 5;
    public static final int OPERATION_GET_PLAY_POSITION = 6;
    public static final int OPERATION_PAUSE = 7;
    public static final int OPERATION_RESUME = 8;

    public static final int OPERATION_SETMR = 9;
    public static final int OPERATION_RELEASE_DLNAPLAYER = 10;
    public static final int OPERATION_RESET_DLNAPLAYER = 11;
    public static final int OPERATION_SETURL_METADATA_NULL = 12;
    public static final int OPERATION_SET_PLAYMODE = 13;
    public static final int OPERATION_GET_VOLUME = 14;
    public static final int OPERATION_SET_METDDATA = 15;

    public static final int OPERATION_GET_MRMEDIAINFO = 16;
    public static final int OPERATION_SETMR_CHANGE = 17;
    public static final int OPERATION_NOTHING_PLAY_NOTIFY_ROUTER_PLAY = 18;

    public static final int OPERATION_NEXT = 19;
    public static final int OPERATION_PREV = 20;
    public static final int OPERATION_INSERT_NEXT_PLAY = 21;
    public static final int OPERATION_SET_PLAY_SPEED = 22;
    public static final int OPERATION_CHANGE_DEVICE_ID = 23;//即时切换设备的相关数据
    public static final int OPERATION_GET_PLAYINFO_FROM_PAD = 24;

    public static final int OPERATION_NULL = -1;

    /**
     * Copies field values, so changing the builder after build() does not affect this task; object
     * arguments such as the player and room device are shared references.
     */
    public OperateTask(Builder builder) {
        mOperate = builder.mOperate;
        mAudioPlayer = builder.mAudioPlayer;
        mSeekSecond = builder.mSeekSecond;
        mAudioType = builder.mAudioType;
        mVolume = builder.mVolume;
        mRoomDevice = builder.mRoomDevice;
        playMode = builder.playMode;
        playSpeed = builder.playSpeed;
        metaData = builder.metaData;

        deviceUuid = builder.deviceUuid;
        musicInfo = builder.musicInfo;
    }

    @Override
    public void run() {
        procOperate();
    }

    /**
     * synchronized locks this task object only. It keeps one task from running twice at once, but
     * it does not order separate tasks against each other.
     */
    private synchronized void procOperate() {
        // Checked before the switch, so every code, release and reset included, is a no-op without
        // a player.
        if (mAudioPlayer == null) {
            BHLog.i(TAG, "procOperate mAudioPlayer is null so return!");
            return;
        }
        switch (mOperate) {
            case OPERATION_SET_URL:

                break;
            case OPERATION_PLAY :
                mAudioPlayer.start();
                break;
            case OPERATION_SET_VOLUME :
                mAudioPlayer.setVolume(mVolume);
                break;
            case OPERATION_MUTE :

                break;
            case OPERATION_SEEK :
                // The seek position and audio type are strings and are passed through without
                // parsing.
                mAudioPlayer.seekTo(mAudioType, mSeekSecond);
                break;
            case OPERATION_STOPPLAY:

                break;
            case OPERATION_GET_PLAY_POSITION :
                // Any value these getters return is discarded here.
                mAudioPlayer.getCurPosition();
                break;
            // Makes the same call as OPERATION_GET_PLAYINFO_FROM_PAD further down.
            case OPERATION_GET_MRMEDIAINFO :
                mAudioPlayer.getCurPlayInfoFromPad();
                break;
            case OPERATION_PAUSE :
                mAudioPlayer.pause();
                break;
            case OPERATION_RESUME:
                mAudioPlayer.resume(mAudioType, mSeekSecond);
                break;
            case OPERATION_SETMR :
                // The second argument is a fixed label naming this operation.
                mAudioPlayer.setDeviceUuid(mRoomDevice, "OPERATION_SETMR");
                break;
            case OPERATION_RELEASE_DLNAPLAYER :
                mAudioPlayer.release();
                break;
            case OPERATION_RESET_DLNAPLAYER :
                mAudioPlayer.reset();
                break;
            case OPERATION_SET_PLAYMODE :
                mAudioPlayer.setPlayMode(playMode);
                break;
            case OPERATION_GET_VOLUME :
                mAudioPlayer.getVolume();
                break;
            case OPERATION_NOTHING_PLAY_NOTIFY_ROUTER_PLAY :
                // Passes the fixed source "routerplay" with an empty second argument.
                mAudioPlayer.setDataSource("routerplay", "");
                break;
            // Both metadata codes make the same setMetaData call with the builder's string, which
            // stays null if setMetaData was never called on the builder.
            case OPERATION_SETURL_METADATA_NULL :
                mAudioPlayer.setMetaData(metaData);
                break;
            case OPERATION_SET_METDDATA :
                mAudioPlayer.setMetaData(metaData);
                break;
            case OPERATION_SETMR_CHANGE :
                break;
            case OPERATION_SET_PLAY_SPEED :
                mAudioPlayer.setPlaySpeed(playSpeed);
                break;
            case OPERATION_CHANGE_DEVICE_ID :
                mAudioPlayer.changeDeviceUuid(mRoomDevice);
                break;
            case OPERATION_GET_PLAYINFO_FROM_PAD :
                mAudioPlayer.getCurPlayInfoFromPad();
                break;
            case OPERATION_NEXT :
                mAudioPlayer.next();
                break;
            case OPERATION_PREV :
                mAudioPlayer.prev();
                break;
            default:
                break;
        }
    }

    /**
     * Each setter returns the builder for chaining. Fields left unset keep the defaults shown, and
     * build() copies them unchanged.
     */
    public static class Builder {
        private int mOperate = -2;
        private AudioPlayer mAudioPlayer = null;
        private String mSeekSecond = null;
        private String mAudioType = null;
        private int mVolume = 0;
        private RoomDevice mRoomDevice = null;
        private String playMode = null;
        private int playSpeed = 0;
        private String metaData = null;

        private String deviceUuid = null;
        private MusicInfo musicInfo = null;

        public Builder setOperate(int operate) {
            this.mOperate = operate;
            return this;
        }

        public Builder setAudioPlayer(AudioPlayer audioPlayer) {
            this.mAudioPlayer = audioPlayer;
            return this;
        }

        public Builder setSeekSecond(String seekSecond) {
            this.mSeekSecond = seekSecond;
            return this;
        }

        public Builder setAudioType(String audioType) {
            this.mAudioType = audioType;
            return this;
        }

        public Builder setVolume(int volume) {
            this.mVolume = volume;
            return this;
        }

        public Builder setRoomDevice(RoomDevice roomdevice) {
            this.mRoomDevice = roomdevice;
            return this;
        }

        public Builder setPlayMode(String playmode) {
            this.playMode = playmode;
            return this;
        }

        public Builder setPlaySpeed(int playSpeed) {
            this.playSpeed = playSpeed;
            return this;
        }

        public Builder setMetaData(String metadata) {
            this.metaData = metadata;
            return this;
        }

        public Builder setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
            return this;
        }

        public Builder setMusicInfo(MusicInfo musicInfo) {
            this.musicInfo = musicInfo;
            return this;
        }

        public OperateTask build() {
            return new OperateTask(this);
        }
    }

}
