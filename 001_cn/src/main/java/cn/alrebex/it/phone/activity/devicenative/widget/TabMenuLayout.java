/*
 * A settings-row widget configured from XML attributes. It shows a name, an optional left icon,
 * top and bottom separator lines, and one trailing control: a Switch, a status text, or a
 * TabLayout with one text tab per string in mMenuList. The custom_layout attribute instead
 * inflates a title layout in which only the TabLayout is bound, so in that mode only the tab
 * methods have a view to act on. Tab events restyle each tab's custom view, white text with a
 * background when selected and dimmed text otherwise, and are forwarded to OnTabSelectedListener.
 * Rebuilding the tabs through setMenuData clears the tab listeners and registers them again.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.interfaces.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabMenuLayout extends ConstraintLayout {

    private static final String TAG = "TabMenuLayout";
    private Context mContext;

    private Switch mSwitch;
    private View mViewLineTop;
    private View mViewLineBottom;
    private TextView mTvName;
    private TextView mTvStatus;
    private ImageView mIconLeft;
    private TabLayout mTabLayout;
    private RelativeLayout mLayoutMask;

    /**
     * These flags are read once in the constructor. mIsSwitchType takes priority, and mIsTxtType
     * only matters when the widget is not a switch row.
     */
    private boolean mIsSwitchType = false;
    private boolean mShowCustom = false;    // 是否显示自定义样式布局
    private boolean mIsTxtType = false;
    private String mMenuName;
    /**
     * Tab positions index this list directly, both in the logs and in the callbacks, so
     * setMenuData always replaces the list and the tabs together.
     */
    private List<String> mMenuList;
    private int mLineType;

    /**
     * The values are TOP=1, BOTTOM=2, BOTH=3 (1|2) and NO_SHOW=4. setShowLine compares exact
     * values, so a combination such as 5 hits the default branch and leaves both lines as they
     * are.
     */
    public static final int LINE_TYPE_TOP = 1;
    public static final int LINE_TYPE_BOTTOM = 1 << 1;
    public static final int LINE_TYPE_BOTH = 1 | (1 << 1);
    public static final int LINE_TYPE_NO_SHOW = 1 << 2;

    private OnTabSelectedListener mSelectedListener;
    private OnCheckedChangeListener mChangeListener;
    private OnMaskListener mOnMaskListener;

    public TabMenuLayout(Context context) {
        this(context, null);
    }

    public TabMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The TypedArray is recycled only after every attribute has been read. It is recycled
        // before any view is inflated.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabMenuLayout);
        mIsSwitchType = array.getBoolean(R.styleable.TabMenuLayout_is_switch_type, false);
        mLineType = array.getInt(R.styleable.TabMenuLayout_show_line, LINE_TYPE_TOP);
        mShowCustom = array.getBoolean(R.styleable.TabMenuLayout_custom_layout, false);
        mIsTxtType = array.getBoolean(R.styleable.TabMenuLayout_is_txt_type,false);
        mMenuName = array.getString(R.styleable.TabMenuLayout_menu_name);

        mMenuList = new ArrayList<>();
        // menu_array is read only for non-switch rows. A missing array leaves mMenuList empty,
        // which builds no tabs.
        if (!mIsSwitchType) {
            CharSequence[] menuArray = array.getTextArray(R.styleable.TabMenuLayout_menu_array);
            if (menuArray != null) {
                for (CharSequence c : menuArray) {
                    mMenuList.add(String.valueOf(c));
                }
            }
        }
        array.recycle();
        if (!mShowCustom) {
            initView();
        } else {
            customView();
        }
    }

    private void initView() {
        // The layout is attached to this view. Every field must be bound before setShowLine and
        // setText use it.
        View view = inflate(mContext, R.layout.layout_tab_menu, this);
        mSwitch =  view.findViewById(R.id.a_switch);
        mViewLineTop = view.findViewById(R.id.view_line_top);
        mViewLineBottom = view.findViewById(R.id.view_line_bottom);
        mTvName = view.findViewById(R.id.tv_name);
        mIconLeft = view.findViewById(R.id.img_icon_left);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTvStatus = view.findViewById(R.id.tv_status);
        mLayoutMask = view.findViewById(R.id.layout_tab);

        setShowLine();
        mTvName.setText(mMenuName);

        if (mIsSwitchType) {
            mSwitch.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            initSwitchData();
        } else {
            mSwitch.setVisibility(View.GONE);
            // A text row hides the tab strip and never builds tabs, even when menu_array supplied
            // entries.
            if(mIsTxtType){
                mTabLayout.setVisibility(View.GONE);
                mTvStatus.setVisibility(View.VISIBLE);
            }else{
                mTvStatus.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                initTabData();
            }
        }
    }

    /**
     * Binds only mTabLayout. The switch, name, line, icon, status and mask fields stay null in
     * this mode.
     */
    private void customView() {
        View view = inflate(mContext, R.layout.layout_tab_title, this);
        mTabLayout = view.findViewById(R.id.tab_layout);
        initTabData();
    }

    private void initSwitchData() {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mChangeListener != null) {
                    mChangeListener.onCheckedChanged(isChecked);
                }
            }
        });
    }

    /**
     * Builds the tabs with index 0 highlighted.
     */
    private void initTabData() {
        setMenuData(mMenuList);
    }

    /**
     * Registered after every tab has been added, so tab changes caused while building do not reach
     * the callbacks or restyle views.
     */
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BHLog.e(TAG, "isEnableTabSelected:" + mMenuList.get(tab.getPosition()));
                // When this view is disabled, the tab is not restyled and the listener gets
                // onTabNoSelected instead of onTabSelected.
                if (isEnabled()) {
                    setTabSelect(tab, true);
                    BHLog.e(TAG, "tabSelected:" + mMenuList.get(tab.getPosition()));
                    if (mSelectedListener != null) {
                        mSelectedListener.onTabSelected(tab);
                    }
                } else {
                    if (mSelectedListener != null) {
                        mSelectedListener.onTabNoSelected(tab);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                BHLog.e(TAG, "tabUnSelected:" + mMenuList.get(tab.getPosition()));
                // Restyling on unselect happens only while enabled. This mirrors the guard in
                // onTabSelected.
                if (isEnabled()) {
                    BHLog.e(TAG, "isEnableTabUnSelected:" + mMenuList.get(tab.getPosition()));
                    setTabSelect(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                BHLog.e(TAG, "TabReSelected:" + mMenuList.get(tab.getPosition()));
                if (isEnabled()) {
                    BHLog.e(TAG, "isEnableTabReSelected:" + mMenuList.get(tab.getPosition()));
                    if (mSelectedListener != null) {
                        mSelectedListener.onTabReselected(tab);
                    }
                }
            }
        });
        // The mask exists only in the default layout, so this check skips it in custom mode.
        if (mLayoutMask != null) {
            mLayoutMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMaskListener != null) {
                        mOnMaskListener.onMask();
                    }
                }
            });
        }
    }

    /**
     * Applies mLineType to the two separator views. It must run only after those views are bound.
     */
    private void setShowLine() {
        switch (mLineType) {
            case LINE_TYPE_TOP:
                mViewLineTop.setVisibility(View.VISIBLE);
                mViewLineBottom.setVisibility(View.GONE);
                break;
            case LINE_TYPE_BOTTOM:
                mViewLineTop.setVisibility(View.GONE);
                mViewLineBottom.setVisibility(View.VISIBLE);
                break;
            case LINE_TYPE_BOTH:
                mViewLineTop.setVisibility(View.VISIBLE);
                mViewLineBottom.setVisibility(View.VISIBLE);
                break;
            case LINE_TYPE_NO_SHOW:
                mViewLineTop.setVisibility(View.GONE);
                mViewLineBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置分割线
     */
    public void setLineType(int type) {
        mLineType = type;
        setShowLine();
    }

    /**
     * 设置菜单名
     */
    public void setMenuName(String name) {
        mMenuName = name;
        mTvName.setText(name);
    }

    /**
     * 设置左侧的图标; null hides it again
     */
    public void setMenuDrawableLeft(Drawable drawable) {
        mIconLeft.setImageDrawable(drawable);
        mIconLeft.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Turning switch mode off only changes visibility. It does not rebuild the tabs, and it does
     * not restore the status text of a text row. Turning it on attaches the checked listener
     * again.
     */
    public void setSwitchType(boolean switchType) {
        mIsSwitchType = switchType;
        if (mIsSwitchType) {
            mSwitch.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            initSwitchData();
        } else {
            mSwitch.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setTvStatus(int status){
        mTvStatus.setText(status);
    }

    public void setTvStatus(String status){
        mTvStatus.setText(status);
    }

    public void setTabSelectedListener(OnTabSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    public void setChangeListener(OnCheckedChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public void setOnMaskListener(OnMaskListener mOnMaskListener) {
        this.mOnMaskListener = mOnMaskListener;
    }

    /**
     * Loads the string array resource into a fixed-size list from Arrays.asList and builds tabs
     * from it with index 0 highlighted.
     */
    public void setMenuData(int arraysId) {
        List<String> menuList = Arrays.asList(mContext.getResources().getStringArray(arraysId));
        setMenuData(menuList);
    }

    public void setMenuData(List<String> menuList) {
        setMenuData(menuList,0);
    }

    /**
     * Replaces the list, removes every tab and tab listener, and adds one tab per item. Only the
     * item at index gets the highlighted style. For example, [A, B, C] with index 1 styles B white
     * with a background and A and C dimmed. An index outside the range highlights nothing. The
     * styling does not select the tab in the TabLayout.
     */
    public void setMenuData(List<String> menuList, int index) {
        mMenuList = menuList;
        mTabLayout.removeAllTabs();
        mTabLayout.clearOnTabSelectedListeners();
        // With an empty list, no tab listener is attached, and neither is the mask click handler.
        if (mMenuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(menuList.get(i),i==index)));
            }
            initTabListener();
        }
    }

    /**
     * 选中指定的Tab
     */
    public void selectTab(int pos) {
        // An out-of-range position returns null from getTabAt, so nothing happens.
        TabLayout.Tab tab = mTabLayout.getTabAt(pos);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 获取 Tab 列表
     */
    public List<String> getMenuList() {
        // Returns the stored list itself rather than a copy. An empty list comes back only when
        // the field is null.
        return mMenuList == null ? new ArrayList<String>() : mMenuList;
    }

    /**
     * 设置开关状态
     */
    public void checked(boolean isSelect) {
        mSwitch.setChecked(isSelect);
    }

    public void checkedBackground(int background){
        mSwitch.setTrackDrawable(ContextCompat.getDrawable(getContext(),background));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mIsSwitchType) {
            mSwitch.setEnabled(enabled);
        } else {
            mTabLayout.setEnabled(enabled);
        }
    }

    public void isMaskTab(boolean isMask) {
        mLayoutMask.setVisibility(isMask ? VISIBLE : GONE);
    }

    public int getTabSelectedPos() {
        return mTabLayout.getSelectedTabPosition();
    }

    public boolean isSwitchSelected() {
        return mSwitch.isChecked();
    }

    /**
     * Builds one tab view. The same colour and background rules appear in setTabSelect, so a
     * change to one should be made to both.
     */
    public View getTabView(String itemEntity, boolean isGradient) {
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.item_speed_mode, null);
        TextView textView = (TextView) v.findViewById(R.id.tv_item);
        textView.setText(itemEntity);
        textView.setTextColor(isGradient ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
        textView.setBackground(isGradient ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
        return v;
    }

    /**
     * Tabs without a custom view are skipped.
     */
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (item != null) {
            TextView textView = (TextView) item.findViewById(R.id.tv_item);
            textView.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
            textView.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
        }
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }


    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * 遮罩层点击
     */
    public interface OnMaskListener {
        void onMask();
    }
}
