/*
 * Shows each music category as a card holding its title and a grid of tag buttons, and opens a
 * playlist detail screen when a tag is tapped. Callers fill the list through replaceAll or append.
 * Every bind clears and rebuilds the card's rows: generateRankLayout splits the tags into rows of
 * mColumnNum, and addRankItem inflates each tag view and attaches its click handler. Source type,
 * uuid and room device come from setters and are read from the fields only when a tag is clicked.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.ArrayList;
import java.util.List;

public class AudioCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = AudioCategoryListAdapter.class.getSimpleName();
  List<MusicCategory> mDataSource = new ArrayList<>();
  /**
   * Number of tag buttons per row; generateRankLayout uses it for both the row count and the slice
   * of tags in each row.
   */
  private final int mColumnNum = 4;
  /**
   * The click handler in addRankItem reads this field and the two below at click time, so setting
   * them after binding still affects later taps.
   */
  private int mSourceType;
  private String mUuid;
  private RoomDevice mRoomDevice;

  public AudioCategoryListAdapter() {}

  public void setSourceType(int sourceType) {
    mSourceType = sourceType;
  }

  public void setUuid(String uuid) {
    this.mUuid = uuid;
  }

  public void setRoomDevice(RoomDevice roomDevice) {
    this.mRoomDevice = roomDevice;
  }

  /**
   * A null list leaves the current data untouched, while an empty list clears it.
   */
  public void replaceAll(List<MusicCategory> datas) {
    if (datas != null) {
      mDataSource.clear();
      mDataSource.addAll(datas);
      notifyDataSetChanged();
    }
  }

  /**
   * Adds to the end without removing duplicates, then refreshes the whole list rather than only
   * the inserted range.
   */
  public void append(List<MusicCategory> datas) {
    if (datas != null) {
      mDataSource.addAll(datas);
      notifyDataSetChanged();
    }
  }

  /**
   * There is a single view type, and onCreateViewHolder logs the value but ignores it.
   */
  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BHLog.i(TAG, "onCreateViewHolder viewType is: " + viewType);
    // Inflated without a parent, so layout_ attributes on the layout's root element are not
    // applied.
    View view = View.inflate(parent.getContext(), R.layout.list_item_audio_rank, null);
    return new RankViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates RankViewHolder.
    RankViewHolder rankViewHolder = (RankViewHolder) holder;
    MusicCategory category = mDataSource.get(position);
    // The tag list may be null or empty, and generateRankLayout then leaves the card with no rows.
    List<MusicCategory.MusicTag> tags = category.getTag_attribute();
    rankViewHolder.tv_title.setText(category.getCategory_name());
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) rankViewHolder.tv_title.getLayoutParams();

    rankViewHolder.tv_title.setLayoutParams(params);
    generateRankLayout(rankViewHolder, category.getCategory_id(), tags);
  }

  private void generateRankLayout(
      RankViewHolder rankViewHolder, String id, List<MusicCategory.MusicTag> infoItems) {
    // Holders are recycled, so rows left from a previously bound category must be removed before
    // new ones are appended.
    rankViewHolder.ll_container.removeAllViews();
    if (infoItems != null && infoItems.size() > 0) {
      // Rounds up to whole rows: 10 tags with 4 columns gives 10 / 4 = 2, and the remainder of 2
      // adds a third row.
      int lineNum = infoItems.size() / mColumnNum;
      if (infoItems.size() % mColumnNum != 0) {
        lineNum++;
      }
      for (int i = 0; i < lineNum; i++) {
        RankTagViewHolder rankTagViewHolder =
            new RankTagViewHolder(
                (LinearLayout)
                    View.inflate(
                        rankViewHolder.ll_container.getContext(),
                        R.layout.item_view_tag_container,
                        null));
        // The row is freshly inflated, and this clears any children its layout file declares
        // before tags are added.
        rankTagViewHolder.ll.removeAllViews();
        // Only the last row may be partial; in the 10-tag example it takes indexes 8 and 9, while
        // earlier rows take exactly four.
        if (i + 1 == lineNum) {
          for (int j = i * mColumnNum; j < infoItems.size(); j++) {
            addRankItem(rankViewHolder, "" + id, infoItems.get(j), rankTagViewHolder);
          }
        } else {
          for (int j = i * mColumnNum; j < i * mColumnNum + mColumnNum; j++) {
            addRankItem(rankViewHolder, "" + id, infoItems.get(j), rankTagViewHolder);
          }
        }
        rankViewHolder.ll_container.addView(rankTagViewHolder.ll);
      }
    }
  }

  /**
   * Each tag gets a fixed 77 by 28 dp box with 8 dp side margins and a 16 dp bottom margin,
   * converted to pixels through ScreenUtils.dpToPx.
   */
  private void addRankItem(
      RankViewHolder rankViewHolder,
      String categoryId,
      final MusicCategory.MusicTag info,
      RankTagViewHolder rankTagViewHolder) {
    ItemRankViewHolder itemRankViewHolder =
        new ItemRankViewHolder(
            View.inflate(
                rankViewHolder.ll_container.getContext(),
                R.layout.layout_item_category_tag,
                null));
    itemRankViewHolder.tv_tag.setText(info.getTag_name());
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(
            ScreenUtils.dpToPx(77f), ScreenUtils.dpToPx(28f));
    params.leftMargin = ScreenUtils.dpToPx(8.0f);
    params.rightMargin = ScreenUtils.dpToPx(8.0f);
    params.bottomMargin = ScreenUtils.dpToPx(16.0f);
    rankTagViewHolder.ll.addView(itemRankViewHolder.rl_item, params);
    // The listener captures this tag and the category id from bind time.
    itemRankViewHolder.rl_item.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            AlbumInfo albumInfo = new AlbumInfo();
            // Concatenating with an empty string turns a null tag name or tag into the text "null"
            // rather than passing null on.
            albumInfo.setAlbum_name("" + info.getTag_name());
            albumInfo.setAlbum_id("" + info.getTag());
            albumInfo.setSource_type(mSourceType);
            albumInfo.setUuid(mUuid);
            albumInfo.setCategory_id(categoryId);
            NavigationUtil.toCommonPlayListDetailFragment(51, 22, albumInfo, mRoomDevice);
          }
        });
  }

  @Override
  public int getItemCount() {
    return mDataSource.size();
  }

  /**
   * The id is simply the position, so it changes whenever items shift.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Wraps one inflated row; it only serves to locate the row's inner container and is never handed
   * to RecyclerView.
   */
  class RankTagViewHolder extends RecyclerView.ViewHolder {
    protected LinearLayout ll;

    public RankTagViewHolder(@NonNull View itemView) {
      super(itemView);
      ll = itemView.findViewById(R.id.ll_tag_container);
    }
  }

  class RankViewHolder extends RecyclerView.ViewHolder {
    LinearLayout ll_parent;
    LinearLayout ll_container;
    TextView tv_title;

    public RankViewHolder(@NonNull View itemView) {
      super(itemView);
      ll_parent = itemView.findViewById(R.id.ll_parent);
      ll_container = itemView.findViewById(R.id.ll_container);
      tv_title = itemView.findViewById(R.id.item_view_ai_main_title);
      // The title's "more" icon is hidden once per holder, so recycled holders keep it hidden.
      itemView.findViewById(R.id.iv_title_more).setVisibility(View.GONE);
    }
  }

  class ItemRankViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout rl_item;
    TextView tv_tag;

    public ItemRankViewHolder(@NonNull View itemView) {
      super(itemView);
      rl_item = itemView.findViewById(R.id.rl_item);
      tv_tag = itemView.findViewById(R.id.item_image_text_one);
    }
  }
}
