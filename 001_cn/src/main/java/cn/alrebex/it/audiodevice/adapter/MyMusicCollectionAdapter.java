/*
 * Shows a collection's songs as rows with a cover, a name and singer/album text. The texts get a
 * gradient highlight when the play status is 1 or 2. Taps, long presses and the more button are
 * passed to an OnMusicCollectionClickListener and are ignored while none is set. addAll replaces
 * the data wholesale, and removeItem takes a list position offset by one from mData. A row whose
 * MusicInfo has no name is collapsed to zero size rather than removed, so adapter positions stay
 * equal to mData indices.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MyMusicCollectionBean;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdtoolkits.color.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌单适配器
 */
public class MyMusicCollectionAdapter extends RecyclerView.Adapter<MyMusicCollectionAdapter.ViewHolder> {
    private String TAG = MyMusicCollectionAdapter.class.getSimpleName();

    // 删除宽度
    private static final int DELETE_WIDTH = 100;
    private int viewOnTouchX, viewOnTouchY;

    private OnMusicCollectionClickListener mListener;
    private Context mContext;
    /**
     * Final and owned by the adapter; callers change it only through addAll, removeItem or the
     * live list from getData().
     */
    private final List<MyMusicCollectionBean> mData = new ArrayList<>();

    public MyMusicCollectionAdapter(Context context) {
        this.mContext = context;
    }

    public List<MyMusicCollectionBean> getData() {
        return mData;
    }

    public void setAudioItemClickListener(OnMusicCollectionClickListener audioItemClickListener) {
        this.mListener = audioItemClickListener;
    }

    /**
     * 更新数据，刷新UI
     */
    public void addAll(List<MyMusicCollectionBean> data) {
        // A null list is ignored and the old rows stay; an empty list clears them all.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除位置为pos的元素
     */
    public void removeItem(int pos) {
        // pos is the list's position, which counts the list's refresh header before the songs.
        mData.remove(pos - 1);
        // For example, five items and pos 3 remove index 2. The later notify then covers indices 2
        // onward: 4 - 3 + 1 = 2 items, which are every item now at or after the removed slot.
        notifyItemRemoved(pos - 1);
        notifyItemRangeChanged(pos - 1, mData.size() - pos + 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_music_collection_detail, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyMusicCollectionBean myMusicCollectionBean = mData.get(position);
        final MusicInfo musicInfo = myMusicCollectionBean.getMusicInfo();
        if (musicInfo != null) {
            // A null name collapses the whole row through setVisibility(false), but the rest of
            // the bind still runs.
            if (null != musicInfo.getMusicName()) {
                holder.setVisibility(true);
                holder.tvSongName.setText(musicInfo.getMusicName().trim());  // 歌名
            } else {
                holder.setVisibility(false);
            }

            // For example, singer "S" with album "B" and a non-empty album id gives "S · B". The
            // album part needs both the album name and the album id to be non-empty.
            String singerAndAlbum = null;
            if (musicInfo.getSinger_name() != null) {
                singerAndAlbum = musicInfo.getSinger_name().trim();  // 歌手
            }
            // 出自
            if (!TextUtils.isEmpty(musicInfo.getAlbum_name()) && null != musicInfo.getAlbum_id() && !musicInfo.getAlbum_id().isEmpty()) {
                singerAndAlbum = String.format("%s · %s", singerAndAlbum, musicInfo.getAlbum_name());
            }
            holder.tvArtistName.setText(singerAndAlbum);
            XlImageLoadUtil.loadUrl(mContext, holder.ivMusicpic, musicInfo.getMusicPicUrl(), R.drawable.ic_audio_bg_album); // 图片地址
            setPlayStateUI(musicInfo, holder);

            // The click captures the bind-time position and passes the whole mData list. The long
            // press instead reads getAdapterPosition() when it fires.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAlbumDetailItemClick(mData, position);
                    }
                }
            });
            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onDelCollection(myMusicCollectionBean, holder.getAdapterPosition());
                    }
                    // Returning true reports the long press as consumed.
                    return true;
                }
            });
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemMoreClick(musicInfo);
                    }
                }
            });
        }
    }

    /**
     * 根据播放状态调整UI
     */
    private void setPlayStateUI(MusicInfo item, ViewHolder viewHolder) {
        // Status 1 or 2 uses ColorUtil's default gradient. Any other status paints the song name
        // white and the artist line gray, each as a two-stop gradient of one color.
        if (item.getPlayStatus() == 1
                || item.getPlayStatus() == 2) {
            ColorUtil.setTextGradient(viewHolder.tvSongName);
            ColorUtil.setTextGradient(viewHolder.tvArtistName);
        } else {
            ColorUtil.setTextGradient(viewHolder.tvSongName, mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.white));
            ColorUtil.setTextGradient(viewHolder.tvArtistName, mContext.getResources().getColor(R.color.audio_normal_gray), mContext.getResources().getColor(R.color.audio_normal_gray));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's views. tvDeleteItem is looked up but never bound in this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMusicpic;
        private TextView tvSongName;
        private TextView tvArtistName;
        private TextView tvDeleteItem;
        private RoundIconView iv_more;
        public LinearLayout rlItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivMusicpic = (ImageView) itemView.findViewById(R.id.collect_music_img);
            rlItem = (LinearLayout) itemView.findViewById(R.id.rl_collect_item);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_collect_item_song_name);
            tvArtistName = (TextView) itemView.findViewById(R.id.tv_collect_item_artist_name);
            tvDeleteItem = (TextView) itemView.findViewById(R.id.tv_collect_delete_item);
            iv_more = (RoundIconView) itemView.findViewById(R.id.iv_more);
        }

        /**
         * Hiding sets GONE and a zero layout size, so the list leaves no gap; showing restores
         * wrap-content height and full width. The cast works because the item was inflated with
         * the RecyclerView as parent, which gives it RecyclerView.LayoutParams.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;  // 这里注意使用自己布局的根布局类型
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);  // 这里隐藏的是整个ItemView的布局
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * 点击事件列表
     */
    public interface OnMusicCollectionClickListener {
        /**
         * Item点击
         */
        void onAlbumDetailItemClick(List<MyMusicCollectionBean> musicInfos, int position);

        /**
         * 删除收藏歌曲
         */
        void onDelCollection(MyMusicCollectionBean musicInfos, int position);

        /**
         * 更多
         */
        void onItemMoreClick(MusicInfo musicInfo);
    }
}
