/*
 * Shows the personal centre for the bound family. initData fills the address from the presenter's
 * bind bean (blank when that is null) and the family name, then builds the revoke dialog. The
 * revoke button shows that dialog, and confirming it calls the presenter's unbind, which reports
 * back through onUnbindSuccess or onFail. On success the app's main route is started from the top
 * activity and this screen finishes. On failure a retry toast appears and the screen stays.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationPersonalCenterPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Description: 可视对讲个人中心
 *
 */
@Route(path = "/vc/personal_center")
public class VisibleConversationPersonalCenterActivity extends BasePresenterActivity<VisibleConversationPersonalCenterPresenter, VisibleConversationPersonalCenterPresenter.IView>
        implements VisibleConversationPersonalCenterPresenter.IView
{
    private Button btRelieve;
    private CommonDialog relieveDialog;
    private TextView tvLocationTitlePc;
    private TextView tvFamilyNamePc;

    @Override
    protected VisibleConversationPersonalCenterPresenter initPresenter() {
        return new VisibleConversationPersonalCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visible_conversation_personal_center;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        btRelieve = findViewById(R.id.bt_relieve);
        tvLocationTitlePc = findViewById(R.id.tv_location_title_pc);
        tvFamilyNamePc = findViewById(R.id.tv_family_name_pc);

        // The lambda reads relieveDialog when it is clicked, so it can be attached before
        // initDialog runs later in initData.
        btRelieve.setOnClickListener(v -> relieveDialog.show());
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(R.string.personal_center);
        FamilyBindBean familyBindBean = mPresenter.getFamilyBindBean();
        tvLocationTitlePc.setText(familyBindBean == null ? "" : familyBindBean.getAddress());
        // The label and the name are joined with a colon. For example, label "Family" and name
        // "Home" give "Family:Home".
        tvFamilyNamePc.setText(getString(R.string.tip_family_name) + ":" + mPresenter.getFamilyName());
        initDialog();
    }

    private void initDialog() {
        relieveDialog = new CommonDialog(this);
        relieveDialog.setDialogTitle(R.string.cancel_the_authorization)
                .setDialogMessage(R.string.cancel_the_authorization_tips)
                .setDialogCancel(R.string.cancel)
                .setDialogEnsure(R.string.cancel_the_authorization)
                .setDialogEnsureColor(R.color.color_FF5D57)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        mPresenter.unbind();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
    }

    @Override
    public void onUnbindSuccess() {
        // The main route is launched with ActivityUtils.getTopActivity() as its context, and only
        // afterwards is this screen finished.
        ARouterManager.getInstance().startARActivity("/smartShell/start/main", ActivityUtils.getTopActivity());
        finish();
    }

    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

}
