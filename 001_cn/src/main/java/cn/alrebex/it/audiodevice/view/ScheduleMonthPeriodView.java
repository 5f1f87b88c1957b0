/*
 * Shows the days of a month in a grid of toggleable cells and keeps them in step with a schedule
 * event's month flags. The constructor inflates the layout and builds one MonthItem per entry of a
 * string array resource, all unselected because no bean is set yet. setScheduleEventBean later
 * copies the bean's month array onto those items by index when the lengths match. Each click flips
 * one item, restyles its cell, writes 1 or 0 into the bean's month array at that position, and
 * passes the bean to the IScheduleMonth listener.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.MonthCalendarAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.widget.WrapContentGridView;
import cn.alrebex.it.hdhome.protocol.request.device.OperateScheduleEventRequest;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 封装了月的日期：集合、选择功能
 *          同时，月 复选框的 点击事件
 */

public class ScheduleMonthPeriodView extends RelativeLayout {
    public final static String TAG = ScheduleMonthPeriodView.class.getSimpleName();

    private WrapContentGridView mGridView;
    /**
     * Shared with the click listener, which writes selections back into its month array. It stays
     * null until setScheduleEventBean gets a non-null bean.
     */
    private OperateScheduleEventRequest.ScheduleEventBean mScheduleEventBean;
    private MonthCalendarAdapter mAdapter;

    public  void setScheduleEventBean(OperateScheduleEventRequest.ScheduleEventBean scheduleEventBean) {
        if (null == scheduleEventBean) {
            BHLog.i(TAG, "setScheduleEventBean: scheduleEventBean == null");
            return;
        }
        // The bean is kept even if a later check returns early, so clicks still write into it
        // although the items were not updated from it.
        mScheduleEventBean = scheduleEventBean;

        // 得到 从adapter 中 月的相关数据
        List<MonthCalendarAdapter.MonthItem> monthDays = mAdapter.getMonthDays();
        if (isEmptyForList(monthDays)) {
            BHLog.i(TAG, "setScheduleEventBean: monthDays == null or empty");
            return;
        }
        // 本地月的日期个数
        int monthDaysLen = monthDays.size();

        //  服务端 获取月的数据
        int[] monthDaysFromServer = scheduleEventBean.getMonth();
        if (isEmptyForArray(monthDaysFromServer)) {
            BHLog.i(TAG, "setScheduleEventBean: monthDaysFromServer == null or empty");
            return;
        }
        int monthDaysFromServerLen = monthDaysFromServer.length;

        // Flags map to items by index, so a mismatch leaves the selection untouched; 31 items
        // against 30 server entries changes nothing.
        if (monthDaysFromServerLen != monthDaysLen) {
            BHLog.i(TAG, "setScheduleEventBean: monthDaysFromServerLen != monthDaysLen");
            return;
        }

        // 修改当前的月的日期
        modifyDayOfMonth(monthDays, monthDaysLen, monthDaysFromServer);

        // The items were changed in place, so the grid must rebind its cells.
        mAdapter.notifyDataSetChanged();
    }

    private boolean isEmptyForArray(int[] src) {
        return (null == src || src.length == 0);
    }

    private boolean isEmptyForList(List src) {
        return (null == src || src.isEmpty());
    }

    /**
     * 根据服务端的数据  动态更新 当前月的日期的选中状态
     * @param monthDays 本地 adapter 中的list
     * @param monthDaysLen 本地月的日期个数
     * @param monthDaysFromServer 服务端 当前月的集合
     */

    private void modifyDayOfMonth(List<MonthCalendarAdapter.MonthItem> monthDays, int monthDaysLen, int[] monthDaysFromServer) {
        for (int i = 0; i < monthDaysLen; i++) {
            MonthCalendarAdapter.MonthItem monthItem = monthDays.get(i);
            // Any non-zero flag selects the day, so a flag of 2 counts the same as 1.
            if (monthDaysFromServer[i] == 0) {
                monthItem.setSelected(false);
            } else {
                monthItem.setSelected(true);
            }
        }
    }

    public ScheduleMonthPeriodView(Context context) {
        this(context, null);
    }

    public ScheduleMonthPeriodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleMonthPeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.month_period_layout, this);

        mGridView = (WrapContentGridView) view.findViewById(R.id.schedule_event_month_days);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // 1、改变、得到当前item 项的选中状态
                MonthCalendarAdapter.MonthItem monthItem = (MonthCalendarAdapter.MonthItem) mAdapter.getItem(position);
                // The state is flipped first, and the clicked cell is restyled from the new value
                // at once, without waiting for the adapter to rebind.
                monthItem.setSelected(!monthItem.isSelected());
                boolean curPosLastCheckResult = monthItem.isSelected();

               final TextView textView = (TextView) view.findViewById(R.id.month_item_text);
                if (textView != null) {
                    Resources resources = getResources();
                    // 1、 选中的字体颜色 变化
                    textView.setTextColor(curPosLastCheckResult ? resources.getColor(R.color.schedule_white) : resources.getColor(R.color.schedule_black));

                    if (curPosLastCheckResult) {
                        textView.setBackgroundResource(R.drawable.shape_audio_border_selected);

                    } else {
                        textView.setBackgroundResource(R.drawable.shape_audio_border_bg);
                    }

                    if (mScheduleEventBean != null) {
                        // 2、将选中状态同步到 scheduleEventBean 的月数据中
                        int[] dayInMonths = mScheduleEventBean.getMonth();
                        // A missing or shorter array is replaced by 31 zeroes stored on the bean,
                        // so positions 0 to 30 can be written.
                        if (null == dayInMonths || dayInMonths.length < 31) {
                            dayInMonths = new int[31];
                            mScheduleEventBean.setMonth(dayInMonths);
                        }
                        // Selecting the fifth cell (position 4) stores 1 at index 4, and
                        // deselecting it stores 0.
                        dayInMonths[position] = !monthItem.isSelected() ? 0 : 1;

                    }

                }

                // Runs on every click; when no bean is set, the listener receives null.
                if (iScheduleMonth != null) {
                    iScheduleMonth.onClick(mScheduleEventBean);
                }
            }
        });
    }

    private void initData() {
        Resources resources = getResources();

        // 初始化日期的 默认 内容
        String[] monthDays = resources.getStringArray(R.array.schedule_event_month_array);

        int[] monthFlags;
        // initData runs from the constructor before any setter, so the bean is null here and every
        // day starts unselected.
        if (null == mScheduleEventBean) {
            monthFlags = new int[31];
            Arrays.fill(monthFlags, 0);

        } else {
            monthFlags = mScheduleEventBean.getMonth();
            if (null == monthFlags) {
                monthFlags = new int[31];
                Arrays.fill(monthFlags, 0);
            }
        }

        List<MonthCalendarAdapter.MonthItem> monthItems = new ArrayList<>();
        // The item count follows the string array resource, and monthFlags is read at the same
        // index, so it needs at least that many entries. Only a flag of exactly 1 selects a day
        // here.
        for (int i = 0, len = monthDays.length; i < len; i++) {
            MonthCalendarAdapter.MonthItem monthItem = new MonthCalendarAdapter.MonthItem();
            monthItem.setMonthID(i);
            monthItem.setMonthText(monthDays[i]);
            monthItem.setSelected((monthFlags[i] == 1) ? true : false);
            monthItems.add(monthItem);
        }

        mAdapter = new MonthCalendarAdapter(getContext(), monthItems);
        mGridView.setAdapter(mAdapter);
    }



    public List<MonthCalendarAdapter.MonthItem> getRepeatDayInMonth() {
        // Returns the adapter's list, whose items carry the selection set by clicks and by
        // setScheduleEventBean.
        return mAdapter.getMonthDays();
    }

    // 接口定义
    private IScheduleMonth iScheduleMonth;

    public interface IScheduleMonth {
        void onClick(OperateScheduleEventRequest.ScheduleEventBean scheduleEventBean);
    }

    public void setiScheduleMonth(IScheduleMonth iScheduleMonth) {
        this.iScheduleMonth = iScheduleMonth;
    }

}
