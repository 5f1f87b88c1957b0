/*
 * Lists collected songs, with a playing animation on the current track and checkboxes in edit
 * mode. Tapping a row starts playback of the whole collection from that row. A row counts as
 * playing when its CollectionItem id matches the track the device reported when the adapter was
 * built. playingPair remembers the row view and item last marked playing, so a tap can clear that
 * row directly without a full rebind. In edit mode a tap toggles the row's check flag instead of
 * playing. Callers fill getMusics() and notify the adapter themselves.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioControl;
import cn.alrebex.it.audiodevice.utils.AnimUtils;
import cn.alrebex.it.audiodevice.utils.OnClickDelegate;
import cn.alrebex.it.audiodevice.utils.bean.CollectionItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.ArrayList;

public class MusicCollectionAdapter extends RecyclerView.Adapter<MusicCollectionAdapter.VH> {

    /**
     * Controls whether the animation runs. Only a tap sets it true, so a new adapter shows the
     * playing row's animation stopped.
     */
    private boolean isPlaying;
    /**
     * Read once in the constructor and never updated here, so the playing match at bind time
     * reflects the track at construction.
     */
    private MusicInfo audio;
    /**
     * The row view and item last marked playing, set both on bind and on tap.
     */
    private Pair<View, CollectionItem> playingPair;
    private boolean editing;
    private IAudioControl device;
    private ArrayList<CollectionItem> musics = new ArrayList<>();

    public ArrayList<CollectionItem> getMusics() {
        return musics;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    public MusicCollectionAdapter(IAudioControl device) {
        this.device = device;
        // device must be non-null, since it is dereferenced here and used later for playback.
        audio = device.getCurAudio();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_collection, parent, false);
        VH vh = new VH(view);
        // Each holder has one click delegate, which is set to the row's item on every bind, so a
        // recycled view acts on its current item.
        vh.onMusicClick = new OnMusicClick();
        view.setOnClickListener(vh.onMusicClick);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // Rows alternate white and light gray by position parity: even positions are white.
        vh.itemView.setBackgroundColor((position % 2 == 0) ? 0xFFffffff : 0xFFfafafa);
        CollectionItem ci = musics.get(position);
        if (ci != null) {
            vh.onMusicClick.set(ci);
            vh.nameView.setText(ci.name);
            String authorText = ci.artist;
            if (!TextUtils.isEmpty(ci.album_name)) {
                // For example, artist "A" and album "B" give "A · B"; with an empty album only the
                // artist is shown.
                authorText = String.format("%s · %s", authorText, ci.album_name);
            }
            vh.authorView.setText(authorText);

            // Recomputed on every bind. No current audio, or a null id, means the row is not
            // playing.
            ci.isPlaying = audio != null && ci.id != null && TextUtils.equals(ci.id, audio.getId());
            OnClickDelegate.doCheck(vh.itemView, ci.isPlaying);

            // Edit mode shows the checkbox and hides and stops the animation on every row.
            // Otherwise only the playing row shows the animation, and it runs only while isPlaying
            // is true.
            if (editing) {
                vh.cb.setVisibility(View.VISIBLE);
                vh.animView.setVisibility(View.GONE);
                AnimUtils.stopFrameAnim(vh.animView);
            } else {
                vh.cb.setVisibility(View.GONE);
                if (ci.isPlaying) {
                    vh.animView.setVisibility(View.VISIBLE);
                    if (isPlaying) {
                        AnimUtils.startFrameAnim(vh.animView);
                    } else {
                        AnimUtils.stopFrameAnim(vh.animView);
                    }
                } else {
                    vh.animView.setVisibility(View.GONE);
                    AnimUtils.stopFrameAnim(vh.animView);
                }
            }
            vh.cb.setChecked(ci.check);

            // Records the last bound playing row. A recycled view may later hold another item, so
            // the click handler compares both the view and the item.
            if (ci.isPlaying) {
                playingPair = Pair.create(vh.itemView, ci);
            }
        }
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView animView;
        TextView nameView;
        TextView authorView;
        CheckBox cb;
        OnMusicClick onMusicClick;

        VH(View itemView) {
            super(itemView);
            animView = (ImageView) itemView.findViewWithTag("playingAnim");
            nameView = (TextView) itemView.findViewWithTag("name");
            // Keeps names to one line, ellipsized at the end.
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            authorView = (TextView) itemView.findViewWithTag("author");
            cb = (CheckBox) itemView.findViewWithTag("check");
            // The checkbox is not clickable itself, so taps reach the row's delegate, which
            // toggles it.
            cb.setClickable(false);
        }
    }

    class OnMusicClick extends OnClickDelegate<CollectionItem> {
        @Override
        protected void onDelegateClick(View v, CollectionItem item) {
            if (editing) {
                CheckBox cb = (CheckBox) v.findViewWithTag("check");
                cb.toggle();
                item.check = cb.isChecked();
            } else {
                // Tapping the row that is already playing does nothing. Otherwise the previous row
                // is unchecked and its animation hidden and stopped before this row is marked.
                if (playingPair != null) {
                    if (playingPair.first == v && playingPair.second == item) {
                        return;
                    }
                    doCheck(playingPair.first, false);
                    playingPair.second.isPlaying = false;
                    ImageView iv = (ImageView) playingPair.first.findViewWithTag("playingAnim");
                    iv.setVisibility(View.GONE);
                    AnimUtils.stopFrameAnim(iv);
                }
                doCheck(v, true);
                item.isPlaying = true;
                isPlaying = true;
                ImageView iv = (ImageView) v.findViewWithTag("playingAnim");
                iv.setVisibility(View.VISIBLE);
                AnimUtils.startFrameAnim(iv);
                playingPair = Pair.create(v, item);

                // The whole collection is sent as the playlist, starting at the tapped item's
                // index as found by indexOf.
                ArrayList<MusicInfo> audios = new ArrayList<>();
                for (CollectionItem ci : musics) {
                    MusicInfo audio = CollectionItem.toAudio(ci);
                    audios.add(audio);
                }
                device.playlist(audios, musics.indexOf(item), false, false);
            }
        }
    }
}
