/*
 * Binds PanelPageInfoBean rows through CommonAdapter in four display modes, chosen by two flags:
 * whether the list holds set pages and whether edit mode is on. Set pages in edit mode show a
 * delete icon and a drag handle on every row except the first, and touching the handle starts a
 * drag through the base adapter's item touch helper. Other pages in edit mode show an add icon
 * instead. iv_device and layout_content are registered for the base adapter's child click
 * handling.
 */
package com.alrebex.panel.config.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;

import com.alrebex.panel.config.bean.PanelPageInfoBean;
import com.alrebex.pannel.R;

public class PanelConfigAdapter extends CommonAdapter<PanelPageInfoBean> {

    private boolean mIsEdit;
    /**
     * Fixed at construction; it picks the set-page or other-page branch in convert.
     */
    private boolean mIsSet;

    public PanelConfigAdapter(Context context, boolean isSet) {
        super(context, R.layout.item_panel_config_edit);
        mIsSet = isSet;
        addChildClickViewIds(R.id.iv_device);
        addChildClickViewIds(R.id.layout_content);
    }

    public void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        // Rebinds every row so all icons follow the new mode at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, PanelPageInfoBean item, int position) {
        holder.setImageResource(R.id.iv_cover, getImageRes(item));
        holder.setText(R.id.tv_device_name, item.getPageName());
        if (mIsSet) {
            if (!mIsEdit) {
                holder.getView(R.id.iv_device).setVisibility(View.GONE);
                // Outside edit mode only page ids 1 and 4 get a right arrow; for example, page id
                // 2 shows none.
                if (item.getPageId() == 1 || item.getPageId() == 4) {
                    holder.setVisible(R.id.iv_right, true);
                    holder.setImageResource(R.id.iv_right, R.drawable.ic_right_arrow);
                } else {
                    holder.setVisible(R.id.iv_right, false);
                }
            } else {
                //主页位置置顶,其他位置可以拖动
                if (position == 0) {
                    // INVISIBLE keeps the first row's icon space while hiding the delete icon, and
                    // an invisible view takes no clicks.
                    holder.getView(R.id.iv_device).setVisibility(View.INVISIBLE);
                    holder.setVisible(R.id.iv_right, false);
                } else {
                    holder.getView(R.id.iv_device).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.iv_device, R.drawable.ic_panel_edit_delete);
                    holder.setVisible(R.id.iv_right, true);
                    holder.setImageResource(R.id.iv_right, R.drawable.ic_panel_edit_move);
                    holder.getView(R.id.iv_right).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A drag begins on ACTION_DOWN only when isEnableDrag() allows it.
                            // Returning false leaves the touch to the view's other handlers.
                            if (isEnableDrag() && event.getAction() == MotionEvent.ACTION_DOWN) {
                                mItemTouchHelper.startDrag(holder);
                            }
                            return false;
                        }
                    });
                }
            }
        } else {
            holder.setVisible(R.id.iv_right, false);
            if (!mIsEdit) {
                holder.getView(R.id.iv_device).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_device).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_device, R.drawable.ic_panel_edit_add);
            }
        }
    }

    public int getImageRes(PanelPageInfoBean item) {
        // Page ids 1 to 4 each have a cover; any other id reuses the page id 1 drawable.
        int imageRes;
        switch (item.getPageId()) {
            case 1:
                imageRes = R.drawable.panel_config_icon_zhuye;
                break;
            case 2:
                imageRes = R.drawable.panel_config_icon_music;
                break;
            case 3:
                imageRes = R.drawable.panel_config_icon_huanjing;
                break;
            case 4:
                imageRes = R.drawable.panel_config_icon_shebei;
                break;
            default:
                imageRes = R.drawable.panel_config_icon_zhuye;
                break;
        }
        return imageRes;
    }
}
