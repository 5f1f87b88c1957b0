/*
 * Shows a three-column grid of room entries fetched by the presenter and lets the user name and
 * create a room from one of them, for the family id passed in the starting intent. Tapping a cell
 * stores it as the selected room and opens one reused edit dialog, prefilled with a default name
 * from the presenter. A confirmed name that passes the checks goes to the presenter's createRoom.
 * The presenter answers through the view callbacks: the list fills the adapter or the empty view
 * is shown, and a created room goes back to the caller with RESULT_OK before the activity
 * finishes.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.ui.view.DividerGridItemDecoration;
import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.presenter.AddRoomActivityPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Collections;
import java.util.List;

@Route(path = "/room/room_add")
public class AddRoomActivity extends BasePresenterActivity<AddRoomActivityPresenter, AddRoomActivityPresenter.IAddRoomActivityView> implements AddRoomActivityPresenter.IAddRoomActivityView {

    private static final String TAG = AddRoomActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private long mFamilyId;
    private CommonAdapter<RoomInfo> mAdapter;
    /**
     * Built on the first cell tap and reused for later taps; cleared in onDestroy and after a room
     * is created.
     */
    private EditDialog mDialog;
    /**
     * The cell tapped last. The dialog's listener reads this field, not the entity it was first
     * built for, so a reused dialog creates the room the user just picked.
     */
    private RoomInfo mSelectedRoom;

    /**
     * Get a page layout
     *
     * @return layoutId
     */
    protected int getLayoutId() {
        return R.layout.add_room_activity_layout;
    }

    /**
     * Init the view of contentView
     */
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.add_room);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        List<? extends RecyclerView.ItemDecoration> listDecorations = buildItemDecorations();
        if (listDecorations != null && listDecorations.size() > 0) {
            for (RecyclerView.ItemDecoration itemDecoration : buildItemDecorations()) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    /**
     * Init the data of contentView
     */
    protected void initData() {
        super.initData();
        // Falls back to 0 when the caller passed no "family_id" extra.
        mFamilyId = getIntent().getLongExtra("family_id", 0);
        // The adapter must exist before the list is requested, because getRoomInfoListSuccess
        // writes straight into mAdapter.
        initAdapter();
        mPresenter.getAddRoomInfoList();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        //设置适配器
        mAdapter = new CommonAdapter<RoomInfo>(this, R.layout.allin_add_room_item) {

            @Override
            protected void convert(final ViewHolder holder, final RoomInfo entity, int position) {
                if (entity != null) {
                    ImageView ivIcon = holder.getView(R.id.add_room_item_icon);
                    TextView tvRoomName = holder.getView(R.id.add_room_item_name);
                    if (tvRoomName != null) {
                        tvRoomName.setText(entity.getRoom_name());
                    }
                    if (ivIcon != null) {
                        // getIdentifier returns 0 when no drawable has that name, so the icon is
                        // then left unchanged.
                        int resId = getResource(entity.getIcon());
                        if (resId != 0) {
                            ivIcon.setImageDrawable(getDrawable(resId));
                        }
                    }
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSelectedRoom = entity;
                            if (mDialog == null) {
                                mDialog = new EditDialog(AddRoomActivity.this);
                                mDialog.setTitle(getString(R.string.add_room))
                                        .setContent(mPresenter.getNewRoomDefaultName(entity.getRoom_name()))
                                        .setContentNum(6)
                                        .setConfirmBtnText(getString(R.string.btn_title_create_family))
                                        .setFilterSpeChat("[^0-9\u4e00-\u9fa5]")
                                        .setResultListener(new EditDialog.ResultListener() {
                                            @Override
                                            public void confirm(String familyName) {
                                                // The parameter holds the room name typed into the
                                                // dialog.
                                                if (TextUtils.isEmpty(familyName)) {
                                                    ToastUtil.toastError(R.string.room_name_cannot__empty);
                                                } else {
                                                    // Checked in order: empty, then shorter than 2
                                                    // characters, then RegexUtils.isNUM_ZH. The first
                                                    // failure shows its toast and leaves the dialog
                                                    // open.
                                                    if (familyName.length() < 2) {
                                                        ToastUtil.toastError(R.string.at_least_2_char);
                                                        return;
                                                    } else if (!RegexUtils.isNUM_ZH(familyName)) {
                                                        ToastUtil.toastError(R.string.support_chinese_number);
                                                        return;
                                                    }

                                                    // The new name is written into the selected entry,
                                                    // the same object the adapter shows, before the
                                                    // create request is sent.
                                                    mSelectedRoom.setRoom_name(familyName);
                                                    mPresenter.createRoom(mSelectedRoom, familyName, mFamilyId);
                                                    mDialog.dismiss();
                                                }
                                            }
                                        });
                            }
                            // A dialog that is already showing is left as it is. Otherwise its
                            // content is reset to the default name for the room just tapped.
                            if (!mDialog.isShowing()) {
                                mDialog.setContent(mPresenter.getNewRoomDefaultName(entity.getRoom_name()))
                                        .show();
                            }
                        }
                    });
                } else {
                    BHLog.e(TAG, "createAdapter convert entity is null");
                }
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open when the activity is destroyed, then drops the
        // reference.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /**
     * 创建recyclerView 的 间隔效果
     *
     * @return
     */
    protected List<? extends RecyclerView.ItemDecoration> buildItemDecorations() {

        int bounds = getResources().getColor(R.color.group_line_background);

        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this, 0, 1, bounds) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // Each position gets four flags that DividerGridItemDecoration reads by index.
                // Here the remainder picks the column: remainder 1 is the left column (positions
                // 0, 3, 6) and sets flags 2 and 3; remainder 2 is the middle column and sets 0, 2
                // and 3; remainder 0 is the right column and sets 0 and 3. For example, position 4
                // gives (4 + 1) % 3 = 2, so flags 0, 2 and 3 are set.
                boolean[] offsets = {false, false, false, false};

                switch ((position + 1) % 3) {
                    case 0: {
                        offsets[0] = true;
                        offsets[3] = true;
                        break;
                    }
                    case 1: {
                        offsets[2] = true;
                        offsets[3] = true;
                        break;
                    }
                    case 2: {
                        offsets[0] = true;
                        offsets[2] = true;
                        offsets[3] = true;
                        break;
                    }
                }
                // Only positions 6 and 7 lose flag 3; position 8 keeps it.
                if (position == 6 || position == 7) {
                    offsets[3] = false;
                }
                return offsets;
            }
        };
        return Collections.singletonList(decoration);
    }

    @Override
    protected AddRoomActivityPresenter initPresenter() {
        return new AddRoomActivityPresenter();
    }

    @Override
    public void getRoomInfoListSuccess(List<RoomInfo> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void getRoomInfoListFail() {
        showEmptyView();
    }

    /**
     * 获取 图片资源的ID
     *
     * @param imageName 图片名
     * @return
     */
    private int getResource(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public void addRoomOnSuccess(List<AddRoomBean> room) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        BHLog.i(TAG, "room" + room);
        Intent data = new Intent();
        // Only the first element is returned to the caller, so the list must not be empty.
        data.putExtra("add_room_bean", room.get(0));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void addRoomOnFailed(int errorCode) {
        // These three codes get a message looked up by code from RemoteProxyHelper, -91011 gets
        // the router connection message, and every other code gets the generic add-room error.
        if (-15047 == errorCode || -81002 == errorCode
                || -91006 == errorCode) {
            ToastUtil.toastError(RemoteProxyHelper.getErrorTips(errorCode));
        } else if (-91011 == errorCode) {
            ToastUtil.toastError(R.string.op_fail_connect_router);
        } else {
            ToastUtil.toastError(R.string.err_add_room);
        }
    }
}
