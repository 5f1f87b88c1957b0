/*
 * Lets the user pick an icon for a device from a three-column grid. startAct passes the RoomDevice
 * and display name. initData reads them, takes the current icon id from the device's attribute,
 * builds the grid and asks the presenter for the available ids, which arrive in onUpdateIcons.
 * Tapping a cell moves the selection in mCategorySub, and either the header's right text or the
 * finish button sends it through selectIcon. The screen closes on onSuccess, and on onFail after a
 * toast.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SocketIconPresenter;

import java.util.List;

public class SocketIconActivity extends BasePresenterActivity<SocketIconPresenter, SocketIconPresenter.ISocketIconView> implements SocketIconPresenter.ISocketIconView {

    private RecyclerView mRecyclerView;
    private Button mBtnFinish;
    /**
     * Each item is a category sub id, from which the icon and name are looked up for the device.
     */
    private CommonAdapter<Integer> mSelectAdapter;
    /**
     * Selected id: it starts from the device attribute, changes on each tap and is the value that
     * gets saved.
     */
    private int mCategorySub;
    private RoomDevice roomDevice;
    private String name;

    @Override
    protected SocketIconPresenter initPresenter() {
        return new SocketIconPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecyclerView = findViewById(R.id.rv_select_icon);
        mBtnFinish = findViewById(R.id.btn_dismiss);
        // The header right text and the confirm button both save through onHeadRightClicked.
        initClick();
    }

    @Override
    protected void initData() {
        super.initData();
        roomDevice = getIntent().getParcelableExtra("room_device");
        name = getIntent().getStringExtra("deviceName");
        // Must run after roomDevice is read, since the attribute comes from it.
        mCategorySub = getCategorySubIcon(roomDevice);

        setHeaderCenter(name);

        initRvSelectIcon();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket_icon;
    }

    private void initClick() {
        setHeadRightTv(R.string.add_device_finish);
        mBtnFinish.setOnClickListener(v -> onHeadRightClicked());
    }

    private void initRvSelectIcon() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mSelectAdapter = new CommonAdapter<Integer>(this, R.layout.item_select_icon) {
            @Override
            protected void convert(ViewHolder holder, final Integer categorySubId, final int position) {
                holder.setImageResource(R.id.iv_icon, DeviceStatusUtil.getCategorySubIcon(roomDevice, categorySubId));
                holder.setText(R.id.tv_icon_name, DeviceStatusUtil.getCategorySubName(roomDevice.getDevice_category_id(), categorySubId));
                // Only a cell whose id equals the selection is highlighted; if the saved id is not
                // in the list, no cell is.
                if (mCategorySub == categorySubId) {
                    holder.setVisible(R.id.iv_select, true);
                    holder.setBackgroundRes(R.id.layout_item, R.drawable.shape_round_corner_main_primary_16);
                } else {
                    holder.setVisible(R.id.iv_select, false);
                    holder.setBackgroundRes(R.id.layout_item, R.drawable.shape_round_corner_gray_16);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCategorySub = categorySubId;
                        // Rebinding every cell clears the highlight on the previously chosen one.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mSelectAdapter);

        // Requested after the adapter exists, since onUpdateIcons writes straight into it.
        mPresenter.getIconList();
    }

    @Override
    public void onUpdateIcons(List<Integer> categorySubIdList) {
        mSelectAdapter.setNewData(categorySubIdList);
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
        finish();
    }

    public static void startAct(Context context, RoomDevice roomDevice, String deviceName) {
        Intent intent = new Intent(context, SocketIconActivity.class);
        intent.putExtra("room_device", roomDevice);
        intent.putExtra("deviceName", deviceName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Returns the icon id stored in the device attribute, or 20301 when decoding yields null.
     */
    private int getCategorySubIcon(RoomDevice roomDevice) {
        //默认图标
        int categorySubId = 20301;
        IconAttrBean attrBean = roomDevice.decodeAttributeAlways(IconAttrBean.class);
        if (attrBean != null) {
            categorySubId = attrBean.getIcon();
        }
        return categorySubId;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Saves whatever id is selected at the moment of the click, even if it is unchanged.
        mPresenter.selectIcon(roomDevice, mCategorySub);
    }


    /**
     * Attribute shape read by getCategorySubIcon; only its int icon field is used here.
     */
    class IconAttrBean extends BaseAttrBean {
        private int icon;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }
}
