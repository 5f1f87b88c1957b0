/*
 * Builds a washing machine's option screen with three switch rows for drying, detergent and
 * softener. Each row is built by initItem from a shared row layout. Each switch starts checked
 * when the presenter finds the device's attribute for that key equal to "on". Any later change
 * sends "on" or "off" for the same key back through setModeSwitch. updateDevice is empty, so the
 * switches are not refreshed after the screen is built.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.presenter.CleanerRobotManagerPresenter;
import cn.alrebex.it.hdhome.base.presenter.WashMachineManagerPresenter;
import cn.alrebex.it.phone.R;

public class WashingMachineManagerFragment extends BaseDeviceManagerFragment<WashMachineManagerPresenter, WashMachineManagerPresenter.IWashMachineManagerView> implements CleanerRobotManagerPresenter.ICleanerRobotManagerView {
    final String SUPPORT_DRYING = "support_drying";
    final String SUPPORT_DETERGENT = "support_detergent";
    final String SUPPORT_SOFTER = "support_softer";


    public WashingMachineManagerFragment() {
    }

    @Override
    protected WashMachineManagerPresenter initPresenter() {
        return new WashMachineManagerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        // The same string is passed as the row's key and as the first and third setModeSwitch
        // arguments, so reading and writing address one attribute; changing only one of them would
        // let the switch show a state it does not write.
        initItem(content, R.id.layout_dry, R.string.text_washing_machine_dry, "drying_switch", "on", new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setModeSwitch("drying_switch", roomDevice, "drying_switch", isChecked ? "on" : "off");
            }
        });

        initItem(content, R.id.layout_detergent, R.string.text_washing_machine_detergent, "detergent_status", "on", new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setModeSwitch("detergent_status", roomDevice, "detergent_status", isChecked ? "on" : "off");
            }
        });

        initItem(content, R.id.layout_softener, R.string.text_washing_machine_softener, "softener_status", "on", new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setModeSwitch("softener_status", roomDevice, "softener_status", isChecked ? "on" : "off");
            }
        });
    }

    /**
     * Finds the row by layoutId and then its item_title and item_sw children within that row.
     * Scoping the lookup to the row lets the three rows share the same child ids, but every row
     * must contain both.
     */
    protected void initItem(View parent, int layoutId, int titleRes, String key, String expect, CompoundButton.OnCheckedChangeListener listener) {
        View layout = (View) parent.findViewById(layoutId);
        TextView title = layout.findViewById(R.id.item_title);
        title.setText(titleRes);
        Switch sw = layout.findViewById(R.id.item_sw);
        // The initial state is set before the listener is attached, so this first value sends no
        // setModeSwitch request; swapping the two lines would send one request per row on every
        // build.
        sw.setChecked(mPresenter.equalModeSwitch(roomDevice, key, expect));
        sw.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void initData() {
        super.initData();
        updateDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wash_machine_manager;
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public void updateDevice() {

    }
}
