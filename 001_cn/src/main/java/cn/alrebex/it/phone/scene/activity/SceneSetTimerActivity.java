/*
 * Lets the user build a time condition for a scene: an hour and minute, plus either a set of
 * weekdays or one calendar date. Setup fills the year, month, day, hour and minute string lists
 * from the current time and binds them to three wheel views, a seven-column weekday grid and an
 * hour/minute picker dialog. Their callbacks keep the selected-date fields, mHour/mMin/mHourMin
 * and checkWeekList current. When the header's right button is pressed, those values become a
 * SceneConditionBean with two properties. It is posted on the event bus after an event that closes
 * scene pages, and then this page finishes.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.common.ui.widget.timerWheelView.TimerWheelView;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.AutoScenePresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 场景定时条件设定页面
 */
public class SceneSetTimerActivity
        extends BasePresenterActivity<AutoScenePresenter, AutoScenePresenter.IView>
        implements View.OnClickListener, CommonItemLayout.OnItemCheckedChangeListener {

    private static final String TAG = SceneSetTimerActivity.class.getSimpleName();

    /**
     * How many years after the current one the year wheel offers; setYearList's end is inclusive,
     * so the list holds 21 entries.
     */
    private static final int YEAR_NUM = 20;
    private static final int MONTH_NUM = 12;

    private CommonItemLayout mLayoutSelectTime;
    private TimerWheelView mTimerWYear;
    private TimerWheelView mTimerWMonth;
    private TimerWheelView mTimerWDay;
    private RecyclerView mRecyclerView;
    private ConstraintLayout mLayoutDatePicker;
    private CommonItemLayout mLayoutSelectPerWeek;
    private CommonItemLayout mLayoutSelectData;

    /**
     * Backing lists for the wheels; the day list is refilled in place whenever the selected
     * month's length changes.
     */
    private List<String> mAllYearList = new ArrayList<>();
    private List<String> mAllMonthList = new ArrayList<>();
    private List<String> mAllDayList = new ArrayList<>();
    /**
     * Hours hold "00" to "23" and minutes "00" to "59", zero-padded by initClock.
     */
    private List<String> mHoursList = new ArrayList<>();
    private List<String> mMinList = new ArrayList<>();

    /**
     * mHourMin is "HH:mm" built from mHour and mMin; for example, hour 9 and minute 5 give
     * "09:05". It is sent as appoint_time.
     */
    private String mHour;
    private String mMin;
    private String mHourMin = "";

    /**
     * Date selected on the wheels, with a 1-based month; mDayNum is the length of the month whose
     * days are currently loaded, so changeDayList can skip needless rebuilds.
     */
    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    private int mDayNum;

    /**
     * Read from intent extras in initData, defaulting to -1 for the id and the condition.
     */
    private long mResourceId;
    private int mCondition;
    private String mResourceUrl;
    private CommonAdapter<String> mAdapter;

    /**
     * weekList holds display labels and weekChosenList their checked states, by position;
     * checkWeekList holds the weekValueList values ("1" to "7") of the checked days.
     */
    private List<String> weekList = new ArrayList<>();
    private List<Boolean> weekChosenList = new ArrayList<>();
    private List<String> checkWeekList = new ArrayList<>();
    private List<String> weekValueList = Arrays.asList("1", "2", "3", "4", "5",
            "6", "7");
    /**
     * True while convert sets a checkbox's state in code, so the listener left on a recycled row
     * ignores that change instead of editing the lists.
     */
    private boolean mIsCheckReturn;

    @Override
    protected AutoScenePresenter initPresenter() {
        return new AutoScenePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_set_timer;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mLayoutSelectTime = findViewById(R.id.layout_select_time);
        mTimerWYear = findViewById(R.id.twv_year);
        mTimerWMonth = findViewById(R.id.twv_month);
        mTimerWDay = findViewById(R.id.twv_day);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutDatePicker = findViewById(R.id.layout_date_picker);
        mLayoutSelectPerWeek = findViewById(R.id.layout_select_per_week);
        mLayoutSelectData = findViewById(R.id.layout_select_data);

        mLayoutSelectTime.setOnClickListener(this);
        mLayoutSelectPerWeek.setItemCheckedChangeListener(this);
        mLayoutSelectData.setItemCheckedChangeListener(this);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Days are stored in click order, so they are sorted here; plain string order works
        // because every value is a single digit.
        Collections.sort(checkWeekList, new Comparator<String>() {
            //升序排序
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        String timeValue;
        String property_name;
        if (mLayoutSelectPerWeek.isChecked()) {
            if (checkWeekList.size() == 0) {
                ToastUtil.toastError(R.string.scene_please_choose_exact_time);
                return;
            }
            property_name = "weeks";
            // List.toString gives "[1, 3, 5]"; stripping brackets and spaces leaves "1,3,5".
            timeValue = checkWeekList.toString().replaceAll("\\[", "")
                    .replaceAll("]", "").replaceAll(" ", "");
        } else if (mLayoutSelectData.isChecked()) {
            // The chosen date combined with the chosen hour and minute must be later than now.
            if (!isDayAfter()) {
                ToastUtil.toastError(R.string.scene_please_choose_after_time);
                return;
            }
            property_name = "appoint_date";
            // Month and day are not zero-padded, so March 7 yields a value ending in "-3-7".
            timeValue = mCurYear + "-" + mCurMonth + "-" + mCurDay;
        } else {
            ToastUtil.toastError(R.string.scene_please_choose_exact_time);
            return;
        }
        SceneConditionBean sceneConditionBean = SceneUtil.getSceneConditionBean(
                0, mResourceId, mResourceUrl);
        sceneConditionBean.getCondition_props().add(new ConditionPropBean("appoint_time", mHourMin));
        sceneConditionBean.getCondition_props().add(new ConditionPropBean(property_name, timeValue));

        BHLog.d(TAG, "timeValue:" + timeValue);

        List<SceneConditionBean> list = new ArrayList<>();
        list.add(sceneConditionBean);
        // Pages subscribed to FinishScenePageEvent, such as SelectCreateSceneTypeActivity, close
        // themselves; the condition list then goes out with mCondition.
        EventBusUtils.post(new FinishScenePageEvent());
        EventBusUtils.post(new DeviceTaskAttrEvent(list, mCondition));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_select_time) {
            showSetDelayDialog();
        }
    }

    /**
     * Keeps the two modes exclusive: checking one unchecks the other and shows only its own panel.
     * Unchecking just hides the panel, so both can end up unchecked, which onHeadRightClicked
     * rejects.
     */
    @Override
    public void onCheckedChanged(CommonItemLayout view, boolean isChecked) {
        if (view.getId() == R.id.layout_select_per_week) {
            mRecyclerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                mLayoutSelectData.setChecked(false);
            }
        } else if (view.getId() == R.id.layout_select_data) {
            mLayoutDatePicker.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                mLayoutSelectPerWeek.setChecked(false);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra keys must match those written by startAct.
        mResourceId = getIntent().getLongExtra("key_scene_resource_id", -1L);
        mResourceUrl = getIntent().getStringExtra("key_scene_resource_url");
        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        setHeaderCenter(R.string.scene_choose_time);
        setHeadRightTv(R.string.next);
        // initClock, called from here, writes to mLayoutSelectTime, so the views looked up in
        // initContentView must already exist.
        initTimeDate();
        initRecyclerView();
    }

    /**
     * The lists are filled before setDate hands them to the wheels and selects today's values.
     */
    private void initTimeDate() {
        mCurYear = TimeUtils.getCurrentYear();
        mCurMonth = TimeUtils.getCurrentMonth();
        mCurDay = TimeUtils.getCurrentDay();
        mDayNum = getCurrentMonthLastDay(mCurYear, mCurMonth);

        setYearList(YEAR_NUM);
        setMonthList();
        setDayList(mDayNum);
        initClock();
        setDate();
    }

    /**
     * Each wheel is preselected by finding the current value's string in its list; the year list
     * starts at the current year, so its index is 0. Only year and month changes can alter the
     * month length, so only they call changeDayList.
     */
    private void setDate() {
        mTimerWYear.setDataList(mAllYearList);
        mTimerWYear.setSelected(mAllYearList.indexOf("" + mCurYear));
        mTimerWYear.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                mCurYear = Integer.parseInt(text);
                changeDayList();
            }
        });

        mTimerWMonth.setDataList(mAllMonthList);
        mTimerWMonth.setSelected(mAllMonthList.indexOf("" + mCurMonth));
        mTimerWMonth.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                mCurMonth = Integer.parseInt(text);
                changeDayList();
            }
        });

        mTimerWDay.setDataList(mAllDayList);
        mTimerWDay.setSelected(mAllDayList.indexOf("" + mCurDay));
        mTimerWDay.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                mCurDay = Integer.parseInt(text);
            }
        });
    }

    /**
     * Rebuilds the day wheel only when the month length differs. For example, moving from a 31-day
     * month to a 30-day one reloads days 1 to 30 and resets the selection to day 1. Moving between
     * two 31-day months keeps the chosen day.
     */
    private void changeDayList() {
        int curDayNum = getCurrentMonthLastDay(mCurYear, mCurMonth);
        if (mDayNum != curDayNum) {
            setDayList(curDayNum);
            mTimerWDay.setDataList(mAllDayList);
            mTimerWDay.setSelected(0);
            mCurDay = 1;
            mDayNum = curDayNum;
        }
    }

    /**
     * Every weekday starts out checked (see setWeekDayList), so the weekly mode is valid with no
     * further taps.
     */
    private void initRecyclerView() {
        setWeekDayList();
        mAdapter = new CommonAdapter<String>(this, R.layout.layout_scene_weekday, weekList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                CheckBox cbWeekDay = holder.itemView.findViewById(R.id.cb_week_day);
                cbWeekDay.setText(weekList.get(position));
                mIsCheckReturn = true;
                cbWeekDay.setChecked(weekChosenList.get(position));
                mIsCheckReturn = false;
                cbWeekDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener captures this bind's position, so it updates the state and
                        // value for that row only; removal is by value, not by index.
                        if (!mIsCheckReturn) {
                            weekChosenList.set(position, isChecked);
                            if (isChecked) {
                                checkWeekList.add(weekValueList.get(position));
                            } else {
                                if (checkWeekList.contains(weekValueList.get(position))) {
                                    checkWeekList.remove(weekValueList.get(position));
                                }
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
    }

    /**
     * 获取时间
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void initClock() {
        for (int i = 0; i < 24; i++) {
            mHoursList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            mMinList.add(String.format("%02d", i));
        }
        mHour = String.format("%02d", TimeUtils.getCurrentHour());
        mMin = String.format("%02d", TimeUtils.getCurrentMinute());
        mHourMin = mHour + ":" + mMin;
        mLayoutSelectTime.setRightText(mHourMin);
    }

    /**
     * Calendar months are 0-based, hence month - 1. Rolling the date back from the 1st wraps
     * within the same month to its last day without changing the month; February of a leap year
     * gives 29.
     */
    private int getCurrentMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return a.get(Calendar.DATE);
    }

    /**
     * 一年的月份列表
     */
    private void setMonthList() {
        mAllMonthList.clear();
        for (int i = 1; i <= MONTH_NUM; i++) {
            mAllMonthList.add("" + i);
        }
    }

    /**
     * 显示日期天数
     */
    private void setDayList(int dayNum) {
        mAllDayList.clear();
        for (int i = 1; i <= dayNum; i++) {
            mAllDayList.add("" + i);
        }
    }

    /**
     * 从今年起的年份列表
     */
    private void setYearList(int yearNum) {
        // Starts from the real current year, not mCurYear.
        int year = TimeUtils.getCurrentYear();
        int end = year + yearNum;
        for (int i = year; i <= end; i++) {
            mAllYearList.add("" + i);
        }
    }

    /**
     * weekList is replaced by the resource array; the loop marks all seven days chosen and fills
     * checkWeekList to match.
     */
    private void setWeekDayList() {
        weekList = Arrays.asList(getResources().getStringArray(R.array.timer_week_period_list));
        for (int i = 0; i < 7; i++) {
            weekChosenList.add(true);
            checkWeekList.add(weekValueList.get(i));
        }
    }

    private void showSetDelayDialog() {
        // The picker's second column depends on the first, so every hour gets the same minute list
        // and option2 always indexes mMinList.
        List<List<String>> hourmins = new ArrayList<>();
        for (String item : mHoursList) {
            hourmins.add(mMinList);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @SuppressLint({"SetTextI18n", "DefaultLocale"})
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3, View v) {
                        // The picker returns indexes, which are mapped back through the lists to
                        // zero-padded strings.
                        mHour = mHoursList.get(option1);
                        mMin = mMinList.get(option2);
                        mHourMin = mHour + ":" + mMin;
                        mLayoutSelectTime.setRightText(mHourMin);
                    }
                }).setSubmitText(getString(R.string.add_device_finish))
                .setTitleText(getString(R.string.auto_time))
                .setOp1Text(getString(R.string.setting_hour))
                .setOp2Text(getString(R.string.setting_min))
                .setLayoutRes(R.layout.pickerview_options_other)
                .setDividerColor(getResources().getColor(R.color.white_8))
                .setTextColorCenterGraText(getResources().getColor(R.color.color_CAA381),
                        getResources().getColor(R.color.color_FFEBD7))
                .setTextColorOut(getResources().getColor(R.color.white_30))
                .setBgColor(getResources().getColor(R.color.color_1C1A19))//背景色
                .setTitleColor(getResources().getColor(R.color.white))
                .setTitleBgDrawable(R.drawable.shape_weather_picker)
                .setTitleSize(14)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(4.0f)
                .setContentTextSize(14)
                .setDividerType(WheelView.DividerType.FILL)
                .setScale(1.0f)
                .setDecorView(containerView)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(mHoursList, hourmins, mHour, mMin);
        pvOptions.show(true);
    }

    /**
     * The Date constructor takes the year as an offset from 1900 and a 0-based month, in local
     * time. Seconds are zero, so picking the current minute today counts as at or before now and
     * is rejected.
     */
    private boolean isDayAfter() {
        Date choDate = new Date(mCurYear - 1900, mCurMonth - 1, mCurDay,
                Integer.parseInt(mHour), Integer.parseInt(mMin));
        return choDate.getTime() > new Date().getTime();
    }

    /**
     * The context is cast to Activity for the slide transition, so callers must pass an Activity.
     */
    public static void startAct(Context context, long resource_id, String resource_url, int condition) {
        Intent intent = new Intent(context, SceneSetTimerActivity.class);
        intent.putExtra("key_scene_resource_id", resource_id);
        intent.putExtra("key_scene_resource_url", resource_url);
        intent.putExtra("key_scene_conditions", condition);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
