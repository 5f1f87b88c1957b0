/*
 * Lists the tracks of an album or playlist for one room device. Each row shows the track name and
 * album name, then either a cover image or a 1-based index depending on the source type, plus an
 * animated playing marker when the device's current track matches the row. Row taps pass the whole
 * list and the position to OnItemClickListener, and the "more" button passes only the track.
 * addAll replaces the contents.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.ArrayList;
import java.util.List;

public class AudioDetailAdapter extends RecyclerView.Adapter<AudioDetailAdapter.ViewHodler>
    implements View.OnClickListener {

  /**
   * getData returns this same list, so a caller's changes to it reach the adapter without any
   * notify call.
   */
  private final List<MusicInfo> mData = new ArrayList<>();
  private Context mContext;
  private OnItemClickListener mListener;
  private int mSourceType;
  private AudioControlProxy mAudioControlProxy;
  private RoomDevice mRoomDevice;

  public AudioDetailAdapter(Context context, RoomDevice roomDevice, int sourceType) {
    this.mContext = context;
    this.mSourceType = sourceType;
    mAudioControlProxy = new AudioControlProxy();
    this.mRoomDevice = roomDevice;
  }

  public List<MusicInfo> getData() {
    return mData;
  }

  public void setAudioItemClickListener(OnItemClickListener listener) {
    this.mListener = listener;
  }

  /**
   * Replaces rather than appends; a null argument leaves the list and the view unchanged.
   */
  public void addAll(List<MusicInfo> listData) {
    if (listData != null) {
      mData.clear();
      mData.addAll(listData);
      notifyDataSetChanged();
    }
  }

  @Override
  public AudioDetailAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating against the parent without attaching gives the root RecyclerView layout params,
    // which ViewHodler.setVisibility casts and edits.
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.list_item_audio_detail, parent, false);
    return new ViewHodler(view);
  }

  @Override
  public void onBindViewHolder(ViewHodler holder, @SuppressLint("RecyclerView") final int position) {
    final MusicInfo musicInfo = mData.get(position);
    // A null entry returns before any view or listener is updated.
    if (musicInfo == null) {
      return;
    }

    // A track with no name collapses its row to zero size instead of showing an empty line.
    if (musicInfo.getMusicName() != null) {
      holder.setVisibility(true);
      holder.tvSongName.setText(musicInfo.getMusicName().trim());
    } else {
      holder.setVisibility(false);
    }

    // Only source type 7 shows the cover card, loaded from the small image URL with the album
    // placeholder; other types hide it and show position + 1, so position 0 displays "1".
    if (mSourceType == 7) {
      holder.mViewCover.setVisibility(View.VISIBLE);
      XlImageLoadUtil.loadUrl(
          mContext,
          holder.ivCover,
          musicInfo.getMusic_url_small(),
          R.drawable.ic_audio_bg_album);
    } else {
      holder.mViewCover.setVisibility(View.GONE);
      holder.tvItemNum.setText((position + 1) + "");
    }
    holder.tvArtistName.setText(musicInfo.getAlbum_name());
    setPlayStateUI(musicInfo, holder, position);
    // Click listeners are set again on every bind because recycled holders would otherwise keep
    // the previous row's listeners.
    onItemClick(holder, position);

    holder.ivMore.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mListener != null) {
              mListener.onItemMoreClick(musicInfo);
            }
          }
        });
  }

  /**
   * The position captured here is the one from the latest bind of this holder.
   */
  private void onItemClick(ViewHodler holder, @SuppressLint("RecyclerView") final int position) {
    holder.rlItem.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (mListener != null) {
              mListener.onItemClick(mData, position);
            }
          }
        });
  }

  @Override
  public void onClick(View v) {}

  /** 播放列表中的播放状态设置 */
  private void setPlayStateUI(MusicInfo item, ViewHodler viewHolder, int position) {
    MusicInfo curAudio =
        NetRemoteDeviceManager.getInstance().getCurPlayAudio(mRoomDevice);
    if (curAudio != null && curAudio.equals(item)) {
      item = curAudio;
    }

    // Colors are reset on every bind so that a recycled holder shows the standard colors.
    viewHolder.tvItemNum.setTextColor(mContext.getResources().getColor(R.color.white));
    viewHolder.tvSongName.setTextColor(mContext.getResources().getColor(R.color.white));
    viewHolder.tvArtistName.setTextColor(mContext.getResources().getColor(R.color.audio_text_second_color));
    // Status 1 shows the animated GIF and hides the index with INVISIBLE, which keeps its space so
    // the row layout does not shift.
    if (item.getPlayStatus() == 1) {
      viewHolder.bgPlaying.setVisibility(View.VISIBLE);
      viewHolder.tvItemNum.setVisibility(View.INVISIBLE);
      GlideApp.with(viewHolder.bgPlaying.getContext())
          .asGif()
          .load(R.drawable.ic_music_playing_new)
          .into(viewHolder.bgPlaying);
    } else {
      viewHolder.tvItemNum.setVisibility(View.VISIBLE);
      viewHolder.bgPlaying.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  class ViewHodler extends RecyclerView.ViewHolder {

    RelativeLayout rlItem;
    TextView tvItemNum, tvSongName, tvArtistName;
    ImageView ivCover;
    RoundIconView ivMore;
    ImageView bgPlaying;
    View mViewCover;

    ViewHodler(View itemView) {
      super(itemView);
      rlItem = itemView.findViewById(R.id.rl_album_detail_item);
      tvItemNum = itemView.findViewById(R.id.tv_audio_detail_item_num);
      bgPlaying = itemView.findViewById(R.id.view_bg_playing);
      ivMore = itemView.findViewById(R.id.iv_more);
      tvSongName = itemView.findViewById(R.id.tv_artist_detail_item_song_name);
      tvArtistName = itemView.findViewById(R.id.tv_artist_detail_item_artist_name);
      mViewCover = itemView.findViewById(R.id.item_new_song_image_card);
      ivCover = itemView.findViewById(R.id.item_new_song_image);
    }

    /**
     * Hiding sets GONE and zero width and height so the row takes no space; showing restores
     * wrap-content height and match-parent width.
     */
    public void setVisibility(boolean isVisible) {
      RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      if (isVisible) {
        param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        itemView.setVisibility(View.VISIBLE);
      } else {
        itemView.setVisibility(View.GONE);
        param.height = 0;
        param.width = 0;
      }
      itemView.setLayoutParams(param);
    }
  }

  /**
   * Row taps get the full backing list and the position, and "more" taps get the single track.
   */
  public interface OnItemClickListener {
    void onItemClick(List<MusicInfo> datas, int position);

    void onItemMoreClick(MusicInfo musicInfo);
  }
}
