/*
 * Shows a cancelable menu of text items in a vertical list and reports taps to an optional
 * listener. An item tap passes its position, and the cancel button calls onCancel. loadData must
 * be called to fill the list, and each call builds and installs a new adapter.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import com.alrebex.pannel.R;

import java.util.List;

public class SelectMenuDialogView extends LinearLayout implements View.OnClickListener {


    private RecyclerView mRvItem;


    private OnViewListener mOnViewListener;

    public SelectMenuDialogView(Context context) {
        super(context);
        init();
    }

    public SelectMenuDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectMenuDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.panel_dialog_device_select, this);
        mRvItem = findViewById(R.id.rv_item);
        mRvItem.setLayoutManager(new LinearLayoutManager(mRvItem.getContext(), RecyclerView.VERTICAL, false));

        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void loadData(List<String> infos) {

        CommonAdapter<String> adapter = new CommonAdapter<String>(mRvItem.getContext(), R.layout.panel_adapter_bottom_item) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_single, s);
                // The divider under a row is hidden only for the last item of the list given to
                // loadData.
                holder.setVisible(R.id.view_line, position != infos.size() - 1);
            }
        };


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // With no listener set, item taps are ignored, as are cancel taps in onClick.
                if (mOnViewListener != null) {
                    mOnViewListener.onMenuClick(position);
                }
            }
        });
        adapter.setNewData(infos);
        mRvItem.setAdapter(adapter);

    }


    public void setOnViewListener(OnViewListener l) {
        mOnViewListener = l;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (mOnViewListener != null) {
                mOnViewListener.onCancel();
            }
        }
    }


    /**
     * Callbacks for an item tap, given by its index in the list passed to loadData, and for the
     * cancel button.
     */
    public interface OnViewListener {
        void onMenuClick(int position);

        void onCancel();
    }
}
