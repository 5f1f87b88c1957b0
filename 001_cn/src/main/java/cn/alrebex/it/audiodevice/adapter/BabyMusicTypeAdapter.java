/*
 * Feeds AlbumInfo items into the three-column grid of BaseImageTextTextAdapter, returning each
 * album's picture, name and intro for a position.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;

import java.util.List;

public class BabyMusicTypeAdapter extends BaseImageTextTextAdapter<AlbumInfo> {

    public BabyMusicTypeAdapter(Context context) {
        super(context);
    }

    @Override
    String getImageUrl(int pos) {
        List<AlbumInfo> list = getDatas();
        // A null list or a position past the list gives null.
        if (list!=null && pos<list.size())
            return list.get(pos).getAlbum_pic();
        return null;
    }

    @Override
    String getName(int pos) {
        List<AlbumInfo> list = getDatas();
        if (list!=null && pos<list.size())
            return list.get(pos).getAlbum_name();
        return null;
    }

    @Override
    String getSummary(int pos) {
        List<AlbumInfo> list = getDatas();
        if (list!=null && pos<list.size())
            return list.get(pos).getIntro();
        return null;
    }

    /**
     * Only delegates to the base binding.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
