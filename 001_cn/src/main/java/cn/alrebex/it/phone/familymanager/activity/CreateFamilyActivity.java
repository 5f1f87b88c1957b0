/*
 * Screen for creating a new family: the user types a name, picks a location, and the header's
 * right action submits both through CreateFamilyPresenter. The location comes either from the
 * WeatherModel city picker or, when GPS is on and fine location is granted, from the current
 * position. Both paths fill the same mSelectProvince, mSelectCity and mSelectCountry fields that
 * createFamily checks. initData runs the GPS check behind the mNeedReqPermissions flag, sets up
 * the name input, and loads the picker's city data on a background task. On success the presenter
 * switches to the new family and the screen closes; on failure an error tip is shown.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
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
import cn.alrebex.it.hdhome.base.helper.PermissionUtil;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.interfaces.OnPermissionListener;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.WeatherModel;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familymanager.presenter.CreateFamilyPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.functions.Consumer;

/**
 * 描述：添加家的页面
 */

@Route(path = "/home/create_family")
public class CreateFamilyActivity extends BasePresenterActivity<CreateFamilyPresenter, CreateFamilyPresenter.IFRManagerView> implements CreateFamilyPresenter.IFRManagerView {
    public static final String TAG = CreateFamilyActivity.class.getSimpleName();

    private EditText mEtFamilyName;
    private TextView mTvFamilyLocation;

    /**
     * These three hold the chosen location. They stay null until the picker or the GPS lookup
     * fills them, createFamily refuses to submit while any of them is empty, and they are passed
     * back to the picker so it opens on the current choice.
     */
    private String mSelectProvince;
    private String mSelectCity;
    private String mSelectCountry;

    /**
     * Gates the GPS check in initData and starts true so the first initData runs it.
     * checkGPSEnable and the GPS settings dialog set it back to true, and getLocation clears it
     * once a full location is filled in.
     */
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
        setHeaderCenter( R.string.create_family_card);
        mEtFamilyName = findViewById(R.id.content);
        mTvFamilyLocation = findViewById(R.id.tv_family_location);
        setHeadRightTv(R.string.add_device_finish);

        findViewById(R.id.tv_location).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The keyboard is hidden first so the picker is not covered by the soft
                        // input.
                        KeyboardUtils.hideSoftInput(CreateFamilyActivity.this);
                        WeatherModel.getInstance().showCityOptionPickView(CreateFamilyActivity.this, rootView,
                                mSelectProvince, mSelectCity, mSelectCountry, new WeatherModel.CitySelectListener() {
                                    @Override
                                    public void onCitySelectListener(String opt1tx, String opt2tx, String opt3tx) {
                                        // Shows the city and the third name, and only one of them
                                        // when they are equal: choosing A, B, B shows "B", and A,
                                        // B, C shows "B C". The province is stored but not shown.
                                        String address = TextUtils.equals(opt2tx, opt3tx) ? opt2tx
                                                : opt2tx + " " + opt3tx;
                                        mTvFamilyLocation.setText(address);
                                        mSelectProvince = opt1tx;
                                        mSelectCity = opt2tx;
                                        mSelectCountry = opt3tx;
                                    }
                                });
                    }
                }
        );
    }

    @Override
    protected void initData() {
        super.initData();

        if (mNeedReqPermissions) {
            // Cleared before the check, so the check runs again only if checkGPSEnable or its
            // callbacks set the flag back to true.
            mNeedReqPermissions = false;
            checkGPSEnable();
        }

        initEditText();

        // The picker's city data is loaded off the main thread.
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                WeatherModel.getInstance().initJsonData();
            }
        });
    }

    private void initEditText() {
        //过滤器
        InputFilter[] filters = {new NameInputFilter("[^a-zA-Z0-9\u4e00-\u9fa5]"), new InputFilter.LengthFilter
                (20)};
        mEtFamilyName.setFilters(filters);
        //监听事件
        mEtFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the text after the change. The toast appears when the length before the
                // change plus the inserted count exceeds 20, e.g. 18 + 3 = 21.
                int originalLen = s.length() - count;
                if (originalLen + count > 20) {
                    ToastUtil.toastError( String.format(getString(R.string.input_text_name_limit), "20"));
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
        // Checks run in order and only the first one that fails is reported: cloud login, a
        // non-empty name, the RegexUtils name pattern, then all three location parts.
        String familyName = mEtFamilyName.getText().toString();
        if (!mPresenter.isCloudLogin()) {
            ToastUtil.toastError(R.string.no_network_tips);
        } else if (TextUtils.isEmpty(familyName)) {
            ToastUtil.toastError(R.string.tip_create_family_name_no_null);
        } else if (!RegexUtils.isUS_NUM_ZH(familyName)) {
            ToastUtil.toastError(R.string.only_chinese_letter_number_sign);
        } else if (TextUtils.isEmpty(mSelectProvince) || TextUtils.isEmpty(mSelectCity) || TextUtils.isEmpty
                (mSelectCountry)) {
            ToastUtil.toastError(R.string.select_family_location);
        } else {
            //create
            mPresenter.createNewFamily(familyName, mSelectProvince, mSelectCity, mSelectCountry);
        }
    }

    @Override
    public void onCreateFamilySuccess(FamilyBean family) {
        //switch family
        mPresenter.switchFamily(family);
        finish();
    }

    @Override
    public void onCreateFamilyFailed(int errorCode) {
        // Prefers the tip text for the code and falls back to the error message; nothing is shown
        // when both are null or empty.
        String error = RemoteProxyHelper.getErrorTips(errorCode);
        if (error == null) {
            error = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.toastError(error);
        }
    }

    @Override
    public void onJoinFamilySuccess(FamilyBean family) {

    }

    @Override
    public void onJoinFamilyFailed(int errorCode, String msg, long familyId) {

    }

    /**
     * 检测GPS是否打开
     *
     * @return GPS是否已打开
     */
    @SuppressLint("CheckResult")
    private boolean checkGPSEnable() {
        LocationManager status = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. When it is off, the settings dialog is shown instead
        // of the permission request, and no location is fetched.
        boolean enabled = status.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            //检查权限
            RxPermissionsExtend rxPermissions = new RxPermissionsExtend(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        getLocation();
                    }
                }
            });
            // Set back to true right after the request is issued, whatever the grant result turns
            // out to be; getLocation clears it again once a full location arrives.
            mNeedReqPermissions = true;
        } else {
            PermissionUtil.showGPSSettingDialog(this, new OnPermissionListener() {
                @Override
                public void onToSetting(View view) {
                    mNeedReqPermissions = true;
                }
            });
        }
        return enabled;
    }

    /**
     * 获取当前GPS地址的城市
     */
    public void getLocation() {
        WeatherModel.ICityCode iCityCode = new WeatherModel.ICityCode() {
            @Override
            public void onCityCode(String code, String province, String cityName, String areaName) {
                // A result is applied only when all three names are non-empty; a partial result
                // leaves the fields and the shown text unchanged. City and area are joined with
                // two spaces here, not the single space the picker uses.
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName)) {
                    mTvFamilyLocation.setText(cityName + "  " + areaName);
                    //保存省市区信息
                    mSelectProvince = province;
                    mSelectCity = cityName;
                    mSelectCountry = areaName;
                    mNeedReqPermissions = false;
                }
            }
        };
        WeatherModel.getInstance().getCityCodeByPosition(iCityCode);
    }

    @Override
    protected void onDestroy() {
        // Releases the WeatherModel location listener before the activity is torn down, because
        // getLocation's getCityCodeByPosition call uses that same model.
        WeatherModel.getInstance().unRegisterLocationListener();
        super.onDestroy();
    }
}
