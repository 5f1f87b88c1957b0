/*
 * Shows the wake-up main switch and three grids of panel devices, each grid filled by its own
 * presenter callback. A grid and its titles are hidden when its list is empty. Toggling the switch
 * updates the hint text and background and sends the new state to the presenter, which answers
 * through the success and failure callbacks. The status is reloaded on every resume. The header's
 * right button opens a one-item menu that leads to the sensitivity page, but only for the
 * household owner. Device icons are looked up at run time from a resource name built out of each
 * device's shape and state.
 */
package com.alrebex.iot.wakeup.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.PopupWindowMenu;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.wakeup.entity.WakeUpEntity;
import com.alrebex.iot.wakeup.presenter.WakeUpPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device_panel/panel_wake_up")
public class WakeUpActivity extends BasePresenterActivity<WakeUpPresenter, WakeUpPresenter.IWakeUpView> implements WakeUpPresenter.IWakeUpView {
    private final static String TAG = WakeUpActivity.class.getSimpleName();

    private Switch swWakeUp;
    private ImageView ivWakeUpBk;
    private TextView tvWakeUpHint;

    private TextView tvContain;
    private RecyclerView rvContain;

    private TextView tvNotContain;
    private TextView tvNotContainHint;
    private RecyclerView rvNotContain;

    private TextView tvNotOnline;
    private TextView tvNotOnlineHint;
    private RecyclerView rvNotOnline;

    private PopupWindowMenu mPopupWindowMenu;

    private CommonAdapter<WakeUpEntity> containAdapter;
    private CommonAdapter<WakeUpEntity> notContainAdapter;
    private CommonAdapter<WakeUpEntity> notOnlineAdapter;

    private View vSwitchMask;

    @Override
    protected WakeUpPresenter initPresenter() {
        return new WakeUpPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wake_up;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.panel_wake_up);
        setHeadRightImage(R.drawable.ic_more_right);
        swWakeUp = findViewById(R.id.sw_wake_up);

        // The listener also fires when updateSwitch changes the state from code, so it still sets
        // the hint and background and calls setWakeUpSwitch then. isPressed() only keeps the
        // analytics event limited to real taps.
        swWakeUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (swWakeUp.isPressed()) {
                    DataBuryPointUtil.onCommonDataBury(WakeUpActivity.this, "wakeSet_detailPage_submit");
                }
                tvWakeUpHint.setText(isChecked ? R.string.panel_wake_up_hint_open : R.string.panel_wake_up_hint_close);
                ivWakeUpBk.setImageResource(isChecked ? R.drawable.bk_panel_wake_up_on : R.drawable.bk_panel_wake_up_off);
                mPresenter.setWakeUpSwitch(isChecked);
            }
        });

        // 非户主时用遮罩拦截开关点击
        vSwitchMask = findViewById(R.id.v_switch_mask);
        // Visibility is decided once, from isHouseHolder at the moment the content is built, and
        // is not checked again later.
        vSwitchMask.setVisibility(mPresenter.isHouseHolder() ? View.GONE : View.VISIBLE);
        vSwitchMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toastError(R.string.only_home_administrator_can_do);
            }
        });

        // The switch listener above reads these two views, so they must be assigned before the
        // switch's checked state first changes.
        ivWakeUpBk = findViewById(R.id.iv_bk_wake_up);
        tvWakeUpHint = findViewById(R.id.tv_wake_up_hint);


        tvContain = findViewById(R.id.tv_title_contain_device);
        rvContain = findViewById(R.id.rv_contain_device);

        tvNotContain = findViewById(R.id.tv_title_not_contain_device);
        tvNotContainHint = findViewById(R.id.tv_content_not_contain_device);
        rvNotContain = findViewById(R.id.rv_not_contain_device);

        tvNotOnline = findViewById(R.id.tv_title_not_online_device);
        tvNotOnlineHint = findViewById(R.id.tv_content_not_online_device);
        rvNotOnline = findViewById(R.id.rv_not_noline_device);
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is fetched on every resume, not only once, so the page shows fresh data after
        // returning from the sensitivity page.
        mPresenter.getWakeUpStatus();
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        DataBuryPointUtil.onCommonDataBury(this, "wakeSet_detailPage_back");
    }

    /**
     * All three grids use three columns, the same item layout and the same binding through
     * setViewHolder; only the list each one receives differs.
     */
    private void initRv() {
        rvContain.setLayoutManager(new GridLayoutManager(this, 3));
        containAdapter = new CommonAdapter<WakeUpEntity>(this, R.layout.item_wake_up) {
            @Override
            protected void convert(ViewHolder holder, WakeUpEntity wakeUpEntity, int position) {
                setViewHolder(holder, wakeUpEntity);
            }
        };

        rvContain.setAdapter(containAdapter);

        rvNotContain.setLayoutManager(new GridLayoutManager(this, 3));
        notContainAdapter = new CommonAdapter<WakeUpEntity>(this, R.layout.item_wake_up) {
            @Override
            protected void convert(ViewHolder holder, WakeUpEntity wakeUpEntity, int position) {
                setViewHolder(holder, wakeUpEntity);
            }
        };

        rvNotContain.setAdapter(notContainAdapter);

        rvNotOnline.setLayoutManager(new GridLayoutManager(this, 3));
        notOnlineAdapter = new CommonAdapter<WakeUpEntity>(this, R.layout.item_wake_up) {
            @Override
            protected void convert(ViewHolder holder, WakeUpEntity wakeUpEntity, int position) {
                setViewHolder(holder, wakeUpEntity);
            }
        };
        rvNotOnline.setAdapter(notOnlineAdapter);
    }

    private void setViewHolder(ViewHolder holder, WakeUpEntity wakeUpEntity) {
        // Each cell shows an icon chosen from the device's shape and state, plus its room name and
        // panel name.
        holder.setImageResource(R.id.iv_item_wake_up, getDrawableId(wakeUpEntity));
        holder.setText(R.id.tv_item_wake_up_room, wakeUpEntity.getRoomName());

        holder.setText(R.id.tv_item_wake_up_device, wakeUpEntity.getPanelName());
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        showPopWindow();
    }

    private void showPopWindow() {
        // The menu is built lazily on the first tap and reused after that. Its item listener
        // ignores position, so any item opens the sensitivity page.
        if (mPopupWindowMenu == null) {
            mPopupWindowMenu = new PopupWindowMenu(this, new ArrayList<String>(), new PopupWindowMenu.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ViewHolder holder, int position) {
                    // Ownership is checked at click time rather than when the menu is built, so a
                    // change in role is noticed.
                    if (!mPresenter.isHouseHolder()) {
                        ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        return;
                    }
                    RouteUtil.viewActivity(WakeUpActivity.this, "/device_panel/panel_sensitivity_adjust");
                }
            });
        }

        // The item list is rebuilt with its single entry each time the menu is shown, before
        // setNewData replaces the adapter's data.
        List<String> data = new ArrayList();
        data.add(getString(R.string.panel_wake_up_sensitivity_set));

        mPopupWindowMenu.getAdapter().setNewData(data);
        // Anchored to headRightIv, which the update methods show and showEmpty hides.
        mPopupWindowMenu.showPopupWindow(headRightIv);
    }


    @Override
    public void setSwitchSuccess() {
        // The message is chosen from the switch's checked state when the reply arrives, not from
        // the value that was sent.
        if (swWakeUp.isChecked()) {
            ToastUtil.toastError(R.string.panel_wake_up_open_success);
        } else {
            ToastUtil.toastError(R.string.panel_wake_up_close_success);
        }
    }

    @Override
    public void setSwitchFail() {
        if (swWakeUp.isChecked()) {
            ToastUtil.toastError(R.string.panel_wake_up_close_fail);
        } else {
            ToastUtil.toastError(R.string.panel_wake_up_open_fail);
        }
    }

    @Override
    public void updateSwitch(boolean switchStatus) {
        // If the state differs, setChecked fires the listener above, which also sends the state to
        // the presenter.
        swWakeUp.setChecked(switchStatus);
    }


    @Override
    public void updateContainDevice(List<WakeUpEntity> containDevices) {
        // Each update method clears any empty or error view and shows the menu button again. It
        // calls size() on the list, so it needs a non-null list; an empty list hides the grid and
        // its titles.
        removeExceptionView();
        headRightIv.setVisibility(View.VISIBLE);
        tvContain.setVisibility(containDevices.size() > 0 ? View.VISIBLE : View.GONE);
        rvContain.setVisibility(containDevices.size() > 0 ? View.VISIBLE : View.GONE);
        containAdapter.setNewData(containDevices);
    }

    @Override
    public void updateNotContainDevice(List<WakeUpEntity> notContainDevices) {
        removeExceptionView();
        headRightIv.setVisibility(View.VISIBLE);
        tvNotContainHint.setVisibility(notContainDevices.size() > 0 ? View.VISIBLE : View.GONE);
        tvNotContain.setVisibility(notContainDevices.size() > 0 ? View.VISIBLE : View.GONE);
        rvNotContain.setVisibility(notContainDevices.size() > 0 ? View.VISIBLE : View.GONE);
        notContainAdapter.setNewData(notContainDevices);
    }

    @Override
    public void updateNotOnlineDevice(List<WakeUpEntity> notOnlineDevices) {
        removeExceptionView();
        headRightIv.setVisibility(View.VISIBLE);
        tvNotOnlineHint.setVisibility(notOnlineDevices.size() > 0 ? View.VISIBLE : View.GONE);
        tvNotOnline.setVisibility(notOnlineDevices.size() > 0 ? View.VISIBLE : View.GONE);
        rvNotOnline.setVisibility(notOnlineDevices.size() > 0 ? View.VISIBLE : View.GONE);
        notOnlineAdapter.setNewData(notOnlineDevices);
    }

    @Override
    public void showEmpty() {
        showEmptyView();
        // The menu button is hidden while the page is empty, so the sensitivity menu cannot be
        // opened; any later device update shows it again.
        headRightIv.setVisibility(View.GONE);
    }

    @Override
    public void onFail() {
        showErrorView();
    }

    // 按面板形状与在线/唤醒状态拼出图标资源名, 再查找资源 id
    private int getDrawableId(WakeUpEntity wakeUpEntity) {

        // The shape depends on whether the panel has buttons, and an offline state replaces
        // on/off. For example, a panel with buttons that is online with wake-up on gives
        // ic_ai_pad_rectangle_icon_on, and an offline panel without buttons gives
        // ic_ai_pad_square_icon_offline.
        String typeName = wakeUpEntity.isHasButton() ? "rectangle" : "square";

        String statusName;

        if (wakeUpEntity.isOnline()) {
            statusName = wakeUpEntity.isWakeUpStatus() ? "on" : "off";
        } else {
            statusName = "offline";
        }

        String resStr = "ic_ai_pad_" + typeName + "_icon_" + statusName;

        // getIdentifier returns 0 when no drawable has that name, and that 0 is passed straight on
        // to the item's image view.
        int resId = AppTrace.getContext().getResources().getIdentifier(resStr, "drawable", AppTrace.getContext().getPackageName());
        return resId;
    }

}
