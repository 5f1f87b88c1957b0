/*
 * Lets the user pick one value for one device property and hands it back to the screen that opened
 * it. startAct passes the property name, the device, the current value, a condition code and a
 * flag as Intent extras. initData reads them, looks up the property definition, and shows one
 * editor: a selectable list, an RGB colour wheel, a level bubble seek bar, a colour-temperature
 * seek bar or a generic option wheel. The list editor tracks mSelectPosition; each of the others
 * writes its current choice into mWheelValue. The header's right button turns that state into a
 * value, either returns it as a result or posts scene-condition events, then finishes.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorObserver;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorWheelView;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectChangeListener;
import cn.alrebex.it.common.ui.widget.seekbar.KBubbleSeekBar;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SelectDeviceActionBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.DeviceTaskAttrDetailPresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.ColorAndBarLayout;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;
import cn.alrebex.it.phone.scene.widget.WheelViewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 设备任务属性详情
 */
public class DeviceTaskAttrDetailActivity extends BasePresenterActivity<DeviceTaskAttrDetailPresenter, DeviceTaskAttrDetailPresenter.IView> implements DeviceTaskAttrDetailPresenter.IView {
    public static final String ZERO = "0";
    private static final String TAG = DeviceTaskAttrDetailActivity.class.getSimpleName();

    /**
     * The views below are all bound in initContentView; initData decides which of the editor
     * containers is visible.
     */
    private ColorAndBarLayout mColorAndBarLayout;
    private TextView mTvTemp, mTvLightness, mTvStartPercent, mTvEndPercent;
    private WheelViewLayout mLayoutWheelView;
    private ColorWheelView mColorWheelView;
    private TempSeekBar mSeekBar;
    private KBubbleSeekBar mKBubbleSeekBar;
    private ConstraintLayout mLayoutColorTemp, mLayoutLevel;
    private RecyclerView mRecycleView;
    /**
     * Rows come from the property's specs maps through setList; the adapter is only created for
     * list-type properties.
     */
    private CommonAdapter<SelectDeviceActionBean> mAdapter;
    private List<SelectDeviceActionBean> mList = new ArrayList<>();

    private ScenePropertyBean mScenePropertyBean;
    /**
     * Index into mList of the checked row, or -1 when none is checked; at most one row is checked
     * at a time.
     */
    private int mSelectPosition = -1;
    /**
     * Set to true while convert() sets a row's checked state, so the check listener ignores that
     * programmatic change and leaves mSelectPosition alone.
     */
    private boolean mIsCheckReturn;
    private RoomDevice mRoomDevice;
    /**
     * Exactly one of isRgb, isLevel, isTemp and isWheel ends up true for non-list properties,
     * because isWheel is defined as none of the other three.
     */
    private boolean isRgb;
    private boolean isTemp;
    private boolean isLightBar;
    private boolean isLevel;
    private boolean isWheel;
    private List<String> mWheelList = new ArrayList<>();
    /**
     * Current choice of the non-list editors as a string, such as "255,0,0" for RGB or "40" for
     * level; it starts as the "device_key" extra.
     */
    private String mWheelValue = "";
    private String mType;
    /**
     * Condition code from the caller, passed on unchanged in DeviceTaskAttrEvent.
     */
    private int mCondition;
    /**
     * When true, confirming produces a scene condition or scene-panel result instead of a plain
     * property_desc result.
     */
    private boolean mIsOne;
    /**
     * Unit from the specs map, stripped from the incoming value before it is parsed as an integer.
     */
    private String mUnit = "";
    private String mPropertyName;
    private String mPropertyDesc;

    @Override
    protected DeviceTaskAttrDetailPresenter initPresenter() {
        return new DeviceTaskAttrDetailPresenter();
    }

    /**
     * Builds the confirmed value from whichever editor is active, then always finishes, even when
     * the value is empty.
     */
    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        String value = "";
        // For "int" properties the wheel value carries the unit, so it is removed again; for
        // example "20cm" with unit "cm" gives "20".
        if (TextUtils.equals(mType, "int")) {
            HashMap<String, String> map = mScenePropertyBean.getData_type().getSpecsMap();
            String new_value;
            // 如果包含unit, 需要替换
            if (map.get("unit") != null) {
                new_value = map.get("unit");
            } else {
                new_value = "";
            }
            value = mWheelValue.replace(new_value, "").trim();
        } else if (isRgb || isLevel || isTemp) {
            value = mWheelValue;
        } else {
            // Otherwise the key of the checked list row is used, or the empty string when no row
            // is checked.
            if (mSelectPosition != -1) {
                value = mList.get(mSelectPosition).getKey();
            }
        }
        // An empty value skips the condition path and falls through to the property_desc result.
        if (mIsOne && !TextUtils.isEmpty(value)) {
            if (mRoomDevice.getDevice_category_id() == 159) {//场景面板特殊情况
                setResult(RESULT_OK, new Intent().putExtra("scene_panel", value));
            } else {
                // Builds a single condition of the form property == value on this device and sends
                // it by EventBus instead of through setResult.
                SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(1, mRoomDevice);
                ConditionPropBean conditionPropBean = new ConditionPropBean();
                conditionPropBean.setProperty_name(mPropertyName);
                conditionPropBean.setCompare_type("==");
                conditionPropBean.setCompare_value(value);
                sceneConditionBean.getCondition_props().add(conditionPropBean);
                List<SceneConditionBean> list = new ArrayList<>();
                list.add(sceneConditionBean);
                // FinishScenePageEvent is posted before the event that carries the condition list.
                EventBusUtils.post(new FinishScenePageEvent());
                EventBusUtils.post(new DeviceTaskAttrEvent(list, mCondition));
            }
        } else {
            // Plain result for the caller: the chosen value, possibly empty, under
            // "property_desc".
            setResult(RESULT_OK, new Intent().putExtra("property_desc", value));
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_task_attr_detail_layout;
    }

    /**
     * Binds all editor views up front; initData only toggles their visibility and sets them up.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        mLayoutWheelView = findViewById(R.id.layout_wheel_view);
        mColorWheelView = findViewById(R.id.color_view);
        mLayoutColorTemp = findViewById(R.id.layout_color_temp);
        mColorAndBarLayout = findViewById(R.id.color_bar_layout);
        mLayoutLevel = findViewById(R.id.layout_lightness);
        mSeekBar = findViewById(R.id.sb_temperature);
        mTvTemp = findViewById(R.id.tv_color_temperature);
        mTvLightness = findViewById(R.id.tv_lightness);
        mRecycleView = findViewById(R.id.recycle_view);
        mKBubbleSeekBar = findViewById(R.id.sb_lightness);
        mTvStartPercent = findViewById(R.id.tv_start_percent);
        mTvEndPercent = findViewById(R.id.tv_end_percent);
    }

    /**
     * Reads the extras, resolves the property definition for the device, and picks the editor from
     * the property's type and name.
     */
    @Override
    protected void initData() {
        super.initData();
        mPropertyName = getIntent().getStringExtra("property_name");
        mRoomDevice = getIntent().getParcelableExtra("roomDevice");
        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        mIsOne = getIntent().getBooleanExtra("one_size", false);
        // The property definition supplies the data type, the specs used to build every editor,
        // and the header text.
        mScenePropertyBean = new SceneObjectModeBiz().findPropertyItem(mRoomDevice, mPropertyName);
        mWheelValue = getIntent().getStringExtra("device_key");
        mType = mScenePropertyBean.getData_type().getType();
        mPropertyDesc = mScenePropertyBean.getProperty_desc();
        // The header shows the device name in condition mode and the property description
        // otherwise.
        setHeaderCenter(mIsOne ? mRoomDevice.getDevice_name() : mPropertyDesc);
        setHeadRightTv(R.string.okay_action);
        if (mRoomDevice == null) {
            BHLog.e(TAG, "RoomDevice is null");
            return;
        }
        // 属性动作列表
        if (SceneUtil.isTaskAttrListData(mType, mRoomDevice)) {
            mRecycleView.setVisibility(View.VISIBLE);
            initRecycleView(mScenePropertyBean);
            return;
        }
        mRecycleView.setVisibility(View.GONE);
        // 需要判断类型: 1 温度 2 彩轮 3 百分比 4 普通轮子

        // 判断是否是温度属性, 是温度属性加载温度滑块
        isTemp = TextUtils.equals(mPropertyName, "temperature") && mRoomDevice.getDevice_category_id() == 5;
        // 是否是RGB彩轮
        isRgb = TextUtils.equals(mPropertyName, "RGB");
        // 是否为百分比
        isLevel = TextUtils.equals(mPropertyName, "level");
        // 既不是RGB、百分比也不是温度的属性, 只能是普通轮子
        isWheel = !isLevel && !isRgb && !isTemp;
        mColorWheelView.setVisibility(isRgb ? View.VISIBLE : View.GONE);
        mLayoutColorTemp.setVisibility(isTemp ? View.VISIBLE : View.GONE);
        mLayoutWheelView.setVisibility(isWheel ? View.VISIBLE : View.GONE);
        mLayoutLevel.setVisibility(isLevel ? View.VISIBLE : View.GONE);

        // Repeats the flag choice above so that only the visible editor is initialised.
        switch (mPropertyName) {
            case "RGB":
                initColorWheelView();
                break;
            case "level":
                initLevel();
                break;
            case "temperature":
                if (mRoomDevice.getDevice_category_id() == 5) {
                    initColorTemp();
                } else {
                    initLayoutWheelView();
                }
                break;
            default:
                initLayoutWheelView();
                break;

        }
    }

    /**
     * Sets up the level bubble seek bar; mWheelValue becomes a bare integer string.
     */
    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    private void initLevel() {
        HashMap<String, String> map = mScenePropertyBean.getData_type().getSpecsMap();
        if (map != null && map.containsKey("unit")) {
            mUnit = map.get("unit");
        }
        mKBubbleSeekBar.setEnable(true);
        // With a current value, the unit is stripped and the rest parsed as an int, so a value
        // like "40%" with unit "%" becomes 40; a non-numeric remainder makes parseInt throw.
        if (!TextUtils.isEmpty(mWheelValue)) {
            mWheelValue = mWheelValue.replace(mUnit, "");
            int currentPosition = Integer.parseInt(mWheelValue);
            int max = mPresenter.getMax(mScenePropertyBean.getData_type().getSpecsMap());
            int min = mPresenter.getMin(mScenePropertyBean.getData_type().getSpecsMap());
            // The max and min from the specs are only applied when a current value exists;
            // otherwise the bar keeps its own range.
            mKBubbleSeekBar.setMaxMin(max, min);
            mKBubbleSeekBar.setProgress(currentPosition);
            mTvLightness.setText(getString(R.string.lightness) + currentPosition + "%");
        } else {
            mTvLightness.setText(getString(R.string.lightness) + "0%");
            // With no incoming value, confirming without touching the bar returns "0".
            mWheelValue = "0";
        }
        mKBubbleSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // While dragging only the label changes; mWheelValue is updated when the finger
                // lifts.
                mTvLightness.setText(getString(R.string.lightness) + progress + "%");
            }

            @Override
            public void getProgressOnActionUp(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                mTvLightness.setText(getString(R.string.lightness) + progress + "%");
                mWheelValue = String.valueOf(progress);
            }

            @Override
            public void getProgressOnFinally(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }


    /**
     * Fills mList from the specs and attaches a single-choice adapter whose checked row is
     * mSelectPosition.
     */
    private void initRecycleView(ScenePropertyBean scenePropertyBean) {
        ScenePropertyBean.DataType dataType = scenePropertyBean.getData_type();
        // A struct type may carry several specs maps, each appended to mList in order; any other
        // type uses the single specs map.
        if (TextUtils.equals(mType, "struct")) {
            if (dataType.getSpecsList() != null) {
                for (HashMap<String, String> map : scenePropertyBean.getData_type().getSpecsList()) {
                    setList(map, mWheelValue);
                }
            } else {
                setList(dataType.getSpecsMap(), mWheelValue);
            }
        } else {
            setList(dataType.getSpecsMap(), mWheelValue);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<SelectDeviceActionBean>(this, R.layout.item_device_task_attr_detail) {
            @Override
            protected void convert(ViewHolder holder, SelectDeviceActionBean bean, final int position) {
                final CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                boolean isSelect = position == mSelectPosition;
                // The divider is hidden on the last row unless that row is the only one.
                boolean visible = position != mAdapter.getDatas().size() - 1 || mAdapter.getDatas().size() == 1;
                holder.setVisible(R.id.view, visible);
                commonItemLayout.setCenterText(bean.getValue());
                // A recycled holder may still have the previous binding's check listener attached,
                // so the flag stops setChecked here from changing mSelectPosition.
                mIsCheckReturn = true;
                commonItemLayout.setChecked(isSelect);
                mIsCheckReturn = false;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row toggles it, which calls the check listener
                        // below.
                        commonItemLayout.setChecked(!commonItemLayout.isChecked());
                    }
                });
                commonItemLayout.setItemCheckedChangeListener(new CommonItemLayout.OnItemCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CommonItemLayout item, boolean isChecked) {
                        if (mIsCheckReturn) {// 防止加载进来选中回调
                            return;
                        }
                        // The old row is refreshed before mSelectPosition is moved; the rebind
                        // runs in a later layout pass, by which time mSelectPosition points at the
                        // new row, so the old one binds unchecked.
                        if (isChecked) {
                            // 取消当前选中的position
                            if (mSelectPosition != -1) {
                                mAdapter.notifyItemChanged(mSelectPosition);
                            }
                            mSelectPosition = position;
                        } else {
                            if (mSelectPosition != -1) {
                                mAdapter.notifyItemChanged(mSelectPosition);
                            }
                            mSelectPosition = -1;
                        }
                    }
                });
            }
        };
        mRecycleView.setAdapter(mAdapter);
        // 局部刷新时复用原有ViewHolder
        mRecycleView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
                return true;
            }
        });
        mAdapter.setNewData(mList);
    }


    /**
     * Appends one row per specs entry to mList and sets mSelectPosition to the row whose key
     * equals selectKey; rows already in mList are kept.
     */
    public void setList(HashMap<String, String> map, String selectKey) {
        if (map == null) {
            return;
        }
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        // index starts one below the first new row, so that after the increment the first added
        // row gets mList.size(); with 3 rows already present, the first new row gets index 3.
        int index = mList.size() - 1;
        // 首先判断是否包含0-30
        if (map.toString().contains("0-30")) {
            mList.add(new SelectDeviceActionBean("0-30", map.get("0-30")));
            mList.add(new SelectDeviceActionBean("31-100", map.get("31-100")));
            mList.add(new SelectDeviceActionBean("101-300", map.get("101-300")));
            mList.add(new SelectDeviceActionBean("301-600", map.get("301-600")));
            mList.add(new SelectDeviceActionBean(">600", map.get(">600")));
            // Only the rows just added are searched, so earlier maps' rows are not matched again
            // here.
            for (int i = index + 1; i < mList.size(); i++) {
                if (TextUtils.equals(mList.get(i).getKey(), selectKey)) {
                    mSelectPosition = i;
                }
            }
        } else {
            // Rows follow the map's iteration order. index is the position in mList of each row
            // added, skipping "property_desc".
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String value = next.getValue();
                if (!TextUtils.equals(key, "property_desc")) { // 不需要property_desc
                    index++;
                    if (TextUtils.equals(key, selectKey)) {
                        mSelectPosition = index;
                    }
                    mList.add(new SelectDeviceActionBean(key, value));
                }
            }
        }
        // A null or empty selectKey always ends with no row selected, whatever matched above.
        if (TextUtils.isEmpty(selectKey)) { //如果此时selectValue为空, 设置默认未选中
            mSelectPosition = -1;
        }
    }


    /**
     * 加载彩轮信息
     */
    private void initColorWheelView() {
        // The value is expected as "r,g,b"; any other number of parts leaves the wheel at its
        // default and mWheelValue unchanged.
        if (!TextUtils.isEmpty(mWheelValue)) {
            String[] s = mWheelValue.split(",");
            if (s.length == 3) {
                int r = Integer.parseInt(s[0]);
                int g = Integer.parseInt(s[1]);
                int b = Integer.parseInt(s[2]);
                mColorWheelView.setColor(r, g, b);
            }
        } else {
            // With no incoming value, the wheel's start colour becomes the value, so confirming
            // without touching the wheel returns that colour.
            int startColor = mColorWheelView.getStartColor();
            int r = LightUtil.getRed(startColor);
            int g = LightUtil.getGreen(startColor);
            int b = LightUtil.getBlue(startColor);
            mWheelValue = r + "," + g + "," + b;
        }
        mColorWheelView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // 松手加载
                if (!shouldPropagate || !fromUser) {
                    return;
                }
                int r = LightUtil.getRed(color);
                int g = LightUtil.getGreen(color);
                int b = LightUtil.getBlue(color);
                mWheelValue = r + "," + g + "," + b;
            }
        });
    }

    /**
     * 色温百分比
     */
    @SuppressLint("SetTextI18n")
    private void initColorTemp() {
        // Same flow as initLevel, but for the colour-temperature SeekBar.
        HashMap<String, String> map = mScenePropertyBean.getData_type().getSpecsMap();
        if (map != null && map.containsKey("unit")) {
            mUnit = map.get("unit");
        }
        if (!TextUtils.isEmpty(mWheelValue)) {
            mWheelValue = mWheelValue.replace(mUnit, "");
            int currentPosition = Integer.parseInt(mWheelValue);
            int max = mPresenter.getMax(mScenePropertyBean.getData_type().getSpecsMap());
            int min = mPresenter.getMin(mScenePropertyBean.getData_type().getSpecsMap());
            mSeekBar.setMax(max);
            // SeekBar.setMin exists only from API level 26, so on older devices the bar's minimum
            // stays at its default.
            if (Build.VERSION.SDK_INT >= 26) {
                mSeekBar.setMin(min);
            }
            mSeekBar.setProgress(currentPosition);
            mTvTemp.setText(getString(R.string.color_temperature) + currentPosition + "%");
        } else {
            mWheelValue = "0";
            mTvTemp.setText(getString(R.string.color_temperature) + "0%");
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels follow the drag; the stored value is only taken in onStopTrackingTouch.
                mTvTemp.setText(getString(R.string.color_temperature) + progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mWheelValue = String.valueOf(progress);
                mTvTemp.setText(getString(R.string.color_temperature) + progress + "%");
            }
        });
    }

    /**
     * 平常轮子筛选界面
     */
    private void initLayoutWheelView() {
        // The wheel items come from the presenter's reading of the specs map, and mWheelValue
        // always holds the text of the item chosen last.
        HashMap<String, String> map = mScenePropertyBean.getData_type().getSpecsMap();
        mWheelList = mPresenter.getWheelList(map);
        mLayoutWheelView.setGenericTemplate(mScenePropertyBean.getProperty_desc())
                .setOnOptionSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // options1 is the index of the selected item in mWheelList.
                        mWheelValue = mWheelList.get(options1);
                    }
                });
        // 未传入值时默认取中间项
        if (TextUtils.isEmpty(mWheelValue)) {
            // With no incoming value the middle item is chosen, e.g. index 2 of 5 items or index 2
            // of 4; an empty list leaves the value empty.
            if (mWheelList.size() > 0) {
                mWheelValue = mWheelList.get(mWheelList.size() / 2);
            }
        } else {
            String unit = "";
            if (map.containsKey("unit")) {
                unit = map.get("unit");
            }
            if (unit != null) {
                // The unit is appended so the incoming value can match a wheel item; "20" with
                // unit "cm" becomes "20cm", and onHeadRightClicked strips it again for "int"
                // types.
                mWheelValue = mWheelValue + unit;
            }
        }

        // A value not found among the items is not preselected on the picker, though mWheelValue
        // keeps it until the user scrolls.
        String newItem = mWheelList.contains(mWheelValue) ? mWheelValue : "";
        mLayoutWheelView.setPicker(mWheelList, newItem);
    }

    /**
     * Entry point: the context is cast to Activity, so it must be one; the result comes back with
     * request code 0.
     */
    public static void startAct(Context context, String propertyName, RoomDevice roomDevice, String key, int condition, boolean isOne) {
        Intent intent = new Intent(context, DeviceTaskAttrDetailActivity.class);
        intent.putExtra("property_name", propertyName);
        intent.putExtra("roomDevice", roomDevice);
        intent.putExtra("device_key", key);
        intent.putExtra("key_scene_conditions", condition);
        intent.putExtra("one_size", isOne);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
