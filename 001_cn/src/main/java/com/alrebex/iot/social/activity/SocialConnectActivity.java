/*
 * Screen for editing a social-connection setting held in a SocialBean. On start it asks the
 * presenter for the saved config, then shows the open switch, the chosen family and whether
 * reporting is on. Two sub-screens, family selection and report settings, are opened for results,
 * and their answers are merged into mSocialBean. The save button sends that bean back through the
 * presenter, and success closes the screen. Until a config arrives, switch and family edits only
 * change the view.
 */
package com.alrebex.iot.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.auto.bean.SocialBean;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.iot.R;
import com.alrebex.iot.social.presenter.SocialConnectPresenter;

public class SocialConnectActivity extends BasePresenterActivity<SocialConnectPresenter, SocialConnectPresenter.IView> implements SocialConnectPresenter.IView, View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * family picker's answer from the report screen's.
     */
    private static final int SELECT_FAMILY = 1;
    private static final int SAVE_SOCIAL_BEAN = 2;
    private Switch mSwitch;
    private TextView mTvReport;
    private TextView mTvFamily;
    /**
     * Null until getInfoSuccess receives non-null data or the report screen returns a bean. Code
     * that writes to it checks for null first.
     */
    private SocialBean mSocialBean;

    @Override
    protected SocialConnectPresenter initPresenter() {
        return new SocialConnectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_connect_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.social_connection);
        mSwitch = (Switch) findViewById(R.id.a_switch);
        mTvFamily = (TextView) findViewById(R.id.tv_family_name);
        mTvReport = (TextView) findViewById(R.id.tv_report);
        findViewById(R.id.tv_connect_family).setOnClickListener(this);
        findViewById(R.id.tv_connect_report).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles made before a config has loaded are dropped, because there is no bean to
                // write to.
                if (mSocialBean != null) {
                    mSocialBean.setIs_open(isChecked ? 1 : 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The answer comes back through getInfoSuccess or getInfoFailed.
        mPresenter.getUserSceneConfig();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too fast are ignored, so a quick double tap cannot
        // open a sub-screen twice or send two saves.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_connect_family) {
            Intent intent = new Intent(this, SocialSelectCentralOrFamilyActivity.class);
            if (mSocialBean != null) {
                // The family_id extra is only added once a bean exists.
                intent.putExtra("family_id", mSocialBean.getFamily_id());
            }
            startActivityForResult(intent, SELECT_FAMILY);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (id == R.id.tv_connect_report) {
            Intent intent = new Intent(this, SocialReportActivity.class);
            // mSocialBean may be null here. The report screen then builds a fresh bean, and the
            // bean it returns replaces this field.
            intent.putExtra("key_social_bean", mSocialBean);
            startActivityForResult(intent, SAVE_SOCIAL_BEAN);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (id == R.id.tv_save) {
            // Nothing is sent until a bean exists. On success, setInfoSuccess closes the screen.
            if (mSocialBean != null) {
                mPresenter.setUserSceneConfig(mSocialBean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, keeping the current bean.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SELECT_FAMILY) {
                // 0 is the fallback when the extra is missing. The label still updates for any
                // family found, but only a non-zero id is written into the bean.
                long family_id = data.getLongExtra("family_id", 0);
                FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(family_id);
                if (familyBean != null) {
                    mTvFamily.setText(familyBean.getFamily_name());
                }
                if (mSocialBean != null && family_id != 0) {
                    mSocialBean.setFamily_id(family_id);
                }
            } else if (requestCode == SAVE_SOCIAL_BEAN) {
                // The returned bean replaces the current one completely. A missing extra sets the
                // field to null, after which save does nothing.
                mSocialBean = data.getParcelableExtra("key_social_bean");
                if (mSocialBean != null) {
                    mTvReport.setText(mSocialBean.isNotice() ? R.string.report_open : R.string.report_close);
                }
            }
        }
    }

    @Override
    public void getInfoSuccess(SocialBean data) {
        // With no saved config the field stays null, so setNullData only fills in the labels.
        if (data == null) {
            setNullData();
        } else {
            mSocialBean = data;
            // A family id of 0 counts as unset: the bean is kept and setNullData writes the last
            // used family into it. The switch and the device id are left as received.
            if (data.getFamily_id() == 0) {
                setNullData();
            } else {
                //非0的设备id减1后使用
                long device_id = mSocialBean.getDevice_id();
                // For example, a stored device id of 5 is kept as 4. 0 is left alone, and the
                // report screen treats 0 as no device chosen.
                if (device_id != 0) {
                    mSocialBean.setDevice_id(device_id - 1);
                }
                // setChecked fires the switch listener, which now writes the same is_open value
                // back into mSocialBean.
                mSwitch.setChecked(data.isOpen());
                mTvReport.setText(data.isNotice() ? R.string.report_open : R.string.report_close);
                FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(data.getFamily_id());
                if (familyBean != null) {
                    mTvFamily.setText(familyBean.getFamily_name());
                }
            }
        }
    }

    @Override
    public void getInfoFailed(int errorCode, String msg) {
        // The tip text is preferred, and the generic message is the fallback. When both give
        // nothing, no toast is shown; the msg argument is not used.
        String errMsg = RemoteProxyHelper.getErrorTips(errorCode);
        if (errMsg == null) {
            errMsg = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        ToastUtil.toastError(errMsg);
    }

    @Override
    public void setInfoSuccess() {
        // The save round trip ends here: the screen closes after the toast.
        ToastUtil.toastError(R.string.scene_add_device_success);
        finish();
    }

    @Override
    public void setInfoFailed(int errorCode, String msg) {
        // Same error-text lookup as getInfoFailed. The screen stays open and mSocialBean is kept,
        // so pressing save again resends it.
        String errMsg = RemoteProxyHelper.getErrorTips(errorCode);
        if (errMsg == null) {
            errMsg = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        ToastUtil.toastError(errMsg);
    }

    private void setNullData() {
        // Falls back to FamilyModel's last family for the last user. The bean, when present, takes
        // that id even if no family is found for it.
        long user_id = UserModel.getInstance().getLastUserId();
        long family_id = FamilyModel.getInstance().getLastFamilyId(user_id);
        FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(family_id);
        if (mSocialBean != null) {
            mSocialBean.setFamily_id(family_id);
        }
        if (familyBean != null) {
            mTvFamily.setText(familyBean.getFamily_name());
        }
        // The report label is reset to closed, while the switch keeps whatever state it had.
        mTvReport.setText(R.string.report_close);
    }
}
