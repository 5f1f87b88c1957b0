/*
 * Screen for creating a temporary door lock password made of a name, a seven-digit code and a
 * validity window. The code is typed into one EditText whose text is copied one digit per box into
 * seven TextViews, with the next box to fill highlighted. The window starts at the current minute.
 * Its end comes from a preset radio choice added to the start, or from date-time pickers for
 * either end. Saving runs a chain of checks and then asks the presenter to create the password,
 * and the presenter reports back through onCreateTempPsdSuccess or onCreateTempPsdFailed.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.LengthInputFilter;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.DateAndTimePickerDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockAddTempPsdPresenter;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockRepositoryImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/lock/add_temp_psd")
public class AIDoorLockAddTempPsdActivity extends BasePresenterActivity<AIDoorLockAddTempPsdPresenter, AIDoorLockAddTempPsdPresenter.IAIDoorLockAddTempPsdView> implements AIDoorLockAddTempPsdPresenter.IAIDoorLockAddTempPsdView {

    private EditText etTempPsdName;
    /**
     * The seven digit boxes, filled in order from t1 to t7 and gathered into numList in initData.
     */
    private TextView t1, t2, t3, t4, t5, t6, t7;
    private TextView tv_temp_pwd_tip, tv_temp_psd_time_start, tv_temp_psd_time_end;
    private EditText etTempPsd;
    private ImageView iv_random;
    private ConstraintLayout cl_temp_psd_time_start, cl_temp_psd_time_end;
    private RadioGroup rg_psd_time;

    private List<TextView> numList = new ArrayList<>();
    private RoomDevice mRoomDevice;

    /**
     * dateCur is the current time cut to whole minutes. dateStart and dateEnd are the window that
     * the labels show and that saving checks.
     */
    private Date dateCur;
    private Date dateStart;
    private Date dateEnd;
    private SimpleDateFormat sdf;
    /**
     * Preset codes passed to setDateType, one for each radio button.
     */
    private static int HOURS_1 = 0;
    private static int HOURS_24 = 1;
    private static int WEEK_1 = 2;
    private static int MONTH_1 = 3;
    /**
     * While false, setDateType still computes an end time but does not store it or update the
     * labels. The pickers set it false for 400 ms after each manual pick.
     */
    private boolean isCheck = true;


    @Override
    protected void initContentView() {
        super.initContentView();
        setHeadRightTv(R.string.save);
        setHeaderCenter("临时密码");

        // The device is read from the launching intent. initData reads its product id without a
        // check, so the extra is expected to be present.
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        etTempPsdName = (EditText) findViewById(R.id.et_temp_psd_name);
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);
        t4 = (TextView) findViewById(R.id.t4);
        t5 = (TextView) findViewById(R.id.t5);
        t6 = (TextView) findViewById(R.id.t6);
        t7 = (TextView) findViewById(R.id.t7);
        tv_temp_psd_time_start = (TextView) findViewById(R.id.tv_temp_psd_time_start);
        tv_temp_psd_time_end = (TextView) findViewById(R.id.tv_temp_psd_time_end);
        tv_temp_pwd_tip = (TextView) findViewById(R.id.tv_temp_pwd_tip);
        cl_temp_psd_time_start = (ConstraintLayout) findViewById(R.id.cl_temp_psd_time_start);
        cl_temp_psd_time_end = (ConstraintLayout) findViewById(R.id.cl_temp_psd_time_end);
        etTempPsd = (EditText) findViewById(R.id.et_temp_psd);
        iv_random = (ImageView) findViewById(R.id.iv_random);
        rg_psd_time = (RadioGroup) findViewById(R.id.rg_psd_time);
        // Sets each radio button in the group to enabled.
        disableRadioGroup(rg_psd_time);
    }

    @SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
    @Override
    protected void initData() {
        // Uses the views found in initContentView, so it must run after that method.
        super.initData();
        numList.add(t1);
        numList.add(t2);
        numList.add(t3);
        numList.add(t4);
        numList.add(t5);
        numList.add(t6);
        numList.add(t7);

        // One product id gets its own tip text; every other device gets the standard tip.
        if (mRoomDevice.getProduct_id().equals("0006c93ab1")) {
            //如果是S301
            tv_temp_pwd_tip.setText(getString(R.string.temp_password_edit_tip_s301));
        } else {
            //正常
            tv_temp_pwd_tip.setText(getString(R.string.temp_password_edit_tip));
        }

        //昵称输入及输入限制
        etTempPsdName.setFilters(new InputFilter[]{new NameInputFilter("[^a-zA-Z0-9\u4E00-\u9FA5]"), new LengthInputFilter(10)});

        //生成随机的7位数密码，用于设置临时的密码
        iv_random.setOnClickListener(v -> {
            // nextInt(9999999) gives 0 to 9999998, so adding 1 yields 1 to 9999999. %07d pads the
            // number to seven digits, so 4521 becomes 0004521 and the code always fills all seven
            // boxes.
            Integer randNum = new SecureRandom().nextInt(9999999) + 1;
            String workPassWord = String.format("%07d", randNum);
            etTempPsd.setText(workPassWord);
            // Focus is requested so that the focus listener highlights a box, and the cursor is
            // placed after the last digit.
            etTempPsd.setFocusable(true);
            etTempPsd.setFocusableInTouchMode(true);
            etTempPsd.requestFocus();
            etTempPsd.setSelection(workPassWord.length());
        });
        //禁止长按选择和粘贴
        etTempPsd.setLongClickable(false);
        etTempPsd.setTextIsSelectable(false);
        etTempPsd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Highlights the box for the next digit: box 0 when the field is empty, the box at
                // the current length otherwise, and the seventh box once all seven digits are in,
                // since there is no eighth box.
                if (etTempPsd.getText().length() < 1) {
                    numList.get(0).setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_enable));
                } else {
                    if (etTempPsd.getText().length() == 7) {
                        numList.get(etTempPsd.getText().length() - 1).setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_enable));
                    } else {
                        numList.get(etTempPsd.getText().length()).setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_enable));
                    }
                }
            } else {
                // Losing focus greys out every box.
                for (TextView tvNum : numList) {
                    tvNum.setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_disable));
                }
            }
        });
        etTempPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every box is cleared and greyed first, then refilled from the full text, so a
                // deletion leaves no old digits behind.
                for (TextView tvNum : numList) {
                    tvNum.setText("");
                    tvNum.setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_disable));
                }
                String password = s.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    // Relies on the text holding at most seven characters, one for each box.
                    for (int i = 0; i < password.length(); i++) {
                        numList.get(i).setText(password.substring(i, i + 1));
                    }
                    // Uses the same next-box rule as the focus listener: with three digits, index
                    // 3 (t4) is highlighted; with seven digits, t7 is highlighted.
                    if (password.length() == 7) {
                        numList.get(password.length() - 1).setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_enable));
                    } else {
                        numList.get(password.length()).setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_enable));
                    }
                } else {
                    numList.get(0).setBackground(getDrawable(R.drawable.shape_temp_psd_input_bg_enable));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //选择便捷的时间设置
        rg_psd_time.setOnCheckedChangeListener((group, checkedId) -> {
            // After clearCheck the checked id is -1, which matches none of these branches, so
            // clearing the selection leaves the dates unchanged.
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rb_hours_1) {
                setDateType(HOURS_1);
            } else if (checkedRadioButtonId == R.id.rb_hours_24) {
                setDateType(HOURS_24);
            } else if (checkedRadioButtonId == R.id.rb_week_1) {
                setDateType(WEEK_1);
            } else if (checkedRadioButtonId == R.id.rb_month_1) {
                setDateType(MONTH_1);
            }
        });
        //选择开始时间
        cl_temp_psd_time_start.setOnClickListener(v -> {
            // The start picker opens on the current start. Picking a new start leaves dateEnd as
            // it was; the end is only recomputed when a preset is chosen again.
            DateAndTimePickerDialog startTimeDialog = new DateAndTimePickerDialog.Builder(this, R.style.custom_dialog2)
                    .setLeftTextDate(getString(R.string.voc_start_date))
                    .setLeftTextTime(getString(R.string.voc_start_time))
                    .setDate(dateStart)
                    .setOnClickListener(date -> {
                        dateStart = date;
                        isCheck = false;
                        // Clearing the preset selection marks the window as custom. isCheck is
                        // held false for 400 ms so that setDateType cannot overwrite dateEnd or
                        // the labels during that time.
                        rg_psd_time.clearCheck();
                        tv_temp_psd_time_start.setText(sdf.format(dateStart));
                        new Handler().postDelayed(() -> isCheck = true, 400);
                    }).build();
            startTimeDialog.show();
        });
        //选择结束时间
        cl_temp_psd_time_end.setOnClickListener(v -> {
            // The end picker opens on the current end and sets dateEnd directly, clearing the
            // preset the same way the start picker does.
            DateAndTimePickerDialog endTimeDialog = new DateAndTimePickerDialog.Builder(this, R.style.custom_dialog2)
                    .setLeftTextDate(getString(R.string.voc_end_date))
                    .setLeftTextTime(getString(R.string.voc_end_time))
                    .setDate(dateEnd)
                    .setOnClickListener(date -> {
                        dateEnd = date;
                        isCheck = false;
                        rg_psd_time.clearCheck();
                        tv_temp_psd_time_end.setText(sdf.format(dateEnd));
                        new Handler().postDelayed(() -> isCheck = true, 400);
                    }).build();
            endTimeDialog.show();
        });
        //初始时间设置为当前系统时间（精确到分钟）
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Formatting and then parsing drops the seconds and milliseconds, so 10:15:42.300 becomes
        // 10:15:00.000. If parsing fails, the unrounded current time is used instead.
        String tempDate = sdf.format(new Date(System.currentTimeMillis()));
        try {
            dateCur = sdf.parse(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            dateCur = new Date(System.currentTimeMillis());
        }
        // sdf and dateStart must be set before setDateType is called, because it reads both. The
        // one-hour preset gives the first end time.
        dateStart = dateCur;
        setDateType(HOURS_1);
    }

    //设置开始时间和结束时间的间隔时间
    private void setDateType(int timeType) {
        // The end is always counted from the current dateStart, so choosing a preset after picking
        // a start keeps that start.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);
        if (timeType == HOURS_1) {//1小时内
            calendar.add(Calendar.HOUR, 1);
        } else if (timeType == HOURS_24) {//24小时内
            calendar.add(Calendar.HOUR, 24);
        } else if (timeType == WEEK_1) {//1周内
            // 168 hours is seven days.
            calendar.add(Calendar.HOUR, 168);
        } else if (timeType == MONTH_1) {//1个月
            // A calendar month rather than a fixed span: Calendar moves to the last day of a
            // shorter month, so the 31st can become the 30th.
            calendar.add(Calendar.MONTH, 1);
        }
        if (isCheck) {
            dateEnd = calendar.getTime();
            tv_temp_psd_time_start.setText(sdf.format(dateStart));
            tv_temp_psd_time_end.setText(sdf.format(dateEnd));
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // The checks run in order, and only the first failure is shown: end already past, end
        // before start, end equal to start (with the same message), code shorter than seven
        // digits, empty name, and missing device.
        if (dateEnd.before(new Date(System.currentTimeMillis()))) {
            ToastUtil.toastNormal(R.string.end_time_before_now);
        } else if (dateEnd.before(dateStart)) {
            ToastUtil.toastNormal(R.string.end_time_before_start);
        } else if (dateEnd.getTime() == dateStart.getTime()) {
            ToastUtil.toastNormal(R.string.end_time_before_start);
        } else if (etTempPsd.getText().length() < 7) {
            ToastUtil.toastNormal(R.string.password_num_tip);
        } else if (etTempPsdName.getText().toString().isEmpty()) {
            ToastUtil.toastNormal(R.string.input_not_null_toast_text);
        } else if (mRoomDevice != null) {
            mPresenter.createTempPsd(mRoomDevice.getDevice_uuid(),
                    etTempPsdName.getText().toString(),
                    etTempPsd.getText().toString(),
                    dateStart,
                    dateEnd);
        } else {
            ToastUtil.toastNormal(R.string.device_error_tip);
        }
    }

    @Override
    protected AIDoorLockAddTempPsdPresenter initPresenter() {
        // Builds the presenter on a new door lock repository instance.
        return new AIDoorLockAddTempPsdPresenter(new AIDoorLockRepositoryImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_door_add_temp_psd;
    }

    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

    @Override
    public void onCreateTempPsdSuccess() {
        ToastUtil.toastNormal(R.string.create_success);
        finish();
    }

    @Override
    public void onCreateTempPsdFailed(String message) {
        ToastUtil.toastError(message);
    }
}
