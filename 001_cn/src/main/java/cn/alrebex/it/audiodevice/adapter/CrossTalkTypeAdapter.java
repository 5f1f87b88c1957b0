/*
 * Supplies the cover URL, album name and intro text of the AlbumInfo at each position to the
 * image-and-two-text layout that BaseImageTextTextAdapter builds and binds.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;

import java.util.List;

/**
 * 相声adapter
 */

public class CrossTalkTypeAdapter extends BaseImageTextTextAdapter {

    public CrossTalkTypeAdapter(Context context) {
        super(context);
    }

    @Override
    String getImageUrl(int pos) {
        // A null data list, or a position at or past its size, yields null instead of throwing;
        // the name and summary getters below follow the same rule.
        List<AlbumInfo> albumInfos = getDatas();
        return (albumInfos != null && pos < albumInfos.size()) ? albumInfos.get(pos).getAlbum_pic() : null;
    }

    @Override
    String getName(int pos) {
        List<AlbumInfo> albumInfos = getDatas();
        return (albumInfos != null && pos < albumInfos.size()) ? albumInfos.get(pos).getAlbum_name() : null;
    }


    @Override
    String getSummary(int pos) {
        List<AlbumInfo> albumInfos = getDatas();
        return (albumInfos != null && pos < albumInfos.size()) ? albumInfos.get(pos).getIntro() : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the holder to have been created by BaseImageTextTextAdapter, since
        // binding is delegated to its typed overload.
        super.onBindViewHolder((BaseImageTextTextAdapter.ViewHolder) holder, position);
    }
}
