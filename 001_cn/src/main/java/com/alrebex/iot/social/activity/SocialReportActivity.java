/*
 * Sub-screen that edits the report part of a SocialBean received from the caller: the notice
 * switch, the report text and the central device. Text and device are picked in two further
 * screens opened for results, and their answers are written into mSocialBean. Save hands the whole
 * bean back with RESULT_OK under the same key it came in on. Leaving without saving returns no
 * bean.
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
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.auto.bean.SocialBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;

import com.alrebex.iot.R;
import com.alrebex.iot.social.presenter.SocialReportPresenter;

public class SocialReportActivity extends BasePresenterActivity<SocialReportPresenter, SocialReportPresenter.IView> implements SocialReportPresenter.IView, View.OnClickListener {
    /**
     * Request codes that tell the content screen's result from the device picker's in
     * onActivityResult.
     */
    private static final int REPORT_CONTENT = 1;
    private static final int SELECT_CENTRAL = 2;
    private Switch mSwitch;
    private TextView mTvSelect;
    private TextView mTvReport;
    private SocialBean mSocialBean;

    @Override
    protected SocialReportPresenter initPresenter() {
        return new SocialReportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_report_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.connect_report);
        mSwitch = (Switch) findViewById(R.id.a_switch);
        mTvSelect = (TextView) findViewById(R.id.tv_select_central_value);
        mTvReport = (TextView) findViewById(R.id.tv_report_value);
        findViewById(R.id.tv_select_central).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // There is no null check: initData leaves mSocialBean non-null on every path.
                // Toggles are stored as 1 or 0.
                mSocialBean.setIs_notice(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mSocialBean = getIntent().getParcelableExtra("key_social_bean");
        // With no bean passed in, a fresh one is used and the views keep their layout defaults.
        if (mSocialBean == null) {
            mSocialBean = new SocialBean();
        } else {
            mSwitch.setChecked(mSocialBean.isNotice());
            mTvReport.setText(mSocialBean.getContent());

            // The device label is shown only when both ids are set and the device found by id
            // belongs to the bean's family. It reads room name, " | ", device name. A device from
            // another family leaves the label untouched.
            if (mSocialBean.getDevice_id() != 0 && mSocialBean.getFamily_id() != 0) {
                RoomDevice roomDevice = new DeviceManager().getDeviceByID(mSocialBean.getDevice_id());
                if (roomDevice != null && roomDevice.getFamily_id() == mSocialBean.getFamily_id()) {
                    String centralStr = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id()) + " | " + roomDevice.getDevice_name();
                    mTvSelect.setText(centralStr);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_report) {
            Intent intent = new Intent(this, SocialReportContentActivity.class);
            if (mSocialBean != null) {
                // Only non-empty text is forwarded; otherwise the content screen starts blank.
                String content = mSocialBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    intent.putExtra("key_report_content", content);
                }
            }
            startActivityForResult(intent, REPORT_CONTENT);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (id == R.id.tv_select_central) {
            Intent intent = new Intent(this, SocialSelectCentralOrFamilyActivity.class);
            if (mSocialBean != null) {
                // Both current ids go to the picker as extras, but only the device id is read back
                // from its result.
                intent.putExtra("device_id", mSocialBean.getDevice_id());
                intent.putExtra("family_id", mSocialBean.getFamily_id());
            }
            startActivityForResult(intent, SELECT_CENTRAL);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (id == R.id.tv_save) {
            Intent intent = new Intent();
            // The caller reads this extra back and replaces its own bean with it.
            intent.putExtra("key_social_bean", mSocialBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is dropped before the result code is checked.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REPORT_CONTENT) {
                String content = data.getStringExtra("key_report_content");
                // Null text is skipped, but an empty string is accepted and stored, which clears
                // the report text.
                if (content != null) {
                    mTvReport.setText(content);
                    mSocialBean.setContent(content);
                }
            } else if (requestCode == SELECT_CENTRAL) {
                // Only the device id is copied. The bean's family id stays as it was, even if the
                // chosen device's family differs.
                RoomDevice roomDevice = data.getParcelableExtra("room_device");
                if (roomDevice != null) {
                    String centralStr = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id()) + " | " + roomDevice.getDevice_name();
                    mTvSelect.setText(centralStr);
                    mSocialBean.setDevice_id(roomDevice.getDevice_id());
                }
            }
        }
    }
}
