/*
 * Native sign-in form for authorizing a third-party platform account inside AuthActivity. The
 * sign-in button is enabled only while both text fields are non-empty and both consent boxes are
 * checked, and this is rechecked on every text or check change. Pressing it sends the phone and
 * code text to NativeAuthPresenter.auth, which reports back through onAuthSuccess or onAuthFailed.
 * Between attach and detach the fragment listens to AuthManager, so the host activity closes once
 * the device flow finishes.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.alrebex.it.common.ui.EmptyTextWatcher;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.presenter.NativeAuthPresenter;

public class NativeAuthFragment extends BasePresenterFragment<NativeAuthPresenter, NativeAuthPresenter.View>
        implements NativeAuthPresenter.View, AuthManager.AsyncDeviceListener {

    private TextInputLayout tilInputPhone;
    private EditText etInputPhone;
    private TextInputLayout tilInputCode;
    private EditText etInputCode;
    private CheckBox userInfoCb;
    private CheckBox deviceInfoCb;
    private Button btSignIn;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister call in onDetach, so each attach adds exactly one
        // registration and each detach removes it.
        AuthManager.getInstance().registerAsyncListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AuthManager.getInstance().unRegisterAsyncListener(this);
    }

    @Override
    protected NativeAuthPresenter initPresenter() {
        return new NativeAuthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_auth;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        tilInputPhone = content.findViewById(R.id.til_input_phone);
        etInputPhone = content.findViewById(R.id.et_input_phone);
        tilInputCode = content.findViewById(R.id.til_input_code);
        etInputCode = content.findViewById(R.id.et_input_code);
        userInfoCb = content.findViewById(R.id.cb_user_info);
        deviceInfoCb = content.findViewById(R.id.cb_device_info);
        btSignIn = content.findViewById(R.id.bt_sign_in);
        // Both text fields and both check boxes call the same check, so the button state always
        // reflects the latest values of all four.
        etInputPhone.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSignInEnable();
            }
        });
        etInputCode.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setSignInEnable();
            }
        });
        btSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are sent exactly as typed; the only check beforehand is the
                // non-empty rule in setSignInEnable.
                String userName = etInputPhone.getText().toString();
                String pwd = etInputCode.getText().toString();
                mPresenter.auth(userName, pwd);
            }
        });
        deviceInfoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSignInEnable();
            }
        });
        userInfoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSignInEnable();
            }
        });
    }

    /**
     * Runs only on changes, so before the first edit the button keeps the state set by the layout.
     * Example: phone and code filled with the device box unchecked gives disabled; checking it
     * while the user box is already checked gives enabled.
     */
    private void setSignInEnable() {
        String phone = etInputPhone.getText().toString();
        String pwd = etInputCode.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)
                && deviceInfoCb.isChecked() && userInfoCb.isChecked()) {
            btSignIn.setEnabled(true);
        } else btSignIn.setEnabled(false);
    }

    @Override
    public void onAuthSuccess() {
        // Only sort 14 goes on to device selection, and it passes the current Auth under auth_key
        // for DeviceListActivity's header. Other sorts get no follow-up step here. getAuth must be
        // non-null at this point.
        switch (AuthManager.getInstance().getAuth().getDistributor_sort()) {
            case 14:
                // 跳转到选择设备的界面
                Intent intent = new Intent(getContext(), DeviceListActivity.class);
                intent.putExtra("auth_key", AuthManager.getInstance().getAuth());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthFailed(int errCode, String errInfo) {
        // Shows only the message text; errCode is not used.
        showToast(errInfo);
    }

    @Override
    public void onFinished() {
        // getActivity returns null when the fragment is not attached, so the host is finished only
        // while one exists.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
