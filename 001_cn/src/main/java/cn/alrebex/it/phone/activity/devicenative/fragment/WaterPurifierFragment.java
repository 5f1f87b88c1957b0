/*
 * Shows a water purifier's state in a device fragment: four readings in a four-column grid and one
 * card per filter in a three-column grid. Both grids and their adapters are rebuilt from the
 * device's decoded attributes whenever updateDevice or onFail runs. The presenter is asked for
 * status at start, toggles power from the switch icon and sends a control command from the execute
 * button; its control callbacks hide the loading dialog and show a toast. The decoded attributes
 * are cached in a field that the click handlers read later.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterPurifierAttrBean;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.activity.FilterElementActivity;
import cn.alrebex.it.phone.activity.devicenative.presenter.WaterPurifierPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 净水器
 */
public class WaterPurifierFragment extends BaseDeviceNativeFragment<WaterPurifierPresenter, WaterPurifierPresenter.IView> implements WaterPurifierPresenter.IView {
    private static final String TAG = WaterPurifierFragment.class.getSimpleName();

    private ConstraintLayout mLayoutCard;
    private RecyclerView mRvNumber;
    private RecyclerView mRvCard;
    private TextView mTvExecute;
    private ImageView mIvWaterDevice;
    private View mOfflineView;

    private CommonAdapter<String> mNumberAdapter;
    private CommonAdapter<WaterPurifierAttrBean.FilterInfos> mCardAdapter;
    /**
     * Set only by initRecycleView, so the execute button's handler depends on at least one rebuild
     * having run before it is tapped.
     */
    private WaterPurifierAttrBean mWaterPurifierAttrBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_water_purifier;
    }

    @Override
    public void updateDevice() {
        BHLog.d(TAG, "updateDevice:" + roomDevice.toString());
        // Each update builds brand-new adapters from the fresh attributes instead of changing the
        // existing ones in place.
        initRecycleView();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mLayoutCard = content.findViewById(R.id.layout_card);
        mRvNumber = content.findViewById(R.id.rv_number);
        mRvCard = content.findViewById(R.id.rv_card);
        mTvExecute = content.findViewById(R.id.tv_execute);
        mIvWaterDevice = content.findViewById(R.id.iv_water_device);
        mOfflineView = content.findViewById(R.id.view_offline);

    }

    @Override
    protected void initData() {
        super.initData();
        // Only the request is made here; the grids are drawn by updateDevice or onFail.
        mPresenter.getDevStatus(roomDevice);
        mTvExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps do nothing, and with power off only a tip is shown. The command
                // goes out only when online and switched on, and the loading dialog opened here is
                // closed by onCleanSuccess or onCleanFail.
                if (isOnline()) {
                    if (mWaterPurifierAttrBean.isSwitchStatus()) {
                        showLoadingDialog();
                        mPresenter.setControl(roomDevice);
                    } else {
                        ToastUtil.showLong(R.string.flushing_shutdown_tips);
                    }
                }
            }
        });
    }

    @Override
    public void onClickSwitch() {
        super.onClickSwitch();
        // Sends the opposite of the icon's selected state, so a selected (on) icon requests false.
        mPresenter.setSwitch(roomDevice, !mIvSwitch.isSelected());
    }

    private void initRecycleView() {
        mWaterPurifierAttrBean = roomDevice.decodeAttributeAlways(WaterPurifierAttrBean.class);

        // An offline device gets the overlay and the greyed purifier image; both grids are still
        // filled.
        boolean isOnlineStatus = mWaterPurifierAttrBean.isOnlineStatus();
        mOfflineView.setVisibility(isOnlineStatus ? View.GONE : View.VISIBLE);
        mIvWaterDevice.setImageResource(isOnlineStatus ? R.drawable.ic_purifier : R.drawable.ic_purifier_offline);
        mRvNumber.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvCard.setLayoutManager(new GridLayoutManager(getContext(), 3));

        //数字列表
        final List<String> numberNameList = new ArrayList<>();
        numberNameList.add(getString(R.string.water_ingress));
        numberNameList.add(getString(R.string.water_purification));
        numberNameList.add(getString(R.string.clean_water_today));
        numberNameList.add(getString(R.string.water_temperature));

        // Values line up with the name list by index, so both lists and the unit switch below must
        // keep the same order.
        final List<Double> numberValueList = new ArrayList<>();
        numberValueList.add(mWaterPurifierAttrBean.getTdsIn());
        numberValueList.add(mWaterPurifierAttrBean.getTdsOut());
        numberValueList.add(mWaterPurifierAttrBean.getPureWater());
        numberValueList.add(mWaterPurifierAttrBean.getTempOut());

        mNumberAdapter = new CommonAdapter<String>(getContext(), R.layout.item_water_purifier_number, numberNameList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_name, numberNameList.get(position));
                String number = mPresenter.convertDoubleToString(String.valueOf(numberValueList.get(position)));
                // A negative reading shows "--" in place of the number. The unit is still set, so
                // a temperature of -1 reads "--" with ℃.
                holder.setText(R.id.tv_number, numberValueList.get(position) >= 0 ? "" + number : "--");
                String unit = "";
                // The unit depends on position alone: 0 and 1 get ppm, 2 gets L and 3 gets ℃.
                switch (position) {
                    case 0:
                    case 1:
                        unit = "ppm";
                        break;
                    case 2:
                        unit = "L";
                        break;
                    case 3:
                        unit = "℃";
                        break;
                    default:
                        break;
                }
                holder.setText(R.id.tv_unit, unit);
            }
        };

        //卡片列表
        List<WaterPurifierAttrBean.FilterInfos> filterList = new ArrayList<>();
        // key为null就库内写死显示
        if (mWaterPurifierAttrBean.getFilterInfos() == null) {
            // When no filter list is reported, three placeholder cards named US, RO and AC are
            // built, with every other field left at its default.
            List<String> cardNameList = new ArrayList<>();
            cardNameList.add("US");
            cardNameList.add("RO");
            cardNameList.add("AC");
            for (int i = 0; i < 3; i++) {
                WaterPurifierAttrBean.FilterInfos filterInfos = new WaterPurifierAttrBean.FilterInfos();
                filterInfos.setName(cardNameList.get(i));
                filterList.add(filterInfos);
            }
        } else {
            filterList = mWaterPurifierAttrBean.getFilterInfos();
        }

        mCardAdapter = new CommonAdapter<WaterPurifierAttrBean.FilterInfos>(getContext(), R.layout.item_water_purifier_card, filterList) {
            @Override
            protected void convert(ViewHolder holder, final WaterPurifierAttrBean.FilterInfos filterInfos, int position) {
                holder.setText(R.id.tv_name, filterInfos.getName());
                TextView tvPercent = (TextView) holder.getView(R.id.tv_percent);
                ConstraintLayout layoutCard = (ConstraintLayout) holder.getView(R.id.layout_card);

                // Real percentages appear only when exactly three filters are reported. With null
                // or any other count, the text is dimmed and the format below yields "-- %".
                boolean isFilterNoNull = mWaterPurifierAttrBean.getFilterInfos() != null && mWaterPurifierAttrBean.getFilterInfos().size() == 3;

                tvPercent.setTextColor(isFilterNoNull ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));

                String percent;
                if (isFilterNoNull) {
                    percent = mPresenter.convertDoubleToString(String.valueOf(filterInfos.getLifePercent()));
                } else {
                    percent = "-- ";
                }

                tvPercent.setText(String.format("%s%%", percent));
                // The background depends only on life: non-zero gives the blue card, zero gives
                // the dark one.
                layoutCard.setBackgroundColor(filterInfos.getLife() != 0 ? getResources().getColor(R.color.color_3D98E4) : getResources().getColor(R.color.black_1));
                // The reminder icon is shown only for a reported filter whose life is zero, never
                // for placeholders.
                if (isFilterNoNull && filterInfos.getLife() == 0) {
                    tvPercent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_remind, 0, 0);
                } else {
                    tvPercent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOnline()) {
                            // Passes life as a formatted string, plus percent, index, name and
                            // device, to the filter detail screen; taps while offline are ignored.
                            FilterElementActivity.startAct(getContext(), mPresenter.convertDoubleToString(String.valueOf(filterInfos.getLife())), filterInfos.getLifePercent(), filterInfos.getIndex(), filterInfos.getName(),roomDevice);
                        }
                    }
                });
            }
        };

        mRvNumber.setAdapter(mNumberAdapter);
        mRvCard.setAdapter(mCardAdapter);

        mNumberAdapter.notifyDataSetChanged();
        mCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected WaterPurifierPresenter initPresenter() {
        return new WaterPurifierPresenter();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail() {
        ToastUtil.showLong(R.string.failed_to_request_data_for_the_day);
        // After the toast, the grids are still redrawn from whatever attributes the device object
        // already holds.
        initRecycleView();
    }

    @Override
    public void onCleanSuccess() {
        // Closes the dialog opened by the execute button before reporting success.
        hideLoadingDialog();
        ToastUtil.showLong(R.string.oprate_success);
    }

    @Override
    public void onCleanFail(String errorMsg) {
        // Shows the error text supplied by the presenter as is.
        hideLoadingDialog();
        ToastUtil.showLong(errorMsg);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is shown only when the host is a BaseUiActivity; any other host makes this a
        // no-op, and hideLoadingDialog works the same way.
        if (getActivity() instanceof BaseUiActivity) {
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseUiActivity) {
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.hideLoadingDialog();
        }
    }

}
