/*
 * Lays out a template's ViewItems as TemplateItemView tiles on a 4 by 4 grid of square blocks, and
 * routes tile clicks to OnClickListner. attachInfo clears the old tiles and places each item at
 * the first free area, scanning row by row. It turns each item's block span into a pixel size and
 * margins. Each tile is recorded in two maps: mItems, keyed by generated view id, for click
 * lookup, and mViews, keyed by item id, for later refresh, rename and selection calls. setSize,
 * setShow, setDelable, setEmptyShow and setItemListener are read only while tiles are being built,
 * so they take effect on the next attachInfo.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.view.TemplateItemView.OnItemListener;

import java.util.HashMap;
import java.util.Map;

public class TemplateView extends RelativeLayout implements View.OnClickListener, TemplateItemView.OnItemListener {

    public interface OnClickListner {
        void onClick(View view, ViewItem item);
    }

    private OnClickListner mOnClickListener;
    /**
     * Side length of one grid block in pixels: 80dp by default, replaced by setSize.
     */
    private int mBlockSize;
    /**
     * Gap between neighbouring blocks in pixels: 7dp by default, replaced by setSize.
     */
    private int mBloackMargin;

    /**
     * Keyed by the id from View.generateViewId, which is the id onClick receives.
     */
    private Map<Integer, ViewItem> mItems = new HashMap<>();
    /**
     * Keyed by ViewItem id, so a second item with the same id replaces the first item's tile here.
     */
    private Map<Integer, TemplateItemView> mViews = new HashMap<>();
    private TemplateInfo mInfo;
    private boolean mIsShow;
    private boolean mDelable = true;
    private boolean mIsEmptyShow;

    public TemplateView(Context context) {
        super(context);
        init();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBlockSize = ScreenUtils.dpToPx(80);
        mBloackMargin = ScreenUtils.dpToPx(7);
    }

    public void setShow(boolean isShow) {
        mIsShow = isShow;
    }

    public void setDelable(boolean delable) {
        mDelable = delable;
    }

    public void setEmptyShow(boolean emptyShow) {
        mIsEmptyShow = emptyShow;
    }

    /**
     * Both values are given in dp and converted to pixels. Existing tiles keep their old size
     * until attachInfo runs again.
     */
    public void setSize(int blockSize, int margin) {
        mBlockSize = ScreenUtils.dpToPx(blockSize);
        mBloackMargin = ScreenUtils.dpToPx(margin);
    }

    /**
     * Rebuilds every tile from info. An item that finds no free area is skipped and gets no tile
     * and no map entry.
     */
    public void attachInfo(TemplateInfo info) {
        mInfo = info;
        mItems.clear();
        mViews.clear();
        removeAllViews();
        int BOX_NUM = 4;
        // Occupancy grid: each item is placed at the first free spot that fits it
        boolean[][] box = new boolean[BOX_NUM][BOX_NUM];
        for (int i = 0; i < BOX_NUM; i++) {
            for (int j = 0; j < BOX_NUM; j++) {
                box[i][j] = false;
            }
        }

        // In the scan, i is the row and j the column. width spans columns and height spans rows.
        for (ViewItem item : mInfo.getViews()) {
            int width = item.getSizeX();
            int height = item.getSizeY();
            boolean select = false;
            int startX = 0;
            int startY = 0;
            loop:
            for (int i = 0; i < BOX_NUM; i++) {
                selectLoop:
                for (int j = 0; j < BOX_NUM; j++) {
                    if (box[i][j]) {
                        continue;
                    }
                    // If the item would run past the bottom edge from row i, the scan moves on to
                    // the next row.
                    if (i + height - 1 >= BOX_NUM) {
                        continue loop;
                    }
                    // If the item would run past the right edge from column j, every later column
                    // in this row would too, so the scan moves to the next row.
                    if (j + width - 1 >= BOX_NUM) {
                        continue loop;
                    }
                    boolean isEmpty= true;
                    for (int row = 0; row < height; row++) {
                        for (int cell = 0; cell < width; cell++) {
                            if (box[i + row][j + cell]) {
                                isEmpty = false;
                                break;
                            }
                        }
                        // An occupied cell inside the area sends the scan to the next column of
                        // the same row.
                        if (isEmpty == false) {
                            continue selectLoop;
                        }
                    }
                    // startX holds the row and startY holds the column of the free area.
                    startX = i;
                    startY = j;
                    select = true;
                    break loop;
                }
            }
            if (select) {
                // The span size includes the gaps between blocks. With 80 and 7 as pixel values, a
                // 2-wide item is 2*80 + 1*7 = 167 wide, and a start column of 2 gives a left
                // margin of 2*80 + 2*7 = 174.
                int viewWidth = mBlockSize * width + (width - 1) * mBloackMargin;
                int viewHeight = mBlockSize * height + (height - 1) * mBloackMargin;
                int startTop = mBlockSize * startX  + startX * mBloackMargin;
                int startLeft = mBlockSize * startY + startY * mBloackMargin;
                int id = addView(item, viewWidth, viewHeight, startTop, startLeft);
                mItems.put(id, item);
                // Marks the item's cells as used so later items fit around it. For example, a 2x2
                // item at (0,0) sends a following 1x1 item to row 0, column 2.
                for (int row = 0; row < height; row++) {
                    for (int cell = 0; cell < width; cell++) {
                        box[row + startX][cell + startY] = true;
                    }
                }
            }
        }
    }

    public void addListener(OnClickListner l) {
        mOnClickListener = l;
    }

    private OnItemListener mOnItemListener;

    public void setItemListener(OnItemListener l) {
        mOnItemListener = l;
    }

    /**
     * Reloads the title from the item the tile holds. Nothing happens when no tile has this item's
     * id.
     */
    public void setItemName(ViewItem viewItem, String name) {
        if (mViews.get(viewItem.getId()) != null) {
            mViews.get(viewItem.getId()).setTitle();
        }
    }

    /**
     * Reloads the tile with this item's id using the given item, with mInfo as the template.
     */
    public void refreshItem(ViewItem viewItem) {
        if (mViews.get(viewItem.getId()) != null) {
            mViews.get(viewItem.getId()).loadViewItem(mInfo, viewItem);
        }
    }

    /**
     * id is a ViewItem id, not a view id, because the lookup goes through mViews.
     */
    public void setViewSelected(int id, boolean selected) {
        if (mViews.get(id) != null) {
            mViews.get(id).setSelected(selected);
        }
    }

    /**
     * Creates the tile, places it with top and left margins inside this RelativeLayout, and
     * returns its generated view id for mItems.
     */
    private int addView(ViewItem item, int width, int height, int top, int left) {
        TemplateItemView view = new TemplateItemView(getContext());
        LayoutParams lp = new LayoutParams(width, height);
        lp.topMargin = top;
        lp.leftMargin = left;
        view.setLayoutParams(lp);
        view.loadViewItem(mInfo, item);
        int id = View.generateViewId();
        view.setId(id);
        view.setOnItemListener(mOnItemListener);
        view.setOnClickListener(this);
        // The delete control is hidden before any selection change happens.
        view.setDelable(mDelable);
        addView(view, lp);
        if (mIsShow) {
            view.setSelected(false);
        }
        // Empty mode hides the delete control, add icon and cover, and stops later selection
        // changes from altering the tile.
        if (mIsEmptyShow) {
            view.setEmptyShow(mIsEmptyShow);
        }
        mViews.put(item.getId(), view);

        return id;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from tiles whose view id was recorded during attachInfo reach the listener.
        if (mItems.containsKey(v.getId())) {
            ViewItem item = mItems.get(v.getId());
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v, item);
            }
        }
    }

    @Override
    public void onAdd(View view, ViewItem item) {

    }

    @Override
    public void onDel(View view, ViewItem item) {

    }

}
