/*
 * Supplies the cover URL, album name and singer name of the AlbumInfo at each position to
 * BaseExpressTypeAdapter's shared layout. A null list or an out-of-range position yields null.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;

import java.util.List;

/**
 * 新歌速递
 */

public class NewAblumExpressTypeAdapter extends BaseExpressTypeAdapter {
    private String TAG = NewAblumExpressTypeAdapter.class.getSimpleName();

    public NewAblumExpressTypeAdapter(Context context) {
        super(context);
    }

    @Override
    String getImageUrl(int pos) {
        List<AlbumInfo> musicPlaylistInfos = getDatas();
        return (musicPlaylistInfos != null && pos < musicPlaylistInfos.size()) ? musicPlaylistInfos.get(pos).getAlbum_pic() : null;
    }

    @Override
    String getName(int pos) {
        List<AlbumInfo> musicPlaylistInfos = getDatas();
        return (musicPlaylistInfos != null && pos < musicPlaylistInfos.size()) ? musicPlaylistInfos.get(pos).getAlbum_name() : null;
    }


    @Override
    String getSummary(int pos) {
        List<AlbumInfo> musicPlaylistInfos = getDatas();
        // The summary slot shows the singer name rather than an intro.
        return (musicPlaylistInfos != null && pos < musicPlaylistInfos.size()) ? musicPlaylistInfos.get(pos).getSinger_name() : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the holder to have been created by BaseExpressTypeAdapter, since
        // binding is delegated to its typed overload.
        super.onBindViewHolder((BaseExpressTypeAdapter.ViewHolder) holder, position);
    }
}
