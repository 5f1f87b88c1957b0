/*
 * Renders one panel row. It picks a card background and divider visibility from the bean's
 * position type, and shows a delete or add icon depending on whether a user id is set. Drag and
 * add/remove actions go to the single IOnItemListener set through setItemListener. The add/remove
 * click sends -1 to unbind, or the last logged-in user's id to bind.
 */
package com.alrebex.iot.authority.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.audiodevice.bean.MusicPanelBindingBean;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.hdhome.model.UserModel;

import com.alrebex.iot.R;

public class PanelBindingItemImpl extends XItemViewDelegate<MusicPanelBindingBean> {
    /**
     * These are the position-type codes read from getPosType. Each one selects a background shape
     * and which spacer and divider views are visible.
     */
    private static final int ITEM_HEADER = 100;
    private static final int ITEM_FOOTER = 200;
    private static final int ITEM_DEFAULT = 300;
    private static final int ITEM_SINGLE = 400;

    /**
     * One listener is shared by every row this delegate binds. Calling setItemListener replaces
     * it.
     */
    private IOnItemListener listener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.music_panel_item;
    }

    @Override
    public boolean isForViewType(MusicPanelBindingBean item, int position) {
        return item != null && item.getItemType() == PanelBindingAdapter.ITEM;
    }

    @Override
    public void convert(final ViewHolder holder, final MusicPanelBindingBean bean, final int position) {
        final MusicPanelBindingBean data = bean;
        // A position type outside the four codes leaves the background and visibilities untouched.
        // On a recycled holder, that means the row keeps the previous row's look.
        switch (data.getPosType()) {
            case ITEM_DEFAULT:
                holder.setBackgroundRes(R.id.card_bg_layout, R.drawable.shape_music_bind_item_default)
                        .setVisible(R.id.view_place, false)
                        .setVisible(R.id.line, true);
                break;

            case ITEM_HEADER:
                holder.setBackgroundRes(R.id.card_bg_layout, R.drawable.shape_music_bind_item_header)
                        .setVisible(R.id.view_place, false)
                        .setVisible(R.id.line, true);
                break;
            // Footer and single rows hide the divider but never set view_place, so its visibility
            // stays at whatever the layout or an earlier bind left.
            case ITEM_FOOTER:
                holder.setBackgroundRes(R.id.card_bg_layout, R.drawable.shape_music_bind_item_footer)
                        .setVisible(R.id.line, false);
                break;
            case ITEM_SINGLE:
                holder.setBackgroundRes(R.id.card_bg_layout, R.drawable.shape_music_bind_item)
                        .setVisible(R.id.line, false);
                break;
        }

        // startDrag runs on every touch event reaching the handle, not only the first press.
        // Returning false lets the touch keep propagating. Nothing happens while no listener is
        // set.
        holder.getView(R.id.iv_right).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.startDrag(holder, position);
                }
                return false;
            }
        });

        // Unlike the touch handler, this handler calls the listener with no null check, so
        // setItemListener must be called before a user can tap the icon.
        holder.getView(R.id.iv_add_or_minus_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有绑定，默认为添加绑定，绑定当前登录用户。
                if (bean.getUserId() != -1) {
                    // A bound row asks to unbind. For example, a row with user id 42 at position 3
                    // produces onClick(3, -1).
                    listener.onClick(position, -1);
                } else {
                    // An unbound row asks to bind the last logged-in user's id, taken from
                    // UserModel.
                    listener.onClick(position, UserModel.getInstance().getLastUserId());
                }
            }
        });

        // The drag handle is shown only for bound rows, so only they offer the handle that starts
        // a drag.
        if (bean.getUserId() != -1) {
            holder.setImageResource(R.id.iv_add_or_minus_icon, R.drawable.ic_music_btn_panel_delete);
            holder.setVisible(R.id.iv_right, true);
        } else {
            holder.setImageResource(R.id.iv_add_or_minus_icon, R.drawable.ic_music_btn_panel_add_new);
            holder.setVisible(R.id.iv_right, false);
        }

        // The label joins room and device names with a middle dot. For example, room Kitchen and
        // device Panel give Kitchen·Panel.
        holder.setText(R.id.tv_name, bean.getRoomName() + "·" + bean.getDeviceName());
    }

    public void setItemListener(IOnItemListener listener) {
        this.listener = listener;
    }

    /**
     * onClick receives the row position and the uid to bind, with -1 meaning unbind. startDrag
     * receives the row's holder and position.
     */
    public interface IOnItemListener {
        void onClick(int position, long uid);

        void startDrag(RecyclerView.ViewHolder viewHolder, int position);
    }
}
