/*
 * Lists songs to switch to on the audio control page. Each row is numbered and shows the song
 * name, "singer · album", a select mark and a divider line, and marks the search word when
 * highlighting is on. SearchBaseAdapter holds the list and the search text. generalChildViewHolder
 * fills each row and picks the select icon by comparing the row index with selectPos. A row click
 * passes the list and index to the listener, moves selectPos to that row and rebinds every row.
 * setSelectPos only stores the index, so the caller must refresh the list for it to show.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.annotation.SuppressLint;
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
 * @ClassName: SearchMusicPanelAdapter
 * @Description: 音频控制页面音乐切换列表
 */
public class SearchMusicPanelAdapter extends SearchBaseAdapter<SearchMusicPanelAdapter.ViewHodler, MusicInfo> {


    /**
     * Set through setOnItemClickListener. Without it, row clicks do nothing at all.
     */
    public interface OnItemClickListener {

        /**
         * Receives the adapter's own list and the clicked index.
         */
        void onItemClick(List<MusicInfo> mDatas, int position);
    }

    private final static String TAG = SearchMusicPanelAdapter.class.getSimpleName();

    /**
     * -1 matches no index, so no row is selected. Only the row whose index equals this value shows
     * the selected icon.
     */
    private int selectPos = -1;

    private OnItemClickListener mListener;


    /**
     * The flag decides, for every row, whether texts go through transform2HighLight.
     */
    public SearchMusicPanelAdapter(Context context, boolean isShouldKeyWordHighLight) {
        super(context);
        isKeyWordHighLight = isShouldKeyWordHighLight;
    }


    /**
     * Does not notify; the new value shows on the next bind.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_search_music_panel, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void generalChildViewHolder(final ViewHodler holder, final int position) {


        // A null entry leaves the recycled holder's old content in place.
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

            // Starts as a space so the row keeps text without a singer. With a null singer and
            // album "X", the result is "  · X".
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


            //点击事件
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onClick(View view) {
                    // Without a listener, the click neither moves the selection nor refreshes the
                    // list.
                    if (null != mListener) {
                        mListener.onItemClick(mDatas, position);
                        // Uses the index captured when this row was bound, not the holder's
                        // current position.
                        selectPos = position;
                        // A full rebind is needed so the previously selected row loses its icon;
                        // refreshing only the clicked row would leave two marks.
                        notifyDataSetChanged();
                    }
                }
            });

            // Both branches set the image because holders are reused. Without the else, a recycled
            // row could keep a stale selected mark.
            if (selectPos == position) {
                holder.ivSelect.setImageDrawable(mContext.getDrawable(R.mipmap.ic_seleted));
            } else {
                holder.ivSelect.setImageDrawable(mContext.getDrawable(R.mipmap.ic_no_select));
            }

            // Only the last row shows line2 instead of line1; with 5 items, that is index 4. Each
            // branch sets both views for recycled holders.
            if (getItemCount() - 1 == position) {
                holder.line1.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            } else {
                holder.line1.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.GONE);
            }


        }
    }


    /**
     * 设置播放状态UI
     */
    private void setPlayStateUI(MusicInfo item, ViewHodler viewHolder) {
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
        FrameLayout flIvSelect;
        ImageView ivSelect;

        TextView tvArtistName;
        TextView tvPos;

        View line1;
        View line2;

        ViewHodler(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_search_music_item);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_search_music_item_song_name);
            ivPlaying = (ImageView) itemView.findViewById(R.id.search_music_anim_playing);
            flIvSelect = (FrameLayout) itemView.findViewById(R.id.fl_iv_select);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);


            tvArtistName = (TextView) itemView.findViewById(R.id.tv_search_music_item_artist_name);
            tvPos = (TextView) itemView.findViewById(R.id.tv_pos);

            line1 = itemView.findViewById(R.id.search_music_item_line1);
            line2 = itemView.findViewById(R.id.search_music_item_line2);


        }
    }


}
