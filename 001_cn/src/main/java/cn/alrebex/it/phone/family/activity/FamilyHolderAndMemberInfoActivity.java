/*
 * Shows one family member's profile, taken from the launching intent, and lets a family holder
 * remove ordinary members. initData reads the member and the family id, sets the title by role and
 * fills the views through getUserInfoUI, while the presenter decides whether the current user
 * holds that family. Removal goes through a confirmation dialog to the presenter, which answers
 * through removeMemberSuccess or showError.
 */
package cn.alrebex.it.phone.family.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.family.MemberInfo;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.family.presenter.FamilyHolderAndMemberInfoPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 成员/户主信息页面
 */
@Route(path = "/family/family_member_manage")
public class FamilyHolderAndMemberInfoActivity extends BasePresenterActivity<FamilyHolderAndMemberInfoPresenter, FamilyHolderAndMemberInfoPresenter.IPersonalProfileView> implements FamilyHolderAndMemberInfoPresenter.IPersonalProfileView {

    public static final String TAG = FamilyHolderAndMemberInfoActivity.class.getSimpleName();

    /** 头像 */
    private ImageView mIvUserAvatar;

    /** 名字 */
    private TextView mTvUserNameValue;
    /** 电话 */
    private TextView mTvUserPhoneValue;
    /** 性别 */
    private TextView mTvUserSexValue;
    /** 生日 */
    private TextView mTvUserBirthdayValue;
    /** 移除成员布局*/
    private ViewGroup mViewChange;
    /** 加入家庭时间*/
    private TextView mTvJoinedTime;

    /**移除成员对话框*/
    private CommonDialog mCommonDialog;
    /**成员对象*/
    private MemberInfo mMemberInfo;
    /**家庭id*/
    private long mFamilyId;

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
        mIvUserAvatar = (ImageView) findViewById(R.id.user_image);
        mTvUserNameValue = (TextView) findViewById(R.id.user_name_value);
        mTvUserPhoneValue = (TextView) findViewById(R.id.user_phone_value);
        mTvUserSexValue = (TextView) findViewById(R.id.user_sex_value);
        mTvUserBirthdayValue = (TextView) findViewById(R.id.user_birthday_value);
        mViewChange = (ViewGroup) findViewById(R.id.rl_devices_manager_role_change);
        mTvJoinedTime =  (TextView) findViewById(R.id.tv_joined_time);
        initClick();
    }
    @Override
    protected void initData() {
        super.initData();
        // The member arrives as a Parcelable under "family_member" and the family id as a long
        // under "family_id", defaulting to 0 when absent; role 0 marks the holder here and in
        // getUserInfoUI.
        mMemberInfo = getIntent().getParcelableExtra("family_member");
        mFamilyId = getIntent().getLongExtra("family_id", 0);
        if(mMemberInfo.getRole() == 0){//户主
            setHeaderCenter(R.string.house_holder_info);
        }else{
            setHeaderCenter(R.string.family_member_info);
        }
        getUserInfoUI();
    }

    private void initClick() {
        mViewChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMember();
            }
        });
    }

    private void removeMember() {
        // The dialog is built once and reused; the ensure callback reads mMemberInfo at click
        // time, and the isShowing check keeps a second tap from showing it twice.
        if(mCommonDialog == null){
            mCommonDialog = new CommonDialog(this);
            mCommonDialog.setDialogTitle(R.string.remove_member_title)
                    .setDialogMessage(R.string.family_member_del_tips)
                    .setDialogEnsure(R.string.delete_action)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    mPresenter.removeMemberFromCloud(mMemberInfo.getUser_id());
                }

                @Override
                public void onCancelClick(View view) {

                }
            });
        }
        if(!mCommonDialog.isShowing()){
            mCommonDialog.show();
        }

    }

    /**
     * 更新用户信息
     */
    private void getUserInfoUI() {
        if (null ==mMemberInfo) {
            BHLog.e(TAG,"updateUserInfoUI mUser null");
            return;
        }
        String name = mMemberInfo.getNick_name();
        String phone = mMemberInfo.getPhone();
        BHLog.e(TAG,"updateUserInfoUI() name="+name+",phone="+phone);
        // Falls back to the phone number when the nick name is empty.
        mTvUserNameValue.setText(TextUtils.isEmpty(name) ? phone : name);
        // 只对11位手机号做掩码
        String phoneEncryption = (phone != null && phone.length() == 11)
                ? phone.substring(0, 3) + "******" + phone.substring(9) : phone;
        //如果是户主才能移除普通成员
        boolean isHouseHolder = mPresenter.isHouseHolder(mFamilyId);
        // The full number is shown only when the viewer holds the family and the member has role
        // 0; every other case shows the masked form. The remove entry is visible only for a holder
        // viewing a non-holder member, and INVISIBLE keeps its space in the layout.
        if(isHouseHolder){
            if(mMemberInfo.getRole()==0){
                mViewChange.setVisibility(View.INVISIBLE);
            }else{
                phone = (TextUtils.isEmpty(phone) || phone.length() != 11) ? phone : phoneEncryption;
                mViewChange.setVisibility(View.VISIBLE);
            }
        }else{
            phone = (TextUtils.isEmpty(phone) || phone.length() != 11) ? phone : phoneEncryption;
            mViewChange.setVisibility(View.INVISIBLE);
        }
        mTvUserPhoneValue.setText(phone);
        // Gender 0 maps to male, 1 to female, and any other value leaves the field blank.
        if (mMemberInfo.getGender() == 0) {
            mTvUserSexValue.setText(R.string.male);
        } else if (mMemberInfo.getGender() == 1) {
            mTvUserSexValue.setText(R.string.female);
        } else {
            mTvUserSexValue.setText("");
        }

        mTvUserBirthdayValue.setText(TextUtils.isEmpty(mMemberInfo.getBirthday()) ? "" : mMemberInfo.getBirthday());
        setAvatar(mMemberInfo.getAvatar());
        //成员加入群时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // created_at is treated as seconds since the epoch and scaled to milliseconds, and the
        // long literal keeps the multiplication in long arithmetic. The formatted time is inserted
        // into the join_members_time string through String.format.
        Date date = new Date(mMemberInfo.getCreated_at()*1000L);
        String textTime = sdf.format(date);
        String joinTimeDes = String.format(getString(R.string.join_members_time), textTime);
        mTvJoinedTime.setText(joinTimeDes);
    }
    /**
     * 获取头像
     */
    private void setAvatar(String remoteAvatarPath) {

        // Loads the avatar URL as a circular image, passing the large default avatar resource to
        // the loader.
        XlImageLoadUtil.loadCircleUrl(this, mIvUserAvatar, remoteAvatarPath,
                R.mipmap.avatar_default_big);
    }

    @Override
    public void showError(int errorCode) {
        // Two error codes get the check-internet toast; every other code gets the generic
        // try-again toast.
        if(errorCode==-90002 || errorCode==-91010){//无网络
            ToastUtil.toastError(R.string.op_fail_check_internet);
        }else{
            ToastUtil.toastError(R.string.op_fail_try_again);
        }
    }

    @Override
    public void removeMemberSuccess() {
        // The caller receives 200 as the result code, not RESULT_OK, so it has to compare against
        // 200 to detect a removal.
        setResult(200);
        finish();
    }
}
