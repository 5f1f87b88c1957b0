/*
 * A grid tile that shows a ViewItem's cover image and title, plus add and delete controls whose
 * clicks go to OnItemListener. The selected state drives how it looks: dispatchSetSelected shows
 * the add control when unselected, and the cover, title and delete control when selected. It also
 * reloads the tile with either the current item or the template's own entry that has the same id.
 * loadViewItem must run first, because a null mViewItem skips all of these swaps. setEmptyShow
 * fixes the tile in a blank look that later selection changes leave alone.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.pannel.R;

public class TemplateItemView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = TemplateItemView.class.getSimpleName();

    private TemplateInfo mTemplateInfo;
    private ViewItem mViewItem;
    private ImageView mIvCover;
    private TextView mTxtTitle;
    private View mViewAdd;
    private View mViewDel;
    private ImageView mIvAdd;

    /**
     * When false, the delete control stays hidden, and selection changes do not reload the item.
     */
    private boolean mDelable = true;
    /**
     * Makes sure the add icon is repositioned only once, on the first measure after an item is
     * loaded.
     */
    private boolean mIsMeasure = false;
    /**
     * Set by setEmptyShow; while it is true, dispatchSetSelected makes no visibility changes at
     * all.
     */
    private boolean mIsEmptyShow;

    public TemplateItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public TemplateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.panel_view_template_item, this);
        mIvCover = findViewById(R.id.iv_cover);
        mTxtTitle = findViewById(R.id.txt_title);
        mViewAdd = findViewById(R.id.txt_add);
        mViewDel = findViewById(R.id.iv_del);
        mIvAdd = findViewById(R.id.iv_add);

        mViewAdd.setOnClickListener(this);
        mViewDel.setOnClickListener(this);
    }

    /**
     * Stores the item and its template, then sets the title and cover. The cover is hidden unless
     * the tile is already selected, which matches the unselected look from dispatchSetSelected.
     */
    public void loadViewItem(TemplateInfo templateInfo, ViewItem item) {
        mViewItem = item;
        mTemplateInfo = templateInfo;
        if (!isSelected()) {
            mIvCover.setVisibility(GONE);
        }
        setTitle();
        setDrawable(templateInfo, item);
    }

    public void setTitle() {
        mTxtTitle.setText(mViewItem.getName());
    }

    /**
     * With a network icon URL, Glide loads it and shows the empty-tile drawable both while loading
     * and on error. Without a URL, the empty drawable is set directly.
     */
    private void setDrawable(TemplateInfo templateInfo, ViewItem item) {
        if (!TextUtils.isEmpty(item.getNetIcon())) {
            GlideApp.with(mIvCover.getContext())
                    .load(item.getNetIcon())
                    .error(R.drawable.panel_drawable_bg_template_item_empty)
                    .placeholder(R.drawable.panel_drawable_bg_template_item_empty)
                    .into(mIvCover);
        } else {
            mIvCover.setImageResource(R.drawable.panel_drawable_bg_template_item_empty);
        }
    }

    public interface OnItemListener {
        void onAdd(View view, ViewItem item);

        void onDel(View view, ViewItem item);
    }

    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener l) {
        mOnItemListener = l;
    }

    /**
     * Hides the delete control right away. Later selection changes show it again only when delable
     * is true.
     */
    public void setDelable(boolean delable) {
        mDelable = delable;
        mViewDel.setVisibility(GONE);
    }

    public void setEmptyShow(boolean isEmptyShow) {
        mIsEmptyShow = isEmptyShow;
        mViewDel.setVisibility(GONE);
        mIvAdd.setVisibility(GONE);
        mIvCover.setVisibility(GONE);
        // The add view gets the empty-tile drawable as its background, so the tile shows only that
        // blank shape.
        mViewAdd.setBackgroundResource(R.drawable.panel_drawable_bg_template_item_empty);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mIsMeasure && mViewItem != null) {
            // Wide items show the add icon at the top instead of centered
            if (mViewItem.getSizeX()*1.0f/mViewItem.getSizeY() > 1.0f) {
                LayoutParams lp = (LayoutParams) mIvAdd.getLayoutParams();
                lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
                lp.topMargin = ScreenUtils.dpToPx(34);
                mIvAdd.setLayoutParams(lp);
            }
            // Set whether or not the icon moved, so the width-to-height test is not repeated on
            // later measure passes.
            mIsMeasure = true;
        }
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        if (mViewItem != null && !mIsEmptyShow) {
            mViewAdd.setVisibility(selected ? GONE : VISIBLE);
            mIvCover.setVisibility(selected ? VISIBLE : GONE);
            mTxtTitle.setVisibility(selected ? VISIBLE : GONE);
            if (mDelable) {
                mViewDel.setVisibility(selected ? VISIBLE : GONE);
                // On deselect, the tile reloads the template's entry with the same id, so a
                // changed item is replaced by the template's version. If no entry matches, the
                // tile keeps the current item.
                if (!selected) {
                    ViewItem defaultItem = getDefaultItem();
                    if (defaultItem != null) {
                        loadViewItem(mTemplateInfo, defaultItem);
                    }
                } else {
                    // On select, the current item is loaded again so the visible title and cover
                    // show its latest values.
                    loadViewItem(mTemplateInfo, mViewItem);
                }
            } else {
                mViewDel.setVisibility(GONE);
            }
        }
    }

    /**
     * Only the add and delete controls reach OnItemListener. A click on the tile itself goes to
     * the listener given to setOnClickListener.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemListener != null) {
            if (v.getId() == R.id.txt_add) {
                mOnItemListener.onAdd(this, mViewItem);
            } else if (v.getId() == R.id.iv_del) {
                mOnItemListener.onDel(this, mViewItem);
            }
        }
    }

    /**
     * Scans the template's views in order and returns the first entry whose id matches mViewItem's
     * id. Returns null if either field is unset or no entry matches.
     */
    private ViewItem getDefaultItem() {
        if (mViewItem == null || mTemplateInfo == null) {
            return null;
        }
        for (ViewItem item : mTemplateInfo.getViews()) {
            if (item.getId() == mViewItem.getId()) {
                return item;
            }
        }
        return null;
    }
}
