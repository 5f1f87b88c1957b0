/*
 * Wraps one item view for RecyclerView and caches its child views by id, so repeated binds skip
 * findViewById. It also records the view type and data index the adapter assigns. Every setter
 * finds its view through getView, casts it to the widget it needs and returns the holder, so calls
 * chain, as in holder.setText(a, s).setVisible(b, true).
 */
package cn.alrebex.it.common.ui.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView的通用ViewHolder: caches the views of its item by id, with chainable setters.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only views that were found are cached; an id with no view is searched again on each call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    /** The view type this holder was made for. */
    private int mViewType;
    /** The data index this holder was last bound to. */
    private int mDataPosition = RecyclerView.NO_POSITION;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it; RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * 通过viewId获取控件; null when the item has no such view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // findViewById searches the item view and all its descendants, including the item view
            // itself.
            view = mConvertView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The unchecked cast takes the caller's target type. A view of another class fails with
        // ClassCastException where the result is assigned, and a missing id yields null, which
        // makes the setters below throw NullPointerException.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The view type the adapter made this holder for.
     */
    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /**
     * The data index the adapter last bound this holder to (NO_POSITION before).
     */
    public int getDataPosition() {
        return mDataPosition;
    }

    public void setDataPosition(int dataPosition) {
        mDataPosition = dataPosition;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int strId) {
        TextView tv = getView(viewId);
        // The int is read as a string resource id, so setText(id, 5) looks up resource 5 rather
        // than showing "5"; pass a CharSequence for literal numbers.
        tv.setText(strId);
        return this;
    }

    /**
     * Text size in sp.
     */
    public ViewHolder setTextSize(int viewId, int size) {
        TextView tv = getView(viewId);
        // The int is widened to float, so whole sp values only.
        tv.setTextSize(size);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        // Expects a packed ARGB color value, not a color resource id.
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        // View.setBackground needs API level 16 or higher.
        getView(viewId).setBackground(drawable);
        return this;
    }

    /**
     * Sets the compound drawables of a TextView, each at its own intrinsic size.
     */
    public ViewHolder setCompoundDrawables(int viewId, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        TextView tv = getView(viewId);
        // A null drawable leaves that side empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    public ViewHolder setAlpha(int viewId, float value) {
        // View alpha runs from 0 (transparent) to 1 (opaque).
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * true: VISIBLE, false: GONE
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * true: INVISIBLE (keeps its space), false: VISIBLE
     */
    public ViewHolder setInvisible(int viewId, boolean invisible) {
        getView(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public ViewHolder setSelect(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, @NonNull View.OnClickListener listener) {
        // This replaces any listener on the view, including the one MultiItemTypeAdapter sets on
        // ids registered through addChildClickViewIds.
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
