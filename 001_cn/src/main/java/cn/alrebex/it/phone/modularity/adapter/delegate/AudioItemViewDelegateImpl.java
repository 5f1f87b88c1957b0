/*
 * Binds a home-screen card for an audio device inside a list adapter. convert first lays out the
 * cover for either the small or the large card form and tags the cover with the bound item. It
 * then posts a task that asks AudioControl for the device's play status. When the result comes
 * back for the same item, updateConvertRxTaskData redoes the layout, copies the status into the
 * item, fills the song and volume text through bindAudioStatus, and starts the background fade and
 * album rotation through attachPlayAnim. The rotation animator is kept as the play button's tag,
 * and controlAnimate pauses or resumes it from there.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.MarqueeText;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.viewanimator.AnimationBuilder;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.AudioControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 多媒体音响
 */

public class AudioItemViewDelegateImpl extends BaseViewDelegate {

    /**
     * Log tag; it is not static, so each delegate instance holds its own copy.
     */
    private String TAG = AudioItemViewDelegateImpl.class.getSimpleName();

    /**
     * Stores the layout id, context and page type in fields inherited from BaseViewDelegate; the
     * context is later used for resources and image loading.
     */
    public AudioItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected boolean isCardTypeBoth() {
        return true;
    }

    @Override
    protected int getCategoryId() {
        return 159;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        // The small form hides the control group, centres the cover at the bottom with no
        // translation and takes a bottom margin from dimen_22. The large form shows the controls,
        // aligns the cover to the bottom end, shifts it by dimen_26 and dimen_14 and clears all
        // margins.
        RelativeLayout layoutCover = holder.getView(R.id.layout_cover);
        CardView cvCover = holder.getView(R.id.cv_cover);
        FrameLayout frameCover = holder.getView(R.id.frame_cover);
        RelativeLayout.LayoutParams paramsCover = (RelativeLayout.LayoutParams) cvCover.getLayoutParams();

        BHLog.d(TAG, "isSmallCardPos-->" + isSmallCardPos(position));
        int params;
        int bottom;

        if (isSmallCardPos(position)) {
            holder.setVisible(R.id.group_control, false);
            layoutCover.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            frameCover.setTranslationX(0);
            frameCover.setTranslationY(0);
            params = (int) context.getResources().getDimension(R.dimen.dimen_60);
            bottom = (int) context.getResources().getDimension(R.dimen.dimen_22);
            paramsCover.bottomMargin = bottom;
        } else {
            holder.setVisible(R.id.group_control, true);
            layoutCover.setGravity(Gravity.END | Gravity.BOTTOM);
            frameCover.setTranslationX(context.getResources().getDimension(R.dimen.dimen_26));
            frameCover.setTranslationY(context.getResources().getDimension(R.dimen.dimen_14));
            params = (int) context.getResources().getDimension(R.dimen.dimen_96);
            paramsCover.setMargins(0, 0, 0, 0);
        }

        // The cover card is kept square, with width and height both set to the chosen size:
        // dimen_60 for the small form and dimen_96 for the large one.
        paramsCover.height = params;
        paramsCover.width = params;
        final ImageView ivDevice = holder.getView(R.id.iv_device);

        final RoomDevice roomDevice = homeItemBean.getRoomDevice();
        // The cover view's tag, keyed by its own id, records which item this holder currently
        // shows; onSuccess compares against it by identity.
        layoutCover.setTag(R.id.layout_cover, homeItemBean);
        // doWork builds a new AudioControl on each bind and returns its status for this device;
        // the result is handed to onSuccess.
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<SyncPlayStatusInfo>() {
            @Override
            public SyncPlayStatusInfo doWork() {
                SyncPlayStatusInfo syncPlayStatusInfo = new AudioControl().asyncPlayStatus(roomDevice);
                return syncPlayStatusInfo;
            }

            @Override
            public void onSuccess(SyncPlayStatusInfo syncPlayStatusInfo) {
                super.onSuccess(syncPlayStatusInfo);
                // If the holder was rebound to another item before the status arrived, the tag no
                // longer matches and the result is dropped, so one device's status does not land
                // on another device's card.
                if (layoutCover.getTag(R.id.layout_cover) != homeItemBean) {
                    return;
                }
                updateConvertRxTaskData(holder, homeItemBean, position, syncPlayStatusInfo);
            }
        });

    }

    /**
     * Repeats the base binding and the small or large layout from convert, then applies the
     * fetched status; when the status is null, only the layout is redone.
     */
    private void updateConvertRxTaskData(ViewHolder holder, HomeItemBean homeItemBean, int position, SyncPlayStatusInfo syncPlayStatusInfo) {
        super.convert(holder, homeItemBean, position);

        RelativeLayout layoutCover = holder.getView(R.id.layout_cover);
        CardView cvCover = holder.getView(R.id.cv_cover);
        FrameLayout frameCover = holder.getView(R.id.frame_cover);
        RelativeLayout.LayoutParams paramsCover = (RelativeLayout.LayoutParams) cvCover.getLayoutParams();

        int params;
        int bottom;

        if (isSmallCardPos(position)) {
            holder.setVisible(R.id.group_control, false);
            layoutCover.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            frameCover.setTranslationX(0);
            frameCover.setTranslationY(0);
            params = (int) context.getResources().getDimension(R.dimen.dimen_60);
            bottom = (int) context.getResources().getDimension(R.dimen.dimen_22);
            paramsCover.bottomMargin = bottom;
        } else {
            holder.setVisible(R.id.group_control, true);
            layoutCover.setGravity(Gravity.END | Gravity.BOTTOM);
            frameCover.setTranslationX(context.getResources().getDimension(R.dimen.dimen_26));
            frameCover.setTranslationY(context.getResources().getDimension(R.dimen.dimen_14));
            params = (int) context.getResources().getDimension(R.dimen.dimen_96);
            paramsCover.setMargins(0, 0, 0, 0);
        }

        paramsCover.height = params;
        paramsCover.width = params;
        final ImageView ivDevice = holder.getView(R.id.iv_device);
        final RoomDevice roomDevice = homeItemBean.getRoomDevice();
        if (syncPlayStatusInfo != null) {
            // An empty music name leaves the item's playing flag, name and volume as they were, so
            // a status without a track does not clear what the item already holds.
            if (!TextUtils.isEmpty(syncPlayStatusInfo.getMusicName())) {
                homeItemBean.setPlaying(syncPlayStatusInfo.isPlay());
                homeItemBean.setMusicName(syncPlayStatusInfo.getMusicName());
                homeItemBean.setVolume(syncPlayStatusInfo.getVolume());
            }

            // Online is the inverse of DeviceUtil.deviceOffline. The play animation is attached
            // only when the device is online and the item is not in edit mode, and the playing
            // flag is read from the item rather than from this status.
            boolean mOnline = !DeviceUtil.deviceOffline(roomDevice);
            boolean mConnIsPlay = homeItemBean.isPlaying();
            initCommonUi(holder, homeItemBean, mOnline);
            // Loads the status image URL into the device image as a circle, passing the default
            // music drawable.
            XlImageLoadUtil.loadCircleUrl(context, ivDevice, syncPlayStatusInfo.getImageUrl(), R.drawable.ic_music_img_default_big);

            bindAudioStatus(holder, homeItemBean, syncPlayStatusInfo);
            if (mOnline && !homeItemBean.isEditModel()) {
                attachPlayAnim(holder, mConnIsPlay);
            }
        }
    }

    /**
     * On online cards, both top icons are shown and the play button is clickable only when the
     * item has a music name. Offline cards show the no-music text and 0% volume. In both cases the
     * song and volume text take the online or offline colour.
     */
    private void bindAudioStatus(ViewHolder holder, HomeItemBean deviceCardBean, SyncPlayStatusInfo syncPlayStatusInfo) {
        final RoomDevice roomDevice = deviceCardBean.getRoomDevice();
        boolean mOnline = !DeviceUtil.deviceOffline(roomDevice);

        MarqueeText tvSongName = holder.getView(R.id.tv_song_name);
        TextView tvVolume = holder.getView(R.id.tv_volume);
        RoundIconView PlayBtn = holder.getView(R.id.iv_center_top);
        int colorId = context.getResources().getColor(mOnline ? R.color.home_card_text_online_color : R.color.home_card_text_offline_color);

        if (mOnline) {
            holder.setInvisible(R.id.iv_top_left, false);
            holder.setInvisible(R.id.iv_top_right, false);

            if (PlayBtn != null) {
                if (TextUtils.isEmpty(deviceCardBean.getMusicName())) {
                    PlayBtn.setClickable(false);
                } else {
                    PlayBtn.setClickable(true);
                }
            }

            // The song text falls back to the no_music_play string when the item's name is empty.
            // The volume shown comes from the status itself, not from the value stored on the
            // item.
            String songName = TextUtils.isEmpty(deviceCardBean.getMusicName()) ?
                    AppTrace.getContext().getString(R.string.no_music_play) : deviceCardBean.getMusicName();
            tvSongName.setText(songName);
            AudioItemViewDelegateImpl.updateAudioInfo(syncPlayStatusInfo.getVolume(), tvVolume);
        } else {
            tvSongName.setText(R.string.no_music_play);
            tvVolume.setText("0%");
        }
        tvSongName.setTextColor(colorId);
        tvVolume.setTextColor(colorId);
    }


    /**
     * Writes the volume as a percentage; for example, 35 becomes "35%". No range check is made.
     */
    public static void updateAudioInfo(int volume, TextView tvVolume) {
        tvVolume.setText(volume + "%");
    }


    /**
     * Fades view_bg and sets the play button icon and album rotation to match mConnIsPlay. The
     * method is static, so it takes every view from the holder.
     */
    public static void attachPlayAnim(ViewHolder holder, boolean mConnIsPlay) {

        ImageView ivAlbum = holder.getView(R.id.iv_device);
        RoundIconView ivPlay = holder.getView(R.id.iv_center_top);
        View viewBg = holder.getView(R.id.view_bg);
        CardIconView cardIconView = (CardIconView) holder.getView(R.id.card_device);

        // Only an alpha of exactly 0 counts as the playing look. For example, alpha 0 with
        // mConnIsPlay false fades from 0 to 1 over 200 ms, and alpha 1 with mConnIsPlay true fades
        // from 1 to 0. No fade starts while the card icon's own animation is running.
        boolean curUiPlay = viewBg.getAlpha() == 0 ? true : false;
        if (!cardIconView.isAnimRunning()) {
            if (curUiPlay != mConnIsPlay) {
                AnimationBuilder builder = ViewAnimator.animate(viewBg);
                if (mConnIsPlay) {
                    if (viewBg.getAlpha() != 0.0f)
                        builder.alpha(1.0f, 0.0f).duration(200).start();
                } else {
                    if (viewBg.getAlpha() != 1.0f)
                        builder.alpha(0f, 1f).duration(200).start();
                }
            }
        }


        // When playing, an animator already stored on the button is resumed. Otherwise a new one
        // spins the album image from 0 to 360 degrees every 15000 ms, which is 24 degrees a
        // second, repeating forever, and is stored as the button's tag for later calls. When not
        // playing, any stored animator is paused, so the image keeps its current angle.
        if (mConnIsPlay) {
            ivPlay.setImageResource(R.drawable.ic_audio_card_pause);
            if (controlAnimate(ivPlay, true)) {

            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivAlbum, View.ROTATION, 0, 360);
                animator.setDuration(15000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();

                ivPlay.setTag(animator);
            }
        } else {
            ivPlay.setImageResource(R.drawable.ic_audio_card_play_off);
            controlAnimate(ivPlay, false);
        }
    }

    /**
     * Returns true only when the button's tag is an ObjectAnimator, after resuming it when operate
     * is true or pausing it when false. Any other tag, including none, returns false and changes
     * nothing.
     */
    public static boolean controlAnimate(RoundIconView ivPlay, boolean operate) {
        Object ob = ivPlay.getTag();
        if (ob instanceof ObjectAnimator) {
            ObjectAnimator animator = (ObjectAnimator) ivPlay.getTag();
            if (animator != null) {
                if (operate)
                    animator.resume();
                else
                    animator.pause();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public interface IAuthorizeStat {
        void onAuthorized();

        void onUnAuthorized();
    }
}
