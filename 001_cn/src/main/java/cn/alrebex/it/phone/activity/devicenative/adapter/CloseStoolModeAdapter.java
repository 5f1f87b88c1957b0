/*
 * Builds one settings row per toilet-seat option. Each row is a TabMenuLayout that shows either a
 * strip of level tabs or an on/off switch. convert takes the row label from the enum ordinal and
 * the tab names from getTabModeList. It reads the current value from the ClosestoolAttrBean passed
 * to syncAttrBean, so syncAttrBean must be called before any row is bound, or the attribute reads
 * throw. User choices reach the two outer listeners tagged with the row's ModeType. allModeList,
 * washModeList and dryModeList supply the item lists a screen can show.
 */
package cn.alrebex.it.phone.activity.devicenative.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.ClosestoolAttrBean;
import cn.alrebex.it.phone.activity.devicenative.widget.TabMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CloseStoolModeAdapter extends CommonAdapter<CloseStoolModeAdapter.ModeType> {
    /**
     * Row labels from close_stool_mode_name, indexed by ModeType.ordinal(), so the array order
     * must follow the enum order.
     */
    private List<String> mModeName;
    private boolean        mEnable    = true;

    /**
     * Latest device attributes, read during every bind by getTabCurPos and isMenuSwitch; null
     * until syncAttrBean is called.
     */
    private ClosestoolAttrBean mAttrBean;
    /**
     * 设置数据的时候，是否要触发监听
     */
    private boolean mIsReturn;

    /**
     * Declaration order matters, because each constant's ordinal picks its label in mModeName.
     */
    public enum ModeType {
        WIND_TEMP,
        WATER_TEMP,
        SEAT_TEMP,
        WATER_PRESSURE,
        WATER_POS,
        MASSAGE_MODE,
        NIGHT_LIGHT,
        WATER_AUTO
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ModeType modeType, TabLayout.Tab tab);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ModeType modeType, boolean isSelect);
    }

    private OnTabSelectedListener mSelectedListener;
    private OnCheckedChangeListener mChangeListener;

    private Context mContext;

    public CloseStoolModeAdapter(Context context) {
        super(context, R.layout.item_close_stool_mode_layout);
        mContext = context;
        // Arrays.asList gives a fixed-size list backed by the resource array, so the label list
        // cannot be added to.
        mModeName = Arrays.asList(mContext.getResources().getStringArray(R.array.close_stool_mode_name));
    }

    /**
     * Rebinds every row so the new alpha and enabled state are applied at once.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final ModeType item, int position) {
        TabMenuLayout tabMenuLayout = (TabMenuLayout) holder.getView(R.id.layout_tab_menu);
        tabMenuLayout.setMenuName(mModeName.get(item.ordinal()));

        //设置是否是展开性质的布局
        List<String> tabNameList = getTabModeList(item);
        // Only WIND_TEMP, WATER_TEMP, SEAT_TEMP, WATER_PRESSURE and WATER_POS get tab names;
        // MASSAGE_MODE, NIGHT_LIGHT and WATER_AUTO get an empty list and become switches.
        if (tabNameList.size() > 0) {
            int index = getTabCurPos(item);
            tabMenuLayout.setSwitchType(false);
            tabMenuLayout.setMenuData(tabNameList);
            // The flag is raised around the programmatic selection so that a tab listener still
            // attached from an earlier bind of this recycled view does not report it to
            // mSelectedListener as a user choice.
            mIsReturn = true;
            tabMenuLayout.selectTab(index);
            mIsReturn = false;
        } else {
            tabMenuLayout.setSwitchType(true);
            tabMenuLayout.checked(isMenuSwitch(item));
        }

        // 最后一项使用线型 3，其余使用线型 1
        if (position == getItemCount() - 1) {
            tabMenuLayout.setLineType(3);
        } else {
            tabMenuLayout.setLineType(1);
        }


        // The listeners are rebuilt on each bind so that they capture this row's item; otherwise a
        // recycled view would report the ModeType of whatever row it showed before.
        tabMenuLayout.setTabSelectedListener(new cn.alrebex.it.phone.activity.devicenative.widget.interfaces.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mSelectedListener != null && !mIsReturn) {
                    mSelectedListener.onTabSelected(item, tab);
                }
            }
        });

        tabMenuLayout.setChangeListener(new TabMenuLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isSelect) {
                if (mChangeListener != null) {
                    mChangeListener.onCheckedChanged(item, isSelect);
                }
            }
        });

        // Disabled rows are drawn at 30% opacity, in addition to being disabled.
        tabMenuLayout.setAlpha(mEnable ? 1 : (float) 0.3);

        tabMenuLayout.setEnabled(mEnable);

    }

    public void setSelectedListener(OnTabSelectedListener mSelectedListener) {
        this.mSelectedListener = mSelectedListener;
    }

    public void setChangeListener(OnCheckedChangeListener mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    /**
     * Only stores the bean; rows keep their old values until the list is redrawn, for example by
     * setEnable or notifyDataSetChanged.
     */
    public void syncAttrBean(ClosestoolAttrBean attrBean) {
        mAttrBean = attrBean;
    }

    /**
     * All three temperature rows share the water temperature name array. Any other type gets a new
     * empty list, which convert takes as the switch layout.
     */
    private List<String> getTabModeList(ModeType type) {

        int id;

        switch (type) {

            case WIND_TEMP:
            case WATER_TEMP:
            case SEAT_TEMP:
                id = R.array.close_stool_water_temp_name;
                break;
            case WATER_PRESSURE:
                id = R.array.close_stool_water_pressure_name;
                break;
            case WATER_POS:
                id = R.array.close_stool_water_outlet_pos_name;
                break;
            default:
                return new ArrayList<>();
        }
        return Arrays.asList(mContext.getResources().getStringArray(id));
    }

    /**
     * Full row order: the three temperatures, pressure, outlet position, then the three switches.
     */
    public List<ModeType> allModeList() {
        List<ModeType> modeTypeList = new ArrayList<>();

        modeTypeList.add(ModeType.WIND_TEMP);
        modeTypeList.add(ModeType.WATER_TEMP);
        modeTypeList.add(ModeType.SEAT_TEMP);
        modeTypeList.add(ModeType.WATER_PRESSURE);
        modeTypeList.add(ModeType.WATER_POS);
        modeTypeList.add(ModeType.MASSAGE_MODE);
        modeTypeList.add(ModeType.NIGHT_LIGHT);
        modeTypeList.add(ModeType.WATER_AUTO);

        return modeTypeList;
    }

    /**
     * Wash screen subset: water temperature, pressure, outlet position and massage.
     */
    public List<ModeType> washModeList() {
        List<ModeType> modeTypeList = new ArrayList<>();

        modeTypeList.add(ModeType.WATER_TEMP);
        modeTypeList.add(ModeType.WATER_PRESSURE);
        modeTypeList.add(ModeType.WATER_POS);
        modeTypeList.add(ModeType.MASSAGE_MODE);

        return modeTypeList;
    }

    public List<ModeType> dryModeList() {
        List<ModeType> modeTypeList = new ArrayList<>();
        modeTypeList.add(ModeType.WIND_TEMP);
        return modeTypeList;
    }

    /**
     * Turns the stored attribute string into a tab index. Null or empty counts as 0, and
     * non-numeric text throws NumberFormatException. Temperatures are used as they are, so "2"
     * selects tab 2. Pressure and outlet position are 1-based, so a stored "3" selects tab 2.
     */
    public int getTabCurPos(ModeType type) {
        String tap = "";
        switch (type) {

            case WIND_TEMP:
                tap = mAttrBean.getWind_temperature();
                break;
            case WATER_TEMP:
                tap = mAttrBean.getWater_temperature();
                break;
            case SEAT_TEMP:
                tap = mAttrBean.getSeat_temperature();
                break;
            case WATER_PRESSURE:
                tap = mAttrBean.getHydraulic_pressure();
                break;
            case WATER_POS:
                tap = mAttrBean.getSpray_gun();
                break;
            default:
                break;
        }

        int index = 0;

        if (!TextUtils.isEmpty(tap)) {
            index = Integer.parseInt(tap);
        }

        if (type == ModeType.WATER_PRESSURE || type == ModeType.WATER_POS) {
            index--;
        }
        return index;
    }

    /**
     * Returns the switch state for the three switch rows and false for every other type.
     */
    public boolean isMenuSwitch(ModeType type) {
        boolean isSelect = false;
        switch (type) {
            case MASSAGE_MODE:
                isSelect = mAttrBean.isMassage();
                break;
            case NIGHT_LIGHT:
                isSelect = mAttrBean.isNight_light();
                break;
            case WATER_AUTO:
                isSelect = mAttrBean.isAuto_flushing();
                break;
            default:
                break;
        }
        return isSelect;
    }

}
