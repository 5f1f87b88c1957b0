/*
 * Shows the given page icons in a four-column grid inside a BottomDialog, loading each image with
 * Glide and marking the one at index selected. setList and setOnClickListener return this, so they
 * chain before show. Each show call builds a new view, adapter and dialog. Tapping an icon records
 * its index, closes the dialog and hands the bean to the listener, while cancel only closes.
 */
package com.alrebex.panel.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import com.alrebex.panel.config.bean.LargePanelPageIconBean;
import com.alrebex.panel.panelshow.view.BottomDialog;
import com.alrebex.pannel.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the page icons the large panel offers: the chosen one is marked, a tap on
 * another picks it and closes the sheet.
 */
public class LargePanelPageIconDialog {

    private final Context context;
    private List<LargePanelPageIconBean> list = new ArrayList<>();
    /**
     * An index into list, not an id; a value outside the list marks no icon.
     */
    private int selected;
    private OnClickListener listener;

    public LargePanelPageIconDialog(Context context) {
        this.context = context;
    }

    public LargePanelPageIconDialog setList(List<LargePanelPageIconBean> list, int selected) {
        // A null list becomes empty, so show and the click handler never work on null.
        this.list = list == null ? new ArrayList<LargePanelPageIconBean>() : list;
        this.selected = selected;
        return this;
    }

    public LargePanelPageIconDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_large_panel_page_icon, null);
        final BottomDialog dialog = new BottomDialog(context, view);
        RecyclerView rvIcon = view.findViewById(R.id.rv_icon);
        rvIcon.setLayoutManager(new GridLayoutManager(context, 4));
        CommonAdapter<LargePanelPageIconBean> adapter = new CommonAdapter<LargePanelPageIconBean>(context, R.layout.item_large_panel_page_icon) {
            @Override
            protected void convert(ViewHolder holder, LargePanelPageIconBean bean, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                Glide.with(ivIcon.getContext()).load(bean.getResource_url()).into(ivIcon);
                holder.getView(R.id.iv_icon).setSelected(position == selected);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ViewHolder holder, int position) {
                // selected is updated before the dialog closes, so a later show on the same
                // instance marks the icon just tapped.
                selected = position;
                dialog.dismiss();
                if (listener != null) {
                    // The bean is read from the field list, the same object the adapter was given
                    // in setNewData, so the tapped position matches it.
                    listener.onClick(list.get(position));
                }
            }
        });
        adapter.setNewData(list);
        rvIcon.setAdapter(adapter);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without changing selected or calling the listener.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnClickListener {
        void onClick(LargePanelPageIconBean largePanelPageIconBean);
    }
}
