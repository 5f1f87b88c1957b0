/*
 * Shows one tab of selectable large-panel cards; the tab kind (device, multi-device, scene or
 * service) arrives through the fragment arguments. The presenter delivers cards to onCards, which
 * builds the adapter and routes taps back to the presenter. onCards, onNoMultiDevice and
 * onNoGroupType drive the empty-state views. Only the device tab subscribes to device reports,
 * from initView until onDestroy, and uses them to refresh a card's icon and open state in place.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;

import com.alrebex.panel.config.adapter.LargePanelCardAdapter;
import com.alrebex.panel.config.bean.TypeCardBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.presenter.LargePanelCardPresenter;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.pannel.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class LargePanelCardFragment extends BasePresenterFragment<LargePanelCardPresenter, LargePanelCardPresenter.IView>
        implements LargePanelCardPresenter.IView {
    private static final String TAG = LargePanelCardFragment.class.getSimpleName();
    public static final int TYPE_DEVICE = 0;//设备
    public static final int TYPE_MULTI_DEVICE = 1;//组合设备
    public static final int TYPE_SCENE = 2;//场景
    public static final int TYPE_SERVICE = 3;//服务


    private int type;
    private RecyclerView rvSelectCard;
    private ImageView ivNoMultiDevice;
    private TextView tvNoMultiDevice;
    private ConstraintLayout clNoMultiDevice;
    private List<TypeCardBean> typeCardBeanList;
    private LargePanelCardAdapter largePanelCardAdapter;


    /**
     * Stores the type in the arguments Bundle, which initView reads back. The ValidFragment lint
     * warning, which flags non-default constructors like this one, is suppressed on the class.
     */
    public LargePanelCardFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected LargePanelCardPresenter initPresenter() {
        return new LargePanelCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_large_panel_select_card;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        type = getArguments().getInt("type");
        if (type == TYPE_DEVICE) {
            EventBusUtils.register(this);
        }
        rvSelectCard = content.findViewById(R.id.rv_select_card);
        ivNoMultiDevice = content.findViewById(R.id.iv_no_multi_device);
        tvNoMultiDevice = content.findViewById(R.id.tv_no_multi_device);
        clNoMultiDevice = content.findViewById(R.id.cl_no_multi_device);
        // Tapping the no-multi-device area sets the global entry flag and then opens the sub-group
        // screen with the panel's uuid.
        clNoMultiDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelGroupUtils.INGRESS_SELECTION = 2; //大面板组合入口
                Intent intent = new Intent(getActivity(), PanelSubGroupActivity.class);
                intent.putExtra("key_parent_uuid", new LargePanelManager().getPanelUuid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every tab except multi-device loads its cards once here. The multi-device tab loads in
        // onResume instead, so its list is fetched again on each resume, such as after returning
        // from the sub-group screen.
        if (type != TYPE_MULTI_DEVICE) {
            mPresenter.getCards(type);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == TYPE_MULTI_DEVICE) {
            mPresenter.getCards(type);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only for the device tab, which is the only tab initView registers.
        if (type == TYPE_DEVICE) {
            EventBusUtils.unRegister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onCards(List<TypeCardBean> typeCardBeans) {
        // The presenter's onSelect runs here with the new list before the adapter exists, and
        // again from the adapter's onSelect callback after each user selection.
        typeCardBeanList = typeCardBeans;
        mPresenter.onSelect(type, typeCardBeanList);
        //show the card list
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectCard.setLayoutManager(layoutManager);
        // A new adapter is built on every onCards call. A tap asks the presenter to switch the
        // device to the opposite of the card's current isOpen state.
        largePanelCardAdapter = new LargePanelCardAdapter(getActivity(), typeCardBeanList, new LargePanelCardAdapter.IListener() {
            @Override
            public void onClick(TypeCardBean bean) {
                //开关设备
                mPresenter.switchDevice(bean.getId(), !bean.isOpen());
            }

            @Override
            public void onSelect() {
                // Tells the hosting select activity that a card was picked, so its next button
                // submits the card list instead of just closing.
                if (getActivity() instanceof LargePanelConfigCardSelectActivity) {
                    ((LargePanelConfigCardSelectActivity) getActivity()).setSelected(true);
                }
                mPresenter.onSelect(type, typeCardBeanList);
            }
        });
        rvSelectCard.setAdapter(largePanelCardAdapter);
        // Worked cases: a device tab with 3 cards shows the list and hides all three empty views.
        // A multi-device tab with 0 cards hides the list and shows the container, image and text.
        // A multi-device tab with cards shows the list and the container but hides the image and
        // text.
        rvSelectCard.setVisibility(!typeCardBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        //show the no card bg
        clNoMultiDevice.setVisibility(type == TYPE_MULTI_DEVICE ? View.VISIBLE : View.GONE);
        ivNoMultiDevice.setVisibility(type == TYPE_MULTI_DEVICE && typeCardBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        tvNoMultiDevice.setVisibility(type != TYPE_MULTI_DEVICE || !typeCardBeanList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNoMultiDevice() {
        rvSelectCard.setVisibility(View.GONE);
        ivNoMultiDevice.setVisibility(View.VISIBLE);
        tvNoMultiDevice.setVisibility(View.VISIBLE);
        clNoMultiDevice.setVisibility(View.VISIBLE);
        tvNoMultiDevice.setText(R.string.no_multi_device);
    }

    @Override
    public void onNoGroupType() {
        rvSelectCard.setVisibility(View.GONE);
        ivNoMultiDevice.setVisibility(View.VISIBLE);
        tvNoMultiDevice.setVisibility(View.VISIBLE);
        // Unlike onNoMultiDevice, this leaves the container's visibility as it was last set.
        tvNoMultiDevice.setText(R.string.no_group_type);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (typeCardBeanList == null || largePanelCardAdapter == null) {
            return;
        }
        RoomDevice roomDevice = event.getRoomDevice();
        for (TypeCardBean typeCardBean : typeCardBeanList) {
            // A card matches when its id equals the device uuid. A report that leaves the open
            // state unchanged is skipped, so only real state changes refresh a row.
            if (!TextUtils.equals(typeCardBean.getId(), roomDevice.getDevice_uuid())) {
                continue;
            }
            boolean isOpen = DeviceUtil.isOpen(roomDevice);
            if (isOpen == typeCardBean.isOpen()) {
                continue;
            }
            int icon = DeviceStatusUtil.getAllDeviceIcon(roomDevice);
            typeCardBean.setIconId(String.valueOf(icon));
            typeCardBean.setOpen(isOpen);
            // Only the first matching card that changed is updated; then the loop stops.
            largePanelCardAdapter.notifyItemChanged(typeCardBeanList.indexOf(typeCardBean));
            break;
        }
    }
}
