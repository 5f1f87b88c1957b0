/*
 * Screen where the user names a new family, picks its location and creates it through the
 * presenter. On data setup it checks GPS and then, through
 * CreateFamilyActivityPermissionsDispatcher, the location permissions, so the current city can
 * fill in the location. The user can also pick province, city and district from a picker. Both
 * paths write the same three selection fields that createFamily checks. The mNeedReqPermissions
 * flag gates whether initData starts the GPS and permission check, and permission results must be
 * forwarded to the dispatcher.
 */
package cn.alrebex.it.phone.family.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.base.helper.PermissionManager;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.WeatherModel;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.family.presenter.CreateFamilyPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/home/create_family")
@RuntimePermissions
public class CreateFamilyActivity extends BasePresenterActivity<CreateFamilyPresenter, CreateFamilyPresenter.IFRManagerView>
    implements CreateFamilyPresenter.IFRManagerView {

    public static final String TAG = CreateFamilyActivity.class.getSimpleName();

    //家庭名称输入框
    private EditText mEtFamilyName;
    private TextView mTvFamilyLocation;
    /**
     * Province, city and district of the chosen location. The picker or the position lookup sets
     * them together, and all three must be non-empty before createFamily sends a request.
     */
    private String mSelectProvince;
    private String mSelectCity;
    private String mSelectCountry;
    // 是否需要请求读位置权限
    private boolean mNeedReqPermissions = true;

    @Override
    protected CreateFamilyPresenter initPresenter() {
        return new CreateFamilyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_family_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.create_family_card);
        mEtFamilyName = (EditText) findViewById(R.id.content);
        mTvFamilyLocation = (TextView) findViewById(R.id.tv_family_location);
        setHeadRightTv(R.string.btn_title_create_family);

        findViewById(R.id.tv_location).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The soft keyboard is hidden before the city picker opens, and the current
                // three-part selection is passed in with it.
                KeyboardUtils.hideSoftInput(CreateFamilyActivity.this);
                WeatherModel.getInstance().showCityOptionPickView(CreateFamilyActivity.this, rootView,
                    mSelectProvince, mSelectCity, mSelectCountry, new WeatherModel.CitySelectListener() {
                    @Override
                    public void onCitySelectListener(String opt1tx, String opt2tx, String opt3tx) {
                        // When city and district are equal only one is shown: picking ("P", "C",
                        // "C") shows "C", while ("P", "C", "D") shows "C D". The province is
                        // stored but never shown.
                        mTvFamilyLocation.setText(TextUtils.equals(opt2tx, opt3tx)
                            ? opt2tx : opt2tx + " " + opt3tx);
                        mSelectProvince = opt1tx;
                        mSelectCity = opt2tx;
                        mSelectCountry = opt3tx;
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The flag is cleared before the check so a repeated initData does not start a second
        // request. checkPermission-side code re-arms it: checkGPSEnable sets it back to true at
        // once when GPS is on, or when the user goes to settings when it is off.
        if (mNeedReqPermissions) {
            mNeedReqPermissions = false;
            checkGPSEnable();
        }
        initEditText();

        // City data is loaded on a background logic task, so initData returns without waiting for
        // it.
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                WeatherModel.getInstance().initJsonData();
            }
        });
    }

    private void initEditText() {
        // The pattern matches any character that is not an ASCII letter, an ASCII digit or a CJK
        // ideograph in U+4E00 to U+9FA5, and it is handed to NameInputFilter.
        String regStr = "[^a-zA-Z0-9\u4E00-\u9FA5]";//允许的内容：中文、英文和数字
        //添加过滤方式
        InputFilter[] filters = {new NameInputFilter(regStr), new InputFilter.LengthFilter(12)};
        // The length filter caps the name at 12 characters, and the same limit appears in the
        // toast text below.
        mEtFamilyName.setFilters(filters);
        mEtFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.length();
                if (num > 12) {
                    ToastUtil.toastError(String.format(getString(R.string.input_text_name_limit), "12"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onHeadRightClicked() {
        createFamily();
    }

    private void createFamily() {
        String name = mEtFamilyName.getText().toString();

        // The checks run in order and stop at the first failure, so only one toast is shown: cloud
        // login, then a non-empty name, then allowed characters, then all three location parts.
        if (!mPresenter.isCloudLogin()) {
            ToastUtil.toastError(R.string.no_network_tips);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastError(R.string.tip_create_family_name_no_null);
            return;
        }

        if (!RegexUtils.isUS_NUM_ZH(name)) {
            ToastUtil.toastError(R.string.only_chinese_letter_number_sign);
            return;
        }

        if (TextUtils.isEmpty(mSelectProvince) || TextUtils.isEmpty(mSelectCity) || TextUtils.isEmpty(mSelectCountry)) {
            ToastUtil.toastError(R.string.select_family_location);
            return;
        }
        mPresenter.createNewFamily(name, mSelectProvince, mSelectCity, mSelectCountry);
    }

    @Override
    public void onCreateFamilySuccess(FamilyBean familyAfter) {
        // The new family is made current before the screen closes.
        mPresenter.switchFamily(familyAfter);
        finish();
    }

    @Override
    public void onCreateFamilyFailed(int errorCode) {
        // The tip text for the code is preferred; only a null tip falls back to the plain message,
        // and an empty result shows no toast.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }

        if (!TextUtils.isEmpty(errorTips)) {
            ToastUtil.toastError(errorTips);
        }
    }

    /**
     * Join results are ignored on this screen.
     */
    @Override
    public void onJoinFamilySuccess(FamilyBean familyAfter) {
    }

    @Override
    public void onJoinFamilyFailed(int errorCode, String errorMsg, long familyId) {
    }

    /**
     * The permission flow starts only when GPS is on. Otherwise a dialog points to the GPS
     * settings, and the flag is re-armed only if the user chooses to go there. The return value
     * tells whether GPS was on, and initData does not use it.
     */
    private boolean checkGPSEnable() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isEnable) {
            CreateFamilyActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
            mNeedReqPermissions = true;
        } else {
            PermissionManager.getInstance().showGPSSettingDialog(this, new PermissionManager.OnPermissionListener() {
                @Override
                public void onToSetting(View view) {
                    mNeedReqPermissions = true;
                }
            });
        }
        return isEnable;
    }

    /**
     * 获得地理位置权限后获取当前位置
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void checkPermission() {
        // Reached from the dispatcher only when both location permissions are held, either already
        // or right after a request that granted them.
        getLocation();
    }

    /**
     * 获取当前地理位置对应的城市名
     */
    public void getLocation() {
        // 获取当前地理位置对应的城市
        WeatherModel.getInstance().getCityCodeByPosition(new WeatherModel.ICityCode() {
            @Override
            public void onCityCode(String code, String provice, String city, String distice) {
                // Applied only when all three names are present, so a partial result leaves the
                // text and fields as they were. Unlike the picker, this shows city and district
                // joined by two spaces even when they are equal. Clearing the flag keeps initData
                // from asking again.
                if (!TextUtils.isEmpty(provice) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(distice)) {
                    mTvFamilyLocation.setText(city + "  " + distice);
                    mSelectProvince = provice;
                    mSelectCity = city;
                    mSelectCountry = distice;
                    mNeedReqPermissions = false;
                }
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionDenied() {
        // The dispatcher calls this on any denial, including never-ask-again. Choosing to go to
        // settings re-arms the flag so the check can run again.
        String tips = getString(R.string.access_location_permission_denied_tips);
        PermissionManager.getInstance().showSettingDialog(this, R.string.request_permission, tips,
            R.string.go_setting, R.string.cancel_action, false, new PermissionManager.OnPermissionListener() {

                @Override
                public void onToSetting(View view) {
                    mNeedReqPermissions = true;
                }
            });
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must be forwarded so the dispatcher can route request code 2 to
        // checkPermission or onPermissionDenied.
        CreateFamilyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // WeatherModel's location listener is unregistered before the base class tears the
        // activity down.
        WeatherModel.getInstance().unRegisterLocationListener();
        super.onDestroy();
    }
}
