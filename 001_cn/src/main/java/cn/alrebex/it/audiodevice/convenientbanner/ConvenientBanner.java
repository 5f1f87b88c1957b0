/*
 * A horizontal RecyclerView with a PagerSnapHelper serves as the pager, and a row of ImageViews at
 * the bottom serves as the page indicator. With looping on and more than one item, the adapter
 * reports LOOP_MULTIPLE times the data size and the banner starts in the middle copy. Positions
 * map back to data as position % size. Auto-turning is a Runnable that scrolls one position ahead
 * and reposts itself while turning stays on, and detach and attach pause and resume it. The
 * indicators refresh whenever scrolling comes to rest.
 */
package cn.alrebex.it.audiodevice.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.alrebex.it.audiodevice.convenientbanner.holder.CBViewHolderCreator;
import cn.alrebex.it.audiodevice.convenientbanner.holder.Holder;
import cn.alrebex.it.audiodevice.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：横向逐页滑动，可自动翻页、首尾循环，底部圆点指示当前页，点击页回调其位置
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /** 循环时列表的倍数，起点放在中间，向两边都能滑很远 */
    private static final int LOOP_MULTIPLE = 300;

    private final RecyclerView mPager;
    private final LinearLayoutManager mLayoutManager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private OnItemClickListener mOnItemClickListener;
    private int[] mIndicatorRes;
    private boolean mCanLoop = true;
    private boolean mTurning = false;
    private long mTurningTime;

    /**
     * Each run scrolls to the next adapter position and schedules itself again. With fewer than
     * two items, or after stopTurning, it does not repost, so the chain ends and only startTurning
     * begins a new one.
     */
    private final Runnable mAdSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning && getRealCount() > 1) {
                mPager.smoothScrollToPosition(currentAdapterPosition() + 1);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(mLayoutManager);
        // The snap helper makes a fling settle on exactly one page, which gives the RecyclerView
        // its pager behavior.
        new PagerSnapHelper().attachToRecyclerView(mPager);
        mPager.setAdapter(new BannerAdapter());
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dots update only once the scroll stops, so they change after the page has
                // settled, not during a swipe.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIndicator();
                }
            }
        });
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // 8 dp above the bottom edge, converted to pixels with the screen density.
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mIndicatorContainer, lp);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Notifying first makes the new item count known before the jump. Example: 5 items with
        // looping jump to 5 * 150 = 750, and 750 % 5 = 0, so the first page shown is item 0.
        mPager.getAdapter().notifyDataSetChanged();
        mPager.scrollToPosition(startPosition());
        // Rebuilt for the new item count; with fewer than two items the dots are removed.
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        // Loop mode changes getItemCount, so the list is refreshed and moved back to the start
        // position of the new mode.
        mPager.getAdapter().notifyDataSetChanged();
        mPager.scrollToPosition(startPosition());
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * @param pageIndicator 指示点两张图：未选中、选中
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicator) {
        mIndicatorRes = pageIndicator;
        buildIndicators();
        return this;
    }

    /**
     * 每隔autoTurningTime毫秒自动翻到下一页
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removing any pending run first keeps two turning chains from running at once.
        stopTurning();
        mTurningTime = autoTurningTime;
        mTurning = true;
        postDelayed(mAdSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mAdSwitchTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    /**
     * 当前页在数据中的位置
     */
    public int getCurrentItem() {
        int count = getRealCount();
        // Example: 4 items at adapter position 602 give 602 % 4 = 2.
        return count == 0 ? 0 : currentAdapterPosition() % count;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are dropped while detached. mTurning stays true, so the next attach can
        // resume turning.
        removeCallbacks(mAdSwitchTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Turning resumes with a full delay after the view is attached again.
        if (mTurning) {
            removeCallbacks(mAdSwitchTask);
            postDelayed(mAdSwitchTask, mTurningTime);
        }
    }

    private int getRealCount() {
        return mDatas.size();
    }

    private int startPosition() {
        int count = getRealCount();
        // Size times half of LOOP_MULTIPLE is a multiple of the size, so it maps to item 0 with
        // equal copies on either side. Example: 3 items start at 450 of 900.
        return (mCanLoop && count > 1) ? count * (LOOP_MULTIPLE / 2) : 0;
    }

    private int currentAdapterPosition() {
        // Mid-scroll no page may be fully visible, so the first partly visible one is used, and 0
        // when there is none.
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = mLayoutManager.findFirstVisibleItemPosition();
        }
        return Math.max(0, position);
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // Without images, or with fewer than two items, no dots are built and the container stays
        // empty.
        if (mIndicatorRes == null || getRealCount() < 2) {
            return;
        }
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicatorRes == null) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < mIndicators.size(); i++) {
            // Index 0 is the unselected image and index 1 the selected one, so the array needs at
            // least two entries.
            mIndicators.get(i).setImageResource(i == current ? mIndicatorRes[1] : mIndicatorRes[0]);
        }
    }

    private class BannerAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The creator supplies the layout, and the page is forced to fill the pager so each
            // page spans the full width.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return mCreator.createHolder(itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(Holder holder, int position) {
            // Binding happens only when the count is above zero, so the modulo cannot divide by
            // zero. Example: 5 items at position 752 bind item 2, and a click reports 2, the data
            // index, not the adapter position.
            final int realPosition = position % getRealCount();
            holder.updateUI(mDatas.get(realPosition));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(realPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            int count = getRealCount();
            // Example: 3 looping items report 900 positions; without looping, or with a single
            // item, there is one position per item.
            return (mCanLoop && count > 1) ? count * LOOP_MULTIPLE : count;
        }
    }
}
