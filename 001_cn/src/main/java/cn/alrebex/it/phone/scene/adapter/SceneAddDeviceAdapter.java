/*
 * Shows a checkable list of room devices for picking devices to add to a scene. It keeps the
 * hosting SceneAddDeviceActivity's selected-id list and added-count in step with the checkboxes.
 * setData copies beans in, and onBindViewHolder fills each row and records the uuids of beans that
 * are already selected, without changing the count. Each row then gets a checkbox listener that
 * adds or removes the uuid, adjusts the count, rewrites the confirm label and flips the bean's
 * is_select. The mIsReturn flag, shared between binding and every row listener, stops listeners
 * left on recycled views from acting while a row is rebound.
 */
package cn.alrebex.it.phone.scene.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.activity.SceneAddDeviceActivity;
import cn.alrebex.it.phone.scene.bean.SceneAddDeviceListBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAddDeviceAdapter extends RecyclerView.Adapter<SceneAddDeviceAdapter.ItemViewHolder> {
    private static final String TAG = SceneAddDeviceAdapter.class.getSimpleName();

    private Context mContext;
    private List<SceneAddDeviceListBean> mRoomDeviceList = new ArrayList<>();
    private SceneAddDeviceActivity sceneActivity;
    /**
     * True only while onBindViewHolder sets a row's checkbox state; every row listener returns
     * early while it is set.
     */
    private boolean mIsReturn;

    /**
     * The activity must be a SceneAddDeviceActivity or the cast throws ClassCastException; every
     * row reads and writes its selected-id list and count.
     */
    public SceneAddDeviceAdapter(Context context,Activity activity) {
        this.mContext = context;
        sceneActivity = (SceneAddDeviceActivity)activity;
    }

    /**
     * Replaces the contents of the adapter's own list with the given entries, and a null argument
     * leaves it empty, so the field itself is never reassigned or null; the bean objects are
     * shared, so is_select changes made by the rows show in the caller's beans.
     */
    public void setData(List<SceneAddDeviceListBean> mRoomDeviceList) {
        this.mRoomDeviceList.clear();
        if(mRoomDeviceList!=null) {
            this.mRoomDeviceList.addAll(mRoomDeviceList);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Re-syncs the checkbox with the bean when a row comes on screen; mIsReturn is false here,
        // so the row's listener runs if the state actually changes.
        if(mRoomDeviceList.get(holder.getAdapterPosition()).getIs_select() == 1){
            holder.mCheckBox.setChecked(true);
        }else{
            holder.mCheckBox.setChecked(false);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_add_device,parent,false);
        return new ItemViewHolder(itemView);
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        if (mRoomDeviceList == null) {
            BHLog.e(TAG,"SceneAddDeviceAdapter onBindViewHolder mRoomDeviceList null");
            return;
        }
        final SceneAddDeviceListBean sceneAddDeviceListBean = mRoomDeviceList.get(position);
        if(sceneAddDeviceListBean==null){
            BHLog.e(TAG,"SceneAddDeviceAdapter onBindViewHolder SceneAddDeviceListBean null");
            return;
        }
        final RoomDevice roomDevice = sceneAddDeviceListBean.getRoomDevice();
        if(roomDevice==null){
            BHLog.e(TAG,"SceneAddDeviceAdapter onBindViewHolder roomDevice null");
            return;
        }
        // Set before setChecked below because a recycled holder still carries the listener from
        // the position it showed earlier; without the flag, that old listener would edit the other
        // row's bean and the count.
        mIsReturn = true;
        holder.mTvDeviceName.setText(roomDevice.getDevice_name());
        holder.mTvDeviceContent.setText(roomDevice.getRoom_name());
        holder.mCheckBox.setChecked(sceneAddDeviceListBean.getIs_select() == 1); //是否已添加

        // The confirm label lives in the activity's layout; it is looked up on every bind and
        // captured by the row listener.
        final TextView mTvEnabled = (TextView) sceneActivity.findViewById(R.id.tv_enabled);

        // Beans that arrive already selected have their uuid recorded once, and the duplicate
        // check stops a rebind from adding it again; the count is not touched here.
        if((sceneAddDeviceListBean.getIs_select()==1) && !deviceIsSelected(sceneActivity.getSelectDeviceId(),roomDevice.getDevice_uuid())){
            sceneActivity.getSelectDeviceId().add(roomDevice.getDevice_uuid());
        }

        //最后一条分割线的隐藏
        if (position == mRoomDeviceList.size() - 1) {
            holder.mDivider.setVisibility(View.GONE);
        }else{
            holder.mDivider.setVisibility(View.VISIBLE);
        }
        mIsReturn = false;

        //复选框的选中点击事件
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Ignores state changes made during binding; see mIsReturn.
                if(mIsReturn){
                    return;
                }
                if (isChecked) {
                    // Only a uuid not yet recorded raises the count, so repeated check events
                    // cannot count a device twice.
                    if (!deviceIsSelected(sceneActivity.getSelectDeviceId(), roomDevice.getDevice_uuid())){
                        sceneActivity.getSelectDeviceId().add(roomDevice.getDevice_uuid());
                        int size = sceneActivity.getAddDeviceSize();
                        sceneActivity.setAddDeviceSize(size +1);
                        // With a count of 2, checking a third device makes it 3 and the label
                        // reads the confirm text followed by (3).
                        mTvEnabled.setText(mContext.getString(R.string.confirm) + "(" + sceneActivity.getAddDeviceSize() + ")");
                        // The bean at the position captured at bind time is marked, so the
                        // checkbox state survives rebinding and scrolling.
                        mRoomDeviceList.get(position).setIs_select(1);
                    }
                } else {
                    if (deviceIsSelected(sceneActivity.getSelectDeviceId(), roomDevice.getDevice_uuid())){
                        sceneActivity.getSelectDeviceId().remove(roomDevice.getDevice_uuid());
                        int size = sceneActivity.getAddDeviceSize();
                        // Keeps the count from going below zero.
                        if(size!=0){
                            sceneActivity.setAddDeviceSize(size-1);
                        }
                        // From a count of 1, unchecking gives 0 and the label shows the confirm
                        // text alone; from 3 it shows the text followed by (2).
                        mTvEnabled.setText(sceneActivity.getAddDeviceSize() == 0 ? mContext.getString(R.string.confirm):mContext.getString(R.string.confirm)+"("+sceneActivity.getAddDeviceSize()+")");
                        mRoomDeviceList.get(position).setIs_select(0);
                    }
                }
            }
        });

        //整个item的点击事件
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the checkbox, which fires the listener
                // above, so both paths share one selection logic.
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());


            }
        });

        /*
         * 设置item点击效果
         * 分四种情况:
         * 1,只有一个item
         * 2,最后一个item
         * 3,第一个item
         * 4,其他的整个item效果
         */
        if(mRoomDeviceList.size()==1){
            // This block runs after the earlier divider step and decides the final divider state.
            // With 3 rows, position 0 gets the top background, 1 the normal one, and 2 the bottom
            // one with no divider; a lone row gets its own background and no divider.
            holder.mDivider.setVisibility(View.GONE);
            holder.mRoot.setBackground(mContext.getDrawable(R.drawable.layer_list_ripple_list_item));
        }else if(position == mRoomDeviceList.size()-1){
            holder.mDivider.setVisibility(View.GONE);
            holder.mRoot.setBackground(mContext.getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
        }else{
            holder.mDivider.setVisibility(View.VISIBLE);
            if(position == 0){
                holder.mRoot.setBackground(mContext.getDrawable(R.drawable.layer_list_ripple_list_item_top));
            }else{
                holder.mRoot.setBackground(mContext.getDrawable(R.drawable.layer_list_ripple_list_item_normal));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRoomDeviceList == null ? 0 : mRoomDeviceList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDeviceName;
        TextView mTvDeviceContent;
        CheckBox mCheckBox;
        View mDivider;
        ViewGroup mRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            mTvDeviceContent = (TextView) itemView.findViewById(R.id.tv_device_content);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_select_device);
            mDivider = itemView.findViewById(R.id.divider);
            mRoot = (ViewGroup) itemView.findViewById(R.id.root_view);
        }
    }

    /**
     * 判断设备是否被选中
     */
    private boolean deviceIsSelected(List<String> selectDeviceId, String targetDeviceId) {
        // Linear scan of the ids; TextUtils.equals treats two nulls as equal, so a null target
        // matches a null entry.
        if (selectDeviceId.size() == 0) {
            return false;
        }

        for (String id : selectDeviceId) {
            if (TextUtils.equals(id, targetDeviceId)) {
                return true;
            }
        }

        return false;
    }


}
