/*
 * Shows music categories as titled cards, each holding its tags as square tiles in rows of
 * COLUMN_NUM. Every card holder pre-inflates three row containers and nine tiles. A bind reuses
 * these for the first rows and tiles and inflates fresh views for any beyond them. Tapping a tile
 * builds an AlbumInfo from the tag, the card's category id, and the source type, uuid and room
 * device set on the adapter, then opens the playlist detail screen through NavigationUtil. The
 * three setters can be called at any time, because the click handler reads those fields when
 * tapped rather than when bound.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.common.ui.widget.view.RoundedImageView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AudioRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = AudioRankListAdapter.class.getSimpleName();

    /**
     * Backing list for the cards; replaceAll swaps its content and append extends it, both ignore
     * a null argument, and both redraw every card.
     */
    List<MusicCategory> mDataSource = new ArrayList<>();

    private int mSourceType;
    private String mUuid;
    private RoomDevice mRoomDevice;

    public void setSourceType(int mSourceType) {
        this.mSourceType = mSourceType;
    }

    public void setUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    public void setRoomDevice(RoomDevice mRoomDevice) {
        this.mRoomDevice = mRoomDevice;
    }

    /**
     * An empty list clears all cards, whereas null keeps the current ones.
     */
    public void replaceAll(List<MusicCategory> data) {
        if (data != null) {
            this.mDataSource.clear();
            this.mDataSource.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void append(List<MusicCategory> data) {
        if (data != null) {
            this.mDataSource.addAll(data);
            notifyDataSetChanged();
        }
    }


    public AudioRankListAdapter() {

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BHLog.i(TAG, "onCreateViewHolder viewType is: " + viewType);
        View view = View.inflate(parent.getContext(), R.layout.list_item_audio_rank, null);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        // Each category becomes one card: its name goes to the title and its tag list to the tile
        // rows.
        MusicCategory musicCategory = mDataSource.get(position);
        List<MusicCategory.MusicTag> itemList = musicCategory.getTag_attribute();
        rankViewHolder.tv_title.setText(musicCategory.getCategory_name());
        generateRankLayout(rankViewHolder, musicCategory.getCategory_id(), itemList);
    }

    /**
     * Rows are the tag count divided by COLUMN_NUM, rounded up. With seven tags, 7 / 3 = 2 and the
     * remainder 1 adds a row, so there are three rows: tags 0-2, tags 3-5, and a last row holding
     * only tag 6. A null or empty tag list leaves the card with no rows.
     */
    private void generateRankLayout(RankViewHolder rankViewHolder, String categoryId, List<MusicCategory.MusicTag> itemList) {
        // Detaches the rows left by the previous bind of this recycled holder, so the pooled row
        // views can be added again without already having a parent.
        rankViewHolder.ll_container.removeAllViews();
        if (itemList != null && itemList.size() > 0) {
            int rows = itemList.size() / COLUMN_NUM;
            if (itemList.size() % COLUMN_NUM != 0)
                rows += 1;
            List<RankTagViewHolder> tagContainerViewHolders = rankViewHolder.tagContainerViewHolders;

            for (int i = 0; i < rows; i++) {
                RankTagViewHolder rankTagViewHolder;
                // Only the first ROWS_INITIAL rows come from the holder's pool; further rows are
                // inflated anew on every bind and are not kept.
                if (i < rankViewHolder.ROWS_INITIAL)
                    rankTagViewHolder = tagContainerViewHolders.get(i);
                else {
                    rankTagViewHolder = new RankTagViewHolder((LinearLayout) View.inflate(rankViewHolder.ll_container.getContext(), R.layout.item_view_tag_container, null));
                }
                // Empties a reused row of the tiles it held last time.
                rankTagViewHolder.ll.removeAllViews();
                // The last row runs to the end of the list and may be short; every other row takes
                // exactly COLUMN_NUM tags.
                if (i + 1 == rows)
                    for (int j = i * COLUMN_NUM; j < itemList.size(); j++) {
                        addRankItem(rankViewHolder, j, "" + categoryId, itemList.get(j), rankTagViewHolder);
                    }
                else
                    for (int j = i * COLUMN_NUM; j < i * COLUMN_NUM + COLUMN_NUM; j++) {
                        addRankItem(rankViewHolder, j, "" + categoryId, itemList.get(j), rankTagViewHolder);
                    }
                rankViewHolder.ll_container.addView(rankTagViewHolder.ll);
            }
        }


    }

    /**
     * index is the tag's position in the whole category, so tiles 0-8 come from the holder's pool
     * of ITEM_INITIAL and later ones are inflated. The pool of nine matches three full rows of
     * three.
     */
    private void addRankItem(RankViewHolder rankViewHolder, int index, String categoryId, MusicCategory.MusicTag musicTag, RankTagViewHolder rankTagViewHolder) {
        ItemRankViewHolder itemRankViewHolder;
        if (index < rankViewHolder.ITEM_INITIAL) {
            itemRankViewHolder = rankViewHolder.itemRankViewHolders.get(index);
        } else {
            itemRankViewHolder = new ItemRankViewHolder(View.inflate(rankViewHolder.ll_container.getContext(), R.layout.layout_item_rank, null));
        }
        // Blanked so a reused tile carries no label from its previous tag.
        itemRankViewHolder.tv_tag.setText("");
        XlImageLoadUtil.loadUrl(rankViewHolder.ll_container.getContext(), itemRankViewHolder.item_image, musicTag.getTag_banner_pic());
        itemRankViewHolder.tv_listen_num.setText(formatListenNum(rankViewHolder.ll_container.getContext(), musicTag.getListen_num()));
        // Replaced on each bind, so the listener always refers to the tag and category of the
        // latest bind.
        itemRankViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumInfo albumInfo = new AlbumInfo();
                albumInfo.setAlbum_name("" + musicTag.getTag_name());
                albumInfo.setAlbum_id("" + musicTag.getTag());
                albumInfo.setSource_type(mSourceType);
                albumInfo.setUuid(mUuid);
                albumInfo.setCategory_id(categoryId);
                NavigationUtil.toCommonPlayListDetailFragment(51, 22, albumInfo, mRoomDevice);
            }
        });
        int screenWith = ScreenUtils.getScreenWith();
        // Square tiles: 64 px is taken off the screen width and the rest is split into COLUMN_NUM.
        // On a 1080 px wide screen each tile is (1080 - 64) / 3 = 338 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((screenWith - 64) / COLUMN_NUM, (screenWith - 64) / COLUMN_NUM);
        rankTagViewHolder.ll.addView(itemRankViewHolder.rl_item, layoutParams);
    }

    private static final int COLUMN_NUM = 3;

    /**
     * Counts above 9999 are shown in units of ten thousand with up to two decimals. For 123456:
     * 123456 / 10000 = 12, and the remainder 3456 gives 0.3456, formatted as .35, so the text is
     * 12.35 plus the unit string. For 50000 the fraction is 0, so only 5 plus the unit is shown.
     * Counts up to 9999 are shown as plain numbers.
     */
    private String formatListenNum(Context context, long listenNum) {
        String listenNumS;
        if (listenNum > 9999) {
            long listenNumL = listenNum / 10000;
            DecimalFormat df = new DecimalFormat("#.00");
            float listenNumMantissa = Float.valueOf(df.format((float) (listenNum % 10000) / 10000));
            if (listenNumMantissa > 0)
                listenNumS = String.valueOf(listenNumL + listenNumMantissa) + context.getString(R.string.unit_10000);
            else {
                listenNumS = String.valueOf(listenNumL) + context.getString(R.string.unit_10000);
            }
        } else
            listenNumS = String.valueOf(listenNum);
        return listenNumS;
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /**
     * One card layout for every position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the card's title and body plus pools sized for three full rows; the pools are created
     * once per holder and reused across binds.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        private final int ROWS_INITIAL = 3;
        private final int ITEM_INITIAL = 9;
        LinearLayout ll_parent;
        LinearLayout ll_container;
        TextView tv_title;
        List<RankTagViewHolder> tagContainerViewHolders;
        List<ItemRankViewHolder> itemRankViewHolders;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            ll_container = itemView.findViewById(R.id.ll_container);
            tv_title = itemView.findViewById(R.id.item_view_ai_main_title);
            // The title's more icon is hidden for every card.
            itemView.findViewById(R.id.iv_title_more).setVisibility(View.GONE);
            tagContainerViewHolders = new ArrayList<>(ROWS_INITIAL);
            for (int i = 0; i < ROWS_INITIAL; i++) {
                tagContainerViewHolders.add(new RankTagViewHolder((LinearLayout) View.inflate(itemView.getContext(), R.layout.item_view_tag_container, null)));
            }
            itemRankViewHolders = new ArrayList<>(ITEM_INITIAL);
            for (int i = 0; i < ITEM_INITIAL; i++) {
                itemRankViewHolders.add(new ItemRankViewHolder(View.inflate(itemView.getContext(), R.layout.layout_item_rank, null)));
            }

        }


    }

    class RankTagViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout ll;

        public RankTagViewHolder(@NonNull View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll_tag_container);
        }

    }

    class ItemRankViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        RoundedImageView item_image;
        TextView tv_tag;
        TextView tv_listen_num;
        ImageView iv_play;

        public ItemRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            item_image = itemView.findViewById(R.id.item_image);
            tv_tag = itemView.findViewById(R.id.item_image_text_one);
            tv_listen_num = itemView.findViewById(R.id.tv_listen_num);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

}
