/*
 * A horizontally scrolling tab strip with an indicator bar under the current tab. The call order
 * is: setItems stores the names, margin and gravity and clears cached state; disp(position) builds
 * one GradientTextView per name; the next onLayout measures every tab into a TabItemSize, places
 * the bar and installs the scroll listener. After that, moveBar slides and stretches the bar
 * between a tab and its right neighbour while scrolling this strip and a companion scroll view.
 * bold restyles the tabs, and scroll callbacks keep the bar clipped at the strip's left edge.
 * mItemSizeList, mBarPosition and scrollLeft are the state these paths share.
 */
package cn.alrebex.it.common.ui.scrolltab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动Tab标签
 *
 */
public class ScrollablePageTabView extends LinearLayout {
    private static final String TAG = ScrollablePageTabView.class.getSimpleName();
    private LinearLayout llTabs;
    // 滚动的ScrollView
    private ObservableHorizontalScrollView ohsScrollview;
    //横线
    private View indicatorBar;
    /**
     * Receives the tapped tab's index; when null, taps do nothing.
     */
    private OnItemSelected selectListener;
    /**
     * Index into mItemSizeList; it must be below the item count when onLayout measures, or get()
     * throws.
     */
    private int mBarPosition = 0;
    private List<String> itemNames;

    /**
     * Lower bound in pixels for the bar width, so a narrow or heavily retracted tab still shows a
     * visible bar.
     */
    private int MIN_BAR_WIDTH = ConvertUtils.dp2px(getContext(), 17);

    /**
     * Colour resource ids, not colour values; bold resolves them through getResources().getColor.
     */
    private int selectTextColor = R.color.audio_normal_white;

    private int notSelectTextColor = R.color.white_70;

    //ohsScrollview距离左边的距离
    private int ohsScrollviewLeft = 0;
    // scroll距离左边的距离
    private int scrollLeft = 0;

    private Context ctx;

    private boolean showBar;

    /**
     * In dp, converted in disp; negative values are passed through unconverted as a layout size.
     */
    private int tabWidth = 50;
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_RIGHT = 2;
    /**
     * One of the GRAVITY_* constants; any other value leaves llTabs' existing gravity untouched.
     */
    private int gravity;
    private int textLeftRightMargin = 0;
    /**
     * Pixels trimmed from each side of a tab's measured span, e.g. a 100px tab with 10 gives a
     * 80px bar span.
     */
    private int leftRightShort;
    /**
     * Text sizes in dp, defaulting to 23 and 14 when the attributes are absent.
     */
    private int selectTextSize;
    private int notSelectTextSize;

    /**
     * Non-null only between disp and the first onLayout that measures it, which marks measurement
     * as pending.
     */
    private List<GradientTextView> mItemTextViewList;
    /**
     * Null until measured; moveBar and the scroll listener rely on it having been filled.
     */
    private List<TabItemSize> mItemSizeList;

    public ScrollablePageTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollablePageTabView);
        leftRightShort = ta.getInteger(R.styleable.ScrollablePageTabView_left_right_retract, 0);
        selectTextSize = ta.getInteger(R.styleable.ScrollablePageTabView_selectTextSize, 23);
        notSelectTextSize = ta.getInteger(R.styleable.ScrollablePageTabView_notSelectTextSize, 14);
        showBar = ta.getBoolean(R.styleable.ScrollablePageTabView_show_bar, true);
        ta.recycle();
        // Inflation must come before initView, whose findViewById calls need the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.common_scroll_page_tab, this);
        initView();
    }

    /**
     * Takes both as colour resource ids; the change shows only on the next bold call.
     */
    public void setSelectAndNotSelectTextColor(int selectColor, int notSelectColor) {
        this.selectTextColor = selectColor;
        this.notSelectTextColor = notSelectColor;
    }

    private void initView() {
        llTabs = (LinearLayout) findViewById(R.id.tabs);
        ohsScrollview = (ObservableHorizontalScrollView) findViewById(R.id.ohs_scrollview);
        indicatorBar = findViewById(R.id.bar);
        indicatorBar.setVisibility(showBar ? VISIBLE : GONE);
    }

    /**
     * Clearing both lists makes the next disp/onLayout pair measure again instead of reusing stale
     * sizes.
     */
    private void initData() {
        if (mItemSizeList != null) {
            mItemSizeList = null;
        }
        if (mItemTextViewList != null) {
            mItemTextViewList = null;
        }
    }

    public void setItems(List<String> items, final int LeftRightMargin, final int g) {
        this.textLeftRightMargin = LeftRightMargin;
        this.gravity = g;
        initData();
        itemNames = items;
    }

    /**
     * tabWidth is written after delegating, and is only applied by the next disp.
     */
    public void setItems(List<String> items, final int LeftRightMargin, final int g, final int w) {
        setItems(items, LeftRightMargin, g);
        this.tabWidth = w;
    }

    /**
     * 显示所有tab，即初始化tab
     */
    @SuppressLint("ResourceType")
    public void disp(int currentPosition) {
        mBarPosition = currentPosition;
        mItemTextViewList = new ArrayList<>();
        // Reports only the index stored in the tag; it neither moves the bar nor restyles tabs, so
        // the listener must call moveBar/bold if wanted.
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                if (selectListener != null) {
                    selectListener.onItemSelect(num);
                }
            }
        };
        // Assumes the layout places llTabs inside a FrameLayout; the cast fails otherwise.
        FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) llTabs.getLayoutParams();
        linearLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        linearLayoutParams.leftMargin = 0;
        // 设置文字的位置
        if (gravity == GRAVITY_LEFT) {
            linearLayoutParams.gravity = Gravity.LEFT;
        } else if (gravity == GRAVITY_CENTER) {
            linearLayoutParams.gravity = Gravity.CENTER;
        } else if (gravity == GRAVITY_RIGHT) {
            linearLayoutParams.gravity = Gravity.RIGHT;
        }

        // disp may run again for new items, so previous tabs are removed first.
        llTabs.removeAllViews();
        int leftMargin = ConvertUtils.dp2px(ctx, textLeftRightMargin);
        int rightMargin = ConvertUtils.dp2px(ctx, textLeftRightMargin);
        for (int i = 0, len = itemNames.size(); i < len; i++) {
            String str = itemNames.get(i);
            GradientTextView tv = new GradientTextView(ctx);
            tv.setDefaultColor(ctx.getResources().getColor(R.color.white));
            tv.invalidate();
            tv.setSingleLine();
            // Every tab starts at the selected size; bold() later shrinks the others. Each tab's
            // width is fixed from tabWidth (dp), so the size change does not move the measured
            // positions; a negative tabWidth is a layout size (-2 wrap content) and stays as it is.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectTextSize);
            tv.setText(str);
            // The tag holds the index read back by the click listener and by bold.
            tv.setTag(i);
            tv.setOnClickListener(listener);
            llTabs.addView(tv);
            // Fetched after addView, because addView assigns the LinearLayout params that are then
            // edited.
            LayoutParams lp = (LayoutParams) tv.getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = tabWidth < 0 ? tabWidth : ConvertUtils.dp2px(ctx, tabWidth);
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
            mItemTextViewList.add(tv);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Measurement happens once per disp: after the first pass mItemSizeList is non-null and
        // later layouts skip this block.
        if (mItemSizeList == null) {
            if (mItemTextViewList != null) {
                mItemSizeList = new ArrayList<>();
                ohsScrollviewLeft = ohsScrollview.getLeft();
                int size = mItemTextViewList.size();
                // With no items, mItemSizeList stays empty but non-null, so later layouts skip and
                // moveBar returns early.
                if (size == 0) {
                    BHLog.e(TAG, "onLayout mItemTextViewList size is 0 so return!");
                    return;
                }
                for (int i = 0; i < size; i++) {
                    View view = mItemTextViewList.get(i);
                    TabItemSize itemSize;
                    if (i == 0) {
                        // getLeft为相对父视图llTabs的位置，getRight也是
                        itemSize = new TabItemSize(llTabs.getLeft() + view.getLeft() + leftRightShort,
                                llTabs.getLeft() + view.getRight() - leftRightShort, view.getWidth() - leftRightShort * 2);
                    } else {
                        // Tabs after the first also add the scroll view's left offset; e.g. llTabs
                        // left 0, scroll view left 16, tab 120..220, retract 10 gives leftx 146,
                        // rightx 226, width 80.
                        itemSize = new TabItemSize(llTabs.getLeft() + view.getLeft() + ohsScrollviewLeft + leftRightShort,
                                llTabs.getLeft() + view.getRight() + ohsScrollviewLeft - leftRightShort,
                                view.getWidth() - leftRightShort * 2);
                    }
                    mItemSizeList.add(itemSize);
                }
                TabItemSize curTabItemSize = mItemSizeList.get(mBarPosition);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorBar.getLayoutParams();
                //设置横线初始位置
                lp.width = (curTabItemSize.getWidth() < MIN_BAR_WIDTH) ? MIN_BAR_WIDTH : curTabItemSize.getWidth();
                // Subtracting scrollLeft keeps the bar under the tab if the strip is already
                // scrolled.
                lp.leftMargin = curTabItemSize.getLeftX() - scrollLeft;
                indicatorBar.setLayoutParams(lp);
                // The view list is released here; bold later finds tabs through llTabs' children
                // instead.
                mItemTextViewList = null;
                //设置滚动监听事件
                setScrollViewListener();
            }
        }
    }

    /**
     * 滑动pageView滚动滑块
     * @param position 第几个
     * @param moveP    移动距离
     * @param sv       跟随移动的ScrollView
     */
    public void moveBar(final int position, final float moveP, final HorizontalScrollView sv) {
        // Called before measurement or with no tabs, the bar does not move.
        if (mItemSizeList == null || mItemSizeList.size() == 0) {
            return;
        }
        int currentPosition = position;
        // 防止越界
        if (position < 0) {
            currentPosition = 0;
        } else if (position >= mItemSizeList.size() - 1) {
            currentPosition = mItemSizeList.size() - 1;
            mBarPosition = currentPosition;
            TabItemSize itemSize = mItemSizeList.get(currentPosition);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorBar.getLayoutParams();
            lp.leftMargin = itemSize.getLeftX() - scrollLeft;
            lp.width = itemSize.getWidth() < MIN_BAR_WIDTH ? MIN_BAR_WIDTH : itemSize.getWidth();
            indicatorBar.setLayoutParams(lp);
            return;
        }
        // A negative position is clamped to 0 and still interpolates toward tab 1.
        mBarPosition = currentPosition;
        // 减速插值器，先快后慢
        DecelerateInterpolator dc = new DecelerateInterpolator(1f);
        // 加速插值器，先慢后快
        AccelerateInterpolator ac = new AccelerateInterpolator(1f);
        TabItemSize currentItemSize = mItemSizeList.get(currentPosition);
        TabItemSize rightItemSize = mItemSizeList.get(currentPosition + 1);
        // 两个tab的leftx差值
        int leftspan = rightItemSize.getLeftX() - currentItemSize.getLeftX();
        // 两个tab的rightx差值
        int rightspan = rightItemSize.getRightX() - currentItemSize.getRightX();
        // 右边移动的距离
        int right_dis = (int) (dc.getInterpolation(moveP) * rightspan);
        // 左边移动的距离
        int left_dis = (int) (ac.getInterpolation(moveP) * leftspan);
        // 下面两个是有顺序的
        preMoveBar(currentPosition, left_dis, sv);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorBar.getLayoutParams();
        //横线滚动时更新位置
        lp.leftMargin = currentItemSize.getLeftX() - scrollLeft + left_dis;
        // Width follows both edges: the current width plus right movement minus left movement,
        // floored at MIN_BAR_WIDTH.
        int width = currentItemSize.getWidth() + right_dis - left_dis;
        lp.width = width < MIN_BAR_WIDTH ? MIN_BAR_WIDTH : width;
        indicatorBar.setLayoutParams(lp);
    }

    public void bold(int currentPosition) {
        // Tabs are found through llTabs children because mItemTextViewList is cleared once layout
        // has measured.
        List<GradientTextView> allTextView = new ArrayList<>();
        for (int i = 0, len = llTabs.getChildCount(); i < len; i++) {
            View child = llTabs.getChildAt(i);
            if (child instanceof GradientTextView) {
                allTextView.add((GradientTextView) child);
            }
        }
        for (GradientTextView item : allTextView) {
            // Relies on each tab carrying the Integer index tag set in disp.
            if (currentPosition == (int) item.getTag()) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectTextSize);
                item.setDefaultColor(getResources().getColor(selectTextColor));
            } else {
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, notSelectTextSize);
                item.setDefaultColor(getResources().getColor(notSelectTextColor));
            }
            // Gradient drawing is switched off, so each tab shows the plain colour just set.
            item.setIsGradient(false);
            item.invalidate();
        }
    }

    public void addOnItemSelectedListener(OnItemSelected selectListener) {
        this.selectListener = selectListener;
    }

    private ObservableHorizontalScrollView.ScrollViewListener scrollViewListener;

    /**
     * 设置滚动监听
     */
    private void setScrollViewListener() {
        // The listener is built and attached once, so repeated layouts do not register it again.
        if (scrollViewListener == null) {
            scrollViewListener = new ObservableHorizontalScrollView.ScrollViewListener() {

                @Override
                public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // 记录当前滚动的距离
                    scrollLeft = x;
                    // 获取当前布局参数
                    if (mBarPosition != 0 && mItemSizeList.size() > 0) {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) indicatorBar.getLayoutParams();
                        // 目前bar的leftx
                        int leftMargin = linearParams.leftMargin;
                        // 目前bar的宽
                        int width = linearParams.width;
                        TabItemSize curTabItemSize = mItemSizeList.get(mBarPosition);
                        int curItemLeft = curTabItemSize.getLeftX();
                        int curItemRight = curTabItemSize.getRightX();
                        int curWidth = curTabItemSize.getWidth();
                        //向右滚动则x-oldx > 0
                        int bias = x - oldx;
                        //加
                        if (bias > 0) {
                            //越过左边界
                            if (curItemLeft - x < ohsScrollviewLeft) {
                                //判断是否越界
                                if (curItemRight - x > ohsScrollviewLeft) {
                                    //bar的右边超过左边界
                                    width = Math.max(width - bias, 0);
                                } else {
                                    width = 0;
                                }
                                leftMargin = ohsScrollviewLeft;
                            } else {
                                leftMargin = curItemLeft - x;
                            }
                            // 减
                        } else {
                            //右边未越过左边界
                            if (curItemRight - x > ohsScrollviewLeft) {
                                //左边越过左边界
                                if (curItemLeft - x <= ohsScrollviewLeft) {
                                    //适当的放大bar的宽
                                    width = Math.min(width - bias, curWidth);
                                    leftMargin = ohsScrollviewLeft;
                                } else {
                                    leftMargin = curItemLeft - x;
                                }
                            }
                        }
                        linearParams.leftMargin = leftMargin;
                        linearParams.width = width;
                        indicatorBar.setLayoutParams(linearParams);
                    }
                }
            };
            ohsScrollview.setScrollViewListener(scrollViewListener);
        }
    }

    /**
     * 标题bar先移动,导致的滚动
     * @param targetPos 目标位置
     * @param offset    偏移
     * @param mHsv      ScrollView
     */
    private void preMoveBar(int targetPos, int offset, HorizontalScrollView mHsv) {
        // An out-of-range target scrolls nothing.
        if (targetPos < 0 || targetPos > mItemSizeList.size() - 1) {
            return;
        }
        TabItemSize tarItem = mItemSizeList.get(targetPos);
        // Scrolls so the tab's moving left edge sits 20dp inside the strip's left edge; e.g. leftx
        // 300, offset 25, left 16 and 20dp = 60px at density 3 gives 249.
        int moveX = tarItem.getLeftX() + offset - ohsScrollviewLeft - ConvertUtils.dp2px(ctx, 20);
        ohsScrollview.smoothScrollTo(moveX, 0);
        // The companion view gets the same x, so it is expected to share this strip's horizontal
        // coordinates.
        mHsv.smoothScrollTo(moveX, 0);
    }

    /**
     * 获取bar的位置
     * @return bar index
     */
    public int getBarPosition() {
        return mBarPosition;
    }

    /**
     * tab大小类
     */
    private class TabItemSize {
        /**
         * Pixel edges after retraction; width is the bar span and is not recomputed from the two
         * edges.
         */
        private int leftx;
        private int rightx;
        //tab宽
        private int width;
        TabItemSize(int leftx, int rightx, int width) {
            this.leftx = leftx;
            this.rightx = rightx;
            this.width = width;
        }
        public int getLeftX() {
            return leftx;
        }
        public int getRightX() {
            return rightx;
        }
        public int getWidth() {
            return width;
        }
    }

    /**
     * Callback receiving the index of a tapped tab.
     */
    public interface OnItemSelected {
        void onItemSelect(int position);
    }

    /**
     * Used by the next disp or bold; tabs already drawn keep their size until then.
     */
    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
    }
}
