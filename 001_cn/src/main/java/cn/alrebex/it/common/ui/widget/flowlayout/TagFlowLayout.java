/*
 * Fills a FlowLayout with one view per adapter item and sends taps and long presses to listeners,
 * by position. setAdapter registers changeAdapter as the adapter's change callback and builds the
 * tags at once. Each rebuild removes all children and asks the adapter for fresh views, so no tag
 * view is reused. setLimit switches the parent's row cap between LIMIT_LINES and none.
 */
package cn.alrebex.it.common.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} of tags from a {@link TagAdapter}. A tap on a tag goes to the
 * {@link OnTagClickListener}, a long press to the {@link OnLongClickListener}. Limited
 * ({@link #setLimit(boolean)}), it shows at most {@link #LIMIT_LINES} lines.
 */
public class TagFlowLayout extends FlowLayout {

    public static final int LIMIT_LINES = 2;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;
    private boolean mLimit;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    public void setLimit(boolean limit) {
        mLimit = limit;
        // Passing 0 clears the cap, because setMaxLines maps 0 to Integer.MAX_VALUE.
        setMaxLines(limit ? LIMIT_LINES : 0);
    }

    public boolean isLimit() {
        return mLimit;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        // The raw type lets getItem's result be passed back to getView without a wildcard
        // mismatch.
        TagAdapter adapter = mAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                // The listener field is read at tap time, so a listener set after setAdapter still
                // receives taps.
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            tag.setOnLongClickListener(v -> {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClick(v, position);
                    // The long press is consumed only when a listener is set. Returning false
                    // otherwise lets the view's normal handling go on.
                    return true;
                }
                return false;
            });
            addView(tag);
        }
    }
}
