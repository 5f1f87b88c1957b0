/*
 * Dialog for choosing when a scene condition is in effect: all day, or between a start time and an
 * end time, plus a repeat rule. The choice is reported through OnEffectiveTimeListener when the
 * ensure button is pressed. Construction inflates the layout, links the all-day and partial-time
 * check items as a pair, builds two-digit hour and minute lists, and sets the window to run from
 * the current minute to one minute later. setEffectiveTime can then overwrite those fields from an
 * existing condition. The start and end rows open a wheel picker and the repeat row opens
 * TimeActionDialog; each writes the shared fields and row labels.
 */
package cn.alrebex.it.phone.scene.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.EffectTime;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the check-item listener so it can keep the all-day and partial-time items paired. The
 * chosen window is held as string and int fields that the pickers edit and that onClickRight
 * reports.
 */
public class EffectiveTimeDialog extends BaseDialog implements CommonItemLayout.OnItemCheckedChangeListener {
    private static final String TAG = "EffectiveTimeDialog";
    private TextView mTvTitle;
    private TextView mTvFinish;
    private CommonItemLayout mLayoutEveryTime;
    private CommonItemLayout mLayoutPartTheTime;
    private ConstraintLayout mLayoutWeek;
    private ConstraintLayout mLayoutPartTime;
    private ConstraintLayout mLayoutTime;
    private View view;
    private CommonItemLayout mLayoutDatePart;
    private CommonItemLayout mLayoutStartTime;
    private CommonItemLayout mLayoutEndTime;
    /**
     * Zero-padded labels "00" to "23" and "00" to "59", filled by initStartEndTime; the picker's
     * selected indexes map straight into them.
     */
    private List<String> mHoursList;
    private List<String> mMinList;
    /**
     * True only while onCheckedChanged is toggling the other item, so a callback caused by that
     * toggle does not toggle anything again.
     */
    private boolean mIsCbReturn;//是否执行完cb
    private OnEffectiveTimeListener mOnEffectiveTimeListener;
    private Context mContext;
    /**
     * Hour and minute halves of the start and end times, kept as two-digit strings so they can be
     * looked up in the picker lists and compared with Integer.parseInt.
     */
    private String mStartHour;
    private String mStartMin;
    private String mEndHour;
    private String mEndMin;
    private int mEffectType = 1;//全天有效和部分时有效
    /**
     * 0 means the same day and 1 means the next day; a picked start is reset to 0, and the end's
     * value is derived by comparing it with the start.
     */
    private int mStartType = 0;//今天时和明天时
    private int mEndType = 0;
    private int mRepeatType = 1;//重复类型，1为按周重复
    private String mRepeatValue = "1,2,3,4,5,6,7";
    /**
     * Start and end as "HH:mm"; these, not the hour and minute fields, are what the listener
     * receives.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * init runs here, so the views exist before setEffectiveTime or setOnEffectiveTimeListener are
     * chained on.
     */
    public EffectiveTimeDialog(@NonNull Context context) {
        super(context);
        mHoursList = new ArrayList<>();
        mMinList = new ArrayList<>();
        mContext = context;
        init();
        setDialogStyle();
    }

    /**
     * Derives the effect type from the all-day item alone. Every field is handed to the listener
     * even when all-day is chosen, so the start, end and repeat values are passed unchanged in
     * that case too. The dialog is dismissed whether or not a listener is set.
     */
    private void onClickRight() {
        if (mLayoutEveryTime.isChecked()) {
            mEffectType = 0;//0表全天有效
        } else {
            mEffectType = 1;//部分时间段有效
        }
        if (mOnEffectiveTimeListener != null) {
            mOnEffectiveTimeListener.onTimeListener(mEffectType,
                    mStartTime, mStartType,
                    mEndTime, mEndType,
                    mRepeatType, mRepeatValue);
        }
        dismiss();
    }


    /**
     * 根据场景条件回显生效时间
     */
    public EffectiveTimeDialog setEffectiveTime(SceneConditionBean sceneConditionBean) {
        // A condition without an effect_time keeps the defaults from initStartEndTime; the dialog
        // is returned for chaining.
        if (sceneConditionBean.getEffect_time() != null) {
            mEffectType = sceneConditionBean.getEffect_time().getEffect_type();
            mLayoutEveryTime.setChecked(mEffectType == 0);
            mLayoutPartTheTime.setChecked(mEffectType == 1);
            //显示开始结束时间--天内有效性
            EffectTime.AppointTime appointTime = sceneConditionBean.getEffect_time().getAppoint_time();
            if (appointTime != null) {
                if (appointTime.getStart_time() != null) {
                    mStartTime = appointTime.getStart_time().getTime_value();
                    mStartType = appointTime.getStart_time().getDay_type();
                    // Only a value of the form "HH:mm" updates the start hour and minute fields;
                    // otherwise they keep the current-time defaults while the label still shows
                    // the raw value.
                    String[] startList = mStartTime.split(":");
                    if (startList.length == 2) {
                        mStartHour = startList[0];
                        mStartMin = startList[1];
                    }
                    mLayoutStartTime.setRightText(mStartTime);
                }
                if (appointTime.getEnd_time() != null) {
                    mEndTime = appointTime.getEnd_time().getTime_value();
                    mEndType = appointTime.getEnd_time().getDay_type();
                    String[] endList = mEndTime.split(":");
                    mEndHour = endList[0];
                    mEndMin = endList[1];
                    // A day type other than 0 puts the next_day string in front of the time, so an
                    // end of 06:00 with type 1 shows that prefix followed by 06:00.
                    String s = mEndType == 0 ? mEndTime : mContext.getString(R.string.next_day) + mEndTime;
                    mLayoutEndTime.setRightText(s);
                }
            }
            //显示重复天数(周有效性)
            if (sceneConditionBean.getEffect_time().getRepeat() != null) {
                EffectTime.Repeat repeat = sceneConditionBean.getEffect_time().getRepeat();
                mRepeatType = repeat.getRepeat_type();
                mRepeatValue = repeat.getRepeat_value();
                // Only repeat type 1 is passed through SceneUtil.getWeek for display; other types
                // show the stored value as is, and the raw value is what gets reported.
                String s = mRepeatType == 1 ? SceneUtil.getWeek(mRepeatValue) : mRepeatValue;
                mLayoutDatePart.setRightText(s);
            }
        }
        return this;
    }

    /**
     * init
     */
    public void init() {
        // Order matters: the views must be found before initStartEndTime writes their labels, and
        // the all-day item is checked before its listener is attached, so that default does not
        // reach onCheckedChanged.
        view = View.inflate(mContext, R.layout.layout_effect_time_dialog, null);
        setContentView(view);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvFinish = view.findViewById(R.id.tv_finish);
        mLayoutTime = view.findViewById(R.id.layout_time);
        mLayoutEveryTime = view.findViewById(R.id.layout_every_time);
        mLayoutPartTime = view.findViewById(R.id.layout_part_time);
        mLayoutStartTime = view.findViewById(R.id.layout_start_time);
        mLayoutEndTime = view.findViewById(R.id.layout_end_time);
        mLayoutDatePart = view.findViewById(R.id.layout_date_and_repeat);
        mLayoutPartTheTime = view.findViewById(R.id.layout_part_of_the_time);
        mLayoutWeek = view.findViewById(R.id.layout_week);
        mLayoutEveryTime.setChecked(true);
        mLayoutEveryTime.setItemCheckedChangeListener(this);
        mLayoutPartTheTime.setItemCheckedChangeListener(this);
        view.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
        //开始结束时间
        initStartEndTime();
        initClick();
    }

    private void initClick() {
        mLayoutDatePart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeded with the current repeat rule and end time; its result replaces
                // mRepeatType and mRepeatValue only on ensure, and a propertyName that is not an
                // integer makes Integer.parseInt throw NumberFormatException.
                TimeActionDialog timeActionDialog = new TimeActionDialog(mContext)
                        .setTime(mRepeatType, mRepeatValue, mEndHour, mEndMin, mEndType)
                        .setOnClickListener(new TimeActionDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(String date, String hourMin, String propertyName) {
                                mRepeatType = Integer.parseInt(propertyName);
                                if (mRepeatType == 1) {
                                    mLayoutDatePart.setRightText(SceneUtil.getWeek(date));
                                } else {
                                    mLayoutDatePart.setRightText(date);
                                }
                                mRepeatValue = date;
                            }
                        });
                timeActionDialog.show();
            }
        });
        mLayoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the time rows are ignored unless the partial-time item is checked.
                if (mLayoutPartTheTime.isChecked())
                    showSetDelayDialog(true);
            }
        });
        mLayoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayoutPartTheTime.isChecked())
                    showSetDelayDialog(false);
            }
        });
    }


    /**
     * 显示时间选择器
     */
    private void showSetDelayDialog(boolean isStartTime) {
        // Each hour gets the same 60-entry minute list, which forms the picker's second column.
        List<List<String>> hourmins = new ArrayList<>();
        for (String s : mHoursList) {
            hourmins.add(mMinList);
        }
        String title;
        if (isStartTime) {
            title = mContext.getString(R.string.start);
        } else {
            title = mContext.getString(R.string.end);
        }
        String hour;
        if (isStartTime) {
            hour = mStartHour;
        } else {
            hour = mEndHour;
        }
        // This local shadows the mStartMin field and holds the minute of whichever side is being
        // edited; inside the callback the field is reached through EffectiveTimeDialog.this.
        String mStartMin;
        if (isStartTime) {
            mStartMin = this.mStartMin;
        } else {
            mStartMin = this.mEndMin;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onOptionsSelect(int hour, int min, int options3, View v) {
                String hourTime = mHoursList.get(hour);
                String minTime = mMinList.get(min);
                if (isStartTime) {//记录开始时间
                    mStartTime = hourTime + ":" + minTime;
                    mStartHour = hourTime;
                    EffectiveTimeDialog.this.mStartMin = minTime;
                    // A picked start is always treated as the same day.
                    mStartType = 0;
                    mLayoutStartTime.setRightText(mStartTime);
                } else {
                    mEndTime = hourTime + ":" + minTime;
                    mEndHour = hourTime;
                    mEndMin = minTime;
                }
                // The end's day type is recomputed after either side changes: an end earlier than
                // or equal to the start is the next day. Start 22:30 with end 06:00 gives 6 < 22,
                // so type 1; start 08:15 with end 08:15 also gives type 1; start 08:15 with end
                // 08:40 gives type 0.
                if (Integer.parseInt(mEndHour) < Integer.parseInt(mStartHour)) {
                    mEndType = 1;
                } else if (Integer.parseInt(mEndHour) == Integer.parseInt(mStartHour)) {
                    if (Integer.parseInt(mEndMin) <= Integer.parseInt(EffectiveTimeDialog.this.mStartMin)) {
                        mEndType = 1;
                    } else {
                        mEndType = 0;
                    }
                } else {
                    mEndType = 0;
                }
                // The end label is refreshed on both branches, since picking a new start can flip
                // the end between same day and next day.
                String s = mEndType == 0 ? mEndTime : mContext.getString(R.string.next_day) + mEndTime;
                mLayoutEndTime.setRightText(s);

            }
        }).setGenericTemplate(mContext.getString(R.string.add_device_finish), title, mContext.getString(R.string.scene_hour), mContext.getString(R.string.scene_min))
                .setLayoutRes(R.layout.pickerview_options_other)
                .genericTemplate()
                .setDecorView(mLayoutTime)
                .build();

        // 仅当当前时分在可选列表中时才显示选择器
        if (!mHoursList.contains(hour) || !mMinList.contains(mStartMin))
            return;

        pvOptions.setPicker(mHoursList, hourmins, hour, mStartMin);
        pvOptions.show(true);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void initStartEndTime() {
        // Two-digit labels, so 7 becomes "07"; picker text, stored times and the contains check
        // before showing the picker all use the same form.
        for (int i = 0; i < 24; i++) {
            mHoursList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            mMinList.add(String.format("%02d", i));
        }
        //取当前小时和分钟,用作默认值
        mStartTime = String.format("%02d", TimeUtils.getCurrentHour()) + ":" + String.format("%02d", TimeUtils.getCurrentMinute());
        // The end defaults to one minute after the start, e.g. 09:41 and 09:42, so it lands on the
        // same day, except after 23:59 where it rolls over to 00:00 of the next day.
        long endMinutes = TimeUtils.getCurrentHour() * 60L + TimeUtils.getCurrentMinute() + 1;
        mEndTime = String.format("%02d", endMinutes / 60 % 24) + ":" + String.format("%02d", endMinutes % 60);
        mEndType = endMinutes >= 24 * 60 ? 1 : 0;
        // Splitting the formatted strings seeds the hour and minute fields that the picker and the
        // end-type comparison start from.
        String[] startList = mStartTime.split(":");
        String[] endList = mEndTime.split(":");
        mStartHour = startList[0];
        mStartMin = startList[1];
        mEndHour = endList[0];
        mEndMin = endList[1];
        mLayoutStartTime.setRightText(mStartTime);
        mLayoutEndTime.setRightText(mEndType == 0 ? mEndTime : mContext.getString(R.string.next_day) + mEndTime);
        // The time rows start disabled unless the partial-time item is already checked;
        // onCheckedChanged enables them later.
        if (!mLayoutPartTheTime.isChecked()) {
            mLayoutStartTime.setEnable(false);
            mLayoutEndTime.setEnable(false);
        }
    }

    /**
     * 条目点击监听
     */
    @Override
    public void onCheckedChanged(CommonItemLayout item, boolean isChecked) {
        // The partial item also drives whether the time rows accept input. Unchecking the item
        // that is on re-checks it, so the user switches by checking the other one. Checking
        // all-day unchecks partial; if that change is reported back here, the partial branch
        // disables the time rows while the guard stops further toggling.
        if (item.getId() == R.id.layout_part_of_the_time) {
            mLayoutStartTime.setEnable(isChecked);
            mLayoutEndTime.setEnable(isChecked);
            //防止递归重复调用
            if (!mIsCbReturn) {
                mIsCbReturn = true;
                if (isChecked) {
                    mLayoutEveryTime.setChecked(false);
                } else {
                    mLayoutPartTheTime.setChecked(true);
                }
                mIsCbReturn = false;
            }
        } else if (item.getId() == R.id.layout_every_time) {
            if (!mIsCbReturn) {
                mIsCbReturn = true;
                if (isChecked) {
                    mLayoutPartTheTime.setChecked(false);
                } else {
                    mLayoutEveryTime.setChecked(true);
                }
                mIsCbReturn = false;
            }
        }
    }

    /**
     * Receives the effect type (0 all day, 1 partial), start and end as "HH:mm" with their day
     * types (0 same day, 1 next day), and the repeat type and value.
     */
    public interface OnEffectiveTimeListener {
        void onTimeListener(int effectType,
                            String mStartTime, int mStartType,
                            String mEndTime, int mEndType,
                            int mRepeatType, String mRepeatValue);
    }

    /**
     * Returns this so it can be chained with setEffectiveTime before show.
     */
    public EffectiveTimeDialog setOnEffectiveTimeListener(OnEffectiveTimeListener onEffectiveTimeListener) {
        this.mOnEffectiveTimeListener = onEffectiveTimeListener;
        return this;
    }

}
