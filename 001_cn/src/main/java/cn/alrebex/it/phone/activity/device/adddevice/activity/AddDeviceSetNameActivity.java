/*
 * Asks for a display name for a device that was just added, and either saves the name through the
 * presenter or closes unchanged. initContentView takes the device and title from the intent and
 * prefills the current name. The header's right button runs onClickFinish, and all of its checks
 * must pass before a rename is requested. Both rename callbacks end in closePage, which posts a
 * result event, opens the main shell at tab position 1 and closes this screen; back only sets
 * RESULT_OK and finishes.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceSetNamePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/device/common_add_device_set_name")
public class AddDeviceSetNameActivity extends BasePresenterActivity<AddDeviceSetNamePresenter, AddDeviceSetNamePresenter.IAddDeviceView> implements AddDeviceSetNamePresenter.IAddDeviceView{

    private static final String TAG = AddDeviceSetNameActivity.class.getSimpleName();

    private EditText mEditText;
    private RoomDevice mRoomDevice;
    private InputFilter filterJustCNENNumber = new NameInputFilter("[^0-9\u4e00-\u9fa5]");
    private InputFilter filterLength = new InputFilter.LengthFilter(10);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_set_name;
    }

    @Override
    protected AddDeviceSetNamePresenter initPresenter() {
        return new AddDeviceSetNamePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mEditText = findViewById(R.id.et_set_device_name);
        // Input is limited as it is typed. The NameInputFilter gets a pattern that matches any
        // character other than ASCII letters, digits and CJK ideographs U+4E00 to U+9FA5, and
        // LengthFilter caps the text at 10 characters.
        mEditText.setFilters(new InputFilter[]{new NameInputFilter("[^a-zA-Z0-9\u4e00-\u9fa5]"),
                new InputFilter.LengthFilter(10)});
        Intent intent = getIntent();
        // getDevice_name is called on this object below, so the intent must carry a room_device
        // extra.
        mRoomDevice = intent.getParcelableExtra("room_device");
        String centerTitle = intent.getStringExtra("key_center_title");
        headerCenter.setText(centerTitle);
        setHeadRightTv(R.string.add_device_finish);
        if (mRoomDevice.getDevice_name() != null) {
            mEditText.setText(mRoomDevice.getDevice_name());
        }
        //监听输入的字符串
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the limit message when the text is longer than 10 characters, with 10
                // filled into the format string.
                if (mEditText.getText().toString().length() > 10) {
                    ToastUtil.toastError(String.format(getString(cn.alrebex.it.hdhome.R.string.input_text_name_limit), "10"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        onClickFinish();
    }

    private void onClickFinish(){
        // Trimmed before the checks, so surrounding spaces neither count toward the length nor get
        // saved; for example, " A " becomes "A", length 1, and gets the two-character toast.
        String strText=mEditText.getText().toString().trim();
        // The checks run in order and only the first failure is shown: empty, fewer than 2
        // characters, then the two RegexUtils format checks.
        if (TextUtils.isEmpty(strText)) {
            ToastUtil.toastError(R.string.name_cannot_empty);
        } else if (strText.length() < 2) {
            ToastUtil.toastError(R.string.at_least_2_char);
        } else if (!RegexUtils.isUS_NUM_ZH(strText)) {
            ToastUtil.toastError(R.string.panel_hint_input_format_ch_en_num);
        } else if (!RegexUtils.isDeviceName(strText)) {
            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.panel_hint_input_format_device_name);
        } else {
            // An unchanged name skips the network call and closes straight away; otherwise the
            // loading dialog shows until renameDevice reports back through one of the callbacks
            // below.
            if (!strText.equals(mRoomDevice.getDevice_name())) {
                showLoadingDialog();
                mPresenter.renameDevice(mRoomDevice, strText);
            } else {
                closePage();
            }
        }
    }

    @Override
    public void updateDeviceSuccess(RoomDevice roomDevice) {
        // Keeps the updated device so that the result event in closePage carries it.
        mRoomDevice = roomDevice;
        closePage();
    }

    @Override
    public void updateDeviceFailed(int errorCode) {
        // Error -90004 gets its own unsupported-operation message and any other code gets the
        // network message. The page closes either way and posts the device as it was before the
        // rename.
        if(errorCode == -90004) {
            ToastUtil.toastError(R.string.device_unSupport_opr);
        } else {
            ToastUtil.toastError(R.string.op_fail_check_internet);
        }
        closePage();
    }

    private void closePage() {
        // Result 1 with the device tells listeners the flow is done; the central picker finishes
        // when it receives it.
        EventBusUtils.post(new AddDeviceResultEvent(1, mRoomDevice));
        ARouterManager.getInstance().startARActivityWithInt("/smartShell/start/main", "main_tab_select_pos",
                1, this);
        finish();
        overridePendingTransition(0, cn.alrebex.it.hdhome.R.anim.popup_bottom_window_out);
    }

    @Override
    public void onBackPressed() {
        onHeadLeftClicked();
    }

    @Override
    protected void onHeadLeftClicked() {
        // Back and the left header leave without renaming or posting a result event; they only set
        // RESULT_OK for a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }
}
