/*
 * Shows the attributes of one device for a scene condition, lets the user choose values, and turns
 * those choices into a list of SceneConditionBean posted on the event bus. initData reads the
 * condition type and the device from the intent, loads the property list through
 * SceneObjectModeBiz and the presenter, and fills a RecyclerView adapter. Switch rows act as a
 * radio group drawn with check boxes. Other rows open DeviceTaskAttrDetailActivity, and its result
 * is written back into the row saved in mSelectPosition. When the presenter reports a switch,
 * non-switch rows are shown only while isOpen() is true, and the shared mSwitchPropertyBean links
 * the switch value into each condition built on confirm.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.DeviceTaskAttrPresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.RGBView;

import java.util.ArrayList;
import java.util.List;

/**
 *  设备属性
 */
public class DeviceTaskAttrActivity extends BasePresenterActivity<DeviceTaskAttrPresenter, DeviceTaskAttrPresenter.IView> implements DeviceTaskAttrPresenter.IView {

    private RecyclerView mRecyclerView;

    /**
     * Device from the "room_device" intent extra; used for the header title, property lookups, the
     * detail page and every built condition.
     */
    private RoomDevice mRoomDevice;

    private CommonAdapter<ScenePropertyBean> mAdapter;
    /**
     * 选中的position
     */
    private int mSelectPosition;

    /**
     * Condition type from the "key_scene_conditions" extra, -1 if absent; passed to the property
     * lookup, the detail page and the posted event, and the value 1 clears other rows' values on
     * each detail result.
     */
    private int mCondition;

    /**
     * Set only around programmatic setChecked calls so that a listener still attached from a
     * recycled holder ignores the change instead of rewriting the switch values.
     */
    private boolean mIsCheckBoxReturn;

    /**
     * Single switch comparison shared by reference across conditions; dealData fills it when it
     * meets a switch row and adds it to each later condition once its name is set.
     */
    private ConditionPropBean mSwitchPropertyBean;

    @Override
    protected DeviceTaskAttrPresenter initPresenter() {
        return new DeviceTaskAttrPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_task_attr;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecyclerView = findViewById(R.id.recycler_view);
        setHeadRightTv(R.string.ensure);
    }

    @Override
    protected void initData() {
        super.initData();

        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        initAdapter();
        // Must exist before convert() runs, because dealData reads its property name and the
        // fallback condition adds it directly.
        mSwitchPropertyBean = new ConditionPropBean();
        List<ScenePropertyBean> list = new SceneObjectModeBiz().findItem(1, mCondition, mRoomDevice).getProperty_list();
        // The presenter reshapes the raw property list, and its switch count and open state drive
        // both the layout and convert().
        mAdapter.setNewData(mPresenter.getNewList(list));
        setHeaderCenter(mRoomDevice.getDevice_name());

    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ScenePropertyBean>(this, R.layout.item_device_task_attr_layout) {
            @Override
            protected void convert(ViewHolder holder, final ScenePropertyBean scenePropertyBean, final int position) {
                if (scenePropertyBean == null) {
                    return;
                }
                TextView title = holder.getView(R.id.tv_title);
                final CheckBox checkBox = holder.getView(R.id.check_box);
                TextView value = holder.getView(R.id.tv_value);
                final View line = holder.getView(R.id.line);
                final ViewGroup root = holder.getView(R.id.root_layout);
                RGBView rgbView = holder.getView(R.id.iv_rgb);
                // Captured at bind time; the check-box listener loops over this many items when it
                // syncs the switch rows.
                final int size = mDatas.size();
                // Each switch row gets its own switch value from the presenter; the row's title is
                // looked up from it, and the row is checked when the shared switch value equals
                // it.
                final String switchType = mPresenter.getSwitchType(position, size);
                if (TextUtils.equals(scenePropertyBean.getProperty_name(), "switch")) {

                    title.setText(new SceneObjectModeBiz().findPropertyValue(1, mRoomDevice, switchType, scenePropertyBean.getProperty_name()));
                    checkBox.setVisibility(View.VISIBLE);
                    value.setVisibility(View.GONE);
                    rgbView.setVisibility(View.GONE);
                    mIsCheckBoxReturn = true;
                    // The previous holder's listener is still attached at this point because the
                    // new one is set further down, which is why the guard flag wraps this call.
                    checkBox.setChecked(scenePropertyBean.getValue().equals(switchType));
                    mIsCheckBoxReturn = false;
                    //设置背景和内容
                    RecyclerView.LayoutParams layoutAll = (RecyclerView.LayoutParams) root.getLayoutParams();
                    // Switch rows always take full width at 68dp with a 12dp indent for title and
                    // divider.
                    layoutAll.height = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 68);
                    layoutAll.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    root.setLayoutParams(layoutAll);
                    ConstraintLayout.LayoutParams layoutLeft = (ConstraintLayout.LayoutParams) title.getLayoutParams();
                    layoutLeft.leftMargin = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 12);
                    title.setLayoutParams(layoutLeft);
                    ConstraintLayout.LayoutParams layoutLineLeft = (ConstraintLayout.LayoutParams) line.getLayoutParams();
                    layoutLineLeft.leftMargin = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 12);
                    line.setLayoutParams(layoutLineLeft);
                    // A gap of 12dp is added above a switch row unless it is the first row or
                    // every row is a switch.
                    if (position != 0 && mDatas.size() != mPresenter.getSwitchCount()) {
                        RecyclerView.LayoutParams layoutTop = (RecyclerView.LayoutParams) root.getLayoutParams();
                        layoutTop.topMargin = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 12);
                        root.setLayoutParams(layoutTop);
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                    title.setText(scenePropertyBean.getProperty_desc());
                    value.setVisibility(View.VISIBLE);

                    if (TextUtils.equals(scenePropertyBean.getProperty_name(), "RGB")) {
                        // The value is expected as three comma-separated integers, for example
                        // "255,0,0", which is parsed into red 255, green 0 and blue 0 and drawn as
                        // a hex colour; any other shape leaves the colour view as it was.
                        String[] color = scenePropertyBean.getValue().split(",");
                        if (color.length == 3) {
                            rgbView.setVisibility(View.VISIBLE);
                            rgbView.setColor(LightUtil.convertRGBToHex(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2])));
                        }
                    } else {
                        rgbView.setVisibility(View.GONE);
                        value.setText(new SceneObjectModeBiz().findPropertyValue(1, mRoomDevice, scenePropertyBean.getValue(), scenePropertyBean.getProperty_name()));
                    }

                    // With a switch present, non-switch rows sit under it with a 24dp indent and
                    // no top gap. They collapse to zero height and width while the switch is
                    // closed, so they stay in the adapter but are not visible.
                    if (mPresenter.isHasSwitch()) {
                        RecyclerView.LayoutParams layoutAll = (RecyclerView.LayoutParams) root.getLayoutParams();
                        layoutAll.height = mPresenter.isOpen() ? ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 68) : 0;
                        layoutAll.width = mPresenter.isOpen() ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
                        root.setLayoutParams(layoutAll);
                        ConstraintLayout.LayoutParams layoutLeft = (ConstraintLayout.LayoutParams) title.getLayoutParams();
                        layoutLeft.leftMargin = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 24);
                        title.setLayoutParams(layoutLeft);
                        ConstraintLayout.LayoutParams layoutLineLeft = (ConstraintLayout.LayoutParams) line.getLayoutParams();
                        layoutLineLeft.leftMargin = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 24);
                        line.setLayoutParams(layoutLineLeft);

                        RecyclerView.LayoutParams layoutTop = (RecyclerView.LayoutParams) root.getLayoutParams();
                        layoutTop.topMargin = ScreenUtil.dip2px(DeviceTaskAttrActivity.this, 0);
                        root.setLayoutParams(layoutTop);
                    }
                }


                // Makes the switch rows behave as a radio group. Checking one writes its switch
                // value into every switch row and rebinds, so each switch row recomputes its
                // checked state against that value.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!mIsCheckBoxReturn) {
                            if (TextUtils.equals(scenePropertyBean.getProperty_name(), "switch")) {
                                if (isChecked) {
                                    // Uses the size captured at bind time, so it assumes the list
                                    // has not changed length since this row was bound.
                                    for (int i = 0; i < size; i++) {
                                        ScenePropertyBean bean = mDatas.get(i);
                                        if (TextUtils.equals(bean.getProperty_name(), "switch")) {
                                            bean.setValue(switchType);
                                        }
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // A switch cannot be cleared by unchecking it. Re-checking
                                    // fires this listener again with isChecked true, which
                                    // reapplies the same switch value to the whole group.
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    }
                });

                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A switch row toggles its check box and so goes through the listener
                        // above. Any other row remembers its position and opens the detail page
                        // for a new value.
                        if (checkBox.getVisibility() == View.VISIBLE) {
                            checkBox.setChecked(!checkBox.isChecked());
                        } else {
                            mSelectPosition = position;
                            DeviceTaskAttrDetailActivity.startAct(DeviceTaskAttrActivity.this, scenePropertyBean.getProperty_name(), mRoomDevice, scenePropertyBean.getValue(), mCondition,false);
                        }
                    }
                });
                // Background choice: if every row is a switch, or there is no switch, the normal
                // style is used; if the switch is open, the special style is used; if it is
                // closed, the divider is hidden and a plain ripple is shown.
                if (mPresenter.isHasSwitch()) {
                    if (mDatas.size() == mPresenter.getSwitchCount()) {
                        mPresenter.setNormalBg(DeviceTaskAttrActivity.this, position, mDatas, root, line);
                    } else if (mPresenter.isOpen()) {
                        mPresenter.setSpecialBg(DeviceTaskAttrActivity.this, position, mDatas, root, line);
                    } else {
                        line.setVisibility(View.GONE);
                        root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                    }
                } else {
                    mPresenter.setNormalBg(DeviceTaskAttrActivity.this, position, mDatas, root, line);
                }

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared; any OK result carrying a non-empty "property_desc"
        // goes to the row saved in mSelectPosition.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String value = data.getStringExtra("property_desc");
            if (!TextUtils.isEmpty(value)) {
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    ScenePropertyBean propertyBean = mAdapter.getItem(i);
                    if (mSelectPosition == i) {
                        propertyBean.setValue(value);
                    } else {
                        //条件类型为1时，除开关外只保留当前选中属性的值，清空其他属性的值。
                        if (mCondition == 1 && !TextUtils.equals(propertyBean.getProperty_name(), "switch")) {
                            propertyBean.setValue("");
                        }
                    }
                }
                // Rebinding redraws the changed value and any rows that were cleared.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Taps that FastClickUtil reports as too fast are ignored, so a double tap does not post
        // the events twice.
        if (!FastClickUtil.isFastClick()) {
            // At least one row must hold a value, otherwise the user gets an error toast and stays
            // on the page.
            if (isRightClick()) {
                // The finish event is posted before the result event. Both are sent before this
                // page closes, with the condition type sent along with the built list.
                EventBusUtils.post(new FinishScenePageEvent());
                EventBusUtils.post(new DeviceTaskAttrEvent(convert(), mCondition));
                finish();
            } else {
                ToastUtil.toastError(R.string.please_select_device_attr);
            }
        }
    }

    /**
     * 转化为 SceneConditionBean 对象
     *
     * @return 场景条件对象
     */
    private List<SceneConditionBean> convert() {
        List<SceneConditionBean> sceneConditionBeanList = new ArrayList<>();
        // With a switch present and closed, only index 0 is converted; when open, every row is.
        // For example, with the switch row at index 0 holding value v and an open brightness row
        // at index 1, the first call fills the shared switch bean, and the second call builds one
        // condition holding both switch == v and the brightness comparison.
        if (mPresenter.isHasSwitch()) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (i == 0 || mPresenter.isOpen()) {
                    dealData(sceneConditionBeanList, i);
                }
            }
            // If no condition came out, for example when the switch is closed and only the switch
            // row was visited, one condition with just the switch comparison is added so the
            // switch value is still sent.
            if (sceneConditionBeanList.size() == 0) {
                SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(1, mRoomDevice);
                List<ConditionPropBean> conditionPropBeanList = new ArrayList<>();
                conditionPropBeanList.add(mSwitchPropertyBean);
                sceneConditionBean.setCondition_props(conditionPropBeanList);
                sceneConditionBeanList.add(sceneConditionBean);
            }
        } else {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                dealData(sceneConditionBeanList, i);
            }
        }
        return sceneConditionBeanList;
    }

    /**
     * Appends at most one condition for the row at position. Switch rows only update the shared
     * switch bean and add nothing, so they must come before other rows for their value to be
     * included.
     */
    private void dealData(List<SceneConditionBean> sceneConditionBeanList, int position) {
        ScenePropertyBean scenePropertyBean = mAdapter.getItem(position);
        List<ConditionPropBean> conditionPropBeanList = new ArrayList<>();
        if (mPresenter.isHasSwitch()) {
            // The shared bean is added by reference and only once its name is set. A later switch
            // row that overwrites it changes every condition that already holds it.
            if (!TextUtils.isEmpty(mSwitchPropertyBean.getProperty_name())) {
                conditionPropBeanList.add(mSwitchPropertyBean);
            }
        }
        SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(1, mRoomDevice);
        if (TextUtils.equals(scenePropertyBean.getProperty_name(), "switch")) {
            mSwitchPropertyBean.setProperty_name("switch");
            mSwitchPropertyBean.setCompare_type("==");
            mSwitchPropertyBean.setCompare_value(scenePropertyBean.getValue());
        } else if (TextUtils.equals(scenePropertyBean.getProperty_name(), "RGB")) {
            String[] color = scenePropertyBean.getValue().split(",");
            // For "255,0,0" this makes one condition with r == 255, g == 0 and b == 0; a value
            // that does not split into three parts adds no condition.
            if (color.length == 3) {
                ConditionPropBean conditionPropBeanRed = new ConditionPropBean();
                conditionPropBeanRed.setProperty_name("r");
                conditionPropBeanRed.setCompare_type("==");
                conditionPropBeanRed.setCompare_value(color[0]);
                conditionPropBeanList.add(conditionPropBeanRed);
                ConditionPropBean conditionPropBeanGreen = new ConditionPropBean();
                conditionPropBeanGreen.setProperty_name("g");
                conditionPropBeanGreen.setCompare_type("==");
                conditionPropBeanGreen.setCompare_value(color[1]);
                conditionPropBeanList.add(conditionPropBeanGreen);
                ConditionPropBean conditionPropBeanBlue = new ConditionPropBean();
                conditionPropBeanBlue.setProperty_name("b");
                conditionPropBeanBlue.setCompare_type("==");
                conditionPropBeanBlue.setCompare_value(color[2]);
                conditionPropBeanList.add(conditionPropBeanBlue);
                sceneConditionBean.setCondition_props(conditionPropBeanList);
                sceneConditionBeanList.add(sceneConditionBean);
            }

        } else {
            ConditionPropBean conditionPropBean = new ConditionPropBean();
            conditionPropBean.setProperty_name(scenePropertyBean.getProperty_name());
            conditionPropBean.setCompare_type("==");
            // The stored value is converted through SceneUtil before comparison. An empty result,
            // such as a row cleared after another detail pick, adds no condition.
            String value = SceneUtil.dealValue(mRoomDevice, scenePropertyBean.getProperty_name(), scenePropertyBean.getValue(), false);
            if (!TextUtils.isEmpty(value)) {
                conditionPropBean.setCompare_value(value);
                conditionPropBeanList.add(conditionPropBean);
                sceneConditionBean.setCondition_props(conditionPropBeanList);
                sceneConditionBeanList.add(sceneConditionBean);
            }
        }
    }

    /**
     * Passes as soon as any row, switch rows included, holds a non-empty value. It does not check
     * that this value will yield a condition in convert().
     */
    private boolean isRightClick() {
        List<ScenePropertyBean> list = mAdapter.getDatas();
        boolean hasValue = false;
        for (ScenePropertyBean bean : list) {
            if (!TextUtils.isEmpty(bean.getValue())) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }
}
