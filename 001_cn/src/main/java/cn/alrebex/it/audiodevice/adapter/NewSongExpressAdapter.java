/*
 * Shows a list of songs, each with a cover image, title and singer, and tints the text when a
 * song's play status is 1 or 2. Row clicks and "more" button clicks go to a single listener.
 * addAllDatas replaces the whole list and redraws, and getData hands out the live backing list.
 * The listener should be set before rows are bound, because the row click handler is attached
 * during binding and only when a listener is present.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快捷方式-新歌精选适配器
 */
public class NewSongExpressAdapter extends RecyclerView.Adapter<NewSongExpressAdapter.NewSongExpressViewHolder> {
    private Context mContext;
    private String TAG = NewSongExpressAdapter.class.getSimpleName();
    /**
     * Package-visible backing list, also returned by getData; changes made outside this class
     * appear on screen only after a notify call.
     */
    List<MusicInfo> musicInfos = new ArrayList<>();
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public NewSongExpressAdapter(Context context) {
        mContext = context;
    }

    public void setItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    public List<MusicInfo> getData() {
        return musicInfos;
    }

    /**
     * A null argument leaves the current rows untouched, while an empty list clears them.
     */
    public void addAllDatas(List<MusicInfo> audios) {
        BHLog.i(TAG, "addAllDatas");

        if (audios != null) {
            musicInfos.clear();
            musicInfos.addAll(audios);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public NewSongExpressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with no parent, so the layout params of the item root in XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_view_new_song_express, null);
        return new NewSongExpressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewSongExpressViewHolder holder, int position) {

        if (holder != null) {

            // The row click is wired only if a listener exists at bind time. Rows bound before
            // setItemListener get no click handler until they are rebound.
            if (mOnRecyclerViewItemListener != null) {
                itemOnClick(holder);
            }
            // Guards the position against the list size; the image, texts and "more" listener are
            // set only for valid positions.
            if (musicInfos != null && position <= musicInfos.size() - 1) {
                final MusicInfo musicInfo = musicInfos.get(position);
                XlImageLoadUtil.loadUrl(mContext, holder.iv_image, musicInfo.getMusicPicUrl(), R.drawable.ic_audio_bg_album);
                holder.tv_newsong_name.setText(musicInfo.getMusicName());
                holder.tv_newsong_singer.setText(musicInfo.getSinger_name());

                // Recolors on every bind because a recycled holder still carries the previous
                // item's colors.
                setPlayStateUI(musicInfo, holder);
                //更多
                holder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked at click time, since the listener may be replaced or cleared
                        // after the row was bound.
                        if(null != mOnRecyclerViewItemListener){
                            mOnRecyclerViewItemListener.onItemMoreClick(musicInfo);
                        }
                    }
                });
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Item id equals the adapter position, so ids change when items move.
        return position;
    }

    @Override
    public int getItemCount() {
        return musicInfos == null ? 0 : musicInfos.size();
    }


    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the layout position minus one. The third row (layout position 2) is
                // reported as 1, and the first row as -1.
                int position = holder.getLayoutPosition() - 1;
                mOnRecyclerViewItemListener.onItemClickListener(holder.itemView, position);

            }
        });
    }

    private void setPlayStateUI(MusicInfo item, NewSongExpressViewHolder viewHolder) {
        // Statuses 1 and 2 both use the main tonality color for title and singer. Any other value
        // gives a white title and a gray singer.
        switch (item.getPlayStatus()) {

            case 1:
            case 2:
                viewHolder.tv_newsong_name.setTextColor(mContext.getResources().getColor(R.color.audiodevice_main_tonality));
                viewHolder.tv_newsong_singer.setTextColor(mContext.getResources().getColor(R.color.audiodevice_main_tonality));

                break;
            default:
                viewHolder.tv_newsong_name.setTextColor(mContext.getResources().getColor(R.color.audio_normal_white));
                viewHolder.tv_newsong_singer.setTextColor(mContext.getResources().getColor(R.color.audio_normal_gray));

                break;
        }
    }

    static class NewSongExpressViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_new_song_item;
        private ImageView iv_image;         //歌曲图片
        private TextView tv_newsong_name;   //歌曲名称
        private TextView tv_newsong_singer; //歌手名称
        private RoundIconView iv_more; //更多

        public NewSongExpressViewHolder(View itemView) {
            super(itemView);

            rl_new_song_item = itemView.findViewById(R.id.rl_new_song_item);
            iv_image = itemView.findViewById(R.id.item_new_song_image);
            tv_newsong_name = itemView.findViewById(R.id.item_new_song_name);
            tv_newsong_singer = itemView.findViewById(R.id.item_new_song_singer_name);
            iv_more = itemView.findViewById(R.id.iv_item_new_song_more);
        }
    }

    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position);

        void onItemMoreClick(MusicInfo musicInfo);
    }
}
