/*
 * Shows the rooms of one family with each room's device count, and lets the family's householder
 * open a room or add one. initData reads the family id from the intent and builds the adapter, and
 * onResume asks the presenter for the cached room list, which onGetRoomListSuccess hands to the
 * adapter. The header button checks cloud login and householder rights before showing a name
 * dialog. Its confirmed input goes to the presenter's createRoom, and on success the dialog is
 * dropped and the room list is fetched again.
 */
package cn.alrebex.it.phone.activity.room;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.presenter.room.RoomManagePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

/**
 * 房间管理界面
 */
@Route(path = "/room/room_manage")
public class RoomManageActivity extends BasePresenterActivity<RoomManagePresenter, RoomManagePresenter.IRoomManagerView> implements RoomManagePresenter.IRoomManagerView {
    private static final String TAG = RoomManageActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private List<RoomInfo> mRoomInfoList;
    private CommonAdapter<RoomInfo> mAdapter;
    private EditDialog mDialog;
    /**
     * Read from family_id, defaulting to 0; used by every householder check, by createRoom and by
     * the route to room details.
     */
    private long mFamilyId;

    @Override
    protected int getLayoutId() {
        return R.layout.manage_room_activity_layout;
    }

    @Override
    protected RoomManagePresenter initPresenter() {
        return new RoomManagePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The title uses the presenter's no-argument isHouseHolder, while the other checks pass
        // mFamilyId.
        headerCenter.setText(mPresenter.isHouseHolder() ? R.string.rooms_manage : R.string.family_card_room);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setHeadRightImage(R.drawable.ic_add_device_cross_grey);
    }

    @Override
    protected void initData() {
        super.initData();
        mFamilyId = getIntent().getLongExtra("family_id", 0);
        BHLog.i(TAG, "current familyId = " + mFamilyId);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The room list is fetched on every resume, not once, so it is rebuilt whenever the user
        // comes back to this screen.
        mPresenter.getCacheRoomList();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Login is checked first, so an offline non-householder sees the network toast rather than
        // the rights toast.
        if (!mPresenter.isCloudLogin()) {
            ToastUtil.toastError(R.string.net_error_try_later);
            return;
        }

        if (mPresenter.isHouseHolder(mFamilyId)) {
            showDialog();
        } else {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        }
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<RoomInfo>(this, R.layout.room_manage_item) {

            @Override
            protected void convert(ViewHolder holder, final RoomInfo roomInfo, int position) {
                if (roomInfo != null) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    ImageView icon = (ImageView) holder.getView(R.id.iv_room);
                    View line = holder.getView(R.id.line_item);
                    ImageView imageView = (ImageView) holder.getView(R.id.image_more);

                    int count = 0;
                    // A DeviceManager is created for each bound row to count that room's devices;
                    // a null or empty result shows 0.
                    DeviceManager manager = new DeviceManager();
                    List<RoomDevice> roomDeviceList = manager.getDevicesByRoom(roomInfo.getRoom_id());
                    if (roomDeviceList == null || roomDeviceList.isEmpty()) {
                        holder.setText(R.id.count, String.format(getString(R.string.room_device_count), count));
                    } else {
                        holder.setText(R.id.count, String.format(getString(R.string.room_device_count), roomDeviceList.size()));
                    }

                    int resId = 0;
                    if (!TextUtils.isEmpty(roomInfo.getIcon())) {
                        resId = mPresenter.getResource(RoomManageActivity.this, roomInfo.getIcon());
                    }

                    // 如果图标无效给默认值
                    if (resId == 0) {
                        resId = mPresenter.getResource(AppTrace.getContext(), "room_icn_keting");
                    }

                    if (icon != null) {
                        icon.setImageResource(resId);
                    }
                    if (name != null) {
                        name.setText(roomInfo.getRoom_name());
                    }

                    // Same scheme as elsewhere: one row gets the fully rounded background;
                    // otherwise the last row gets the bottom one, the first the top one and the
                    // others the normal one, with the divider hidden on the last row.
                    if (mRoomInfoList.size() == 1) {
                        line.setVisibility(View.GONE);
                        holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                    } else if (position == mRoomInfoList.size() - 1) {
                        line.setVisibility(View.GONE);
                        holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
                    } else {
                        line.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));
                        } else {
                            holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_normal));
                        }
                    }

                    // The more arrow is shown only to the family's householder.
                    if (mPresenter.isHouseHolder(mFamilyId)) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that FastClickUtil reports as fast clicks are ignored.
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (mPresenter.isHouseHolder(mFamilyId)) {
                                RouteUtil.roomInfo(RoomManageActivity.this, roomInfo, mFamilyId);
                            } else {
                                ToastUtil.toastError(R.string.only_home_administrator_can_do);
                            }
                        }
                    });
                } else {
                    BHLog.e(TAG, "createAdapter convert entity is null");
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onGetRoomListSuccess(List<RoomInfo> roomInfoList) {
        // convert reads this same list for its size-based background choice.
        mRoomInfoList = roomInfoList;
        mAdapter.setNewData(roomInfoList);
    }

    @Override
    public void onGetRoomListFailed() {
        showEmptyView(getString(R.string.no_get_room_info));
    }

    @Override
    public void addRoomOnSuccess(List<AddRoomBean> addRoomBeanList) {
        // The dialog is dismissed and discarded, so the next header tap builds a new one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        ToastUtil.toastError(R.string.success_add_room);
        mPresenter.getCacheRoomList();
    }

    @Override
    public void addRoomOnFailed(int errorCode) {
        // Three codes show their mapped tip; -91011 shows the router-connecting message; any other
        // code gets the generic add-room error.
        if (-15047 == errorCode
                || -81002 == errorCode
                || -91006 == errorCode) {
            ToastUtil.toastError(RemoteProxyHelper.getErrorTips(errorCode));
        } else if (-91011 == errorCode) {
            // 正在连接路由器，提示"正在努力连接路由器"
            ToastUtil.toastError(R.string.op_fail_connect_router);
        } else {
            ToastUtil.toastError(R.string.err_add_room);
        }
    }

    private void showDialog() {
        // The dialog is built once and reused until a successful add sets it to null;
        // setConfirmDismiss(false) keeps it open while input is rejected.
        if (mDialog == null) {
            mDialog = new EditDialog(this);
            mDialog.setTitle(getString(R.string.add_room))
                    .setConfirmBtnText(getString(R.string.btn_title_create_family))
                    .setInputFilters(new InputFilter[]{new NameInputFilter("[^\u4e00-\u9fa5]"), new InputFilter.LengthFilter(6)})
                    .setExitTextHint(getString(R.string.please_input_room_name))
                    .setConfirmDismiss(false)
                    .setResultListener(new EditDialog.ResultListener() {
                        @Override
                        public void confirm(String content) {
                            // Checks run in order: empty, fewer than 2 characters, then
                            // RegexUtils.isZH. With the 6-character cap, accepted names are 2 to 6
                            // characters; one character is rejected with at_least_2_char.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastError(R.string.room_name_cannot__empty);
                            } else if (content.length() < 2) {
                                ToastUtil.toastError(R.string.at_least_2_char);
                            } else if (!RegexUtils.isZH(content)) {
                                ToastUtil.toastError(R.string.panel_hint_input_format_ch);
                            } else {
                                // New rooms always get the default icon name; the dialog is
                                // dismissed as soon as the request is sent, before any result.
                                mPresenter.createRoom("room_icn_keting", content, mFamilyId);
                                mDialog.dismiss();
                            }
                        }
                    });
        }
        // Showing is skipped when the dialog is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
