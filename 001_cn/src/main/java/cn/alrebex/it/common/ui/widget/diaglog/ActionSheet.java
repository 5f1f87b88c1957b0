/*
 * Builds a bottom sheet of text items over a cancel button, and reports taps to one listener.
 * Items, the cancel title and style entries are collected first. showMenu then inflates the
 * layout, makes one view per item in insertion order, applies every matching style, pins the
 * window to the bottom at full width and shows it. The cancel button and the back key both go
 * through the dialog's cancel path, which ends in the listener's onCancelClick. Each showMenu call
 * builds the content from the lists as they are at that moment.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.baseui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS式底部菜单: a column of items with a cancel button under them. A tap on an item hands its
 * index to the {@link MenuItemClickListener}; cancel or the back key hand on onCancelClick.
 */
public class ActionSheet extends BaseDialog {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);

        void onCancelClick();
    }

    /**
     * Index in this list is the position handed to onItemClick. Duplicate titles are kept, so two
     * "Delete" entries get positions 0 and 1.
     */
    private final List<String> mItems = new ArrayList<>();
    private String mCancelTitle;
    private MenuItemClickListener mListener;
    /**
     * Matched by title text, not by position. Every entry that matches a view is applied in order,
     * so a later entry for the same title wins.
     */
    private final List<Style> mStyles = new ArrayList<>();

    private static class Style {
        String title;
        int color;
        int sizeSp;
        boolean bold;
    }

    public ActionSheet(Context context) {
        super(context, R.style.BaseDialogTheme);
        // The default cancel title. A new title only shows if it is set before showMenu, because
        // the text is applied there.
        mCancelTitle = context.getString(R.string.cancel_action);
        // Runs for the back key, the cancel button (which calls cancel()) and an outside touch
        // when that is enabled, but not for dismissMenu, because dismiss does not cancel.
        setOnCancelListener(dialog -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
    }

    public void setCancelButtonTitle(String title) {
        mCancelTitle = title;
    }

    public void addItems(String... titles) {
        for (String title : titles) {
            mItems.add(title);
        }
    }

    /**
     * Colour, size (sp) and weight of the item (or cancel button) with this title.
     */
    public void setTextSizeAndColor(String title, int color, int sizeSp, boolean bold) {
        Style style = new Style();
        style.title = title;
        style.color = color;
        style.sizeSp = sizeSp;
        style.bold = bold;
        mStyles.add(style);
    }

    public ActionSheet setItemClickListener(MenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void showMenu() {
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_sheet_baseui, null);
        LinearLayout itemsLayout = root.findViewById(R.id.action_sheet_items);
        TextView cancel = root.findViewById(R.id.action_sheet_cancel);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_action_sheet_baseui, itemsLayout, false);
            item.setText(mItems.get(i));
            // Must follow setText, because applyStyle matches on the view's current text.
            applyStyle(item);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            });
            itemsLayout.addView(item);
        }
        cancel.setText(mCancelTitle);
        applyStyle(cancel);
        // Calls cancel() rather than dismiss(), so the cancel listener fires and onCancelClick
        // reaches mListener.
        cancel.setOnClickListener(v -> cancel());
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.PopupAnimation;
            getWindow().setAttributes(lp);
        }
        show();
    }

    /**
     * Closes the sheet without calling onCancelClick.
     */
    public void dismissMenu() {
        dismiss();
    }

    private void applyStyle(TextView view) {
        for (Style style : mStyles) {
            // contentEquals compares the String with the TextView's CharSequence character by
            // character, and entries with a null title are skipped. Example: a red, 16 sp, bold
            // entry for "Delete" restyles only the item whose text is "Delete"; the other items
            // keep the layout's look.
            if (style.title != null && style.title.contentEquals(view.getText())) {
                view.setTextColor(style.color);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizeSp);
                view.setTypeface(style.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }
}
