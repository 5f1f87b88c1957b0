/*
 * Offers the less common family actions for the family id passed in the intent: delete or exit,
 * transfer ownership, create a new family and switch families. initData loads the family, the
 * user's role and whether a router is bound, and these choose the labels and guard the clicks.
 * Delete and exit go through confirm dialogs to the presenter, whose callbacks either finish the
 * screen or show an error. Any family change, successful delete or exit, or admin change closes
 * this screen.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.content.Intent;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;

import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.bus.SelectNewAdminEvent;
import cn.alrebex.it.phone.familymanager.presenter.FamilyMorePresenter;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理-更多页面
 *
 */
public class FamilyMoreActivity extends BasePresenterActivity<FamilyMorePresenter,
        FamilyMorePresenter.IFRManagerView>
        implements FamilyMorePresenter.IFRManagerView, View.OnClickListener {
    public static final String TAG = FamilyMoreActivity.class.getSimpleName();
    private FamilyBean mFamilyBean;
    /**
     * Defaults to MEMBER until initData asks the presenter, so the transfer check fails closed if
     * initData has not run.
     */
    private Role mCurrentRole = Role.MEMBER;
    //当前家庭是否已经绑定了路由器
    private boolean isRouterBind = false;

    @Override
    protected FamilyMorePresenter initPresenter() {
        return new FamilyMorePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_more_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        EventBusUtils.register(this);
        setHeaderCenter(R.string.family_card_more);
    }

    @Override
    protected void initData() {
        super.initData();
        // The "family_id" extra is required; if it is missing, 0 is looked up and mFamilyBean may
        // be null, which the dialog methods check for.
        long familyId = getIntent().getLongExtra("family_id", 0);
        mFamilyBean = FamilyModel.getInstance().getFamilyById(familyId);
        mCurrentRole = mPresenter.getCurrentUserRole();
        isRouterBind = mPresenter.whetherHasBeenBoundRouter();
        TextView tvFamilyAction = findViewById(R.id.tv_family_action);
        Group groupTransferFamily = findViewById(R.id.group_transfer_family);
        tvFamilyAction.setOnClickListener(this);
        findViewById(R.id.tv_transfer_family).setOnClickListener(this);
        findViewById(R.id.tv_new_family).setOnClickListener(this);
        findViewById(R.id.tv_switch_family).setOnClickListener(this);

        // Householders get the transfer group and a delete label; everyone else gets an exit
        // label, and onClick makes the same choice between the delete and exit dialogs.
        if (FamilyUtil.isHouseHolder(mFamilyBean)) {
            groupTransferFamily.setVisibility(View.VISIBLE);
            tvFamilyAction.setText(R.string.title_delete_family);
        } else {
            groupTransferFamily.setVisibility(View.GONE);
            tvFamilyAction.setText(R.string.exit_family);
        }
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            int id = v.getId();
            if (id == R.id.tv_family_action) {
                if (FamilyUtil.isHouseHolder(mFamilyBean)) {
                    showDeleteFamilyDialog();
                } else {
                    showExitFamilyDialog();
                }
            } else if (id == R.id.tv_transfer_family) {
                // Transfer needs two things: a bound router, checked first with its own message,
                // and the presenter's HOUSEHOLDER role.
                if (isRouterBind) {
                    if (mCurrentRole == Role.HOUSEHOLDER) {
                        Intent intentTransferAdmin = new Intent(this, SelectNewAdministratorActivity.class);
                        startActivity(intentTransferAdmin);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    } else {
                        ToastUtil.toastError(R.string.only_home_administrator_can_do);
                    }
                } else {
                    ToastUtil.toastError(R.string.router_not_bind);//路由器未绑定
                }
            } else if (id == R.id.tv_new_family) {
                // The count is read fresh from the database on each tap, with the same 200-family
                // cap as the manage screen.
                if (FamilyModel.getInstance().getFamilyDBCount() >= 200L) {
                    ToastUtil.toastNormal(R.string.your_family_is_limit);
                } else {
                    RouteUtil.viewCreateFamily(this);
                }
            } else if (id == R.id.tv_switch_family) {
                Intent intent = new Intent(this, SwitchFamilyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
    }

    /**
     * 删除家庭
     */
    void showDeleteFamilyDialog() {
        if (null == mFamilyBean) {
            BHLog.e(TAG, "familyBean is null !");
        } else {
            String messageContent = getResources().getString(R.string.confirm_delete_family);
            CommonDialog dialog = new CommonDialog(FamilyMoreActivity.this);
            dialog.setDialogTitle(R.string.title_delete_family)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogMessage(messageContent)
                    .setDialogEnsure(R.string.okay_action).setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {

                    //判断是否绑定了中控
                    if (mFamilyBean.getRouter_list() != null && mFamilyBean.getRouter_list().size() > 0) {
                        ToastUtil.toastSuccess(R.string.delete_central_before_delete_family);
                        return;
                    }

                    // A count of 1 means only the householder is left, so deletion may continue.
                    if (mFamilyBean.getMember_num() > 1) {
                        ToastUtil.toastSuccess(R.string.delete_member_before_delete_family);
                        return;
                    }

                    boolean isFamilyBinded = new VisibleConversationManager().isFamilyBinded();
                    if (isFamilyBinded) {
                        // This dialog only informs the user; both of its buttons just close it,
                        // and no delete is sent.
                        final CommonDialog dialog = new CommonDialog(FamilyMoreActivity.this);
                        dialog.setDialogTitle(R.string.logout_dialog_title);
                        dialog.setDialogMessage(R.string.first_unbind_entrance_guard);
                        dialog.setDialogEnsure(R.string.dialog_alert_i_know)
                                .setDialogListener(new CommonDialog.OnClickListener() {//点击"知道了" 关闭dialog
                                    @Override
                                    public void onEnsureClick(View view) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelClick(View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else if (mPresenter != null) {
                        mPresenter.deleteFamily(mFamilyBean.getFamily_id());
                    }
                }

                @Override
                public void onCancelClick(View view) {
                }
            }).show();
        }
    }

    /**
     * 退出家庭
     */
    void showExitFamilyDialog() {
        if (null == mFamilyBean) {
            BHLog.e(TAG, "familyBean is null !");
        } else {
            CommonDialog tipDialog = new CommonDialog(this);
            tipDialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // Exiting requires a cloud login; without one, a no-network toast is shown and
                    // nothing is sent.
                    if (!LoginManager.getInstance().isCloudLogin()) {
                        ToastUtil.toastError(getResources().getString(R.string.no_network_tips));
                    } else if (mPresenter != null) {
                        mPresenter.exitFamily(mFamilyBean.getFamily_id());
                    }
                }

                @Override
                public void onCancelClick(View view) {
                }
            });
            tipDialog.setDialogTitle(R.string.exit_family)
                    .setDialogMessage(R.string.common_user_exit_family_tips)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogEnsure(R.string.exit)
                    .show();
        }
    }

    @Override
    public void onDeleteFamilySuccess(long familyId) {
        // The screen closes on a successful delete; any other redraw is left to the screens that
        // receive the resulting family change.
        finish();
    }

    @Override
    public void onDeleteFamilyFailed(int errorCode, String msg) {
        // The error tip is preferred, with the raw message as fallback; exit failures use the same
        // pattern.
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorStr);
    }

    @Override
    public void onExitFamilySuccess(FamilyBean familyBean) {
        // The presenter is told to switch to the family returned on exit before the screen closes,
        // so the user does not remain on the family they left.
        mPresenter.switchFamily(familyBean);
        finish();
    }

    @Override
    public void onExitFamilyFailed(int errorCode, String msg) {
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorStr);
    }

    @Override
    public void changeFamily(long newFamilyId) {
        // Any family change closes this screen, since all its state belongs to the family it was
        // opened for.
        finish();
    }

    @Override
    public void onGetFamilyInfo() {
        // Reloads the family given by the "family_id" extra, which this screen was opened with.
        long familyId = getIntent().getLongExtra("family_id", 0);
        // Only mFamilyBean is replaced, and the delete and exit dialogs read it when confirmed.
        // The labels, role and router flag set in initData stay as they were.
        mFamilyBean = FamilyModel.getInstance().getFamilyById(familyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectNewAdminEvent event) {
        // After an admin change, this screen closes rather than recomputing the householder-only
        // options.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFamilyManageEvent(SyncFamilyManageEvent event) {
        // Unlike the manage screen, the synced id is not stored; onGetFamilyInfo reloads the id
        // from the intent extra instead.
        mPresenter.getFamilyInfoFromCloud(event.getFamilyId());
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
