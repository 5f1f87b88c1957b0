/*
 * Shows a flat list of ThirdItemBean as a grid of room titles and device cells. Each item's
 * getType picks both its layout and its width. Type 2 is a device cell, and every other type is a
 * room title. When the adapter is attached to a GridLayoutManager, it installs a span lookup that
 * gives devices 1 span and titles 4. With a four-span grid, each title fills its own row and the
 * devices below it fill rows four at a time. The adapter keeps its own copy of the items, and
 * updateData replaces that copy.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.device.ThirdDevice;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.batchadddevice.bean.ThirdItemBean;
import cn.alrebex.it.phone.activity.device.batchadddevice.bean.ThirdRoomBean;

import java.util.ArrayList;
import java.util.List;

public class BatchAddDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; the constructor and updateData copy items into it, so later
     * edits to a caller's list are not seen until updateData is called.
     */
    private List<ThirdItemBean> mData = new ArrayList<ThirdItemBean>();
    private Context mContext;

    public BatchAddDeviceAdapter(Context context, List<ThirdItemBean> list) {
        this.mContext = context;
        // The list passed in must not be null, since addAll reads it here.
        mData.addAll(list);
    }

    public List<ThirdItemBean> getData() {
        return mData;
    }

    /**
     * A null argument is ignored and the current items stay; otherwise the contents are replaced
     * and every row is redrawn.
     */
    public void updateData(List<ThirdItemBean> data) {
        if (data != null) {
            if(mData == null){
                mData = new ArrayList<>();
            }
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is set only if a GridLayoutManager is already on the RecyclerView when the
        // adapter is attached; BatchAddDeviceResultActivity sets the layout manager before the
        // adapter, which meets this.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with types [title, 2, 2, 2, 2, 2, title] in a four-span grid: row
                    // one is the title, row two has four devices, row three has the fifth device,
                    // and row four is the next title.
                    int type = getItemViewType(position);
                    switch (type) {
                        case 2:
                            return 1;
                        default:
                            return 4;
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // Only type 2 gets the device layout; any other type value falls back to the title layout.
        if (viewType == 2) {
            // 自定义一个类似于 viewholder，然后对特殊 item 进行处理
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_batch_add_device_entity, viewGroup, false);
            holder = new EntityViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_batch_add_device_title, viewGroup, false);
            TitleViewHolder holderTitle = new TitleViewHolder(view);
            holder = holderTitle;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Title rows read getThirdRoom and device rows read getThirdDevice, so each bean's type
        // must match whichever of the two it holds.
        ThirdItemBean itemBean = mData.get(i);

        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            ThirdRoomBean thirdRoom = itemBean.getThirdRoom();

            holder.tvTitleView.setText(thirdRoom.getRoom_name());
        } else if (viewHolder instanceof EntityViewHolder) {
            EntityViewHolder holder = (EntityViewHolder) viewHolder;
            ThirdDevice thirdDevice = itemBean.getThirdDevice();
            holder.tvEntityView.setText(thirdDevice.getDevice_name());
            holder.tvEntityView.setCompoundDrawablesWithIntrinsicBounds(null, getDeviceIcon(thirdDevice.getDevice_category_type()), null, null);
        }
    }

    /**
     * Looks up a drawable named "category_normal_" plus the category. For example, category 5
     * looks for "category_normal_5". getIdentifier returns 0 when no such drawable exists, and
     * then ic_category_normal_22 is used instead.
     */
    private Drawable getDeviceIcon(int categoryId) {
        Drawable drawable;
        int drawableInt = R.drawable.ic_category_normal_22;
        int resId = mContext.getResources().getIdentifier("category_normal_" + categoryId, "drawable", mContext.getPackageName());
        if (resId != 0) {
            drawableInt = resId;
        }
        drawable = mContext.getResources().getDrawable(drawableInt);
        return drawable;
    }

    @Override
    public int getItemViewType(int position) {
        ThirdItemBean itemBean = mData.get(position);
        // The item's own type decides both the holder chosen in onCreateViewHolder and the span
        // width in the lookup.
        return itemBean.getType();
    }

    @Override
    public int getItemCount() {
        // Guards the count, so a missing list shows as an empty grid rather than failing.
        return mData != null ? mData.size() : 0;
    }

    public class EntityViewHolder extends RecyclerView.ViewHolder {

        TextView tvEntityView;
        RelativeLayout rlLayout;

        public EntityViewHolder(@NonNull View entityView) {
            super(entityView);

            tvEntityView = entityView.findViewById(R.id.tv_entity);
            rlLayout = entityView.findViewById(R.id.rl_entity);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitleView;
        RelativeLayout rlLayout;

        public TitleViewHolder(@NonNull View titleView) {
            super(titleView);

            tvTitleView = titleView.findViewById(R.id.tv_title);
            rlLayout = titleView.findViewById(R.id.rl_title);
        }
    }

}
