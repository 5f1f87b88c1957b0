/*
 * Shows the current user's authorized pads as a vertical list grouped by family, and lets each pad
 * be unauthorized. On create, a loading dialog is shown and the authorization list is fetched. The
 * JSON reply is parsed, sorted by family id, and turned on the UI thread into one flat list in
 * which synthetic rows of type 1 act as family headings. The adapter reads that shared list by
 * position: headings render as plain text rows, and devices render with an unauthorize button. A
 * click unauthorizes the device remotely and, on success, removes its row and, when it was the
 * only device of its family, its heading too.
 */
package com.alrebex.iot.authority;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.AudioDeviceAuthorizeChangedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.MusicDevice;

import com.alrebex.iot.R;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaPadAuthorizeActivity extends BaseUiActivity {

    private XRecyclerView listView;
    private PadsAdapter mAdapter;
    /**
     * Flat list behind the adapter, mixing heading rows (type 1) and device rows in display order;
     * fillAdapter fills it once and unauthorize clicks shrink it.
     */
    private List<MusicDevice> musicDevices;

    /**
     * 启动
     *
     * @param context context
     */
    public static final void start(@NonNull Context context, int media_vendor) {
        Intent intent = new Intent(context, MediaPadAuthorizeActivity.class);
        intent.putExtra("extra_media_vendor", media_vendor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = findViewById(R.id.lv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the list is loaded only once per screen instance, by
        // fillAdapter below.
        listView.setPullRefreshEnabled(false);
        setHeaderCenter(R.string.pad_authorize_title);
        musicDevices = new ArrayList<>();
        mAdapter = new PadsAdapter();
        listView.setAdapter(mAdapter);
        // Every branch of the fetch callback hides this dialog: a filled list, an empty result and
        // an error.
        showLoadingDialog();
        fillAdapter();

        View hd_container_root = listView;
        // Clears the list's own background so whatever lies behind it in the layout shows through.
        hd_container_root.setBackgroundColor(Color.TRANSPARENT);
    }

    private void fillAdapter() {
        // Requests the authorization state for the current user's id, with an empty second
        // argument. On success the response must be a JSON array string of MusicDevice, because
        // the cast below requires a String.
        MediaHelper.get().getPadsAuthorizeStat(UserModel.getInstance().getCurrentUser().getUser_id(), "", new MediaHelper.IResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, Object response) {
                if (errorCode == 0) {
                    String array = (String) response;
                    // Parsing and sorting run on the callback's own thread; only the list and view
                    // updates are posted to the UI thread. A null parse result leads to the empty
                    // view, the same as an empty list.
                    final List<MusicDevice> d = GsonUtil.jsonToListObject(array, new TypeToken<ArrayList<MusicDevice>>() {
                    });
                    if (d != null) Collections.sort(d, new Comparator<MusicDevice>() {
                        @Override
                        public int compare(MusicDevice o1, MusicDevice o2) {
                            // Sorts ascending by family id, devices without one last.
                            Long a = o1.getFamily_id();
                            Long b = o2.getFamily_id();
                            if (a == null) return b == null ? 0 : 1;
                            if (b == null) return -1;
                            return a.compareTo(b);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Flattens the sorted devices and inserts a heading before the first
                            // device and wherever the family id changes between neighbours. For
                            // ids 5, 5, 9 the result is heading 5, device, device, heading 9,
                            // device. When either neighbour's id is null, no heading is inserted,
                            // so that device stays under the heading above it.
                            if (d != null && d.size() > 0) {
                                ArrayList<MusicDevice> musicDevices = new ArrayList<>();
                                //第一条数据前添加group title
                                MusicDevice first = d.get(0);
                                addGroupTitle(musicDevices, first.getFamily_name(), first.getFamily_id());
                                musicDevices.add(first);
                                for (int i = 1; i < d.size(); i++) {
                                    MusicDevice cur = d.get(i);
                                    Long lastFamilyId = d.get(i - 1).getFamily_id();
                                    Long currentFamilyId = cur.getFamily_id();
                                    if (null != lastFamilyId && null != currentFamilyId && lastFamilyId.longValue() != currentFamilyId.longValue()) {
                                        addGroupTitle(musicDevices, cur.getFamily_name(), cur.getFamily_id());
                                    }
                                    musicDevices.add(cur);
                                }
                                // The local list shadows the field. It is appended in one step so
                                // the adapter receives the whole grouped list with a single
                                // notify.
                                MediaPadAuthorizeActivity.this.musicDevices.addAll(musicDevices);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                showEmptyPadsView();
                            }
                            hideLoadingDialog();
                        }

                        // Builds a synthetic heading row: type 1 makes the adapter use the title
                        // holder, and only the family name and id are set on it.
                        private void addGroupTitle(ArrayList<MusicDevice> musicDevices, String family_name, Long family_id) {
                            MusicDevice musicDevice = new MusicDevice();
                            musicDevice.setType(1);
                            musicDevice.setFamily_name(family_name);
                            musicDevice.setFamily_id(family_id);
                            musicDevices.add(musicDevice);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorView();
                            hideLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    private void showEmptyPadsView() {
        showEmptyView(getResources().getString(R.string.no_pad_authorize));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_pad_authorize;
    }

    /**
     * Per-row click handler; the adapter creates one on each bind, so each button carries the
     * device shown in that row.
     */
    class AuthorizeClickListener implements View.OnClickListener {

        MusicDevice mRoomDevice;

        void bindRoomDevice(MusicDevice roomDevice) {
            mRoomDevice = roomDevice;
        }

        @Override
        public void onClick(View v) {
            //查询设备状态
            final RoomDevice deviceByUUID = new DeviceManager().getDeviceByUUID(mRoomDevice.getDevice_uuid());
            if (deviceByUUID != null) {
                boolean b = DeviceUtil.deviceOffline(deviceByUUID);
                if (b) {
                    Toast.makeText(MediaPadAuthorizeActivity.this, getString(R.string.update_offline) + "," + getString(R.string.op_fail_check_internet), Toast.LENGTH_SHORT).show();
                } else {
                    //取消授权
                    MediaHelper.get().unAuthorizePad(mRoomDevice.getFamily_id(), mRoomDevice.getDevice_id(), mRoomDevice.getDevice_uuid(), new MediaHelper.IResultCallback() {
                        @Override
                        public void onResult(int errorCode, String errorMsg, Object response) {
                            if (errorCode == 0) {
                                // On success the row is removed first. Then the local device
                                // record for this uuid is updated with 0, and an event marking
                                // this device id as not authorized is posted on the event bus for
                                // any subscribers.
                                deletePads();
                                Toast.makeText(getApplicationContext(), R.string.pad_unauthorize_success, Toast.LENGTH_SHORT).show();

                                DeviceBiz deviceBiz = new DeviceBiz();
                                deviceBiz.updateDevice(mRoomDevice.getDevice_uuid(), 0);
                                EventBusUtils.post(new AudioDeviceAuthorizeChangedEvent(mRoomDevice.getDevice_id(), false, 0L));
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.pad_unauthorize_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }

        private void deletePads() {
            // The heading must be found before the device is removed, because findGroupTitle
            // locates it from the device's current index. After the removal, indexOf would return
            // -1 and the heading would stay behind.
            MusicDevice groupTitle = findGroupTitle();
            //查询到对应位置
            if (groupTitle != null) {
                musicDevices.remove(groupTitle);
            }
            // List.remove(Object) drops the first element equal to the bound device.
            musicDevices.remove(mRoomDevice);
            mAdapter.notifyDataSetChanged();
            // Once the last device and its heading are gone the list is empty, and the empty view
            // replaces it.
            if (musicDevices.size() == 0) {
                showEmptyPadsView();
            }
        }

        /**
         * Returns the heading just above the bound device only when that device is the sole member
         * of its group. The previous row must be of type 1, and the device must either be last in
         * the list or be followed by a row with a different family name. For [heading 5, A,
         * heading 9, B], removing A returns heading 5; for [heading 5, A, C] it returns null. An
         * index of 0 or -1 also yields null.
         */
        private MusicDevice findGroupTitle() {
            MusicDevice find = null;
            int index = musicDevices.indexOf(mRoomDevice);
            if (index > 0) {
                find = musicDevices.get(index - 1);
                if (find.getType() == 1) {
                    //找到后判断下一个是否为最后一个，如果是，前面那个就是家的标题
                    if (index + 1 < musicDevices.size()) {
                        MusicDevice remove_next1 = musicDevices.get(index + 1);
                        //下一个不属于同一个家，那么标题可以删除
                        if (null == remove_next1 || !TextUtils.equals(remove_next1.getFamily_name(), mRoomDevice.getFamily_name())) {
                        } else {
                            //同一个家还有其他设备，标题保留
                            find = null;
                        }
                    }
                } else {
                    find = null;
                }
            }
            return find;
        }

    }

    /**
     * Renders musicDevices by position. The view type is the row's type field, so 1 maps to a
     * heading and any other value maps to a device row.
     */
    class PadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 1) {
                // Headings are bare TextViews built in code; setPadding takes pixels, so this
                // padding does not scale with screen density.
                viewHolder = new TitleViewHolder(new TextView(getApplicationContext()));
                TextView tv = (TextView) ((TitleViewHolder) viewHolder).itemView;
                tv.setTextColor(getResources().getColor(R.color.white_60));
                tv.setPadding(6, 6, 6, 12);
            } else {
                View inflate = View.inflate(getApplicationContext(), R.layout.item_list_authorize_pads, null);
                viewHolder = new PadViewHolder(inflate);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            View itemView = viewHolder.itemView;
            MusicDevice musicDevice = musicDevices.get(i);
            if (musicDevice.getType() == 1) {
                TextView textView = (TextView) itemView;
                String family_name = musicDevice.getFamily_name();
                textView.setText(family_name);
            } else {
                TextView tv_device_name = itemView.findViewById(R.id.tv_device_name);
                //获取设备信息
                MusicDevice md = musicDevice;
                // The label is the room name followed directly by the device name, with no
                // separator. The room comes from the local room model when the device is known
                // locally, and from the server's room_name otherwise.
                String roomNameById;
                RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(md.getDevice_uuid());
                if (roomDevice != null) {
                    roomNameById = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                    roomNameById = roomNameById + md.getDevice_name();
                } else {
                    roomNameById = md.getRoom_name() + md.getDevice_name();
                }
                tv_device_name.setText(roomNameById);
                View btn_authorize = itemView.findViewById(R.id.btn_authorize);
                // A fresh listener on every bind ties a recycled view to the device now at this
                // position.
                AuthorizeClickListener authorizeClickListener = new AuthorizeClickListener();
                authorizeClickListener.bindRoomDevice(md);
                btn_authorize.setOnClickListener(authorizeClickListener);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return musicDevices.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return musicDevices.size();
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            public TitleViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        class PadViewHolder extends RecyclerView.ViewHolder {

            public PadViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }
}
