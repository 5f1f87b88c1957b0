/*
 * Shows three linked pickers for year (1901 to the current year), month and day, and keeps the day
 * column valid for the chosen month. Each picker's value is an index into a list of display
 * strings, while selectYear, selectMonth and selectDay hold the real date numbers. onValueChange
 * turns a new index back into a number and clamps the day to the month's length. It then rebuilds
 * the day column through setDay. The result is only logged.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.NumberPicker;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.widget.TextConfigNumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择器（年月日）
 */
public class DatePickerActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    /**
     * initView assigns these; every setter below uses them, so initView must run before initData.
     */
    private TextConfigNumberPicker npYear;
    private TextConfigNumberPicker npMonth;
    private TextConfigNumberPicker npDay;

    /**
     * Real values: month is 1 to 12, not Calendar's 0-based month. Picker values are indices into
     * the lists below instead.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    /**
     * Index i of each list is what picker value i shows. For example, yearList index 0 is "1901".
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allin_activity_date_picker);
        initView();
        initData();
    }

    private void initView() {
        npYear = (TextConfigNumberPicker) findViewById(R.id.np_year);
        npMonth = (TextConfigNumberPicker) findViewById(R.id.np_month);
        npDay = (TextConfigNumberPicker) findViewById(R.id.np_day);
    }

    private void initData() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);      //获取年月日
        // Calendar.MONTH is 0-based, so June comes back as 5 and is stored as 6.
        int month = cal.get(Calendar.MONTH) + 1;   //获取到的月份是从0开始计数
        int day = cal.get(Calendar.DAY_OF_MONTH);

        setYear(year);
        setMonth(month);
        setDay(year, month, day);
    }

    /**
     * 返回当月有多少天
     */
    private int getDaysOfMonth(int year, int month) {
        //获取当前月最后一天
        Calendar cd = Calendar.getInstance();
        // Day 1 exists in every month, so the date never rolls into the next month; month - 1
        // converts back to Calendar's 0-based month. Example: (2024, 2) sets 2024-02-01, and
        // getActualMaximum gives 29.
        cd.set(year, month - 1, 1);
        return cd.getActualMaximum(Calendar.DATE);
    }

    /**
     * 根据1901到当前年份设置年份选项
     */
    private void setYear(int year) {
        //年数据
        for (int i = 1901; i <= year; i++) {
            // The list is appended to, not cleared; initData is its only caller here. For 2024
            // this gives 124 entries, indices 0 to 123.
            yearList.add(String.valueOf(i));
        }

        //Picker setting
        npYear.setDisplayedValues(yearList.toArray(new String[yearList.size()]));
        npYear.setMinValue(0);
        npYear.setMaxValue(yearList.size() - 1);
        //阻止子控件获取焦点
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //选取值选中当前年
        selectYear = year;
        // The last index is the current year, because the list ends at the year passed in.
        npYear.setValue(yearList.size() - 1);
        npYear.setOnValueChangedListener(this);
        setNumberPickerDividerColor(npYear);
    }

    /**
     * 根据1到12月份设置月份选项
     */
    private void setMonth(int month) {
        //月数据
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }

        //Picker setting
        npMonth.setDisplayedValues(monthList.toArray(new String[monthList.size()]));
        npMonth.setMinValue(0);
        npMonth.setMaxValue(monthList.size() - 1);
        //阻止子控件获取焦点
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //选取月份默认选中为当前月份
        selectMonth = month;
        // Month 6 is index 5.
        npMonth.setValue(month - 1);
        npMonth.setOnValueChangedListener(this);
        setNumberPickerDividerColor(npMonth);
    }

    /**
     * 根据第一行的年份选项和第二行的月份选项设置日选项
     */
    private void setDay(int year, int month, int day) {
        int daySize = getDaysOfMonth(year, month);

        //天数据
        dayList.clear();
        for (int i = 1; i <= daySize; i++) {
            dayList.add(String.valueOf(i));
        }

        //Picker setting
        npDay.setDisplayedValues(null);
        npDay.setMinValue(0);
        npDay.setMaxValue(dayList.size() - 1);
        npDay.setDisplayedValues(dayList.toArray(new String[dayList.size()]));
        //阻止子控件获取焦点
        npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //选取天数默认选中为当前天数
        selectDay = day;
        // day must lie between 1 and daySize; onValueChange clamps it before calling. Example: day
        // 15 becomes index 14.
        npDay.setValue(day - 1);
        npDay.setOnValueChangedListener(this);
        setNumberPickerDividerColor(npDay);
    }

    /**
     * 反射设置NumberPicker中分割线的颜色
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // The divider is a private NumberPicker field that is found by name and made accessible.
        // If no field has that name, the loop ends and the divider stays unchanged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.allin_text_red)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        int id = numberPicker.getId();
        if (id == npYear.getId()) {
            // Year change: the old day may not exist in the new year. For example, 2024-02-29
            // moved to 2023 gives 28 days, so selectDay becomes 28 before the day column is
            // rebuilt.
            selectYear = Integer.valueOf(yearList.get(newValue));
            int yearDaynum = getDaysOfMonth(selectYear, selectMonth);
            if (selectDay > yearDaynum) {
                selectDay = yearDaynum;
            }
            setDay(selectYear, selectMonth, selectDay);
        } else if (id == npMonth.getId()) {
            // Month change uses the same clamp. For example, 31 January moved to February 2023
            // becomes the 28th.
            selectMonth = Integer.valueOf(monthList.get(newValue));
            int daynum = getDaysOfMonth(selectYear, selectMonth);
            if (selectDay > daynum) {//选择月份之后。判断原来的日子>月最大的天数。则置为月最大的天数。
                selectDay = daynum;
            }
            setDay(selectYear, selectMonth, selectDay);
        } else if (id == npDay.getId()) {
            // A day change alters no other column, so only the stored day is updated.
            selectDay = Integer.valueOf(dayList.get(newValue));
        }
        BHLog.e("DatePickerActivity", selectYear + "-" + selectMonth + "-" + selectDay);
    }
}
