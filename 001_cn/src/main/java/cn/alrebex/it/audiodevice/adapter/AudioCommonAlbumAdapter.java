/*
 * Feeds album data into the shared image, title and summary item layout of
 * BaseImageTextTextAdapter. Each accessor maps a position to a field of the matching AlbumInfo
 * from getDatas() and returns null when the list is null or the position is at or past its end.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;

import java.util.List;

public class AudioCommonAlbumAdapter extends BaseImageTextTextAdapter {
    public AudioCommonAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    String getImageUrl(int pos) {
        List<AlbumInfo> albumInfos = getDatas();
        if (albumInfos != null && pos < albumInfos.size()) {
            return albumInfos.get(pos).getAlbum_pic();
        }
        return null;
    }

    @Override
    String getName(int pos) {
        List<AlbumInfo> albumInfos = getDatas();
        if (albumInfos != null && pos < albumInfos.size()) {
            return albumInfos.get(pos).getAlbum_name();
        }
        return null;
    }

    @Override
    String getSummary(int pos) {
        List<AlbumInfo> albumInfos = getDatas();
        if (albumInfos != null && pos < albumInfos.size()) {
            return albumInfos.get(pos).getIntro();
        }
        return null;
    }

    /**
     * Gives click handlers the full AlbumInfo for a position, using the same null and range rules
     * as the accessors.
     */
    public AlbumInfo getAlbum(int pos) {
        List<AlbumInfo> albumInfos = getDatas();
        if (albumInfos != null && pos < albumInfos.size()) {
            return albumInfos.get(pos);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to the base class's holder type so that its typed bind method runs.
        super.onBindViewHolder((BaseImageTextTextAdapter.ViewHolder) holder, position);
    }
}
