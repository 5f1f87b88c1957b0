/*
 * Supplies the image URL, title and subtitle of each recommended playlist entry by overriding
 * three getters of BaseExpressTypeAdapter. Each getter casts the base class's data list to
 * MusicPlaylistInfo and reads one field at the given index. Row binding is delegated to the base
 * adapter.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;

import java.util.List;

@SuppressWarnings("unused")
public class NewRecomPlayListTypeAdapter extends BaseExpressTypeAdapter {
    @SuppressWarnings("FieldCanBeLocal")
    private String TAG = NewRecomPlayListTypeAdapter.class.getSimpleName();

    public NewRecomPlayListTypeAdapter(Context context) {
        super(context);
    }

    /**
     * @param pos : index of datas
     * @return : 图片地址
     */
    @Override
    String getImageUrl(int pos) {
        // Unchecked cast: the base list must hold MusicPlaylistInfo elements, or reading an
        // element throws ClassCastException.
        List<MusicPlaylistInfo> musicPlaylistInfos = (List<MusicPlaylistInfo>) getDatas();
        // Returns null when the list is null or pos is past the end. For example, pos 3 with 3
        // entries gives null. pos must not be negative, since get is reached for any pos below the
        // size.
        return musicPlaylistInfos != null && pos < musicPlaylistInfos.size() ? musicPlaylistInfos.get(pos).getImage() : null;
    }

    /**
     * @param pos : index of datas
     * @return : 正标题名称
     */
    @Override
    String getName(int pos) {
        List<MusicPlaylistInfo> musicPlaylistInfos = (List<MusicPlaylistInfo>) getDatas();
        return musicPlaylistInfos != null && pos < musicPlaylistInfos.size() ? musicPlaylistInfos.get(pos).getPlayListName() : null;
    }

    /**
     * @param pos : index of datas
     * @return : 副标题名称
     */
    @Override
    String getSummary(int pos) {
        List<MusicPlaylistInfo> musicPlaylistInfos = (List<MusicPlaylistInfo>) getDatas();
        return musicPlaylistInfos != null && pos < musicPlaylistInfos.size() ? musicPlaylistInfos.get(pos).getSummary() : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts the generic holder to the base adapter's ViewHolder type before delegating, so
        // every holder passed in must be of that type.
        super.onBindViewHolder((ViewHolder) holder, position);
    }
}
