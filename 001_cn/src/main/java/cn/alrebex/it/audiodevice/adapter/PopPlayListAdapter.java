/*
 * Backs the play-queue list and keeps only songs that have both a non-empty name and a non-empty
 * singer. Each row binds a cover, title and singer, and the play state is shown with gradient text
 * and a GIF background. Row taps and delete-icon taps are reported to a single listener with the
 * row's layout position, and remove drops an entry with a removal animation. The view holder looks
 * up most child views lazily and caches them on first access.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.widget.sloadingIndicatorView.SLoadingIndicatorView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 【播放队列】适配器
 */
public class PopPlayListAdapter extends RecyclerView.Adapter<PopPlayListAdapter.PopListViewHolder> {
    private Context mContext;
    /**
     * Holds only the filtered songs, so an index here can differ from the index in the list the
     * caller passed in. Positions from the listener should be resolved through getData.
     */
    private List<MusicInfo> mMusicInfoList = new ArrayList<>();
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public PopPlayListAdapter(Context context, List<MusicInfo> datas) {
        mContext = context;

        // Drops songs with an empty name or singer. For example, an input of five songs where one
        // has no name yields four rows. A null element in datas throws when its name is read.
        if (mMusicInfoList != null && datas != null) {
            mMusicInfoList.clear();
            for (MusicInfo audio : datas) {
                if (!TextUtils.isEmpty(audio.getMusicName()) && !TextUtils.isEmpty(audio.getSinger_name())) {
                    mMusicInfoList.add(audio);
                }
            }
        }
    }

    /**
     * Replaces the contents with the filtered input. Unlike the constructor, it always notifies,
     * even when datas is null and nothing changed.
     */
    public void addDatas(List<MusicInfo> datas) {
        if (mMusicInfoList != null && datas != null) {
            mMusicInfoList.clear();
            for (MusicInfo audio : datas) {
                if (!TextUtils.isEmpty(audio.getMusicName()) && !TextUtils.isEmpty(audio.getSinger_name())) {
                    mMusicInfoList.add(audio);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<MusicInfo> getData() {
        return mMusicInfoList;
    }

    /**
     * pos must be a valid index. notifyItemRemoved shifts later rows without rebinding them, and
     * their click handlers read the position at tap time, so they still report the right index.
     */
    public void remove(int pos) {
        mMusicInfoList.remove(pos);
        notifyItemRemoved(pos);
    }

    public void setItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        this.mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    @NonNull
    @Override
    public PopListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = null;
        if (mContext != null) {
            // Inflated without a parent, so the root layout params from XML are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_lvitem_popsong, null, false);
        }
        PopListViewHolder holder = new PopListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PopListViewHolder viewHolder, int position) {
        // A position past the filtered list leaves the holder unbound.
        if (position < mMusicInfoList.size()) {
            if (mOnRecyclerViewItemListener != null) {
                itemOnClick(viewHolder);
            }
            MusicInfo audioInfo = mMusicInfoList.get(position);
            if (audioInfo != null) {
                String songName = audioInfo.getMusicName();
                viewHolder.getSongNameTv().setText(songName + " ");
                viewHolder.getSingerNameTv().setText(audioInfo.getSinger_name());

                XlImageLoadUtil.loadUrl(mContext, viewHolder.getHeaderPic(), audioInfo.getMusicPicUrl(), R.drawable.ic_audio_bg_album);

                // Play state is reapplied on each bind, since recycled holders keep their gradient
                // and background visibility.
                setPlayStateUI(audioInfo, viewHolder);
            }
        }
    }

    /**
     * Child views are found on the first getter call and then cached; only mDivider is looked up
     * eagerly in the constructor.
     */
    class PopListViewHolder extends RecyclerView.ViewHolder {

        private ImageView headerPic;
        private GradientTextView songNameTv;
        private GradientTextView singerNameTv;
        private SLoadingIndicatorView ivPlayingIcon;
        private ImageView bgPlaying;
        private ImageView ivDelete;
        public View mDivider;
        private View view;

        public PopListViewHolder(View view) {
            super(view);
            this.view = view;
            if (view != null) {
                mDivider = view.findViewById(R.id.item_divider);
            }
        }

        public GradientTextView getSongNameTv() {
            if (null == songNameTv && view != null) {
                songNameTv = view.findViewById(R.id.pop_play_list_song_name);
            }
            return songNameTv;
        }

        public GradientTextView getSingerNameTv() {
            if (null == singerNameTv && view != null) {
                singerNameTv = view.findViewById(R.id.pop_play_list_song_singer);
            }
            return singerNameTv;
        }

        public SLoadingIndicatorView getPopPlaylistPlayingImage() {
            if (null == ivPlayingIcon && view != null) {
                ivPlayingIcon = view.findViewById(R.id.pop_playlist_playing_image);
            }
            return ivPlayingIcon;
        }

        public ImageView getDeleteImage() {
            if (null == ivDelete && view != null) {
                ivDelete = view.findViewById(R.id.delete);
            }
            return ivDelete;
        }

        public ImageView getBgPlaying() {
            if (null == bgPlaying && view != null) {
                // itemView is the same view passed to super, so this lookup matches the ones made
                // through the view field.
                bgPlaying = itemView.findViewById(R.id.view_bg_playing);
            }
            return bgPlaying;
        }

        public ImageView getHeaderPic() {
            if (null == headerPic && view != null) {
                headerPic = itemView.findViewById(R.id.iv_poplist_header_pic);
            }
            return headerPic;
        }
    }


    private void setPlayStateUI(MusicInfo item, PopListViewHolder viewHolder) {
        // Status 1 highlights the text and shows the playing GIF. Status 2 keeps the highlight but
        // hides the animation. Any other value clears both.
        switch (item.getPlayStatus()) {

            case 1:
                viewHolder.getSongNameTv().setIsGradient(true);
                viewHolder.getSingerNameTv().setIsGradient(true);
                //播放动画
                viewHolder.getBgPlaying().setVisibility(View.VISIBLE);
                // Loads the GIF again each time a row with status 1 is bound.
                GlideApp.with(viewHolder.getBgPlaying().getContext())
                        .asGif()
                        .load(R.drawable.ic_music_playing_new)
                        .into(viewHolder.getBgPlaying());
                break;
            case 2:
                viewHolder.getSongNameTv().setIsGradient(true);
                viewHolder.getSingerNameTv().setIsGradient(true);
                //取消播放动画
                viewHolder.getBgPlaying().setVisibility(View.INVISIBLE);

                break;
            default:
                viewHolder.getSongNameTv().setIsGradient(false);
                viewHolder.getSingerNameTv().setIsGradient(false);
                //取消播放动画
                viewHolder.getBgPlaying().setVisibility(View.INVISIBLE);

                break;
        }

    }

    private void itemOnClick(final PopListViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the index reflects any insertions or removals made since
                // the row was bound.
                int position = holder.getLayoutPosition();

                if (null != mOnRecyclerViewItemListener) {
                    mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);
                }
            }
        });

        // The delete tap only reports the position; this adapter does not drop the row, so the
        // listener is expected to call remove.
        holder.getDeleteImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();

                if (null != mOnRecyclerViewItemListener) {
                    mOnRecyclerViewItemListener.onItemCancleClickListener(holder.itemView, position);
                }
            }
        });
    }

    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position);

        void onItemCancleClickListener(View view, int position);
    }


    @Override
    public int getItemCount() {
        return mMusicInfoList != null ? mMusicInfoList.size() : 0;
    }
}
