/*
 * Pages through recommended playlists in a ViewPager, one page per entry of the list given to the
 * constructor. The list is held by reference rather than copied. Each page shows the playlist name
 * and a square cover sized from the screen width, and tapping the cover opens that playlist's
 * detail screen. Pages are added to the container in instantiateItem and removed in destroyItem,
 * and the view itself serves as the page key.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

import java.util.List;

public class AudioNewRecomPagerAdapter extends PagerAdapter {

  private Context mContext;
  private LayoutInflater mLayoutInflater;
  private List<MusicPlaylistInfo> musicPlaylistInfos;

  public AudioNewRecomPagerAdapter(Context context,
      List<MusicPlaylistInfo> musicPlaylistInfos) {
    this.mContext = context;
    this.mLayoutInflater = LayoutInflater.from(context);
    this.musicPlaylistInfos = musicPlaylistInfos;
  }

  @Override
  public int getCount() {
    // The page count reads the shared list directly, so callers must call notifyDataSetChanged
    // after changing it.
    return musicPlaylistInfos.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // 返回POSITION_NONE，使ViewPager在数据集变化时刷新所有视图
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final MusicPlaylistInfo playListInfo = musicPlaylistInfos.get(position);
    View view = mLayoutInflater.inflate(R.layout.item_view_audio_new_recom_pager, container, false);
    TextView tvName = view.findViewById(R.id.item_ablum_name);
    tvName.setText(playListInfo.getPlayListName());
    ImageView ivImage = view.findViewById(R.id.item_image);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
    // Screen width in pixels, which sets the cover size below.
    int screenWeight = ScreenUtils.getScreenWith();
    int dx = (int)mContext.getResources().getDimension(R.dimen.audio_left_margin);
    // Leaves room for three margins and splits the rest in two: a width of 1080 with dx 40 gives
    // (1080 - 120) / 2 = 480 pixels per side.
    int s = (screenWeight - 3 * dx) / 2;
    layoutParams.height = s;
    layoutParams.width = s;
    ivImage.setLayoutParams(layoutParams);
    XlImageLoadUtil.loadUrl(mContext, ivImage,
            playListInfo.getImage(),
        R.drawable.ic_audio_bg_album, false, true, 12);
    // The listener captures this page's playlist, so each page opens its own entry.
    ivImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 跳转轮播详情
        NavigationUtil.toAudioPlayListDetailFragment(22, playListInfo);

      }
    });
    // The inflated view is attached here and also returned as the page key, which isViewFromObject
    // compares against.
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The key is the page view itself, so removing it detaches the page.
    container.removeView((View) object);
  }
}
