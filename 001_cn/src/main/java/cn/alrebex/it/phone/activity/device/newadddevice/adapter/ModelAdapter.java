/*
 * Feeds a RecyclerView with a list of device model entries, optionally broken up by section
 * headers. The adapter keeps its own copy of the entries, and updateData swaps the contents and
 * redraws every row. When showTitle is set, entries whose isTitle() is true become header rows.
 * The other entries become model rows, whose background shape depends on whether they start, end
 * or sit inside a run between headers. Tapping a model row passes its entry to the registered
 * OnItemClickListener.
 */
package cn.alrebex.it.phone.activity.device.newadddevice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private static final String TAG = "DeviceAddProductListActivity.ModelAdapter";
    /**
     * Owned by the adapter: the constructor and updateData copy entries into it, so later edits to
     * the caller's list are not seen here. getData hands out this live list itself.
     */
    private List<DeviceModelEntity> deviceModelEntityList = new ArrayList<>();

    /**
     * When false, every entry is drawn as a model row, even one flagged as a title, and the
     * background rule looks only at the two ends of the list.
     */
    private boolean mShowTitle;

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_MODEL = 1;

    private OnItemClickListener mOnItemClickListener;

    public ModelAdapter(Context context, List<DeviceModelEntity> list, boolean showTitle) {
        mContext = context;
        mShowTitle = showTitle;
        // The passed list must be non-null, because addAll is called on it directly.
        deviceModelEntityList.addAll(list);
    }

    public List<DeviceModelEntity> getData() {
        return deviceModelEntityList;
    }

    public void updateData(List<DeviceModelEntity> data) {
        // A null argument is ignored, and the current entries stay on screen.
        if (data != null) {
            deviceModelEntityList.clear();
            deviceModelEntityList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_MODEL gets the header layout; getItemViewType only returns
        // TYPE_TITLE for title entries when mShowTitle is set.
        if (viewType == TYPE_MODEL) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_device_model, parent, false);
            holder = new SelectModelViewHolder(itemView);
        }else{
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_model_title, parent, false);
            holder = new SelectModelTitleViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (deviceModelEntityList == null) {
            BHLog.e(TAG, "SelectModelAdapter onBindViewHolder productList null");
            return;
        }

        DeviceModelEntity deviceModelEntity = deviceModelEntityList.get(position);

        if (deviceModelEntity == null) {
            BHLog.e(TAG, "SelectModelAdapter onBindViewHolder product null");
            return;
        }

        if (viewHolder instanceof SelectModelViewHolder) {
            int defImgResid = 0;

            // Looks up a drawable named after the entry's category id, so category 12 gives
            // category_normal_12. getIdentifier returns 0 when no such drawable exists.
            defImgResid = mContext.getResources().getIdentifier("category_normal_"+ deviceModelEntity.getCategoryId(), "drawable", mContext.getPackageName());

            // Glide shows the generic device icon while loading. It shows the category drawable if
            // the load fails or the URL is null.
            GlideApp.with(mContext)
                    .load(deviceModelEntity.getImgUrl())
                    .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                    .error(defImgResid)
                    .fallback(defImgResid)
                    .into(((SelectModelViewHolder) viewHolder).icon);
            ((SelectModelViewHolder) viewHolder).name.setText(deviceModelEntity.getBrand() + " • " + deviceModelEntity.getName());
            ((SelectModelViewHolder) viewHolder).model.setText(deviceModelEntity.getModel());
            ((SelectModelViewHolder) viewHolder).itemView.setOnClickListener(new OnMultiClickListener() {
                // The entry is captured at each bind, so a recycled holder reports the entry it
                // currently shows rather than an older one.
                @Override
                public void onMultiClick(View view) {
                    if (checkState() && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, deviceModelEntity);
                    }
                }
            });

            ViewGroup bgView = ((SelectModelViewHolder) viewHolder).bgView;
            // Within a run of models between headers, the first gets bg1, the last gets bg3 and
            // the rest get bg2. Tracing [Title, A, B, Title, C]: A follows a title so it gets bg1;
            // B precedes a title so it gets bg3. C follows a title and gets bg1 even though it is
            // also last, because the previous-item check runs first. A run of one model therefore
            // gets bg1.
            if (mShowTitle) {
                //包含title的，下面列表需要特殊处理
                if (position != 0 && deviceModelEntityList.get(position - 1).isTitle()) {
                    //上一个是title
                    bgView.setBackgroundResource(R.drawable.shape_hd_home_add_device_bg1);
                } else if ((position + 1 < deviceModelEntityList.size() && deviceModelEntityList.get(position + 1).isTitle()) || position == deviceModelEntityList.size() - 1) {
                    //下一个是title 或者是最后一个
                    bgView.setBackgroundResource(R.drawable.shape_hd_home_add_device_bg3);
                } else {
                    //是中间的
                    bgView.setBackgroundResource(R.drawable.shape_hd_home_add_device_bg2);
                }
            } else {
                // Without headers the whole list is one run: position 0 gets bg1, the last
                // position gets bg3 and the others get bg2. A single-entry list gets bg1.
                if (position == 0) {
                    bgView.setBackgroundResource(R.drawable.shape_hd_home_add_device_bg1);
                } else if (position == deviceModelEntityList.size() - 1) {
                    bgView.setBackgroundResource(R.drawable.shape_hd_home_add_device_bg3);
                } else {
                    bgView.setBackgroundResource(R.drawable.shape_hd_home_add_device_bg2);
                }
            }

        }

        // The divider line is hidden only for a header at position 0, so the list does not open
        // with a separator.
        if (viewHolder instanceof SelectModelTitleViewHolder) {
            ((SelectModelTitleViewHolder) viewHolder).deviceModelTitle.setText(deviceModelEntity.getName());
            ((SelectModelTitleViewHolder) viewHolder).line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return deviceModelEntityList == null ? 0 : deviceModelEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Titles are only told apart when mShowTitle is set. The entry at this position must be
        // non-null, because isTitle() is called on it.
        return mShowTitle ? (deviceModelEntityList.get(position).isTitle() ? TYPE_TITLE : TYPE_MODEL) : TYPE_MODEL;
    }

    private boolean checkState() {
        return true;
    }

    public boolean isCloudLogin() {
        // True only when the cloud remote channel reports connected and the login manager also
        // reports a cloud login.
        return RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD) && LoginManager.getInstance().isCloudLogin();
    }

    /**
     * Holds the icon, name, model text and background container of a model row, each looked up
     * once per inflated view.
     */
    class SelectModelViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView model;
        private ViewGroup bgView;
        public SelectModelViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.device_name);
            model = itemView.findViewById(R.id.device_model);
            bgView = itemView.findViewById(R.id.bg_view);
        }
    }

    class SelectModelTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceModelTitle;
        private View line;
        public SelectModelTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceModelTitle = itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Receives the tapped row's view and the entry bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, DeviceModelEntity deviceModelEntity);
    }
}
