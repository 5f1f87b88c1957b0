/*
 * Handles taps on an audio device's home card: play/pause, previous/next track and volume down/up,
 * each first checking `canPlay` and showing the device's configuration instead when it fails.
 * Play/pause swaps the card icon at once and, when playback was just started, re-reads the real
 * play state three seconds later to correct the card. Volume taps step the on-screen percentage by
 * 10, update the label and the item, post an `AudioVolumeControlEvent`, and push a `Cmd` into a
 * command machine. The machine's listener, not the tap, sends the volume to the device.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.audiodevice.utils.cmd.Cmd;
import cn.alrebex.it.audiodevice.utils.cmd.CmdMachine;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.AudioVolumeControlEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.AudioControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.AudioItemViewDelegateImpl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.smartshell.database.model.MusicDevice;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AudioControlImp extends IControl {
    private static final String TAG = AudioControlImp.class.getSimpleName();
    private final long PERIOD_CONTROL = 1500L;

    private final AudioControl mAudioControl = new AudioControl();
    /**
     * Built once per instance. Every volume tap pushes into this machine instead of calling
     * `setVolume` directly.
     */
    private final CmdMachine mCmdMachine = createCmdMachine();


    /**
     * Starts a machine with a 1500 ms period. Its `onTime` listener receives queued commands and
     * applies them to the current `roomDevice`.
     */
    private CmdMachine createCmdMachine() {
        return CmdMachine.start(1, PERIOD_CONTROL, new CmdMachine.Listener() {
            @Override
            public void onTime(Cmd cmd) {
                if (roomDevice == null || mAudioControl == null) return;
                BHLog.d("CmdMachine", "onTime: " + roomDevice.getDevice_uuid() + " ==== "
                        + cmd.getDeviceUuid() + " <<<< " + cmd);

                // Only sends when the command's uuid matches the device currently bound here, so a
                // command queued for another device is dropped rather than applied to this one.
                if (TextUtils.equals(roomDevice.getDevice_uuid(), cmd.getDeviceUuid())) {
                    // The command's payload is the volume computed in `audioChangeVolume`.
                    mAudioControl.setVolume(roomDevice, cmd.getCmd());
                }
            }
        });
    }

    @Override
    public void cardDevice() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void cardCenterTop() {
        RoundIconView ivPlay = holder.getView(R.id.iv_center_top);
        if (ivPlay == null) return;

        if (!mAudioControl.canPlay(roomDevice)) {
            mAudioControl.showConfig(roomDevice);
            return;
        }

        // Captures the icon shown before the tap. A pause icon means the card showed the device as
        // playing.
        final int rollbackRes = ivPlay.getImageResource();
        boolean isPause = rollbackRes == R.drawable.ic_audio_card_pause;
        // Optimistic toggle: pause becomes play-off, anything else becomes pause, before any reply
        // from the device.
        ivPlay.setImageResource(isPause ? R.drawable.ic_audio_card_play_off : R.drawable.ic_audio_card_pause);
        CardIconView cardIconView = holder.getView(R.id.card_device);
        // The card animation starts only when switching to playing, that is when `isPause` is
        // false.
        if (cardIconView != null) cardIconView.autoStartAnim(!isPause);
        AudioItemViewDelegateImpl.controlAnimate(ivPlay, false);

        // The new icon is pause only when this tap started playback. Only then is the real state
        // re-read after 3000 ms and applied to the item, play animation and icon alpha on the main
        // thread.
        if (ivPlay.getImageResource() == R.drawable.ic_audio_card_pause) {
            // Re-sync the real play state after a short delay
            Flowable.just(rollbackRes).delay(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer rollbackRes) {
                            // Queries the device stored on `homeItemBean`, which is not
                            // necessarily the `roomDevice` field.
                            SyncPlayStatusInfo info = mAudioControl.asyncPlayStatus(homeItemBean.getRoomDevice());
                            homeItemBean.setPlaying(info.isPlay());
                            AudioItemViewDelegateImpl.attachPlayAnim(holder, homeItemBean.isPlaying());
                            BaseViewDelegate.setControlIconAlpha(holder, roomDevice.getDevice_category_id(),
                                    !DeviceUtil.deviceOffline(roomDevice), homeItemBean.isPlaying());
                        }
                    });
        }
        // The play/pause command is sent after the icon has already changed, so the view updates
        // before the command.
        audioPlay();
    }

    @Override
    public void cardTopLeft() {
        audioChangePlay(false);
    }

    @Override
    public void cardTopRight() {
        audioChangePlay(true);
    }

    @Override
    public void cardBottomLeft() {
        audioChangeVolume(false);
    }

    @Override
    public void cardBottomRight() {
        audioChangeVolume(true);
    }

    @Override
    public void enterDetail() {
        if (!mAudioControl.canPlay(roomDevice)) {
            mAudioControl.showConfig(roomDevice);
        } else {
            super.enterDetail();
        }
    }

    private void audioPlay() {
        if (!mAudioControl.canPlay(roomDevice)) {
            mAudioControl.showConfig(roomDevice);
            return;
        }
        if (isAuthorized()) {
            mAudioControl.playOrPauseControl(roomDevice);
        }
    }

    private void audioChangePlay(boolean isNext) {
        if (!mAudioControl.canPlay(roomDevice)) {
            mAudioControl.showConfig(roomDevice);
            return;
        }
        if (isAuthorized()) {
            if (isNext) {
                mAudioControl.next(roomDevice);
            } else {
                mAudioControl.prev(roomDevice);
            }
        }
    }

    public boolean isAuthorized() {
        return true;
    }

    /**
     * Callers pass true from the bottom-right tap and false from the bottom-left tap. The flag
     * reaches `calculateVolume` as `isAdd`, so true raises and false lowers the volume.
     */
    private void audioChangeVolume(boolean isReduce) {
        if (!mAudioControl.canPlay(roomDevice)) {
            mAudioControl.showConfig(roomDevice);
            return;
        }
        if (isAuthorized()) {

            // Stamps the time of this manual volume change on the item.
            homeItemBean.setControlVolumeTime(System.currentTimeMillis());

            // Reads the label so repeated taps build on what is shown. For example, "45%" gives
            // "45". Without a '%', `volumeText` stays null and the item's stored volume is used
            // instead.
            String text = ((TextView) holder.getView(R.id.tv_volume)).getText().toString();
            int end = text.indexOf('%');
            String volumeText = null;
            if (end != -1) {
                volumeText = text.substring(0, end);
            }

            int volume = calculateVolume(TextUtils.isEmpty(volumeText) ? homeItemBean.getVolume() : Integer.valueOf(volumeText), isReduce);

            {
                // Posts the new volume with a timestamp right away, independent of the machine's
                // period.
                EventBusUtils.post(new AudioVolumeControlEvent(roomDevice.getDevice_uuid(), System.currentTimeMillis(), volume));
            }

            { // debounced volume command
                // Queued for the command machine, whose listener performs the actual `setVolume`
                // call.
                mCmdMachine.push(new Cmd(roomDevice.getDevice_uuid(), volume));
                BHLog.d("audioChangeVolume", "audioChangeVolume: " + volume);
            }

            // The label and item are updated at once, so the next tap starts from this value even
            // before the device is set.
            holder.setText(R.id.tv_volume, volume + "%");
            homeItemBean.setVolume(volume);

        }
    }

    /**
     * Adds or subtracts a stride of 10 and clamps only in the direction of travel. For example, 95
     * raised gives 105, clamped to 100; 5 lowered gives -5, clamped to 0; 45 raised gives 55.
     */
    private int calculateVolume(int volume, boolean isAdd) {
        int min = 0;
        int max = 100;
        int stride = 10;
        int num = volume + (isAdd ? stride : -stride);
        if (isAdd) {
            num = Math.min(num, max);
        } else {
            num = Math.max(num, min);
        }

        BHLog.i(TAG, "calculateVolume currentVolume and num are: " + volume + ", " + num);

        return num;
    }

    /**
     * Asks `MediaHelper` for the pads authorisation list and checks whether it contains this
     * device's uuid, calling `onAuthorized` or `onUnAuthorized`. When `resultCode` is non-zero,
     * neither callback runs.
     */
    private void padsAuthorizeStatCheck(final RoomDevice roomDevice, @NonNull final AudioItemViewDelegateImpl.IAuthorizeStat callback) {
        MediaHelper.get().getPadsAuthorizeStat(0, roomDevice.getDevice_uuid(), new MediaHelper.IResultCallback() {

            @Override
            public void onResult(int resultCode, String jsonResult, Object data) {
                if (resultCode == 0) {
                    // The payload in `data` is parsed as a JSON array of `MusicDevice`. A null or
                    // empty list leaves `authorized` false.
                    ArrayList<MusicDevice> list = GsonUtil.jsonToListObject((String) data,
                            new TypeToken<ArrayList<MusicDevice>>() {
                            });
                    boolean authorized = false;
                    if (list != null && list.size() > 0) {
                        for (MusicDevice musicDevice : list) {
                            if (TextUtils.equals(musicDevice.getDevice_uuid(), roomDevice.getDevice_uuid())) {
                                authorized = true;
                                break;
                            }
                        }
                    }
                    if (authorized) {
                        callback.onAuthorized();
                    } else {
                        callback.onUnAuthorized();
                        {
                            // Besides notifying the callback, an unauthorised result opens the
                            // audio authorisation dialog.
                            RouteUtil.viewAudioDialogAuthorize(AppTrace.getContext(), roomDevice);
                        }
                    }
                }
            }
        });
    }

}
