/*
 * Lists panel pages for a page-management screen and routes taps to a ClickListener by adapter
 * position. In normal mode a row tap selects the page and each row shows a forward arrow. In edit
 * mode row taps are ignored, and rows other than the first show delete, edit and move icons. The
 * first row always shows the homepage icon and never exposes delete, edit or move, while other
 * rows load their icon from a URL.
 */
package com.alrebex.panel.config.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;

import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.pannel.R;

import java.util.List;

public class LargePanelConfigAdapter extends RecyclerView.Adapter<LargePanelConfigAdapter.ViewHolder> {

    private Context                    context;
    private List<LargePanelPageBean> largePanelPageBeans;
    private ClickListener       clickListener;
    /**
     * Boxed flag starting false; setEdit only stores the value, so the caller must refresh the
     * list for the icons to change.
     */
    private Boolean                     isEdit = false;

    public LargePanelConfigAdapter(Context context, List<LargePanelPageBean> largePanelPageBeans) {
        this.context            = context;
        this.largePanelPageBeans = largePanelPageBeans;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_large_panel_config_page_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int pos) {
        final LargePanelPageBean largePanelPageBean = largePanelPageBeans.get(pos);
        viewHolder.clPageManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (clickListener != null) {
                        // getAdapterPosition is read at click time rather than bind time, so a row
                        // moved since binding reports its current index.
                        clickListener.onSelectCard(viewHolder.getAdapterPosition());
                    }
                }
            }
        });
        // The delete listener does not check isEdit; it can only fire in edit mode because the
        // icon is GONE otherwise.
        viewHolder.ivOperate.setImageResource(R.drawable.ic_panel_edit_delete);
        viewHolder.ivOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDel(viewHolder.getAdapterPosition());
                }
            }
        });
        if (isEdit) {
            // INVISIBLE keeps the delete icon's space on the first row, while GONE drops the edit
            // and move icons entirely.
            viewHolder.ivOperate.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.ivEdit.setImageResource(R.drawable.icon_large_panel_edit);
            viewHolder.ivEdit.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            viewHolder.ivMove.setImageResource(R.drawable.ic_panel_edit_move);
            viewHolder.ivMove.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.ivOperate.setVisibility(View.GONE);
            viewHolder.ivEdit.setVisibility(View.GONE);
            // ivMove changes image between modes, so both branches set it. Otherwise a recycled
            // holder could keep the move icon after leaving edit mode.
            viewHolder.ivMove.setImageResource(R.drawable.ic_mine_arrow_in);
            viewHolder.ivMove.setVisibility(View.VISIBLE);
        }

        // Position, not page data, decides the homepage icon: whatever bean sits at index 0 gets
        // it.
        if (pos == 0) {
            viewHolder.ivIcon.setImageResource(R.drawable.icon_large_panel_homepage);
        } else {
            GlideApp.with(context)
                    .load(largePanelPageBean.getIcon_url())
                    .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                    .into(viewHolder.ivIcon);
        }
        viewHolder.tvName.setText(largePanelPageBean.getTab_name());
        // 编辑TAB
        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEdit(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return largePanelPageBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout clPageManage;
        public ImageView ivOperate;
        public ImageView ivIcon;
        public TextView tvName;
        public ImageView ivEdit;
        public ImageView ivMove;

        public ViewHolder(View itemView) {
            super(itemView);
            clPageManage = itemView.findViewById(R.id.cl_page_manage);
            ivOperate = itemView.findViewById(R.id.iv_operate);
            ivIcon     = itemView.findViewById(R.id.iv_icon);
            tvName     = itemView.findViewById(R.id.tv_name);
            ivEdit     = itemView.findViewById(R.id.iv_edit);
            ivMove     = itemView.findViewById(R.id.iv_move);
        }
    }

    public interface ClickListener {
        void onSelectCard(int index);
        void onDel(int index);
        void onEdit(int position);
    }

}
