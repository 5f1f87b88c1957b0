/*
 * Shows a bottom-anchored dialog for picking a date and a time together. Two tabs switch between a
 * year/month/day wheel panel and an hour/minute wheel panel, and a header shows the combined
 * value. The Builder writes the start date, tab labels and OnClickListener into the dialog before
 * it is shown. onCreate then finds the views, fills the wheels from that date (or from TimeUtils'
 * current values) and wires them. Each wheel callback updates one selection field, may rebuild the
 * day list, and calls refresh. Pressing complete parses the header string with sdf, hands the Date
 * to the OnClickListener and dismisses.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.diaglog.wheel.WheelView;
import cn.alrebex.it.common.ui.widget.timerWheelView.TimerWheelView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间二合一选择器
 */
public class DateAndTimePickerDialog extends Dialog implements WheelView.OnItemSelectedListener {

    private static final int MONTH_NUM = 12;
    /**
     * Number of years after the current one offered on the year wheel; the range is inclusive, so
     * 20 gives 21 entries.
     */
    private static final int YEAR_NUM = 20; //未来20年

    public static final String HOUR_INIT = "00";
    /**
     * Exclusive upper bound for the hour wheel, so initClock lists 00 to 23.
     */
    public static final String HOUR_MAX = "24";


    /**
     * Optional labels for the date and time tabs, set through the Builder; an empty string keeps
     * the layout's own text.
     */
    private String dateText = "";
    private String timeText = "";

    /**
     * Start value from Builder.setDate, read once in initTimeDate; after complete is pressed it
     * holds the parsed selection.
     */
    private Date mDate;//当前时间
    private SimpleDateFormat sdf;//时间格式化
    OnDateAndTimeSelectedListener listener;
    /**
     * Year, month and day are plain numbers with a 1-based month, while mHour and mMin are
     * two-digit strings so they match entries in mHoursList and mMinList.
     */
    private int mCurYear; //当前选定年
    private int mCurMonth;//当前选定月
    private int mCurDay;//当前选定日
    private String mHour;//当前选定时
    private String mMin;//当前选定分
    /**
     * Length of the list currently shown on twvDay; changeDayList compares against it to decide
     * whether to rebuild.
     */
    private int mDayNum; //月份天数
    private String mHourMin;//当前时间


    private TextView tvDateTime;//选择日期时间
    private GradientTextView tvComplete;//完成
    private GradientTextView tvPickDate;//选择日期
    private GradientTextView tvPickTime;//选择时间
    private TimerWheelView twvYear, twvMonth, twvDay;//选择年、月、日
    private TimerWheelView twvHour, twvMin;//选择时、分


    private ConstraintLayout clDateEdit, clTimerEdit;

    // 选项器点击事件
    private DateAndTimePickerDialog.OnClickListener mOnClickListener;

    /**
     * Year, month and day entries are unpadded numbers ("3", not "03"), so Integer.parseInt in the
     * select callbacks and indexOf with mCurMonth + "" both line up.
     */
    private List<String> mAllYearList = new ArrayList<>();
    private List<String> mAllMonthList = new ArrayList<>();
    private List<String> mAllDayList = new ArrayList<>();


    private List<String> mHoursList = new ArrayList<>();
    private List<String> mMinList = new ArrayList<>();


    /**
     * Month and day are not zero-padded, e.g. 2024/3/5 09:07. sdf still parses this because, when
     * parsing, numeric fields split by separators accept fewer digits than the pattern shows.
     */
    private String mDateTime;//日期时间（yyyy/MM/dd HH:mm）

    public DateAndTimePickerDialog(@NonNull Context context) {
        super(context);
    }


    public DateAndTimePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DateAndTimePickerDialog setOnClickListener(DateAndTimePickerDialog.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    /**
     * 设置监听
     */
    public void setOnDateSelectedListener(OnDateAndTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 时间选中监听事件
     */
    public interface OnDateAndTimeSelectedListener {
        void onDateAndTimeSelected(int year, int month, int day, int hour, int min);
    }


    @Override
    public void onItemSelected(WheelView wheelView, int position) {

    }

    /**
     * 年月日点击事件
     */
    public interface OnClickListener {
        void onEnsureClick(Date date);
    }

    /**
     * API 23 is needed because setDateTimeUI, called from initView, uses Context.getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改弹窗的默认动画
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        attr.windowAnimations = R.style.PopupAnimation;

        // Colour 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_pick_data_time);
        getWindow()
                .findViewById(android.R.id.content);
        // initView must come first: initData writes to the tab views, and setDate and refresh use
        // the wheels and tvDateTime.
        initView();
        initData();
    }


    /**
     * 初始化View
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        tvDateTime = findViewById(R.id.tv_date_time);
        tvComplete = findViewById(R.id.tv_complete);
        tvPickDate = findViewById(R.id.tv_pick_date);
        tvPickTime = findViewById(R.id.tv_pick_time);

        clDateEdit = findViewById(R.id.cl_date_edit);
        clTimerEdit = findViewById(R.id.cl_timer_edit);

        twvYear = findViewById(R.id.twv_year);
        twvMonth = findViewById(R.id.twv_month);
        twvDay = findViewById(R.id.twv_day);
        twvHour = findViewById(R.id.twv_hour);
        twvMin = findViewById(R.id.twv_min);
        //完成
        tvComplete.setOnClickListener(v -> {
            try {
                // Parses the string last built by refresh. If parsing fails, the trace is printed,
                // the listener is skipped and the dialog still dismisses.
                mDate = sdf.parse(mDateTime);
                mOnClickListener.onEnsureClick(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dismiss();
        });
        //选择日期
        tvPickDate.setOnClickListener(v -> setDateTimeUI(true));
        //选择时间
        tvPickTime.setOnClickListener(v -> {
            setDateTimeUI(false);
        });
        //初始化UI
        setDateTimeUI(true);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 初始化数据
     */
    @SuppressLint("SimpleDateFormat")
    private void initData() {
        // Pattern matches the shape of mDateTime built in setDate and refresh.
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Tab labels are only replaced when the Builder supplied non-empty text.
        if (!dateText.equals("") && !dateText.isEmpty()) {
            tvPickDate.setText(dateText);
        }
        if (!timeText.equals("") && !timeText.isEmpty()) {
            tvPickTime.setText(timeText);
        }
        initTimeDate();
    }


    /**
     * 根据当前日期初始化年月日时分
     */
    @SuppressLint("DefaultLocale")
    private void initTimeDate() {
        // With a start date, the wheels open on its fields; otherwise year, month and day come
        // from TimeUtils' current values.
        if (mDate != null) {//有传值的情况
            mCurYear = TimeUtils.getCurrentYear(mDate);
            mCurMonth = TimeUtils.getCurrentMonth(mDate);
            mCurDay = TimeUtils.getCurrentDay(mDate);
            //时分
            mHour = String.format("%02d", TimeUtils.getCurrentHour(mDate));
            mMin = String.format("%02d", TimeUtils.getCurrentMinute(mDate));

        } else {
            mCurYear = TimeUtils.getCurrentYear();
            mCurMonth = TimeUtils.getCurrentMonth();
            mCurDay = TimeUtils.getCurrentDay();
            //时分
            mHour = String.format("%02d", TimeUtils.getCurrentHour(mDate));
            mMin = String.format("%02d", TimeUtils.getCurrentMinute(mDate));
        }

        // The day count must be known before setDayList, and all lists must be filled before
        // setDate hands them to the wheels.
        mDayNum = getCurrentMonthLastDay(mCurYear, mCurMonth);
        mHourMin = mHour + ":" + mMin;

        setYearList(YEAR_NUM);
        setMonthList();
        setDayList(mDayNum);

        initClock();
        setDate();
        refresh();
    }

    /**
     * 获取当前月份有几天
     */
    private int getCurrentMonthLastDay(int year, int month) {
        // Takes a 1-based month. DATE is set to 1 before anything is computed, so today's
        // day-of-month cannot spill into the next month. Rolling back one day then wraps to the
        // month's last day without changing month or year. Example: year 2024, month 2 gives
        // Calendar.MONTH 1, the 1st, rolled to the 29th, so it returns 29.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    private void setYearList(int yearNum) {
        // Years run from the current year to current + yearNum inclusive; with YEAR_NUM 20 and
        // current year Y, that is Y to Y+20.
        int endYear = TimeUtils.getCurrentYear() + yearNum;
        for (int i = TimeUtils.getCurrentYear(); i <= endYear; i++) {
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
        // Cleared first because changeDayList refills this same list when the month length
        // changes.
        mAllDayList.clear();
        for (int i = 1; i <= dayNum; i++) {
            mAllDayList.add(i + "");
        }
    }


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void initClock() {
        for (int i = 0; i < Integer.valueOf(HOUR_MAX); i++) {
            mHoursList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            // Minutes 00 to 59, padded like mMin so indexOf finds the start minute.
            mMinList.add(String.format("%02d", i));
        }
    }


    private void setDate() {
        //年
        twvYear.setDataList(mAllYearList);
        // Each wheel is positioned by finding the current value's text in its list, so values and
        // list entries must be formatted the same way.
        twvYear.setSelected(mAllYearList.indexOf(mCurYear + ""));
        twvYear.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String mSelected) {
                // A year change can alter February's length, so the day list is rechecked before
                // refresh.
                mCurYear = Integer.parseInt(mSelected);
                //更新月日
                changeDayList();
                //刷新
                refresh();
            }
        });
        //月
        twvMonth.setDataList(mAllMonthList);
        twvMonth.setSelected(mAllMonthList.indexOf(mCurMonth + ""));
        twvMonth.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String mSelected) {
                // A month change can alter the day count; changeDayList reads the just-updated
                // mCurMonth.
                mCurMonth = Integer.parseInt(mSelected);
                //更新月日
                changeDayList();
                //刷新
                refresh();
            }
        });
        //日
        twvDay.setDataList(mAllDayList);
        twvDay.setSelected(mAllDayList.indexOf(mCurDay + ""));
        twvDay.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String mSelected) {
                // The day wheel only affects the header, so no list needs rebuilding.
                mCurDay = Integer.parseInt(mSelected);
                //刷新
                refresh();
            }
        });

        twvHour.setDataList(mHoursList);
        twvHour.setSelected(mHoursList.indexOf(mHour));
        twvHour.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String mSelected) {
                // Stores the padded text as shown, keeping the two-digit form used in mDateTime.
                mHour = mSelected;
                //更新月日
                changeDayList();
                //刷新
                refresh();
            }
        });
        twvMin.setDataList(mMinList);
        twvMin.setSelected(mMinList.indexOf(mMin));
        twvMin.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String mSelected) {
                mMin = mSelected;
                //更新月日
                changeDayList();
                //刷新
                refresh();
            }
        });

        //当前年月日时分
        mDateTime = mCurYear + "/" + mCurMonth + "/" + mCurDay + " " + mHour + ":" + mMin;
    }


    private void changeDayList() {
        //更新月
        int mCurDayNum = getCurrentMonthLastDay(mCurYear, mCurMonth);
        // Only rebuilds when the length differs, and then resets the day to 1. Example: January to
        // February 2023 gives 28 days, so the wheel shows 1 to 28 at the 1st. January to March
        // keeps 31 days and the chosen day.
        if (mDayNum != mCurDayNum) {
            setDayList(mCurDayNum);
            twvDay.setDataList(mAllDayList);
            twvDay.setSelected(0);
            mCurDay = 1;
            mDayNum = mCurDayNum;
        }

    }

    private void refresh() {

        // Called after every wheel change, so the header and the string parsed on complete always
        // reflect the latest selection.
        mDateTime = mCurYear + "/" + mCurMonth + "/" + mCurDay + " " + mHour + ":" + mMin;

        //当前年月日
        tvDateTime.setText(mDateTime);

    }

    /**
     * 时间日期切换选择
     *
     * @param isShowDate true 展示日期，false 展示时间
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setDateTimeUI(boolean isShowDate) {
        // The active tab gets the main gradient with the white_8 background, the other plain white
        // text on transparent. Panels switch with INVISIBLE rather than GONE, so the hidden one
        // still takes its space and the dialog height stays the same.
        if (isShowDate) {
            tvPickDate.setStartColor(getContext().getColor(R.color.main_color_start));
            tvPickDate.setEndColor(getContext().getColor(R.color.main_color_end));
            tvPickDate.setBackgroundColor(getContext().getColor(R.color.white_8));

            tvPickTime.setStartColor(getContext().getColor(R.color.white));
            tvPickTime.setEndColor(getContext().getColor(R.color.white));
            tvPickTime.setBackgroundColor(getContext().getColor(R.color.transparent));
            clTimerEdit.setVisibility(View.INVISIBLE);
            clDateEdit.setVisibility(View.VISIBLE);
        } else {
            tvPickDate.setStartColor(getContext().getColor(R.color.white));
            tvPickDate.setEndColor(getContext().getColor(R.color.white));
            tvPickDate.setBackgroundColor(getContext().getColor(R.color.transparent));

            tvPickTime.setStartColor(getContext().getColor(R.color.main_color_start));
            tvPickTime.setEndColor(getContext().getColor(R.color.main_color_end));
            tvPickTime.setBackgroundColor(getContext().getColor(R.color.white_8));

            clDateEdit.setVisibility(View.INVISIBLE);
            clTimerEdit.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void show() {
        // The first super.show() runs onCreate and setContentView, so the window and decor view
        // exist here. Width is then widened to full screen and the decor padding removed so the
        // panel spans edge to edge at the bottom.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 关联 Builder
     */
    public static class Builder {
        private DateAndTimePickerDialog mDialog;

        public Builder(Context context) {
            // Creates the dialog at once; the setters below fill its fields before it is shown.
            mDialog = new DateAndTimePickerDialog(context);
        }


        public Builder(Context context, int themeResId) {
            mDialog = new DateAndTimePickerDialog(context, themeResId);
        }

        public Builder setDate(Date date) {
            // Written straight into the dialog's fields; they are read only when onCreate runs at
            // first show, so they must be set before that.
            this.mDialog.mDate = date;
            return this;
        }


        public Builder setLeftTextDate(String dateText) {
            this.mDialog.dateText = dateText;
            return this;
        }

        public Builder setLeftTextTime(String timeText) {
            this.mDialog.timeText = timeText;
            return this;
        }


        public Builder setOnClickListener(DateAndTimePickerDialog.OnClickListener listener) {
            mDialog.setOnClickListener(listener);
            return this;
        }

        public DateAndTimePickerDialog build() {

            // Returns the same dialog instance on each call; the caller shows it.
            return mDialog;
        }

    }


}
