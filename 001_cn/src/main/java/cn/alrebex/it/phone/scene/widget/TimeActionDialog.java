/*
 * Shows a dialog for choosing when a scene task runs: a time of day, plus either a set of weekdays
 * or one calendar date. The result goes to an OnClickListener as a value string, the "hh:mm" text
 * and a name. The constructor inflates the layout and fills year, month and day wheels that start
 * at today. It also fills the hour and minute lists and sets up a seven-column grid of weekday
 * check boxes. One of the two setTime overloads then preloads an existing condition; the second
 * switches to an effective-time mode, which hides the time row and returns the repeat type as the
 * name. The weekday row and the date row are kept mutually exclusive, and the ensure button checks
 * the chosen option before it calls back and dismisses the dialog.
 */
package cn.alrebex.it.phone.scene.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.common.ui.widget.timerWheelView.TimerWheelView;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Description: TimeActionDialog 任务时间选择(日期，时间，周期)
 */

public class TimeActionDialog extends BaseDialog implements View.OnClickListener, CommonItemLayout.OnItemCheckedChangeListener {

    /**
     * The year wheel runs from the current year to this many years later, inclusive, so it holds
     * 21 entries.
     */
    private static final int YEAR_NUM = 20;
    private static final int MONTH_NUM = 12;

    private static final String TAG = "TimeActionDialog";
    /**
     * An end hour of "24" with HOUR_INIT minutes marks the end of the chosen day; isDayAfter turns
     * 24:00 into the next day's midnight.
     */
    public static final String HOUR_MAX = "24";
    public static final String HOUR_INIT = "00";
    private TimeActionDialog.OnClickListener mOnClickListener;
    private ConstraintLayout mLayoutTime;
    private CommonItemLayout mLayoutSelectTime;
    private CommonItemLayout mLayoutSelectPerWeek;
    private CommonItemLayout mLayoutSelectData;
    private TimerWheelView mTimerWYear;
    private TimerWheelView mTimerWMonth;
    private TimerWheelView mTimerWDay;
    private CommonAdapter<String> mAdapter;
    private TextView mTvDateHint;
    private ConstraintLayout mLayoutDatePicker;
    private String mHour;
    private TextView mTvTile;
    private String mMin;
    private RecyclerView mRecyclerView;
    private List<String> mAllYearList = new ArrayList<>();
    private List<String> mAllMonthList = new ArrayList<>();
    private List<String> mAllDayList = new ArrayList<>();
    private List<String> mHoursList = new ArrayList<>();
    private List<String> mMinList = new ArrayList<>();
    private List<String> weekList = new ArrayList<>();
    /**
     * Seven flags, one per grid position, that decide whether each weekday box is drawn checked.
     */
    private List<Boolean> weekChosenList = new ArrayList<>();
    /**
     * The values of the checked weekdays, taken from weekValueList, in the order they were added;
     * the ensure button sorts them.
     */
    private List<String> mCheckWeekList = new ArrayList<>();
    /**
     * Grid position i maps to the value i+1, so the first label in the weekday array is sent as
     * "1".
     */
    private List<String> weekValueList = Arrays.asList("1", "2", "3", "4", "5", "6", "7");

    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    /**
     * The "hh:mm" text shown on the time row and passed as the second callback argument.
     */
    private String mHourMin = "";
    /**
     * The number of days in the month the day wheel shows, compared in changeDayList to skip
     * needless rebuilds.
     */
    private int mDayNum;
    /**
     * Raised while convert sets a box programmatically, so that a listener still attached to a
     * recycled view does not treat it as a user tap.
     */
    private boolean mIsCheckReturn;
    /**
     * Guards against re-entry, because onCheckedChanged changes the other row's check state, which
     * calls onCheckedChanged again.
     */
    private boolean mIsCbDelayReturn;
    private View view;
    private Context mContext;
    /**
     * Returned unchanged when neither the weekday row nor the date row is checked.
     */
    private String mTimeValue = "";
    private int mRepeatType = -1;//-1 不是任务有效时间的重复时间，0:任务有效时间持续时间，1:任务有效时间的重复时间
    /**
     * True only after the effective-time setTime; it changes the returned name and the deadline
     * isDayAfter uses.
     */
    private boolean mIsEffectTime = false;
    private String mEffectiveEndHour;
    private String mEffectiveEndMin;
    private String mPropertyName;
    /**
     * Set once the user touches the time row or either option row; after that, confirming with no
     * option checked is refused.
     */
    private boolean mIsChange;

    public TimeActionDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        init();
        setDialogStyle();
    }

    /**
     * 场景：编辑时倒计时/循环 ｜ 新增或编辑普通任务
     *
     * @param time 编辑任务设置时间
     */
    public TimeActionDialog setTime(SceneConditionBean time) {
        // Each prop is handled by its kind: weekdays check grid boxes and the weekday row, a date
        // moves the wheels and checks the date row, and anything else is read as "hh:mm".
        mIsEffectTime = false;
        for (ConditionPropBean timeProp : time.getCondition_props()) {
            // Removing spaces turns "1, 3" into "1,3", so the split parts can equal entries of
            // weekValueList.
            String value = timeProp.getCompare_value().replaceAll(" ", "");
            if (timeProp.isWeek()) {
                String[] mValues = value.split(",");
                mCheckWeekList = new ArrayList<>(Arrays.asList(mValues));
                for (String day : mCheckWeekList) {
                    // A value outside "1" to "7" stays in mCheckWeekList but checks no box.
                    int pos = weekValueList.indexOf(day);
                    if (pos != -1) {
                        weekChosenList.set(pos, true);
                    }
                }
                mTimeValue = value;
                mPropertyName = timeProp.getProperty_name();
                // Checking the row fires onCheckedChanged, which shows the grid and sets
                // mRepeatType to 1.
                mLayoutSelectPerWeek.setChecked(true);
                // Rebinds the grid so the flags just set are drawn.
                mAdapter.notifyDataSetChanged();
                BHLog.e(TAG, "value:" + mTimeValue);
            } else if (timeProp.isDate()) {
                // Dates here are split on the hyphen "-", as used by the other setTime and the
                // ensure button, or on the long dash "—". With fewer than three parts the current
                // date stays.
                String[] mValues = value.split("[-—]");
                if (mValues.length >= 3) {//日期
                    mCurYear = Integer.parseInt(mValues[0]);
                    mCurMonth = Integer.parseInt(mValues[1]);
                    mCurDay = Integer.parseInt(mValues[2]);
                    setDate();
                }
                mTimeValue = value;
                mPropertyName = timeProp.getProperty_name();
                mLayoutSelectData.setChecked(true);
                BHLog.e(TAG, "value:" + mTimeValue);
            } else {
                // The whole text is kept for display, even when it has no colon to split on.
                mHourMin = value;
                mLayoutSelectTime.setRightText(mHourMin);
                String[] hourValue = value.split(":");
                if (hourValue.length >= 2) {//时间
                    mHour = hourValue[0];
                    mMin = hourValue[1];
                }
                // The picker lists run from "00" to "23" and from "00" to "59". For example,
                // "24:00" becomes hour "00" and minute "00" so showSetDelayDialog can find them,
                // while mHourMin still shows "24:00".
                if (TextUtils.equals(mHour, "24")) mHour = "00";
                if (TextUtils.equals(mMin, "60")) mMin = "00";
                BHLog.d(TAG, "hour:" + mHour + ",min:" + mMin);
            }
        }
        return this;
    }

    /**
     * 场景：编辑场景有效时间
     *
     * @param timeType         1 按周重复，其他为指定日期
     * @param timeValue        周期或日期的值
     * @param endHour          结束小时
     * @param endMin           结束分钟
     * @param effectiveEndType 为 1 时结束时间为当天结束
     */
    public TimeActionDialog setTime(int timeType, String timeValue, String endHour, String endMin, int effectiveEndType) {
        // Effective-time mode: the time-of-day row and the date hint are hidden, and the title
        // changes.
        mIsEffectTime = true;
        mTvDateHint.setVisibility(View.GONE);
        mLayoutSelectTime.setVisibility(View.GONE);
        mTvTile.setText(R.string.date_and_repeat);
        // Resetting to -1 lets the visibility toggles in onCheckedChanged run for whichever row is
        // checked below.
        mRepeatType = -1;
        switch (timeType) {
            case 1://天
                // Weekday repeats always end at 24:00, the end of each chosen day.
                mEffectiveEndHour = HOUR_MAX;
                mEffectiveEndMin = HOUR_INIT;
                // The parts are used as given; each part must equal "1" to "7" exactly to check a
                // box.
                String[] mWeeks = timeValue.split(",");
                mCheckWeekList = new ArrayList<>(Arrays.asList(mWeeks));
                for (String day : mCheckWeekList) {
                    int pos = weekValueList.indexOf(day);
                    if (pos != -1)
                        weekChosenList.set(pos, true);
                }
                mTimeValue = timeValue;
                mLayoutSelectPerWeek.setChecked(true);
                mAdapter.notifyDataSetChanged();
                BHLog.e(TAG, "value:" + mTimeValue);

                break;
            case 0://日期
            default:
                // An effectiveEndType of 1 replaces the given end with 24:00, so the chosen date
                // counts as valid until the day is over.
                mEffectiveEndHour = effectiveEndType == 1 ? HOUR_MAX : endHour;
                mEffectiveEndMin = effectiveEndType == 1 ? HOUR_INIT : endMin;
                // Unlike the other overload, only the hyphen is split on here.
                String[] mValues = timeValue.split("-");
                if (mValues.length >= 3) {//日期
                    mCurYear = Integer.parseInt(mValues[0]);
                    mCurMonth = Integer.parseInt(mValues[1]);
                    mCurDay = Integer.parseInt(mValues[2]);
                    setDate();
                }
                // Checking the date row shows the date picker and sets mRepeatType to 0 through
                // onCheckedChanged.
                mLayoutSelectData.setChecked(true);
                mTimeValue = timeValue;
                break;


        }

        return this;
    }

    private void init() {
        view = View.inflate(mContext, R.layout.layout_time_action_dialog, null);
        setContentView(view);

        mTvTile = view.findViewById(R.id.tv_title);
        mTvDateHint = view.findViewById(R.id.tv_date_hint);
        mLayoutTime = (ConstraintLayout) view.findViewById(R.id.layout_time);
        mLayoutSelectTime = (CommonItemLayout) view.findViewById(R.id.layout_select_time);
        mTimerWYear = (TimerWheelView) view.findViewById(R.id.twv_year);
        mTimerWMonth = (TimerWheelView) view.findViewById(R.id.twv_month);
        mTimerWDay = (TimerWheelView) view.findViewById(R.id.twv_day);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLayoutDatePicker = (ConstraintLayout) view.findViewById(R.id.layout_date_picker);
        mLayoutSelectPerWeek = (CommonItemLayout) view.findViewById(R.id.layout_select_per_week);
        mLayoutSelectData = (CommonItemLayout) view.findViewById(R.id.layout_select_data);

        // The time row reacts to clicks, while the two option rows report check changes to
        // onCheckedChanged.
        mLayoutSelectTime.setOnClickListener(this);
        mLayoutSelectPerWeek.setItemCheckedChangeListener(this);
        mLayoutSelectData.setItemCheckedChangeListener(this);
        findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog stays open.
                if (mOnClickListener != null) {
                    String value = "";
                    String name = "";
                    // A checked weekday row wins; an empty weekday set is refused with a toast.
                    if (mLayoutSelectPerWeek.isChecked()) {
                        if (mCheckWeekList.size() == 0) {
                            ToastUtil.toastError(R.string.scene_please_choose_exact_time);
                            return;
                        }
                        // Values are single digits, so string order matches numeric order.
                        Collections.sort(mCheckWeekList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return o1.compareTo(o2);
                            }
                        });
                        // List.toString gives "[3, 1]" sorted to "[1, 3]", and stripping the
                        // brackets leaves "1, 3"; the space is removed further down, giving "1,3".
                        value = mCheckWeekList.
                                toString().
                                replace("[", "").
                                replace("]", "").
                                trim();
                        name = "weeks";//固定格式
                        mRepeatType = 1;
                    } else if (mLayoutSelectData.isChecked()) {
                        // The chosen date, at its deadline, must be later than now.
                        if (isDayAfter()) {
                            ToastUtil.toastError(R.string.scene_please_choose_after_time);
                            return;
                        }
                        // Month and day are not zero-padded, so the third month's fifth day gives
                        // "year-3-5", which both setTime overloads can split.
                        value = mCurYear + "-" + mCurMonth + "-" + mCurDay;
                        name = "appoint_date";//固定格式
                        mRepeatType = 0;
                    } else {
                        // With no option checked, the loaded value is returned only if the user
                        // has not changed anything.
                        if (mIsChange) {
                            ToastUtil.toastError(R.string.scene_please_choose_exact_time);
                            return;
                        }
                        value = mTimeValue;
                        name = mPropertyName;

                    }
                    value = value.replaceAll(" ", "");
                    // In effective-time mode the name is the repeat type as text, "1" for weekdays
                    // or "0" for a date.
                    if (mIsEffectTime)
                        name = String.valueOf(mRepeatType);

                    mOnClickListener.onEnsureClick(value, mHourMin, name);
                    dismiss();
                }
            }
        });

        // Both steps must finish before setTime is used, because setTime needs the wheel lists and
        // mAdapter.
        initTimeDate();
        initRecyclerView();
    }

    /**
     * 初始化时间日期
     */
    private void initTimeDate() {

        // The wheels start at today's date.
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

    private void setDate() {
        mTimerWYear.setDataList(mAllYearList);
        // The lists hold unpadded numbers, so the plain number text is what indexOf has to find.
        mTimerWYear.setSelected(mAllYearList.indexOf(mCurYear + ""));
        mTimerWYear.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                mCurYear = Integer.parseInt(text);
                // Changing the year or the month can change the length of the month, so the day
                // list is checked again.
                changeDayList();
            }
        });

        mTimerWMonth.setDataList(mAllMonthList);
        mTimerWMonth.setSelected(mAllMonthList.indexOf(mCurMonth + ""));
        mTimerWMonth.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                mCurMonth = Integer.parseInt(text);
                changeDayList();
            }
        });

        mTimerWDay.setDataList(mAllDayList);
        mTimerWDay.setSelected(mAllDayList.indexOf(mCurDay + ""));
        mTimerWDay.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                // A day change only stores the value; the deadline is checked on confirm.
                mCurDay = Integer.parseInt(text);
            }
        });
    }


    private void changeDayList() {
        // For example, moving from a 31-day month to a 28-day February rebuilds the day list and
        // resets the day to 1. Moving between two 31-day months keeps the current day.
        int curDayNum = getCurrentMonthLastDay(mCurYear, mCurMonth);
        if (mDayNum != curDayNum) {
            setDayList(curDayNum);
            mTimerWDay.setDataList(mAllDayList);
            mTimerWDay.setSelected(0);
            mCurDay = 1;
            mDayNum = curDayNum;
        }
    }


    private void initRecyclerView() {
        // Must run first, so that weekChosenList has its seven entries before the adapter binds.
        setWeekDayList();
        mAdapter = new CommonAdapter<String>(mContext, R.layout.layout_scene_weekday, weekList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                CheckBox cbWeekDay = (CheckBox) holder.itemView.findViewById(R.id.cb_week_day);
                cbWeekDay.setText(weekList.get(position));
                // The flag brackets the programmatic setChecked so that the listener skips it.
                mIsCheckReturn = true;
                cbWeekDay.setChecked(weekChosenList.get(position));
                mIsCheckReturn = false;
                cbWeekDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (!mIsCheckReturn) {
                            // Keeps the drawn flag and the value list in step; remove deletes the
                            // matching value string.
                            weekChosenList.set(position, isChecked);
                            if (isChecked) {
                                mCheckWeekList.add(weekValueList.get(position));
                            } else {
                                mCheckWeekList.remove(weekValueList.get(position));
                            }
                        }
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        // Seven columns put one weekday in each column of a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
    }

    /**
     * 初始化选择时间
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void initClock() {

        // Zero-padded "00" to "23" and "00" to "59", the values the picker offers.
        for (int i = 0; i < 24; i++) {
            mHoursList.add(String.format("%02d", i));
        }

        for (int i = 0; i < 60; i++) {
            mMinList.add(String.format("%02d", i));
        }

        // The time row starts at the current hour and minute.
        mHour = String.format("%02d", TimeUtils.getCurrentHour());
        mMin = String.format("%02d", TimeUtils.getCurrentMinute());
        mHourMin = mHour + ":" + mMin;
        mLayoutSelectTime.setRightText(mHourMin);


    }


    /**
     * 获取当月最后一天
     *
     * @param year
     * @param month
     * @return
     */
    private int getCurrentMonthLastDay(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // Calendar months are zero-based, while the month argument is one-based.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // Rolling the day of month back from the 1st wraps to the month's last day without
        // changing the month; in a leap-year February it gives 29.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);//当月的最后一天
        return maxDate;
    }

    private void setYearList(int num) {
        int formerYear = TimeUtils.getCurrentYear();
        int lastYear = formerYear + num;
        // Runs from the current year to the current year plus num, inclusive, so earlier years are
        // never offered.
        for (int i = formerYear; i <= lastYear; i++) {
            mAllYearList.add(i + "");
        }
    }

    private void setMonthList() {
        mAllMonthList.clear();
        for (int i = 1; i <= MONTH_NUM; i++) {
            mAllMonthList.add(i + "");
        }
    }

    private void setDayList(int dayNum) {
        mAllDayList.clear();
        for (int i = 1; i <= dayNum; i++) {
            mAllDayList.add(i + "");
        }
    }

    private void setWeekDayList() {
        // Labels come from a string array; the seven flags added below match the seven columns and
        // weekValueList.
        weekList = Arrays.asList(mContext.getResources().getStringArray(R.array.timer_week_period_list));
        for (int i = 0; i < 7; i++) {
            weekChosenList.add(false);
        }
    }

    public TimeActionDialog setOnClickListener(TimeActionDialog.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the time row is handled here; it marks the dialog as changed and opens the hour
            // and minute picker.
            case R.id.layout_select_time:

                mIsChange = true;
                showSetDelayDialog();

                break;
        }
    }

    private void showSetDelayDialog() {
        List<List<String>> hourmins = new ArrayList<>();
        // Every hour gets the same minute list as its second level.
        for (String hour : mHoursList) {
            hourmins.add(mMinList);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                mHour = mHoursList.get(options1);
                // options1 and options2 are positions in mHoursList and mMinList.
                mMin = mMinList.get(options2);
                mHourMin = mHour + ":" + mMin;
                mLayoutSelectTime.setRightText(mHourMin);

            }
        })
                .setGenericTemplate(mContext.getString(R.string.add_device_finish), mContext.getString(R.string.auto_time), mContext.getString(R.string.setting_hour), mContext.getString(R.string.setting_min))
                .setLayoutRes(R.layout.pickerview_options_other)
                .genericTemplate()
                .setOutSideCancelable(false)
                .setDecorView(mLayoutTime)
                .build();
        BHLog.d(TAG, "mHour:" + mHour + ",mMin:" + mMin);
        // The picker opens only when the current hour and minute are list entries; setTime maps
        // "24" and "60" to "00" for this reason.
        if (mHoursList.contains(mHour) && mMinList.contains(mMin)) {
            pvOptions.setPicker(mHoursList, hourmins, mHour, mMin);
            pvOptions.show(true);
        }
    }

    @Override
    public void onCheckedChanged(CommonItemLayout item, boolean isChecked) {
        // Weekday row: toggles the grid, unless the weekday type is already current, in which case
        // the grid stays visible while the tap is reverted below.
        if (item.getId() == R.id.layout_select_per_week) {//周期
            mIsChange = true;
            if (mRepeatType != 1) {
                mRecyclerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

            // The nested call caused by setChecked on the other row passes this guard and runs
            // only the visibility part.
            if (!mIsCbDelayReturn) {
                mIsCbDelayReturn = true;
                if (isChecked) {
                    mRepeatType = 1;
                    // Switching from the date row with no weekday chosen checks all seven days.
                    if (mLayoutSelectData.isChecked() && mCheckWeekList.size() == 0) {
                        for (int i = 0; i < weekChosenList.size(); i++) {
                            weekChosenList.set(i, true);
                            mCheckWeekList.add(weekValueList.get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    mLayoutSelectData.setChecked(false);
                } else {
                    // Unchecking the checked row is reverted, so once either row is chosen, one of
                    // the two stays checked.
                    mLayoutSelectPerWeek.setChecked(true);
                }
                mIsCbDelayReturn = false;
            }

        } else if (item.getId() == R.id.layout_select_data) {//日期
            mIsChange = true;
            // Date row: same pattern as the weekday row, with mRepeatType 0 and the date picker.
            if (mRepeatType != 0) {
                mLayoutDatePicker.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }

            if (!mIsCbDelayReturn) {
                mIsCbDelayReturn = true;
                if (isChecked) {
                    mRepeatType = 0;
                    mLayoutSelectPerWeek.setChecked(false);
                } else {
                    mLayoutSelectData.setChecked(true);
                }
                mIsCbDelayReturn = false;
            }

        }
    }

    /**
     * 日期选择是否有效
     *
     * @return true 已过，false 有效
     */
    private boolean isDayAfter() {
        Date choDate;
        // Effective-time mode measures against the end hour and minute; otherwise it uses the
        // chosen time of day.
        if (mIsEffectTime) {//有效任务时间的持续时间
            // This Date constructor takes the year minus 1900 and a zero-based month and is
            // lenient, so hour 24 rolls to 00:00 the next day.
            choDate = new Date(mCurYear - 1900, mCurMonth - 1, mCurDay, Integer.parseInt(mEffectiveEndHour), Integer.parseInt(mEffectiveEndMin));
        } else {
            choDate = new Date(mCurYear - 1900, mCurMonth - 1, mCurDay, Integer.parseInt(mHour), Integer.parseInt(mMin));
        }
        Date nowDate = new Date();
        // Only a strictly later time is valid; a moment equal to now counts as passed.
        if (choDate.getTime() > nowDate.getTime()) {
            return false;
        } else {
            return true;
        }
    }


    public interface OnClickListener {
        /**
         * Receives the weekday or date value, the "hh:mm" text, and either a property name or, in
         * effective-time mode, the repeat type.
         */
        void onEnsureClick(String value, String hourMin, String name);
    }

}
