/*
 * Renders a sectioned list of TypeCardBean items where each bean's style picks the row layout: 1
 * is a section title, and 2 to 5 are card rows drawn as top, body, bottom or single items. Card
 * rows show a selection checkbox, a name, an icon taken from either a resource id or a URL, and an
 * on/off switch shown only for type 0. Tapping the checkbox flips the bean's selected flag in
 * place, subject to LargePanelManager.canSelect when selecting, and tells the IListener. Tapping
 * the switch only hands the bean to the listener.
 */
package com.alrebex.panel.config.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.TypeCardBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

public class LargePanelCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = LargePanelCardAdapter.class.getSimpleName();

    private Context ctx;

    /**
     * Holds the caller's list itself, not a copy; a null argument becomes an empty list so
     * getItemCount returns 0.
     */
    private List<TypeCardBean> typeCardBeanList;

    private IListener iListener;

    public LargePanelCardAdapter(Context ctx, List<TypeCardBean> typeCardBeanList, IListener iListener) {
        this.ctx               = ctx;
        if (typeCardBeanList != null) {
            this.typeCardBeanList = typeCardBeanList;
        } else {
            this.typeCardBeanList = new ArrayList<>();
        }
        this.iListener = iListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only styles 1 to 5 are mapped; styles 2 to 5 share VHContent and differ only in the
        // layout inflated.
        switch (viewType) {
            case 1:
                viewHolder = new VHTitle(LayoutInflater.from(ctx).inflate(R.layout.item_card_title, parent, false));
                break;
            case 2:
                viewHolder = new VHContent(LayoutInflater.from(ctx).inflate(R.layout.item_card_top, parent, false));
                break;
            case 3:
                viewHolder = new VHContent(LayoutInflater.from(ctx).inflate(R.layout.item_card_body, parent, false));
                break;
            case 4:
                viewHolder = new VHContent(LayoutInflater.from(ctx).inflate(R.layout.item_card_bottom, parent, false));
                break;
            case 5:
                viewHolder = new VHContent(LayoutInflater.from(ctx).inflate(R.layout.item_card_single, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The view type is recomputed from the bean, matching the value onCreateViewHolder used,
        // so the casts below hold.
        int          style            = getItemViewType(position);
        TypeCardBean typeCardBean = typeCardBeanList.get(position);
        switch (style) {
            case 1:
                VHTitle vhTitle = (VHTitle) viewHolder;
                vhTitle.tvTitle.setText(typeCardBean.getName());
                break;

            case 5:
            case 2:
            case 3:
            case 4:
                VHContent vhContent = (VHContent) viewHolder;
                // The checkbox image is reset on every bind because holders are reused across
                // beans with different selection states.
                vhContent.ivSelect.setImageResource(typeCardBean.isSelected() ?
                        R.drawable.ic_checkbox_blue : R.drawable.ic_hd_home_radio_default);
                vhContent.tvName.setText(typeCardBean.getName());
                // A non-empty iconId is parsed as a drawable resource id unless the bean is type
                // 2. Type 2 beans and beans without an iconId go to the Glide load of iconUrl with
                // the default device placeholder.
                if (!TextUtils.isEmpty(typeCardBean.getIconId()) && typeCardBean.getType() != 2) {
                    try {
                        vhContent.ivIcon.setImageResource(Integer.parseInt(typeCardBean.getIconId()));
                    } catch (NumberFormatException e) {
                        // A malformed id is only logged; the row still binds its switch and
                        // listeners.
                        BHLog.e(TAG, "NumberFormatException " + e.toString());
                    }
                } else {
                    GlideApp.with(ctx)
                            .load(typeCardBean.getIconUrl())
                            .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                            .into(vhContent.ivIcon);
                }
                // The switch state follows isOpen, but the switch is hidden unless the type is 0.
                // For example, a type 1 card gets the state set but shows no switch.
                vhContent.rivSwitch.setSwitch(typeCardBean.isOpen());
                vhContent.rivSwitch.setVisibility(typeCardBean.getType() == 0 ? View.VISIBLE : View.GONE);
                vhContent.ivSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselecting is always allowed, while selecting needs canSelect to return
                        // true. On refusal the above_one_page_card_limit toast is shown and the
                        // bean is left unchanged.
                        if (typeCardBean.isSelected() || new LargePanelManager().canSelect(typeCardBean)) {
                            typeCardBean.setSelected(!typeCardBean.isSelected());
                            // Only this holder's checkbox is redrawn, with no notify call, so
                            // other rows are not rebound.
                            vhContent.ivSelect.setImageResource(typeCardBean.isSelected() ?
                                    R.drawable.ic_checkbox_blue : R.drawable.ic_hd_home_radio_default);
                            if (iListener != null) {
                                iListener.onSelect();
                            }
                        } else {
                            ToastUtil.toastError(R.string.above_one_page_card_limit);
                        }
                    }
                });
                vhContent.rivSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iListener != null) {
                            // The switch image is not changed here; the listener receives the bean
                            // and handles any change.
                            iListener.onClick(typeCardBean);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return typeCardBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeCardBeanList.get(position).getStyle();
    }

    /**
     * onSelect fires after each accepted checkbox toggle; onClick fires on each switch tap with
     * that row's bean.
     */
    public interface IListener {
        void onSelect();
        void onClick(TypeCardBean typeCardBean);
    }

    public class VHTitle extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public VHTitle(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public class VHContent extends RecyclerView.ViewHolder {
        private ImageView ivSelect;
        private ImageView ivIcon;
        private TextView tvName;
        private RoundIconView rivSwitch;

        public VHContent(@NonNull View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivIcon = itemView.findViewById(R.id.iv_card);
            tvName = itemView.findViewById(R.id.tv_card);
            rivSwitch = itemView.findViewById(R.id.riv_switch);
        }
    }
}
