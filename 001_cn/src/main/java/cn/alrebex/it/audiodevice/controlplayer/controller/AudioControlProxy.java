/*
 * Wraps the shared AudioController singleton so UI code can issue playback commands, with a guard
 * against commands that start or change playback. The guarded methods (playlist, playAudio,
 * resume, seek, next, prev, setVolume, setPlayMode, setPlaySpeed and insertAudioPlayNext) first
 * ask the controller's canPlay(). If canPlay() is false, they call hintNoPlay() instead of
 * forwarding the command. Stop, pause, removal, device loading and all getters are forwarded
 * without that check. hintNoPlay() picks a dialog or a toast depending on the current user's role.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.os.Bundle;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.util.List;

public class AudioControlProxy {

    /**
     * Set once in the constructor from the controller singleton, so every proxy instance drives
     * the same playback state and device.
     */
    private AudioController mAudioController;

    public AudioControlProxy(){
        mAudioController = AudioController.getInstance();
    }

    /**
     * 播放列表
     * @param audios 音乐列表
     * @param playSeqNo 播放序号
     * @param isPlayAll 是否全部播放
     * @param isPlaylistClick 是否点击播放
     */
    public void playlist(List<MusicInfo> audios, int playSeqNo, boolean isPlayAll, boolean isPlaylistClick){
        // canPlay() is asked on every call rather than cached, so a change in availability affects
        // the very next command.
        if(mAudioController.canPlay()){
            mAudioController.playlist(audios,playSeqNo, isPlayAll, isPlaylistClick);
        }else{
            hintNoPlay();
        }
    }

    /**
     * 播放某个音乐
     */
    public void playAudio(MusicInfo musicInfo) {
        if(mAudioController.canPlay()){
            mAudioController.playAudio(musicInfo);
        }else{
            hintNoPlay();
        }
    }

    /**
     * 停止播放
     * @param isSendMetaDataNull 是否发送空的元数据
     */
    public void stop(boolean isSendMetaDataNull) {
        // Not gated by canPlay(), so stop is forwarded even when playback is reported unavailable
        // and no hint is shown.
        mAudioController.stop(isSendMetaDataNull);
    }

    /**
     * 暂停播放
     */
    public void pause(){
        // Like stop, pause is forwarded without the canPlay() check.
        mAudioController.pause();
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if(mAudioController.canPlay()){
            mAudioController.resume();
        }else{
            hintNoPlay();
        }
    }

    /**
     * 跳转
     */
    public void seek(int seconds){
        if(mAudioController.canPlay()){
            mAudioController.seek(seconds);
        }else{
            hintNoPlay();
        }
    }

    /**
     * 播放下一首
     */
    public void next(){
        if(mAudioController.canPlay()){
            mAudioController.next();
        }else{
            hintNoPlay();
        }
    }

    /**
     * 播放上一首
     */
    public void prev(){
        if(mAudioController.canPlay()){
            mAudioController.prev();
        }else{
            hintNoPlay();
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume){
        if(mAudioController.canPlay()){
            mAudioController.setVolume(volume);
        }else{
            hintNoPlay();
        }
    }

    public int getVolume() {
        return  mAudioController.getVolume();
    }

    /**
     * 获取当前音乐
     */
    public MusicInfo getCurAudio(RoomDevice roomDevice) {
        return mAudioController.getCurAudio(roomDevice);
    }

    public MusicInfo getCurAudio() {
        return mAudioController.getCurAudio();
    }

    /**
     * 刷新播放器ui
     */
    public void asyncFreshUi() {
        mAudioController.asyncFreshUi();
    }

    public String getPlayMode() {
        return mAudioController.getPlayMode();
    }

    public void setPlayMode(String playMode) {
        if(mAudioController.canPlay()){
            mAudioController.setPlayMode(playMode);
        }else{
            hintNoPlay();
        }
    }

    /**
     * 删除音频
     * @param audio 音频
     * @param isPlayingAudio 是否正在播放的音频
     */
    public void removeAudio(MusicInfo audio,boolean isPlayingAudio){
        // Removal is forwarded ungated, so the list can be edited while playback is unavailable.
        mAudioController.removeAudio(audio,isPlayingAudio);
    }

    /**
     * 加载音频设备
     * @param roomDevice 音频设备信息
     */
    public void loadRoomDevice(RoomDevice roomDevice){
        // Forwarded without the canPlay() check, so a device can be loaded whatever the current
        // availability is.
        mAudioController.loadRoomDevice(roomDevice);
    }

    /**
     * 改变音频数据
     * @param roomDevice 音频设备信息
     */
    public void changeDeviceId(RoomDevice roomDevice){
        mAudioController.changeDeviceId(roomDevice);
    }


    public void getPlayInfoFromPad(){
        mAudioController.getPlayInfoFromPad();
    }

    /**
     * Shown in place of any gated command when canPlay() is false. A householder gets a confirm
     * dialog that can open the panel configuration page. Every other role only gets a short toast.
     */
    public void hintNoPlay(){
        if(UserModel.getInstance().judgeCurrUserRole() == Role.HOUSEHOLDER){
            // The dialog is built on whatever activity is on top at the moment of the call.
            new CommonDialog(ActivityUtils.getTopActivity()).setDialogTitle(R.string.audio_hint_server_disable).
                    setDialogMessage(R.string.audio_hint_server_disable_content).setDialogEnsure(R.string.okay_action).
                    setDialogCancel(R.string.cancel_action).setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View v) {
                    Bundle bundle = new Bundle();
                    // The controller's device is read when Ensure is clicked, not when the dialog
                    // is built, and is passed under the key "room_device" so the config page opens
                    // for that device.
                    bundle.putParcelable("room_device", mAudioController.mRoomDevice);
                    RouteUtil.viewActivity(AppTrace.getContext(), "/panel/page_config", bundle);
                }

                @Override
                public void onCancelClick(View v) {
                }
            }).show();
        }else{
            ToastUtil.showShort(R.string.audio_hint_server_disable_for_panel);
        }
    }

    /**
     * Lets callers test availability up front, for example to adjust UI, without triggering the
     * hint that the gated methods show.
     */
    public boolean canPlay(){
        return mAudioController.canPlay();
    }

    public int getPlaySpeed() {
        return mAudioController.getPlaySpeed();
    }

    public void setPlaySpeed(int playSpeed) {
        if(mAudioController.canPlay()){
            mAudioController.setPlaySpeed(playSpeed);
        }else{
            hintNoPlay();
        }
    }

    public void insertAudioPlayNext(MusicInfo audioInfo) {
        if(mAudioController.canPlay()){
            mAudioController.insertAudioPlayNext(audioInfo);
        }else{
            hintNoPlay();
        }
    }

}
