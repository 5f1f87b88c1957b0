/*
 * Shows the profile of one family member, passed in by the caller as a MemberInfo parcelable with
 * the "family_id" extra. Role 0 marks the householder, and the header title is chosen from it.
 * getUserInfoUI fills in the name, a masked or full phone, gender, birthday, avatar and join time.
 * The remove button is shown only when the householder views a non-householder member. Tapping it
 * opens a confirm dialog, and confirming hands the user id to the presenter, which reports back
 * through removeMemberSuccess or showError.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.family.MemberInfo;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familymanager.presenter.FamilyHolderAndMemberInfoPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Function : 个人档案，显示个人信息
 */
@Route(path = "/family/family_member_manage")
public class FamilyHolderAndMemberInfoActivity extends BasePresenterActivity<FamilyHolderAndMemberInfoPresenter, FamilyHolderAndMemberInfoPresenter.IPersonalProfileView> implements FamilyHolderAndMemberInfoPresenter.IPersonalProfileView {
    public static final String TAG = FamilyHolderAndMemberInfoActivity.class.getSimpleName(); //获取类名作为TAG
    /**
     * 定义UI控件属性
     */
    private TextView mViewChange;
    private TextView mTvUserNameValue;
    private TextView mTvUserPhoneValue;
    private TextView mTvUserSexValue;
    private TextView mTvUserBirthdayValue;
    private TextView mTvJoinedTime;
    private ImageView mIvUserAvatar;

    /**
     * Built the first time remove is tapped, then reused for later taps.
     */
    private CommonDialog mCommonDialog;
    private long mFamilyId;
    private MemberInfo mMemberInfo;


    @Override
    protected FamilyHolderAndMemberInfoPresenter initPresenter() {
        return new FamilyHolderAndMemberInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_personal_profile_activity;
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        mIvUserAvatar = findViewById(R.id.user_image);
        mTvUserNameValue = findViewById(R.id.user_name_value);
        mTvUserPhoneValue = findViewById(R.id.user_phone_value);
        mTvUserSexValue = findViewById(R.id.user_sex_value);
        mTvUserBirthdayValue = findViewById(R.id.user_birthday_value);
        mViewChange = findViewById(R.id.devices_manager_role_change);
        mTvJoinedTime = findViewById(R.id.tv_joined_time);
        initClick();
    }

    @Override
    protected void initData() {
        super.initData();
        mMemberInfo = getIntent().getParcelableExtra("family_member");
        // Stays 0 when the extra is missing; it is the id checked by the presenter's
        // isHouseHolder.
        mFamilyId = getIntent().getLongExtra("family_id", 0L);
        // Role 0 is treated as the householder everywhere in this class.
        if (mMemberInfo.getRole() == 0) {
            setHeaderCenter(R.string.house_holder_info);  //设置头部标题：户主信息
        } else {
            setHeaderCenter(R.string.family_member_info);  //设置头部标题：家庭成员信息
        }
        getUserInfoUI();
    }



    /**
     * 设置点击事件
     */
    private void initClick() {
        // 点击移除成员
        mViewChange.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               removeMember();
            }
        });
    }

    /**
     * 踢出成员,调用接口
     */
    private void removeMember() {
        if (mCommonDialog == null){
            mCommonDialog = new CommonDialog(this);
            mCommonDialog.setDialogTitle(R.string.remove_member_title)
                    .setDialogMessage(R.string.family_member_del_tips)
                    .setDialogEnsure(R.string.delete_action)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            // Reads mMemberInfo when confirm is clicked, so the member shown on
                            // screen is the one removed.
                            mPresenter.removeMemberFromCloud(mMemberInfo.getUser_id());
                        }
                        @Override
                        public void onCancelClick(View view) {

                        }
                    });
        }
        // Prevents stacking a second show when the dialog is already visible.
        if (!mCommonDialog.isShowing())
        mCommonDialog.show();
    }

    /**
     * 把UI设置值，以及
     * 1.设置用户名
     * 2.设置电话
     * 3.设置性别
     * 4.设置生日
     **/
    private void getUserInfoUI() {
        if (mMemberInfo == null){
            BHLog.e(TAG,"updateUserInfoUI mUser null");
        }else {
            String name = mMemberInfo.getNick_name();
            String phone = mMemberInfo.getPhone();
            BHLog.e(TAG,"updateUserInfoUI() name="+name+",phone="+phone);
            // Falls back to the phone number when the nickname is empty.
            mTvUserNameValue.setText(TextUtils.isEmpty(name) ? phone : name);
            // 仅对11位手机号做脱敏处理
            String phoneEncryption = (!TextUtils.isEmpty(phone) && phone.length() == 11)
                    ? phone.substring(0, 3) + "******" + phone.substring(9) : phone;
            // The householder sees the full number only on a role-0 profile; every other case
            // shows the masked form.
            if (mPresenter.isHouseHolder(mFamilyId)) {
                // 户主查看成员信息
                if (mMemberInfo.getRole() != 0) {
                    phone = (!TextUtils.isEmpty(phone) && phone.length() == 11) ? phoneEncryption : phone;
                    mViewChange.setVisibility(View.VISIBLE);
                } else {
                    mViewChange.setVisibility(View.INVISIBLE);
                }
            } else {
                // 非户主查看成员信息
                phone = (!TextUtils.isEmpty(phone) && phone.length() == 11) ? phoneEncryption : phone;
                mViewChange.setVisibility(View.INVISIBLE);
            }
            mTvUserPhoneValue.setText(phone);
            // Gender 0 shows male, 1 shows female, and any other value leaves the field blank.
            if (mMemberInfo.getGender() == 0) {
                mTvUserSexValue.setText(R.string.male);
            } else if (mMemberInfo.getGender() == 1) {
                mTvUserSexValue.setText(R.string.female);
            } else {
                mTvUserSexValue.setText("");
            }
            mTvUserBirthdayValue.setText(TextUtils.isEmpty(mMemberInfo.getBirthday()) ? "" : mMemberInfo.getBirthday());

            setAvatar(mMemberInfo.getAvatar());
            // Uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // created_at is taken as seconds and multiplied by 1000 into the milliseconds that
            // Date expects; the long literal keeps the product in long arithmetic.
            Date date = new Date(mMemberInfo.getCreated_at()*1000L);
            String joinTime = sdf.format(date);
            String joinTimeDes = String.format(getString(R.string.join_members_time), joinTime);
            mTvJoinedTime.setText(joinTimeDes);
        }
    }

    private void setAvatar(final String remoteAvatarPath) {
        XlImageLoadUtil.loadCircleUrl(FamilyHolderAndMemberInfoActivity.this, mIvUserAvatar, remoteAvatarPath, R.mipmap.avatar_default_big);
    }


    @Override
    public void showError(int errorCode) {
        // These two codes get the check-internet toast; every other code gets the generic
        // try-again toast.
        if (errorCode == -90002 || errorCode == -91010) {
            ToastUtil.toastError(R.string.op_fail_check_internet);
        } else {
            ToastUtil.toastError(R.string.op_fail_try_again);
        }
    }

    @Override
    public void removeMemberSuccess() {
        // Returns result code 200 to the calling screen before closing.
        setResult(200);
        finish();
    }
}
