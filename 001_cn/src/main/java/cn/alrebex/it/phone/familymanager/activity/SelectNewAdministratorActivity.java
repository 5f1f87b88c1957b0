/*
 * Lets the user pick another family member to take over the administrator role. initData binds the
 * list and asks the presenter for members, and getFamilyMembersSuccess removes role 0 entries
 * before filling the adapter and toggling the "no members" label. Tapping a row stores that member
 * in mNewOwner and opens a confirmation dialog whose confirm button calls transferOwnerToCloud; on
 * success a SelectNewAdminEvent is posted and the screen closes. The remaining presenter callbacks
 * drive the SMS code dialog: countdown text and enabled state on mTvGetCode, error toasts, and
 * dismissing the dialog once a code is accepted.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.protocol.Protocal;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.bus.SelectNewAdminEvent;
import cn.alrebex.it.phone.familymanager.presenter.SelectNewAdministratorPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择新管理员界面
 */
public class SelectNewAdministratorActivity extends BasePresenterActivity<SelectNewAdministratorPresenter, SelectNewAdministratorPresenter.ISelectNewAdministratorView> implements SelectNewAdministratorPresenter.ISelectNewAdministratorView {

    public static final String TAG = SelectNewAdministratorActivity.class.getSimpleName();

    /**
     * List of candidate members; it is bound to mAdapter in initData before any data arrives.
     */
    private RecyclerView mRvMembersView;   //用于加载成员名字
    private TextView mTvNoMembers;   //无成员时显示

    /**
     * Button inside the code-input dialog; it stays null until showInputPwdDialog inflates that
     * layout, which is why every use checks for null.
     */
    private TextView mTvGetCode;   //获取验证码
    /**
     * Members with the administrator removed, kept in step with the adapter data so click
     * positions index into the same list.
     */
    private List<MemberBean> mMemberList;
    private CommonAdapter<MemberBean> mAdapter;
    /**
     * Member chosen by the last row tap; showConfirmTransferOwnerDialog and its confirm button
     * read it.
     */
    private MemberBean mNewOwner;   //新管理员
    /**
     * Kept so trulyCheckPhoneCodeSuccess can dismiss the dialog, since the dialog is set not to
     * close on confirm.
     */
    private CommonDialog mInputCodeDialog;   //输入验证码


    @Override
    protected SelectNewAdministratorPresenter initPresenter() {
        return new SelectNewAdministratorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.family_select_new_admin_activity;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        headerCenter.setText(R.string.select_new_admin_household);
        mTvNoMembers = findViewById(R.id.tv_no_members);
        mRvMembersView = findViewById(R.id.recyclerView_members);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();

        mRvMembersView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvMembersView.setAdapter(mAdapter);
        // The reply arrives through getFamilyMembersSuccess or commonResponseErrors.
        mPresenter.getFamilyMembers();   //获取家庭成员
    }

    private void initAdapter(){
        mAdapter = new CommonAdapter<MemberBean>(this, R.layout.layout_member_name_item) {
            @Override
            protected void convert(ViewHolder holder, MemberBean memberBean, int position) {
                // Sets up one row: name from the presenter, click handler, round avatar, then
                // divider and background chosen from the row's place in mMemberList.
                BHLog.i(TAG, "SelectMemberNameAdapter onBindViewHolder position=" + position + ",getItemCount()=" + getItemCount());
                if (memberBean == null) {
                    BHLog.i(TAG, "memberBean is null!!!");
                } else {
                    TextView name = holder.getView(R.id.name);   //成员名
                    ImageView avatar = holder.getView(R.id.avatar);   //头像
                    View dividingLine = holder.getView(R.id.dividing_line);   //分割线
                    ViewGroup root = holder.getView(R.id.root_layout);   //总布局
                    name.setText(mPresenter.getTextName(memberBean));   //显示家庭成员的姓名
                    root.setOnClickListener(new View.OnClickListener() {   //总布局点击事件
                        @Override
                        public void onClick(View v) {
                            // isFastClick filters quick repeat taps so one tap opens only one
                            // confirmation dialog.
                            if (!FastClickUtil.isFastClick()) {
                                BHLog.i(MultiItemTypeAdapter.TAG, "memberNameAdapter.setOnItemClickListener position=" + position);
                                // Reads from mMemberList by position, so the adapter data and
                                // mMemberList must be the same list.
                                mNewOwner = mMemberList.get(position);
                                showConfirmTransferOwnerDialog();   //显示“确认转让管理员”
                            }
                        }
                    });
                    XlImageLoadUtil.loadCircleUrl(SelectNewAdministratorActivity.this, avatar, memberBean.getAvatar(), R.mipmap.avatar_default_big);   // 显示头像 转换成圆形显示
                    // Background and divider depend on position: with 3 members, row 0 gets the
                    // top background and a divider, row 1 the normal background and a divider, row
                    // 2 the bottom background and no divider; a single row gets the standalone
                    // background and no divider.
                    if(mMemberList.size() == 1){   //只有一个成员
                        dividingLine.setVisibility(View.GONE);   //不显示分割线
                        root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));   //background
                    } else if(position == mMemberList.size() - 1){  //列表最后一项
                        dividingLine.setVisibility(View.GONE);   //不显示分割线
                        root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));   //background
                    } else {
                        dividingLine.setVisibility(View.VISIBLE);   //显示分割线
                        if(position == 0){   //列表第一项
                            root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));   //background
                        } else {
                            root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_normal));   //background
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retries the member request after the error view shown by commonResponseErrors is tapped.
        mPresenter.getFamilyMembers();
    }


    @Override
    public void trulyCheckPhoneCodeSuccess(String token) {
        // Confirm does not close the dialog on its own, so it is closed here once the code passes
        // the check.
        if (mInputCodeDialog != null){
            mInputCodeDialog.dismiss();
        }
    }

    @Override
    public void trulyCheckPhoneCodeErrors(int errorCode, String msg) {
        ToastUtil.toastNormal(R.string.sms_code_error);
    }

    @Override
    public void trulyGetPhoneCodeSuccess() {
        //验证码发送成功
    }

    @Override
    public void trulyGetPhoneCodeErrors(int errorCode, String msg) {
        //验证码发送失败
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (TextUtils.isEmpty(errorStr)) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorStr);
    }

    @Override
    public void commonResponseErrors(int errorCode, String msg) {
        BHLog.i(TAG, " responseErrors beginerror=" + errorCode);
        String msgStr = RemoteProxyHelper.getErrorTips(errorCode);
        // Here only a null tip falls back to the general message before it is shown in the error
        // view.
        if (msgStr == null) {
            msgStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(msgStr);
    }



    @Override
    public void onCodeCountdown(long countdown_s) {
        // The button stays disabled while the countdown runs; its label shows the seconds left.
        setGetCodeEnable(false);
        if (mTvGetCode != null) {
            mTvGetCode.setText(getString(R.string.common_validate_code_countdown, countdown_s));
        }
    }

    @Override
    public void onCountdownFinish(boolean errorOccurred) {
        if (mTvGetCode != null){
            // After an error the button goes back to the first-time "get code" text; otherwise it
            // offers to send again.
            if (errorOccurred){
                mTvGetCode.setText(getString(R.string.common_get_validate_code));   //获取验证码
            } else {
                mTvGetCode.setText(getString(R.string.common_re_get_validate_code));   //重发验证码
            }
        }
        setGetCodeEnable(true);
    }

    @Override
    public void onCodeSendResult(boolean success) {
        if (mTvGetCode != null) {
            mTvGetCode.setClickable(true);
        }
    }

    private void setGetCodeEnable(boolean isEnable) {
        if (mTvGetCode != null) {
            mTvGetCode.setEnabled(isEnable);
        }
    }

    private void showInputPwdDialog(){   //显示 验证码输入框
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_psw, null, false);
        mTvGetCode = view.findViewById(R.id.bt_get_code);
        // Each call inflates a new layout, so mTvGetCode is replaced with the button of the newest
        // dialog.
        mTvGetCode.setEnabled(true);
        //获取验证码
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to stop repeat requests; onCodeCountdown and onCountdownFinish
                // take over its state afterwards.
                mTvGetCode.setEnabled(false);
                mPresenter.getPhoneCode(Protocal.PHONE_CODE_TYPE.TRANSFER_OWNER);   //请求发送验证码
            }
        });

        final EditText codeEditText = view.findViewById(R.id.et_input_code);
        mInputCodeDialog = new CommonDialog(this);   //验证码输入框
        // setEnsureClickNoDismiss(true) keeps the dialog open on confirm so a wrong code can be
        // entered again.
        mInputCodeDialog.setDialogTitle(R.string.title_transfer_admin).setDialogEnsure(R.string.confirm_action).setDialogCancel(R.string.cancel_action)
                .setInnerLayout(view).setEnsureClickNoDismiss(true)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // The typed text goes to the presenter as is; no check for empty input is
                        // made here.
                        String code = codeEditText.getText().toString();
                        mPresenter.checkPhoneCode(code, Protocal.PHONE_CODE_TYPE.TRANSFER_OWNER);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
    }

    private void showConfirmTransferOwnerDialog(){   //显示 确认转让管理员 弹窗
        // Display name: the remark name if set, else the nickname, else the phone number; with an
        // empty remark and an empty nickname the phone number is shown.
        String name = !TextUtils.isEmpty(mNewOwner.getRemark_name()) ? mNewOwner.getRemark_name() : TextUtils.isEmpty(mNewOwner.getNick_name()) ? mNewOwner.getPhone() : mNewOwner.getNick_name();
        String messageContent = getResources().getString(R.string.transfer_owner_content, name);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(R.string.title_transfer_admin).setDialogCancel(R.string.cancel_action).setDialogMessage(messageContent)
                .setDialogEnsure(R.string.transfer_owner_str).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                // Sends the chosen member's user id; the result comes back through
                // transferOwnerSuccess.
                mPresenter.transferOwnerToCloud(mNewOwner.getUser_id());
            }

            @Override
            public void onCancelClick(View view) {

            }
        }).show();
    }


    private void initMemberInfo(ArrayList<MemberBean> memberList) {
        // Edits the received list in place, dropping every member whose role is 0, the
        // administrator.
        Iterator<MemberBean> iterator = memberList.iterator();   //从成员中移除管理员
        while(iterator.hasNext()){
            MemberBean member = iterator.next();
            if(member.getRole() == 0){   //0：管理员
                iterator.remove();
            }
        }
        mMemberList = memberList;   //成员列表
        mAdapter.setNewData(memberList);   //更新成员列表
        // The "no members" label shows when nothing is left after the administrator is removed.
        if (mMemberList != null && mMemberList.size() > 0) {
            mTvNoMembers.setVisibility(View.GONE);
        } else {
            mTvNoMembers.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void transferOwnerSuccess() {
        //修改成功
        BHLog.i(TAG," responseSuccess fm_transfer_owner");
        //通知家庭成员界面刷新
        EventBusUtils.post(new SelectNewAdminEvent());
        finish();
    }

    @Override
    public void getFamilyMembersSuccess(ArrayList<MemberBean> members) {
        // Clears any error view left by an earlier failed request before showing the list.
        removeExceptionView();
        initMemberInfo(members);
    }
}
