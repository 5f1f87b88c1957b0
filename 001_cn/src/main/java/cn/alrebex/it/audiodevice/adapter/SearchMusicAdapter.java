/*
 * Shows music search results as numbered rows with the song name and "singer · album". Each row
 * marks the search word when highlighting was turned on in the constructor. SearchBaseAdapter
 * holds the list and the search text, and generalChildViewHolder fills each row from them. When
 * the item's play status is 1, the row number is swapped for an animated playing icon. Row and
 * more-button clicks are forwarded to the listener given to setOnItemClickListener.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.imageloader.GlideApp;

import java.util.List;

/**
 * @package: cn.alrebex.it.audiodevice.adapter
 * @ClassName: SearchMusicAdapter
 * @Description: 音乐搜索结果列表
 */
public class SearchMusicAdapter extends SearchBaseAdapter<SearchMusicAdapter.ViewHodler, MusicInfo> {

    /**
     * With no listener set, both clicks do nothing.
     */
    public interface OnItemClickListener {

        /**
         * Receives the adapter's own list and the clicked index, not a single item.
         */
        void onItemClick(List<MusicInfo> mDatas, int position);

        /**
         * Receives the single item whose more button was pressed.
         */
        void onItemMoreClick(MusicInfo musicInfo);
    }

    private final static String TAG = SearchMusicAdapter.class.getSimpleName();

    private OnItemClickListener mListener;

    /**
     * The flag decides, for every row, whether names pass through transform2HighLight.
     */
    public SearchMusicAdapter(Context context, boolean isShouldKeyWordHighLight) {
        super(context);
        isKeyWordHighLight = isShouldKeyWordHighLight;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_search_music, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void generalChildViewHolder(ViewHodler holder, final int position) {


        // A null entry leaves the row's views as the recycled holder last showed them.
        final MusicInfo musicInfo = mDatas.get(position);//获取1条数据
        if (musicInfo != null) {


            //判断当前的播放状态及歌曲所在的位置来设置相应的样式
            holder.tvPos.setText("" + (position + 1));
            // With a null name, the song name left over from a recycled holder stays shown.
            if (musicInfo.getMusicName() != null) {
                final String songName = musicInfo.getMusicName().trim();
                if (isKeyWordHighLight) {
                    holder.tvSongName.setText(transform2HighLight(songName, mSearchText));
                } else {
                    holder.tvSongName.setText(songName);
                }
            }

            // Starts as a single space so the row still has text when there is no singer. With a
            // null singer and album "X", the result is "  · X".
            String artistName = " ";
            if (musicInfo.getSinger_name() != null) {
                artistName = musicInfo.getSinger_name().trim();
            }
            if (!TextUtils.isEmpty(musicInfo.getAlbum_name())) {
                artistName = String.format("%s · %s", artistName, musicInfo.getAlbum_name());
            }

            // The album part is marked too, because the joined string is passed whole.
            if (isKeyWordHighLight) {
                holder.tvArtistName.setText(transform2HighLight(artistName, mSearchText));
            } else {
                holder.tvArtistName.setText(artistName);
            }


            // Runs after the texts are set and decides which of tvPos and ivPlaying is visible.
            setPlayStateUI(musicInfo, holder);

            //点击事件
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position was captured when this row was last bound; rebinding replaces
                    // the listener.
                    if (null != mListener) {
                        mListener.onItemClick(mDatas, position);
                    }
                }
            });



            //更多操作
            holder.flIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemMoreClick(musicInfo);
                    }
                }
            });

        }
    }


    /**
     * 设置播放状态UI
     */
    private void setPlayStateUI(MusicInfo item, ViewHodler viewHolder) {
        // Status 1 hides the number and loads the playing animation as a GIF through Glide. Any
        // other status shows the number again. Both branches set both views because holders are
        // reused.
        if (item.getPlayStatus() == 1) {
            viewHolder.tvPos.setVisibility(View.GONE);
            viewHolder.ivPlaying.setVisibility(View.VISIBLE);
            GlideApp.with(viewHolder.ivPlaying.getContext())
                    .asGif()
                    .load(R.drawable.ic_music_playing_new)
                    .into(viewHolder.ivPlaying);
        } else {
            viewHolder.ivPlaying.setVisibility(View.GONE);
            viewHolder.tvPos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each row view by id once, so binding does not search the layout again.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        TextView tvSongName;
        ImageView ivPlaying;
        FrameLayout flIvMore;

        TextView tvArtistName;
        TextView tvPos;

        ViewHodler(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_search_music_item);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_search_music_item_song_name);
            ivPlaying = (ImageView) itemView.findViewById(R.id.search_music_anim_playing);
            flIvMore = (FrameLayout) itemView.findViewById(R.id.fl_iv_more);

            tvArtistName = (TextView) itemView.findViewById(R.id.tv_search_music_item_artist_name);
            tvPos = (TextView) itemView.findViewById(R.id.tv_pos);

        }
    }


}
