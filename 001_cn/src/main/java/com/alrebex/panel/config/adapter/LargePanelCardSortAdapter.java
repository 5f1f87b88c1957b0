/*
 * Lists LargePanelCardBean cards for sorting, with one row per card showing its name, a small-card
 * tag, an always-visible sort handle and an icon. The icon comes from one LargePanelManager shared
 * by all binds, which maps the card type and business id to a CardIconBean. Icon type 0 means a
 * local drawable id, and any other type means a URL loaded through Glide.
 */
package com.alrebex.panel.config.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;

import com.alrebex.panel.config.bean.CardIconBean;
import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.pannel.R;

import java.util.List;

public class LargePanelCardSortAdapter extends RecyclerView.Adapter<LargePanelCardSortAdapter.ViewHolder> {

    private Context                 context;
    /**
     * Held by reference without a null check; getItemCount reads it directly, so the caller must
     * pass a non-null list.
     */
    private List<LargePanelCardBean> largePanelCardBeanList;
    private LargePanelManager       largePanelManager = new LargePanelManager();

    public LargePanelCardSortAdapter(Context context, List<LargePanelCardBean> largePanelCardBeanList) {
        this.context               = context;
        this.largePanelCardBeanList = largePanelCardBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_large_panel_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        LargePanelCardBean largePanelCardBean = largePanelCardBeanList.get(position);
        viewHolder.tvName.setText(largePanelCardBean.getCard_name());
        // The small-card tag is toggled on every bind because rows are reused between small and
        // normal cards.
        viewHolder.tvSmallCard.setVisibility(largePanelCardBean.isSmall() ? View.VISIBLE : View.GONE);
        viewHolder.ivSort.setVisibility(View.VISIBLE);
        CardIconBean cardIconBean = largePanelManager.getCardIconBean(largePanelCardBean.getCard_type(), largePanelCardBean.getBusiness_id());
        if (cardIconBean.getType() == 0) {
            viewHolder.ivIcon.setImageResource(cardIconBean.getId());
        } else {
            // Non-zero icon types load from the URL, with the default device placeholder shown
            // until the image arrives.
            GlideApp.with(context)
                    .load(cardIconBean.getUrl())
                    .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                    .into(viewHolder.ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        return largePanelCardBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvSmallCard;
        public ImageView ivSort;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSmallCard = itemView.findViewById(R.id.tv_small_card);
            ivSort = itemView.findViewById(R.id.iv_sort);
        }
    }
}
