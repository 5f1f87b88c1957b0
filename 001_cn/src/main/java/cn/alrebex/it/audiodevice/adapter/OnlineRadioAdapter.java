/*
 * Lists radio or online music entries as an album image plus a name. A tap on the image is
 * forwarded to a listener along with the tapped MusicInfo. addAll replaces the rows and addItems
 * appends to them; both ignore null and refresh the whole list.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlineRadioAdapter extends RecyclerView.Adapter<OnlineRadioAdapter.ViewHolder> {
    private String TAG = OnlineRadioAdapter.class.getSimpleName();

    // 适配器相关变量
    private Context mContext;
    private OnlinRadioItemClickListener mListener;
    /**
     * Final list that is cleared and refilled rather than reassigned, so the reference handed out
     * by getData stays current across updates.
     */
    private final List<MusicInfo> mData = new ArrayList<>();

    public OnlineRadioAdapter(Context context) {
        mContext = context;
    }

    public List<MusicInfo> getData() {
        return mData;
    }

    public void addAll(List<MusicInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the existing rows, but notifies a full data-set change instead of an inserted
     * range.
     */
    public void addItems(List<MusicInfo> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnlineRadioItemClickListener(OnlinRadioItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_online_radio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No bounds check here: position must be below mData.size(), which getItemCount ensures
        // for RecyclerView's own calls.
        final MusicInfo item = mData.get(position);
        // A null entry skips binding entirely, so a recycled holder keeps the previous item's
        // image, name and click handler.
        if (item != null) {
            // load image
            XlImageLoadUtil.loadUrl(mContext, holder.ivAlbum, item.getMusicPicUrl(), R.drawable.ic_audio_online_bg);
            // set item name
            if (item.getMusicSrcType() == 0) {
                // Source type 0 shows the track name; every other type shows the album name
                // instead.
                holder.tvName.setText(item.getMusicName());
            } else {
                holder.tvName.setText(item.getAlbum_name());
            }

            // Only the album image handles taps, not the whole row. The listener is read at tap
            // time, so one set after binding still receives them.
            holder.ivAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onlineRadioItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAlbum;
        RelativeLayout rlPlay;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAlbum = itemView.findViewById(R.id.iv_radio_album);
            rlPlay = itemView.findViewById(R.id.rl_radio_play);
            tvName = itemView.findViewById(R.id.tv_radio_name);
        }
    }

    public interface OnlinRadioItemClickListener {
        void onlineRadioItemClick(MusicInfo item);
    }
}
