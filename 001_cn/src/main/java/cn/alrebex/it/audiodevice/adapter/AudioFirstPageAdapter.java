/*
 * Builds the audio home screen as a RecyclerView of mixed rows, where each AiMainPageItemTypeBean
 * carries a type number, an optional MusicInfo and a typed data list. getItemViewType turns the
 * bean type into a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row according to the holder's class. Grid-style rows are built by
 * inflating one child view per entry into the holder's horizontal LinearLayout. Taps on those
 * children go through MyToAudioDetailFragmentClickListener, which reads the row type back from
 * itemTypeBeans and hands off to NavigationUtil or the registered listener. The cover-flow banner
 * owns a CycleBannerAdapter that the host frees through release().
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bean.AiMainPageItemTypeBean;
import cn.alrebex.it.audiodevice.bean.CategoryTabBean;
import cn.alrebex.it.audiodevice.convenientbanner.ConvenientBanner;
import cn.alrebex.it.audiodevice.convenientbanner.ConvenientImageHolderView;
import cn.alrebex.it.audiodevice.convenientbanner.holder.CBViewHolderCreator;
import cn.alrebex.it.audiodevice.convenientbanner.holder.Holder;
import cn.alrebex.it.audiodevice.convenientbanner.listener.OnItemClickListener;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicRankInfoListResponseBean;
import cn.alrebex.it.audiodevice.widget.coverflow.RecyclerCoverFlow;
import cn.alrebex.it.common.ui.widget.view.RoundedImageView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AudioFirstPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag rows pick their image from these six drawables by position modulo 6, so the pictures
     * repeat in this order for any number of tags.
     */
    public static final int[] defaultRecommendedTagsRes = {
            R.drawable.ic_recom_tag_sleep,
            R.drawable.ic_recom_tag_get_up,
            R.drawable.ic_recom_tag_work,
            R.drawable.ic_recom_tag_learn,
            R.drawable.ic_recom_tag_baby,
            R.drawable.ic_recom_tag_running,
    };

    private static final String TAG = AudioFirstPageAdapter.class.getSimpleName();
    /**
     * Delay in milliseconds between automatic page turns of the album banner.
     */
    private static final int AlbumBannerLoopTime = 5000;


    private Context mContext;

    private RoomDevice roomDevice;

    /**
     * Set on each bind of a cover-flow row and overwritten by the next one, so release() reaches
     * only the adapter built most recently.
     */
    CycleBannerAdapter mCycleBannerAdapter;

    /**
     * May stay null; the type 6 and type 4 click paths call it directly, and the type 2 path is
     * taken only when it is set.
     */
    private OnRecyclerViewItemListener itemListener;

    /**
     * Width of a square grid image: the screen width less four 14dp gaps, split into three
     * columns. For example, a 1080px screen with 14dp = 42px gives (1080 - 84 - 84) / 3 = 304px.
     */
    private int normalImageWidth = (ScreenUtils.getScreenWith() - ScreenUtils.dpToPx(14) * 2 - ScreenUtils.dpToPx(14) * 2) / 3;
    /**
     * Width of a radio image: the screen width less three 14dp gaps, split into two columns. With
     * the same 1080px screen and 42px gaps this is (1080 - 84 - 42) / 2 = 477px, which
     * addItemViewToShow also uses to recognise radio rows.
     */
    private int radioImageWidth = (ScreenUtils.getScreenWith() - ScreenUtils.dpToPx(14) * 2 - ScreenUtils.dpToPx(14)) / 2;

    /**
     * One bean per adapter position; the row click listeners look entries up here by position at
     * click time, so the list must still match what was bound.
     */
    private List<AiMainPageItemTypeBean> itemTypeBeans = new ArrayList<>();
    /**
     * Minimum gap in milliseconds between two accepted taps that open a detail screen.
     */
    private int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every row, so the one-second guard applies across the whole adapter, not per item.
     */
    private long lastClickTime = 0;

    public void setItemListener(OnRecyclerViewItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public AudioFirstPageAdapter(Context context, RoomDevice roomDevice) {
        this.mContext = context;
        this.roomDevice = roomDevice;
    }

    /**
     * Sorts the given list in place by the bean's natural order and then swaps it in. A null list
     * is ignored and the old rows stay; an empty list clears the screen.
     */
    public void replaceAll(List<AiMainPageItemTypeBean> data) {
        if (data != null) {
            itemTypeBeans.clear();
            Collections.sort(data);//type排序
            itemTypeBeans.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds rows at the end without sorting, so appended beans keep the caller's order even when
     * their types are lower than those already shown.
     */
    public void append(List<AiMainPageItemTypeBean> data) {
        if (data != null) {
            itemTypeBeans.addAll(data);
            notifyDataSetChanged();
        }
    }



    /**
     * Chooses the layout and holder class from the view type. Several types share the
     * album-express layout and differ only by holder class, which onBindViewHolder uses to choose
     * how to fill the row. A type not listed here leaves holder null.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        BHLog.i(TAG, "onCreateViewHolder viewType is: " + viewType);
	    if (viewType == 23) {
	    	view = View.inflate(parent.getContext(), R.layout.item_audio_search, null);
	    	holder = new SearchHolder(view);
	    } else if (viewType == 20) {
	    	view = View.inflate(parent.getContext(), R.layout.item_coverflow, null);
	    	// The cover flow gets a fixed height of 160dp and the full parent width.
	    	RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(160));
	    	view.setLayoutParams(layoutParams);
	    	holder = new BannerCycleViewHolder(view);
        } else if (viewType == 21) {
            view = View.inflate(parent.getContext(), R.layout.layout_audio_category_tabs, null);
            // The tab strip is sized to the full screen width and laid out horizontally so its
            // three tabs sit side by side.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWith(), ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
            view.setLayoutParams(layoutParams);
            holder = new CategoryTabViewHolder(view);
        } else if (viewType == 22) { // music tag layout
            view = View.inflate(parent.getContext(), R.layout.item_view_tag_container, null);
            holder = new MusicTagViewHolder(view);
        } else if (viewType == 5) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_banner, null);
            holder = new BannerViewHolder(view);
        } else if (viewType == 1) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_title, null);
            holder = new TitleViewHolder(view);
        } else if (viewType == 2) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new BaseGridHolder(view);
        } else if (viewType == 3) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new AlbumInfoViewHolder(view);
        } else if (viewType == 6) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new RadioInfoViewHodler(view);
        } else if (viewType == 4) {
            view = View.inflate(parent.getContext(), R.layout.item_view_first_page_new_song_express, null);
            holder = new NewSongViewHodler(view);
        } else if (viewType == 13) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new NewRecomPlayListViewHodler(view);
        } else if (viewType == 14) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new MusicRankInfoViewHodler(view);
        } else if (viewType == 15) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new BabyMusicInfoViewHodler(view);
        } else if (viewType == 16) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new CrossTalkInfoViewHodler(view);
        } else if (viewType == 17) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new PingShuInfoViewHodler(view);
        } else if (viewType == 11) {//占位
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_empty, null);
            holder = new EmptyHolder(view);
        } else if (viewType == 19) {
            view = View.inflate(parent.getContext(), R.layout.item_view_ai_main_page_new_album_express, null);
            holder = new AlbumInfoViewHolder(view);
        }
        return holder;
    }

    /**
     * Fills one row from its bean. Every grid-style branch first empties the holder's container,
     * because recycled holders still hold the children added for an earlier position; without
     * that, items would pile up on each rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AiMainPageItemTypeBean aiMainPageItemTypeBean = itemTypeBeans.get(position);
        // Null for rows whose bean carries no MusicInfo; title and search rows handle that, but
        // tag rows read fields from it directly.
        final MusicInfo info = aiMainPageItemTypeBean.getMusicInfo();

        if (holder instanceof SearchHolder) {
        	holder.itemView.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			// Opens search with the row's MusicInfo as it is, including when it is null.
        			NavigationUtil.toSearchFragment(22, info, roomDevice);
        		}
        	});

        }
        
        if (holder instanceof BannerViewHolder) {//横幅
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            startAlbumBanner(aiMainPageItemTypeBean.getDataList(), viewHolder);//焦点图
        } else if (holder instanceof BannerCycleViewHolder) {
	        BannerCycleViewHolder bannerCycleViewHolder = (BannerCycleViewHolder) holder;
        	startBannerCycle(aiMainPageItemTypeBean.getDataList(), bannerCycleViewHolder);
        } else if (holder instanceof CategoryTabViewHolder) {
            CategoryTabViewHolder tabsContainer = (CategoryTabViewHolder) holder;
            List<CategoryTabBean> categoryTabBeans = aiMainPageItemTypeBean.getDataList();
            // The tab row is filled only when the data list has at least three entries. Entries
            // map to tabs by index, so entry 0 fills tab0, entry 1 fills tab1 and entry 2 fills
            // tab2.
            if (categoryTabBeans.size() > 2) {
                for (int i = 0; i < categoryTabBeans.size(); i++) {
                    tabsContainer.tabIcons.get(i).setImageResource(categoryTabBeans.get(i).getDrawableRes());
                    tabsContainer.tabTexts.get(i).setText(categoryTabBeans.get(i).getText());
                }
                // Shows today's day of the month on the first tab, read from the device clock at
                // bind time.
                tabsContainer.tv_day.setText(""+Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                final List<CategoryTabBean> dataList = aiMainPageItemTypeBean.getDataList();
                // Each of these three calls wires one tab; the handlers keep dataList and read its
                // entry only when tapped.
                hotRecommendedToday(tabsContainer, dataList);
                showRank(tabsContainer, dataList);
                showCategoryPlayList(tabsContainer, dataList);
            }
        } else if (holder instanceof TitleViewHolder) {//title
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            showMoreOrNot(aiMainPageItemTypeBean, info, titleViewHolder);
            setCategoryTitle(info, titleViewHolder);
        } else if (holder instanceof NewRecomPlayListViewHodler) {
            final NewRecomPlayListViewHodler viewHodler1 = (NewRecomPlayListViewHodler) holder;
            List<MusicPlaylistInfo> musicPlaylistInfos = aiMainPageItemTypeBean.getDataList();
            viewHodler1.ll.removeAllViews();
            // The row is filled when the list holds any entries, and at most the first six are
            // shown.
            if (musicPlaylistInfos != null && musicPlaylistInfos.size() > 0) {//认为6张
                for (int i = 0; i < Math.min(6, musicPlaylistInfos.size()); i++) {
                    addItemViewToShow(R.layout.layout_item_image_text_text, viewHodler1, normalImageWidth,
                            musicPlaylistInfos.get(i).getImage() , musicPlaylistInfos.get(i).getPlayListName(), musicPlaylistInfos.get(i).getSummary(), position, i);
                }
            }
        } else if (holder instanceof AlbumInfoViewHolder || holder instanceof BabyMusicInfoViewHodler
                || holder instanceof CrossTalkInfoViewHodler || holder instanceof PingShuInfoViewHodler) {//新碟上架
            List<AlbumInfo> albumInfos = aiMainPageItemTypeBean.getDataList();
            ((BaseGridHolder) holder).ll.removeAllViews();
            if (albumInfos != null && albumInfos.size() > 0) {
                int albumLimit;
                // At most three albums are shown: a list of 5 gives a limit of 3, and a list of 2
                // gives a limit of 2.
                if (albumInfos.size() > 2) {
                    albumLimit = 2 + 1;
                } else {
                    albumLimit  = albumInfos.size();
                }
                for (int i = 0; i < albumLimit; i ++) {
                    addItemViewToShow(R.layout.layout_item_image_text_text, (BaseGridHolder) holder, normalImageWidth,
                            albumInfos.get(i).getAlbum_pic(),  albumInfos.get(i).getAlbum_name(), albumInfos.get(i).getSinger_name(), position, i);
                }
            }
        } else if (holder instanceof MusicRankInfoViewHodler) {//排行榜
            List<MusicRankInfoListResponseBean> rankInfos = aiMainPageItemTypeBean.getDataList();
            ((BaseGridHolder) holder).ll.removeAllViews();
            // Rank and radio rows show every entry in the list, with no cap.
            for (int i = 0; rankInfos != null && i < rankInfos.size(); i++) {
                addItemViewToShow(R.layout.layout_item_image_text_text, (BaseGridHolder) holder, normalImageWidth,
                        rankInfos.get(i).getColumnPic(), rankInfos.get(i).getColumnName(), null, position, i);
            }
        } else if (holder instanceof RadioInfoViewHodler) {//广播
            List<MusicInfo> radios = aiMainPageItemTypeBean.getDataList();
            ((BaseGridHolder) holder).ll.removeAllViews();
            for (int i = 0; radios != null && i < radios.size(); i++) {
                // Radio rows pass the wider radio width, which addItemViewToShow detects to give
                // the image a non-square size.
                addItemViewToShow(R.layout.layout_item_image_text_text, (BaseGridHolder) holder, radioImageWidth,
                        radios.get(i).getMusicPicUrl(), radios.get(i).getMusicName(), null, position, i);
            }
        } else if (holder instanceof MusicTagViewHolder) {
            final MusicTagViewHolder vh = (MusicTagViewHolder) holder;
            final List<MusicCategory.MusicTag> tags = aiMainPageItemTypeBean.getDataList();
            vh.ll.removeAllViews();
            // Three tags per row, with a 12dp margin on each side of each column.
            column_num = 3; // 1行三列
            final int margin = 12; // 间距
            // Item width is the screen width less four 12dp margins, divided by three. On a 1080px
            // screen at 3px per dp this is (1080 - 144) / 3 = 312px.
            final int itemWidth = (ScreenUtils.getScreenWith() - ScreenUtils.dpToPx((column_num + 1) * margin)) / column_num;
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    // The image index continues across rows through the bean's cursor: cursor 0
                    // uses indices 0 to 2, cursor 1 uses 3 to 5, and cursor 2 wraps back to 0 to 2
                    // after the modulo 6 in the helper.
                    addItemViewToShow(aiMainPageItemTypeBean.getCursor()*column_num + i, tags.get(i), info.getCategory_id(), info.getMusicSrcType(), info.getUuid(), vh, itemWidth);
                }
            }
        } else if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHodler = (EmptyHolder) holder;
            // The spacer row only shows a single blank.
            emptyHodler.tv_empty.setText(" ");
        }
    }

    /**
     * Takes the title from the category object when it is present, otherwise from the category
     * name string. When both are missing, the title and its "more" area are hidden. A null info
     * leaves the views as they were.
     */
    private void setCategoryTitle(MusicInfo info, TitleViewHolder titleViewHolder) {
        if (info != null) {
            titleViewHolder.tv_new_title.setVisibility(View.VISIBLE);
            titleViewHolder.rl_title_more.setVisibility(View.VISIBLE);
            if (info.getCategory() != null) {
                titleViewHolder.tv_new_title.setText(info.getCategory().getCategory_name());
            } else {
                if (!TextUtils.isEmpty(info.getCategory_name())) {
                    titleViewHolder.tv_new_title.setText(info.getCategory_name());
                } else {//隐藏
                    titleViewHolder.tv_new_title.setVisibility(View.GONE);
                    titleViewHolder.rl_title_more.setVisibility(View.GONE);
                    titleViewHolder.tv_new_title.setText("");
                }
            }
        }
    }

    /**
     * A set flag hides the arrow. Otherwise the "more" area opens the common tab screen for this
     * row's category and uuid, and the tap does nothing if info is null.
     */
    private void showMoreOrNot(AiMainPageItemTypeBean aiMainPageItemTypeBean, final MusicInfo info, TitleViewHolder titleViewHolder) {
        if (aiMainPageItemTypeBean.isFlag()) {
            titleViewHolder.iv_title_more.setVisibility(View.GONE);
        } else {
            titleViewHolder.iv_title_more.setVisibility(View.VISIBLE);
            titleViewHolder.rl_title_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null) {
                        NavigationUtil.toAudioCommonTabFragment(22, info.getCategory(), info.getUuid(), roomDevice);
                    }
                }
            });
        }
    }

    /**
     * Wires the third tab to the category list screen, using the source type and uuid of entry 2
     * as read at tap time.
     */
    private void showCategoryPlayList(CategoryTabViewHolder tabsContainer, final List<CategoryTabBean> dataList) {
        tabsContainer.ll_tabs.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryTabBean categoryTabBean = dataList.get(2);
                NavigationUtil.toCategoryListFragment(22, categoryTabBean.getSourceType(), categoryTabBean.getUuid(), roomDevice);
            }
        });
    }

    /**
     * Wires the second tab to the rank screen, using entry 1 of the list.
     */
    private void showRank(CategoryTabViewHolder tabsContainer, final List<CategoryTabBean> dataList) {
        tabsContainer.ll_tabs.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryTabBean categoryTabBean = dataList.get(1);
                NavigationUtil.toRankShowFragment(22, categoryTabBean.getSourceType(), categoryTabBean.getUuid(), roomDevice);
            }
        });
    }

    /**
     * Wires the first tab to a playlist detail screen for the daily recommendation. The AlbumInfo
     * is built on the fly with an empty id, a name from string resources and entry 0's source type
     * and uuid.
     */
    private void hotRecommendedToday(CategoryTabViewHolder tabsContainer, final List<CategoryTabBean> dataList) {
        final View view = tabsContainer.ll_tabs.get(0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryTabBean categoryTabBean = dataList.get(0);
                AlbumInfo albumInfo = new AlbumInfo();
                albumInfo.setAlbum_name(view.getContext().getString(R.string.tab_recomm_daily));
                albumInfo.setAlbum_id("");
                albumInfo.setSource_type(categoryTabBean.getSourceType());
                albumInfo.setUuid(categoryTabBean.getUuid());
                NavigationUtil.toCommonPlayListDetailFragment(53, 22, albumInfo, roomDevice);
            }
        });
    }





    /**
     * Adds one tag tile to a tag row and makes it open a playlist detail screen. The AlbumInfo for
     * that screen is built from the tag at tap time, with the row's category id, source type and
     * uuid.
     */
    private void addItemViewToShow(final int position, final MusicCategory.MusicTag tag, final String categoryId,
                                   final Integer sourceType, final String uuid, MusicTagViewHolder holder, int width) {
        RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.layout_item_image_bottom_text, null); //  我们自己的layout
        // The tile is as tall as it is wide plus 35dp for the caption, with a 12dp gap on its
        // right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ScreenUtils.dpToPx(35) + width);
        layoutParams.rightMargin = ScreenUtils.dpToPx(12);
        view.setLayoutParams(layoutParams);
        TextView textView = (TextView) view.findViewById(R.id.item_image_text_one);
        RoundedImageView itemImage = (RoundedImageView) view.findViewById(R.id.item_image);
        textView.setText(tag.getTag_name() + "");
        textView.setTextColor(Color.WHITE);
        // For example, position 7 uses image 7 % 6 = 1, the second drawable in the array.
        itemImage.setImageResource(defaultRecommendedTagsRes[position % defaultRecommendedTagsRes.length]);
        holder.ll.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumInfo albumInfo = new AlbumInfo();
                albumInfo.setAlbum_name(tag.getTag_name() + "");
                albumInfo.setAlbum_id(tag.getTag() + "");
                albumInfo.setSource_type(sourceType);
                albumInfo.setUuid(uuid);
                albumInfo.setCategory_id(categoryId);
                albumInfo.setAlbum_pic(tag.getTag_banner_pic()); // 封面
                NavigationUtil.toCommonPlayListDetailFragment(51, 22, albumInfo, roomDevice);
            }
        });
    }



    /**
     * Inflates one grid child and appends it to the row. Position is the adapter row and index is
     * the entry within its data list; the click listener keeps both to find the data again when
     * tapped.
     */
    private void addItemViewToShow(int layoutId, final BaseGridHolder vh, int imageWidth, String imageUrl, String albumName, String singerName, final int position, final int index) {
        View view = View.inflate(mContext, layoutId, null); // 我们自己的layout
        final ImageTextTextViewHolder itemVh = new ImageTextTextViewHolder(view);
        itemVh.tv_item_text_one.setText(albumName);
        itemVh.iv_item_image.getLayoutParams().width = imageWidth;
        // A radio child is recognised by its width alone: it gets the radio width and the normal
        // width as height, for example 477 by 304px. Every other child is square.
        if (radioImageWidth == imageWidth) {//广播
            itemVh.iv_item_image.getLayoutParams().height = normalImageWidth;
            XlImageLoadUtil.loadUrl(mContext, itemVh.iv_item_image, imageUrl);
        } else {//3:3
            itemVh.iv_item_image.getLayoutParams().height = imageWidth;
            XlImageLoadUtil.loadUrl(mContext, itemVh.iv_item_image, imageUrl);
        }

        // The shared layout may lack the subtitle, the clickable frame or the play button, so each
        // is used only when it was found.
        if (itemVh.tv_item_text_two != null) {
            itemVh.tv_item_text_two.setText(singerName);
        }

        if (itemVh.rl_item != null) {
            // Only the frame opens details; taps elsewhere in the child do not.
            itemVh.rl_item.setOnClickListener(new MyToAudioDetailFragmentClickListener(position, index));
        }

        if (itemVh.iv_item_image_play != null) {
            itemVh.iv_item_image_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastNormal("play");
                }
            });
        }

        vh.ll.addView(view);
    }


    @Override
    public int getItemCount() {
        return itemTypeBeans.size();
    }

    /**
     * Returns the bean's own type, except that type 2 is shown with the type 3 layout and holder.
     * The click listener still reads the original type from the bean, so type 2 rows keep their
     * own navigation.
     */
    @Override
    public int getItemViewType(int position) {
        AiMainPageItemTypeBean mAiMainPageItemTypeBean = itemTypeBeans.get(position);
        int type = mAiMainPageItemTypeBean.getType();
        if (type == 3) {
            type = 3;
        } else if (type == 2) {// 2 使用 3 的布局
            type = 3;
        }
        return type;
    }

    /**
     * Keeps the default id behaviour, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Opens the detail screen for one grid entry, chosen by the row type. A tap is accepted only
     * when at least one second has passed since the last accepted one: with lastClickTime at 1000,
     * a tap at 1500 is logged and ignored, while a tap at 2000 goes through and becomes the new
     * reference.
     */
    private void toAudioDetailFragment(int position, int index, int type) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;

            if (type  == 19) {

                // The cast here and in each branch below depends on the type: 19, 2, 3, 15, 16 and 17
                // rows hold AlbumInfo, 13 rows hold MusicPlaylistInfo and 14 rows hold
                // MusicRankInfoListResponseBean.
                AlbumInfo albumInfo = (AlbumInfo) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioCommonAlbumFragment(22, roomDevice, albumInfo);

            } else if (type == 13) {

                MusicPlaylistInfo musicPlaylistInfo = (MusicPlaylistInfo) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioPlayListDetailFragment(22, musicPlaylistInfo);

            } else if (type == 14) {
                MusicRankInfoListResponseBean rankInfo = (MusicRankInfoListResponseBean) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioRankDetailFragment(22, rankInfo);

            } else if (type == 3 || type == 2) {
                AlbumInfo albumInfo = (AlbumInfo) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioNewAblumExpressDetailFragment(22, albumInfo);

            } else if (type == 15) {

                AlbumInfo albumInfo = (AlbumInfo) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioXmlyMusicDetailFragment(22, albumInfo, type);

            } else if (type == 16) {

                AlbumInfo albumInfo = (AlbumInfo) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioXmlyMusicDetailFragment(22, albumInfo, type);

            } else if (type == 17) {

                AlbumInfo albumInfo = (AlbumInfo) itemTypeBeans.get(position).getDataList().get(index);
                NavigationUtil.toAudioXmlyMusicDetailFragment(22, albumInfo, type);
            }
        } else {
            BHLog.e(TAG, "sb double click !");
        }
    }

    /**
     * Fills the cover-flow row with a new CycleBannerAdapter on each bind. It does nothing for an
     * empty or null list or when the cover-flow view is missing.
     */
    private void startBannerCycle(List<MusicInfo> songs, BannerCycleViewHolder bannerCycleViewHolder) {
	    if (songs == null || songs.size() == 0 || bannerCycleViewHolder.mBannerCycleView == null) {
	    	return;
	    }
	    final int originSize = songs.size();
	    // 不足5项时重复补齐
	    if (originSize < 5) {
	    	BHLog.e(TAG, "songs:" + songs);
	    	for (int i = 0; i < 5 - originSize; i++) {
	    		songs.add(songs.get(i % originSize));
		    }
	    }
	    // Looping and greyed side items are set before the adapter is attached.
	    bannerCycleViewHolder.mBannerCycleView.setLoop();
	    bannerCycleViewHolder.mBannerCycleView.setGreyItem(true);
	    mCycleBannerAdapter = new CycleBannerAdapter(bannerCycleViewHolder.mBannerCycleView.getContext(), roomDevice, songs);
	    bannerCycleViewHolder.mBannerCycleView.setAdapter(mCycleBannerAdapter);
	    // Starts near the middle of the original entries, for example position 1 for 3 songs.
	    bannerCycleViewHolder.mBannerCycleView.scrollToPosition(originSize/2);
    }
	
	/**
	 * Frees the most recently created cover-flow adapter, if any; the host is expected to call
	 * this when the screen goes away.
	 */
	public void release() {
		if (mCycleBannerAdapter != null) {
			mCycleBannerAdapter.release();
		}
	}
    
    /**
     * Sets up the album banner only when there is a list, the banner view exists and it is not
     * already turning. A rebind while the banner turns keeps the pages it already has.
     */
    private void startAlbumBanner(List<AlbumInfo> albumInfos, final BannerViewHolder viewHolder) {
        if (null != albumInfos && viewHolder.mConvenientBanner != null && !viewHolder.mConvenientBanner.isTurning()) {

            List<String> picUrls = new ArrayList<>();
            // Only the first 10 pictures are used, so a list of 14 albums shows pages 0 to 9.
            if (albumInfos.size() > 10) {//最多显示10张
                for (int i = 0; i < 10; i++) {
                    picUrls.add(albumInfos.get(i).getAlbum_pic());
                }
            } else {
                for (AlbumInfo albumInfo : albumInfos) {
                    picUrls.add(albumInfo.getAlbum_pic());
                }
            }

            // Automatic turning starts with a 5000ms interval before the pages are set.
            viewHolder.mConvenientBanner.startTurning(AlbumBannerLoopTime);
            // The page creator inflates the image layout for each page, and the click listener
            // gets the full album list, not the trimmed URL list.
            viewHolder.mConvenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new ConvenientImageHolderView(itemView, mContext);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.layout_convenientimage;
                        }
                    }, picUrls)
                    //设置两个点图片作为翻页指示器
                    .setCanLoop(true).setOnItemClickListener(new ConvenientBannerOnItemClickListener(viewHolder, albumInfos))

                    .setPageIndicator(new int[]{R.drawable.ic_audio_page_indicator, R.drawable.ic_audio_page_indicator_focused});
        } else {
            BHLog.i(TAG, "startAlbumBanner musicInfos is null so return!, isAdded is: ");
        }

    }

    /**
     * Written during tag-row binding and used only for the width and index calculation there.
     */
    private int column_num;

    /**
     * Holder for the spacer row; its text view is set to a blank on bind.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        TextView tv_empty;

        public EmptyHolder(View itemView) {
            super(itemView);
            tv_empty = (TextView) itemView.findViewById(R.id.empty_textview);
        }
    }
    /**
     * Holder for the search entry row; its whole item view opens search when tapped.
     */
    class SearchHolder extends RecyclerView.ViewHolder {
    
    	public SearchHolder(View itemView) {
    		super(itemView);
	    }
    }
    
    /**
     * Holds the views of the new-song row layout, found once when the holder is created.
     */
    class NewSongViewHodler extends RecyclerView.ViewHolder {

        RelativeLayout rl_layout;
        ImageView iv_img;
        TextView tv_musicName;
        TextView tv_singerName;
        ImageView iv_more;

        public NewSongViewHodler(View itemView) {
            super(itemView);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_first_page_new_song);
            iv_img = (ImageView) itemView.findViewById(R.id.item_first_page_new_song_image);
            tv_musicName = (TextView) itemView.findViewById(R.id.item_first_page_new_song_name);
            tv_singerName = (TextView) itemView.findViewById(R.id.item_first_page_new_song_singer);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_item_first_page_new_song_more);
        }
    }

    /**
     * The subclasses of BaseGridHolder add no views; onBindViewHolder tells them apart with
     * instanceof to pick the data type and item limit for the row.
     */
    class NewRecomPlayListViewHodler extends BaseGridHolder {

        public NewRecomPlayListViewHodler(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps one grid child inflated inside addItemViewToShow; a lookup returns null for any view
     * the layout does not contain.
     */
    class ImageTextTextViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item;
        ImageView iv_item_image;
        TextView tv_item_text_one;
        TextView tv_item_text_two;
        ImageView iv_item_image_play;

        public ImageTextTextViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            iv_item_image = (ImageView) itemView.findViewById(R.id.item_image);
            tv_item_text_one = (TextView) itemView.findViewById(R.id.item_image_text_one);
            tv_item_text_two = (TextView) itemView.findViewById(R.id.item_image_text_two);
            iv_item_image_play = (ImageView) itemView.findViewById(R.id.item_image_text_play);
        }
    }

    class PingShuInfoViewHodler extends BaseGridHolder {

        public PingShuInfoViewHodler(View itemView) {
            super(itemView);
        }
    }

    class CrossTalkInfoViewHodler extends BaseGridHolder {

        public CrossTalkInfoViewHodler(View itemView) {
            super(itemView);
        }
    }

    class BabyMusicInfoViewHodler extends BaseGridHolder {

        public BabyMusicInfoViewHodler(View itemView) {
            super(itemView);
        }
    }

    class RadioInfoViewHodler extends BaseGridHolder {

        public RadioInfoViewHodler(View itemView) {
            super(itemView);
        }
    }

    class MusicRankInfoViewHodler extends BaseGridHolder {

        public MusicRankInfoViewHodler(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a tag row; the tiles are added to the container on each bind.
     */
    class MusicTagViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout ll;

        public MusicTagViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_tag_container);
        }
    }

    class AlbumInfoViewHolder extends BaseGridHolder {

        public AlbumInfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Base holder for grid rows; ll is the container that receives one child view per entry.
     */
    class BaseGridHolder extends RecyclerView.ViewHolder {

        protected LinearLayout ll;

        public BaseGridHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.hs_base_item_child);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_title_more;
        TextView tv_new_title;
        ImageView iv_title_more;

        public TitleViewHolder(View itemView) {
            super(itemView);
            rl_title_more = (RelativeLayout) itemView.findViewById(R.id.rl_title_more);
            tv_new_title = (TextView) itemView.findViewById(R.id.item_view_ai_main_title);
            iv_title_more = (ImageView) itemView.findViewById(R.id.iv_title_more);
        }
    }

    /**
     * Holds the three tab views of the category strip together with their icon and text, listed in
     * tab order so data index i maps to tab i. The day label is looked up only inside the first
     * tab.
     */
    class CategoryTabViewHolder extends RecyclerView.ViewHolder {

        List<View> ll_tabs;
        List<ImageView> tabIcons;
        List<TextView> tabTexts;
        @Nullable
        TextView tv_day;

        public CategoryTabViewHolder(View itemView) {
            super(itemView);
            View tab0 = itemView.findViewById(R.id.tab0);
            View tab1 = itemView.findViewById(R.id.tab1);
            View tab2 = itemView.findViewById(R.id.tab2);
            ll_tabs = Arrays.asList(tab0, tab1, tab2);
            tabIcons = Arrays.asList(
                    (ImageView) tab0.findViewById(R.id.tab_icon),
                    (ImageView) tab1.findViewById(R.id.tab_icon),
                    (ImageView) tab2.findViewById(R.id.tab_icon)
            );
            tabTexts = Arrays.asList(
                    (TextView) tab0.findViewById(R.id.tab_text),
                    (TextView) tab1.findViewById(R.id.tab_text),
                    (TextView) tab2.findViewById(R.id.tab_text)
            );

            // 日期
            tv_day = (TextView) tab0.findViewById(R.id.tv_day);
        }
    }

    /**
     * Holder for the album banner row.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ConvenientBanner<String> mConvenientBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mConvenientBanner = (ConvenientBanner)itemView.findViewById(R.id.convenientBanner);
        }
    }

	/**
	 * Holder for the cover-flow banner row.
	 */
	class BannerCycleViewHolder extends RecyclerView.ViewHolder {
		RecyclerCoverFlow mBannerCycleView;
		public BannerCycleViewHolder(View itemView) {
			super(itemView);
			mBannerCycleView = (RecyclerCoverFlow)itemView.findViewById((R.id.cover_flow));
		}
	}

    /**
     * Handles taps on album banner pages and chooses the detail screen by page position.
     */
    private class ConvenientBannerOnItemClickListener implements OnItemClickListener {

        BannerViewHolder viewHolder;
        ArrayList<AlbumInfo> mAlbumInfos;

        public ConvenientBannerOnItemClickListener(BannerViewHolder viewHolder, List<AlbumInfo> albumInfos) {
            this.viewHolder = viewHolder;
            // The cast requires the list passed in to be an ArrayList.
            mAlbumInfos = (ArrayList<AlbumInfo>) albumInfos;
        }

        /**
         * The album is taken from the banner's current page, not from the position argument; if
         * that page is past the end of the list, the album passed on is null. Page 0 opens one
         * detail screen with code 15 and every other page opens the album detail screen with code
         * 41.
         */
        @Override
        public void onItemClick(int position) {

            int itemIndex = 0;
            AlbumInfo albumInfo = null;
            if (viewHolder.mConvenientBanner != null) {
                itemIndex = viewHolder.mConvenientBanner.getCurrentItem();
            }
            if (mAlbumInfos != null) {
                if (itemIndex < mAlbumInfos.size()) {
                    albumInfo = mAlbumInfos.get(itemIndex);
                }
            }
            if (position == 0) {
                NavigationUtil.toAudioXmlyMusicDetailFragment(22, albumInfo, 15);
            } else {
                NavigationUtil.toAudioAlbumDetailFragment(22, albumInfo, 41);
            }
        }
    }

    /**
     * Click listener for grid children that remembers the row position and entry index, and when
     * tapped looks the row's type up again in itemTypeBeans to choose where to go.
     */
    private class MyToAudioDetailFragmentClickListener implements View.OnClickListener {
        int position = 0;
        int index = 0;

        public MyToAudioDetailFragmentClickListener(int pos, int index) {
            this.position = pos;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Only the child's frame or the first category tab react; a tap on any other view id
            // is ignored.
            if (viewId == R.id.rl_item || viewId == R.id.tab0) {
                int type = itemTypeBeans.get(position).getType();
                if (itemTypeBeans != null && position <= itemTypeBeans.size()) {
                    if (type == 19) {
                        toAudioDetailFragment(position, index, 19);

                    } else if (type == 2 && itemListener != null) {
                        toAudioDetailFragment(position, index, 2);

                    } else if (type == 13) {
                        toAudioDetailFragment(position, index, 13);

                    } else if (type == 3) {
                        toAudioDetailFragment(position, index, 3);

                    } else if (type == 6) {
                        // Radio and new-song rows do not open a screen here; they pass the entry's
                        // song ids or the whole MusicInfo to the registered listener.
                        MusicInfo musicInfo = (MusicInfo) itemTypeBeans.get(position).getDataList().get(index);
                        itemListener.onRadioItemClickListener(musicInfo.getSongIds());

                    } else if (type == 4) {
                        MusicInfo musicInfo = (MusicInfo) itemTypeBeans.get(position).getDataList().get(index);
                        itemListener.onNewSongItemClickListener(musicInfo);

                    } else if (type == 14) {
                        toAudioDetailFragment(position, index, 14);

                    } else if (type == 15) {
                        toAudioDetailFragment(position, index, 15);

                    } else if (type == 16) {
                        toAudioDetailFragment(position, index, 16);

                    } else if (type == 17) {
                        toAudioDetailFragment(position, index, 17);

                    }
                }
            }
        }
    }

    /**
     * Callback the host sets with setItemListener. Only the radio and new-song callbacks are
     * invoked by the adapter code here, and T is the type of the song ids passed for radio items.
     */
    public interface OnRecyclerViewItemListener<T> {
        void onItemClickListener(int position, T data);

        void onItemMoreClickListener(int position);

        void onNewSongItemClickListener(MusicInfo musicInfo);

        void onNewSongItemMoreClickListener(MusicInfo musicInfo);

        void onRadioItemClickListener(T songIds);
    }

}
