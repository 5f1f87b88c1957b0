/*
 * Feeds a list of option strings into a SelectMenuDialogView, wraps it in a BottomDialog and maps
 * its menu clicks back to those strings. Each show call builds a new view and dialog from the list
 * as it stands at that moment.
 */
package com.alrebex.panel.widget;

import android.content.Context;

import com.alrebex.panel.panelshow.view.BottomDialog;
import com.alrebex.panel.panelshow.view.SelectMenuDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menu of a panel's key or relay: one row per option and a cancel row. A tap closes it
 * and hands the tapped row's text to the listener.
 */
public class PanelBottomSettingDialog {

    private final Context context;
    private List<String> list = new ArrayList<>();
    private OnBottomItemClickListener listener;

    public PanelBottomSettingDialog(Context context) {
        this.context = context;
    }

    public PanelBottomSettingDialog setList(List<String> list) {
        // The list is stored as given, null included; the positions the menu reports are indexes
        // into it.
        this.list = list;
        return this;
    }

    public PanelBottomSettingDialog setBottomItemClickListener(OnBottomItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        SelectMenuDialogView view = new SelectMenuDialogView(context);
        view.loadData(list);
        final BottomDialog dialog = new BottomDialog(context, view);
        view.setOnViewListener(new SelectMenuDialogView.OnViewListener() {
            @Override
            public void onMenuClick(int position) {
                // The dialog is closed first, and then the listener gets list.get(position), the
                // string at the tapped row.
                dialog.dismiss();
                if (listener != null) {
                    listener.bottomItemClickListener(list.get(position));
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnBottomItemClickListener {
        void bottomItemClickListener(String itemString);
    }
}
