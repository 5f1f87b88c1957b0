/*
 * Binds album search results. Each row shows a cover, the album name, and a singer line followed
 * by the publish time, with the search text optionally highlighted in the names. A row tap is
 * reported to a listener along with the AlbumInfo. The data list, context, search text and
 * highlight helper are inherited from SearchBaseAdapter, and this class supplies the per-row
 * binding by overriding generalChildViewHolder.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;

/**
 * 搜索结果专辑列表适配器
 */

public class SearchAlbumAdapter extends SearchBaseAdapter<SearchAlbumAdapter.ViewHodler, AlbumInfo> {

    private OnlineMusicItemClickListener mListener;

    public SearchAlbumAdapter(Context context, boolean isShouldKeyWordHighLight) {
        super(context);
        // Fixed at construction; it decides for every row whether the names go through
        // transform2HighLight.
        this.isKeyWordHighLight = isShouldKeyWordHighLight;
    }

    public void setOnlineMusicItemClickListener(OnlineMusicItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_search_album, parent, false);
        return new ViewHodler(view);
    }

    @Override
    protected void generalChildViewHolder(ViewHodler holder, int position) {
        final AlbumInfo albumInfo = mDatas.get(position);
        if (albumInfo != null) {
            // load image
            XlImageLoadUtil.loadUrl(mContext, holder.ivIcon, albumInfo.getAlbum_pic(), R.drawable.ic_audio_bg_album);
            // Names are trimmed but stay null when absent, so each display branch below handles
            // null in its own way.
            String singerName = null;
            if (albumInfo.getSinger_name() != null) {
                singerName = albumInfo.getSinger_name().trim();
            }
            String albumName = null;
            if (albumInfo.getAlbum_name() != null) {
                albumName = albumInfo.getAlbum_name().trim();
            }
            // Defaults to a single space. When a publish time exists, the first %s is filled with
            // an empty string, so a time X becomes " · X" (space, middle dot, space, time).
            String singerWithPublicTime = " ";
            if (!TextUtils.isEmpty(albumInfo.getPublic_time())) {
                singerWithPublicTime = String.format("%s \u00b7 %s", "", albumInfo.getPublic_time());
            }
            // Only the singer and album names are highlighted. The time suffix is joined as plain
            // text through TextUtils.concat, which keeps the highlight spans.
            if (isKeyWordHighLight) {
                holder.tvArtistName.setText(TextUtils.concat(transform2HighLight(singerName, mSearchText), singerWithPublicTime));
                holder.tvAlbumName.setText(transform2HighLight(albumName, mSearchText));
            } else {
                // A null singer becomes an empty string here so that the line never starts with
                // "null".
                holder.tvArtistName.setText((singerName == null ? "" : singerName) + singerWithPublicTime);
                holder.tvAlbumName.setText(albumName);
            }

            // The whole row container takes the tap, and the listener is read at tap time.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onlineMusicItemClick(albumInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the inherited data list directly, with no null check.
        return mDatas.size();
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvAlbumName;
        TextView tvArtistName;
        RelativeLayout llItem;

        ViewHodler(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_search_album_item);
            ivIcon = itemView.findViewById(R.id.iv_search_album_pic);
            tvAlbumName = itemView.findViewById(R.id.tv_search_album_name);
            tvArtistName = itemView.findViewById(R.id.tv_search_artist_name);
        }
    }
}
