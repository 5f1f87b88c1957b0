/*
 * Lets the user create or edit a scheduled on/off timer for a room device and hands it to a
 * presenter for saving. The intent decides the mode. With a timer extra, the passed bean is edited
 * in place. Otherwise a fresh bean is filled with the current time, the open action, run-once and
 * enabled. The hour and minute wheels and the three bottom popups (action, repeat, remark) all
 * write into the one bean returned by getTimerBean and refresh their row labels. Saving asks the
 * presenter whether an identical timer exists and confirms by dialog if so, then adds or updates;
 * the presenter answers through onSuccess or onFail.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.timerWheelView.TimerWheelView;
import cn.alrebex.it.hdhome.entity.device.TimerBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.TimingEditPresenter;
import cn.alrebex.it.phone.activity.devicenative.widget.TimerOpratePopupWindow;
import cn.alrebex.it.phone.activity.devicenative.widget.TimerRemarkPopupWindow;
import cn.alrebex.it.phone.activity.devicenative.widget.TimerRepeatPopupWindow;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimingEditActivity extends BasePresenterActivity<TimingEditPresenter, TimingEditPresenter.ITimingEditView>
    implements TimingEditPresenter.ITimingEditView {
    private static final String TAG = TimingEditActivity.class.getSimpleName();

    /**
     * Values stored in the bean's set_type; only 1 is shown as the open action and sent as "on",
     * and any other value is treated as close.
     */
    private static final int TYPE_OPEN_AIRCONDITON = 1;
    private static final int TYPE_CLOSE_AIRCONDITON = 2;
    /**
     * Flag values written to is_once and is_enable; the repeat popup's boolean result is mapped
     * back onto these.
     */
    private static final int IS_ONCE = 1;
    private static final int NOT_ONCE = 0;
    /**
     * Sizes of the wheel lists, giving hour values 0 to 23 and minute values 0 to 59.
     */
    private static final int HOUR_NUM = 24;
    private static final int MIN_NUM = 60;
    private static final int IS_ENABLE = 1;
    private static final int NOT_ENABLE = 0;

    private TextView tvOprate;
    private TextView tvRepeat;
    private TextView tvRemark;

    private TimerWheelView twvHour;
    private TimerWheelView twvMin;

    private TimerBean editTimerBean;
    /**
     * Only used in add mode; in edit mode the bean taken from the intent is changed instead.
     */
    private TimerBean addTimerBean = new TimerBean();
    private RoomDevice roomDevice;

    /**
     * True when the intent carried a timer; it fixes which bean getTimerBean returns and whether
     * saving adds or updates.
     */
    private boolean isEdit;

    /**
     * Zero-padded strings such as "07", so they match the halves of a set_time string and indexOf
     * finds the wheel position.
     */
    private List<String> allHoursList = new ArrayList<>();
    private List<String> allMinsList = new ArrayList<>();

    @Override
    protected TimingEditPresenter initPresenter() {
        return new TimingEditPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        tvOprate = (TextView) findViewById(R.id.tv_oprate_content);
        tvRepeat = (TextView) findViewById(R.id.tv_repeat_content);
        tvRemark = (TextView) findViewById(R.id.tv_remark_content);
        twvHour = (TimerWheelView) findViewById(R.id.twv_hour);
        twvMin = (TimerWheelView) findViewById(R.id.twv_min);
        // initTimeData must run first: it loads the beans and fills the hour and minute lists that
        // initTime and initOther read.
        initTimeData();
        initTime();
        initOther();
        initPopupWindow();
    }

    /**
     * Fills the lists in order, so each value's index equals its number, e.g. index 9 holds "09";
     * calling it again would append a second copy.
     */
    private void initDate() {
        for (int i = 0; i < HOUR_NUM; i++) {
            allHoursList.add(new DecimalFormat("00").format(i));
        }
        for (int i = 0; i < MIN_NUM; i++) {
            allMinsList.add(new DecimalFormat("00").format(i));
        }
    }

    private void initTimeData() {
        roomDevice = getIntent().getParcelableExtra("room_device");
        editTimerBean = getIntent().getParcelableExtra("KEY_TIME_BEAN");
        // Edit mode is recognised only by the presence of the timer extra; roomDevice is read in
        // both modes because initData uses its uuid.
        isEdit = editTimerBean != null;
        setHeaderCenter(isEdit ? R.string.edit_timer : R.string.add_timer);
        setHeadRightTv(R.string.save);


        initDate();
        // New timers default to now: at 9:05 the lists give "09" and "05", so set_time becomes
        // "09:05".
        if (!isEdit) {
            addTimerBean.setDevice_uuid(roomDevice.getDevice_uuid());
            addTimerBean.setCategory_id(roomDevice.getDevice_category_id());
            Calendar calendar = Calendar.getInstance();
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            int curMin = calendar.get(Calendar.MINUTE);
            addTimerBean.setSet_time(String.format("%s:%s", allHoursList.get(curHour), allMinsList.get(curMin)));
            addTimerBean.setSet_type(TYPE_OPEN_AIRCONDITON);
            addTimerBean.setSet_content(getContent(TYPE_OPEN_AIRCONDITON));
            addTimerBean.setIs_once(IS_ONCE);
            // An empty week_day together with is_once = 1 is what getWeekDays shows as the
            // run-once label.
            addTimerBean.setWeek_day("");
            addTimerBean.setDesc("");
            addTimerBean.setIs_enable(IS_ENABLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks the presenter for the timer data of this device, identified by its uuid.
        mPresenter.getTimer(roomDevice.getDevice_uuid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_edit;
    }

    /**
     * Single source of the bean that every wheel, popup and save call reads and writes.
     */
    private TimerBean getTimerBean() {
        return isEdit ? editTimerBean : addTimerBean;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        onFinish();
    }

    private void onFinish() {
        // An identical timer is not rejected outright; the user can still confirm and save it
        // through the dialog.
        if (mPresenter.hasSameTimer(getTimerBean())) {
            showSameTimerDialog();
        } else {
            addOrUpdate();
        }
    }

    private void showSameTimerDialog() {
        new CommonDialog(this)
            .setDialogTitle(R.string.timer_repeat)
            .setDialogCancel(R.string.cancel)
            .setDialogEnsure(R.string.ensure)
            .setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    addOrUpdate();
                }

                // Cancelling leaves the screen open with the bean unchanged, so the user can keep
                // editing.
                @Override
                public void onCancelClick(View view) {
                }
            }).show();
    }

    private void addOrUpdate() {
        // The presenter reports the outcome through onSuccess or onFail.
        if (isEdit) {
            mPresenter.updateOntime(getTimerBean());
        } else {
            mPresenter.addOntime(getTimerBean());
        }
    }

    private void initOther() {
        TimerBean timerBean = getTimerBean();
        // Any set_type other than 1 is labelled as the close action.
        tvOprate.setText(timerBean.getSet_type() == TYPE_OPEN_AIRCONDITON ?
            getString(R.string.open_aircondition) : getString(R.string.close_aircondition));
        tvRepeat.setText(getWeekDays(timerBean.getIs_once(), timerBean.getWeek_day()));
        tvRemark.setText(timerBean.getDesc());
    }

    private void initTime() {
        twvHour.setDataList(allHoursList);
        twvHour.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                BHLog.e(TAG, "hour selected" + selected);
                setHour(selected);
            }
        });

        twvMin.setDataList(allMinsList);
        twvMin.setOnSelectListener(new TimerWheelView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                BHLog.e(TAG, "min selected" + selected);
                setMin(selected);
            }
        });

        // set_time is stored as "HH:mm"; only a two-part value moves the wheels, e.g. "18:30"
        // selects indexes 18 and 30.
        List<String> tt = Arrays.asList(getTimerBean().getSet_time().split(":"));
        if (tt.size() == 2) {
            twvHour.setSelected(allHoursList.indexOf(tt.get(0)));
            twvMin.setSelected(allMinsList.indexOf(tt.get(1)));
        }
    }

    private void setHour(String hour) {
        TimerBean timerBean = getTimerBean();
        // Replaces only the hour half. If set_time does not split into two parts, the minutes fall
        // back to "00"; e.g. hour "07" applied to "18:30" gives "07:30".
        String min = "00";
        List<String> tt = Arrays.asList(timerBean.getSet_time().split(":"));
        if (tt.size() == 2) {
            min = tt.get(1);
        }
        timerBean.setSet_time(String.format("%s:%s", hour, min));
    }

    private void setMin(String min) {
        TimerBean timerBean = getTimerBean();
        // Mirror of setHour: keeps the stored hour, or uses "00" when set_time does not split into
        // two parts.
        String hour = "00";
        List<String> tt = Arrays.asList(timerBean.getSet_time().split(":"));
        if (tt.size() == 2) {
            hour = tt.get(0);
        }
        timerBean.setSet_time(String.format("%s:%s", hour, min));
    }

    private void initPopupWindow() {
        tvOprate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured once per click, so the popup callback writes into the same
                // object that saving uses.
                final TimerBean timerBean = getTimerBean();
                TimerOpratePopupWindow window =
                    new TimerOpratePopupWindow(TimingEditActivity.this,
                        timerBean.getSet_type() == TYPE_OPEN_AIRCONDITON ?
                            getString(R.string.open_aircondition) : getString(R.string.close_aircondition),
                        new TimerOpratePopupWindow.ITimerOprate() {
                            @Override
                            public void onSelect(String oprate) {
                                BHLog.e(TAG, oprate);

                                // The popup returns the chosen label text, so the type is
                                // recovered by comparing it with the open string; any other text
                                // means close.
                                int setType = TextUtils.equals(oprate,
                                    getString(R.string.open_aircondition)) ?
                                    TYPE_OPEN_AIRCONDITON : TYPE_CLOSE_AIRCONDITON;
                                timerBean.setSet_type(setType);
                                timerBean.setSet_content(getContent(setType));

                                tvOprate.setText(oprate);
                                backgroundAlpha(1f);
                            }
                        });
                window.showAtLocation(TimingEditActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // Dims the screen behind the popup; each selection callback restores full opacity.
                backgroundAlpha(0.4f);
            }
        });

        tvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TimerBean timerBean = getTimerBean();
                // The popup is seeded with the current once flag and the saved weekdays, with 7
                // already rewritten as 0 by getIntegerWeekList.
                TimerRepeatPopupWindow window =
                    new TimerRepeatPopupWindow(TimingEditActivity.this,
                        timerBean.getIs_once() == IS_ONCE, getIntegerWeekList(),
                        new TimerRepeatPopupWindow.ITimerRepeat() {
                            @Override
                            public void onSelect(boolean isOnce, List<Integer> chooseRepeatIdList) {
                                BHLog.e(TAG, "isOnce " + isOnce +
                                    " chooseRepeatIdList " + chooseRepeatIdList);
                                timerBean.setIs_once(isOnce ? IS_ONCE : NOT_ONCE);
                                // The chosen ids are stored comma-joined, e.g. [1, 3, 0] becomes
                                // "1,3,0".
                                timerBean.setWeek_day(getRepeat(chooseRepeatIdList));
                                tvRepeat.setText(getWeekDays(timerBean.getIs_once(), timerBean.getWeek_day()));
                                backgroundAlpha(1f);
                            }
                        });
                window.showAtLocation(TimingEditActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
            }
        });

        tvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TimerBean timerBean = getTimerBean();
                TimerRemarkPopupWindow window = new TimerRemarkPopupWindow(TimingEditActivity.this,
                    timerBean.getDesc(),
                    new TimerRemarkPopupWindow.ITimerRemark() {

                        @Override
                        public void onRemark(String remark) {
                            BHLog.e(TAG, remark);
                            timerBean.setDesc(remark);
                            tvRemark.setText(remark);
                            backgroundAlpha(1f);
                        }
                    });
                window.showAtLocation(TimingEditActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
            }
        });
    }

    /**
     * Turns the stored week_day string into the list the repeat popup expects, with 7 mapped to 0,
     * so "1,3,7" becomes [1, 3, 0]. An empty string gives an empty list, and a non-numeric entry
     * throws NumberFormatException.
     */
    private List<Integer> getIntegerWeekList() {
        TimerBean timerBean = getTimerBean();
        List<Integer> repeatList = new ArrayList<>();

        String strWeekDays = timerBean.getWeek_day();
        if (!TextUtils.isEmpty(strWeekDays)) {
            List<String> strWeekdays = Arrays.asList(strWeekDays.split(","));
            for (String strWeek : strWeekdays) {
                int intWeek = Integer.valueOf(strWeek);
                if (intWeek == 7) {
                    repeatList.add(0);
                } else {
                    repeatList.add(intWeek);
                }
            }
        }
        return repeatList;
    }

    /**
     * Builds the repeat label. Run-once or no days gives the once text, and as many days as
     * week_array has entries gives the every-day text. Otherwise the days are sorted and their
     * labels concatenated, with both 0 and 7 reading entry 0. For "7,1", the sorted [1, 7] yields
     * entry 1 followed by entry 0.
     */
    private String getWeekDays(int isOnce, String integerList) {
        String result = "";

        if (isOnce == IS_ONCE || TextUtils.isEmpty(integerList)) {
            return getString(R.string.only_once);
        }

        List<String> strWeekdays = Arrays.asList(integerList.split(","));
        List<String> weeks = Arrays.asList(getResources().getStringArray(R.array.week_array));

        int[] intWeekDays = new int[strWeekdays.size()];
        for (int i = 0; i < strWeekdays.size(); i++) {
            intWeekDays[i] = Integer.parseInt(strWeekdays.get(i));
        }
        Arrays.sort(intWeekDays);
        // Only the count is compared, so the every-day label assumes the list holds distinct days.
        if (intWeekDays.length == weeks.size()) {
            result = getString(R.string.alarm_clock_repeat_everyday);
        } else {
            // A day number past the end of week_array throws here; the error is logged and the
            // labels built so far are returned.
            try {
                for (int intWeekDay : intWeekDays) {
                    if (7 == intWeekDay) {
                        result += weeks.get(0);
                    } else {
                        result += weeks.get(intWeekDay);
                    }
                }
            } catch (Exception e) {
                BHLog.e(TAG, "getWeekDays error " + integerList);
            }

        }
        return result;
    }

    @Override
    public void onSuccess() {
        // Closes the editor once the presenter reports a successful add or update.
        finish();
    }

    @Override
    public void onFail(int errorCode) {
        // This error code has its own message; every other code gets a generic retry message.
        if (errorCode == -15048) {
            ToastUtil.toastError(R.string.error_code_msg_15048);
        } else {
            ToastUtil.toastError(R.string.op_fail_try_again);
        }
    }

    /**
     * Produces the command payload through the Content class below, e.g. {"switch":"on"} for the
     * open type and {"switch":"off"} otherwise.
     */
    private String getContent(int type) {
        return new Gson().toJson(new Content(type == TYPE_OPEN_AIRCONDITON ? "on" : "off"));
    }

    /**
     * Joins the ids with commas, e.g. [2, 5] gives "2,5", and returns an empty string for a null
     * or empty list.
     */
    private String getRepeat(List<Integer> list) {
        String result = "";
        if (list == null || list.size() == 0) {
            return result;
        }
        for (Integer week : list) {
            result += week;
            if (list.indexOf(week) != list.size() - 1) {
                result += ",";
            }
        }
        return result;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The attributes must be set back on the window for the new alpha to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Gson writes the field under the JSON key "switch", which is the key getContent's payload
     * carries.
     */
    class Content {
        @SerializedName("switch")
        private String switchStatus;

        public Content(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }
    }
}
