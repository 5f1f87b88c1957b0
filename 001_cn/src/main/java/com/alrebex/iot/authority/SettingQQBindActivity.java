/*
 * Hosts two fragments in one container. A bind screen is shown while the family has no QQ music
 * binding, or has no device of category 159. A panel of per-device bindings is shown otherwise.
 * The activity asks the presenter for the family state when its content is set up, and the
 * presenter's answer picks the screen. Each fragment is added once and then hidden or shown.
 * Showing the panel rebuilds the header dialogs. Leaving with unsaved panel edits first asks
 * whether to save them.
 */
package com.alrebex.iot.authority;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.bean.FamilyDevicesMusicAuthBean;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;

import java.util.List;

/**
 * QQ 音乐绑定管理界面。
 */
@Route(path = "/authority/batch/audio_auth")
public class SettingQQBindActivity extends BasePresenterActivity<SettingQQBindPresenter,
        SettingQQBindPresenter.IAuthorizeView> implements SettingQQBindPresenter.IAuthorizeView {

    /**
     * Both are rebuilt by refreshHeadRight each time the panel is shown, so their listeners always
     * carry the latest isAuthorizeSelf value.
     */
    private BottomDialog mBottomDialog;
    private CommonDialog mCommonDialog;
    /**
     * A new instance is made on each showUnAuthorizeUI call that finds an expired own token; its
     * cancel handler dismisses whatever instance the field holds when clicked.
     */
    private CommonDialog mTokenExpiredDialog;
    /**
     * Set by switchFragment to true only while the panel is shown, so the header button does
     * nothing on the bind screen.
     */
    private boolean canHeadRightClick;

    @Override
    protected SettingQQBindPresenter initPresenter() {
        return new SettingQQBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_authorize;
    }

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, SettingQQBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Starts with the header button disabled until the first query result decides which
        // fragment is shown.
        canHeadRightClick = false;
        if (mPresenter != null) {
            mPresenter.queryQQMusicStat();
        }

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (canHeadRightClick) {
            if (mBottomDialog != null) {
                mBottomDialog.show();
            }
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        // handleChanged reports unsaved panel edits. With no panel yet, or no edits, the activity
        // just finishes.
        if (mPanelBindingFragment != null && mPanelBindingFragment.handleChanged()) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setDialogTitle(R.string.save_change)
                    .setDialogEnsure(R.string.ensure)
                    .setDialogCancel(R.string.cancel)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            // finish follows at once, so the activity does not wait for the batch
                            // result.
                            mPanelBindingFragment.authorizeBatch();
                            finish();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            finish();
                        }
                    });
            dialog.show();
        } else {
            finish();
        }

    }

    /**
     * Passes the application context, which the presenter keeps until the asynchronous logout
     * succeeds and then uses to clear the cached authorization.
     */
    private void unAuthorizeSelf() {
        if (mPresenter != null) {
            mPresenter.unAuthSelf(getApplicationContext());
        }
    }

    private void authorizeSelf() {
        if (mPresenter != null) {
            mPresenter.authorizeSelf(getApplicationContext());
        }
    }

    @Override
    public void showAuthorizeUI() {
        showQQBindFragment();
    }

    /**
     * Reached when at least one family device is bound, including with an expired token. With
     * speakers of the category present, the panel is shown, and its header action depends on
     * whether the current user is bound. Otherwise the bind screen is shown even though the family
     * counts as bound.
     */
    @Override
    public void showUnAuthorizeUI() {
        // 159: QQ 音乐音箱的设备类别
        List<RoomDevice> audioDeviceList = new DeviceManager().getDevicesByCategory(159);
        if (audioDeviceList != null && audioDeviceList.size() > 0) {
            showPanelBindingFragment(mPresenter.isSelfAuthorize());
            // The self status was set by the same response just before this callback, so the
            // prompt reflects that query.
            if (mPresenter.isTokenExpired()) {
                mTokenExpiredDialog = new CommonDialog(this, R.string.qq_music_bind_tip, R.string.pls_auth_again,
                        new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View view) {
                                authorizeSelf();
                            }

                            @Override
                            public void onCancelClick(View view) {
                                mTokenExpiredDialog.dismiss();
                            }
                        });
                mTokenExpiredDialog.show();
            }
        } else {
            showQQBindFragment();
        }
    }


    /**
     * Data is ignored until the panel fragment exists; the presenter calls this before it chooses
     * which screen to show.
     */
    @Override
    public void setNewData(List<FamilyDevicesMusicAuthBean> authBeans) {
        if (mPanelBindingFragment != null) {
            mPanelBindingFragment.setNewData(authBeans);
        }
    }

    @Override
    public void onTokenExpired() {

    }


    @Override
    public void onUnAuthorizeSelfTips(int tipsResId) {
        ToastUtil.showShort(tipsResId);
    }


    @Override
    public void onAuthorizeBatchTips(int tipResId) {
        ToastUtil.showShort(tipResId);
    }

    /**
     * Uses the tip mapped to the code, falling back to the error message when getErrorTips returns
     * null.
     */
    @Override
    public void showDefaultErrorUI(int errorCode) {
        String tip = RemoteProxyHelper.getErrorTips(errorCode);
        if (tip == null) {
            tip = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(tip);
    }

    /**
     * @param isAuthorizeSelf true: 解绑 false：绑定
     */
    private void refreshHeadRight(boolean isAuthorizeSelf) {
        setHeadRightImage(R.drawable.ic_music_panel_right);
        View view = View.inflate(this, R.layout.music_panel_view_select_unbind, null);
        TextView tvEnsure = view.findViewById(R.id.tv_ensure);
        tvEnsure.setText(isAuthorizeSelf ? R.string.unbind_qq_music : R.string.bind_qq_music);
        // mBottomDialog is read only when the row is clicked, by which time the assignment below
        // has run.
        view.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            mBottomDialog.dismiss();
            if (isAuthorizeSelf) {
                mCommonDialog.show();
            } else {
                authorizeSelf();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mBottomDialog.dismiss());
        mBottomDialog = new BottomDialog(this, view);

        mCommonDialog = new CommonDialog(this, R.string.title_tips, R.string.unbind_qq_music_tips,
                new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        unAuthorizeSelf();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        mCommonDialog.dismiss();
                    }
                });
    }

    private QQBindFragment mQQBindFragment;
    private PanelBindingFragment mPanelBindingFragment;

    /**
     * commitNowAllowingStateLoss attaches the fragment synchronously, so it exists before the
     * listener is set and the switch runs. It also commits after the activity state has been
     * saved.
     */
    private void showQQBindFragment() {
        if (mQQBindFragment == null) {
            mQQBindFragment = new QQBindFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mQQBindFragment).commitNowAllowingStateLoss();
            mQQBindFragment.setOnStateChangeListener(new OnStateChangeListener() {
                @Override
                public void onDataChanged(boolean isBindByThisUser) {
                    if (mPanelBindingFragment != null) {
                        BHLog.d("SettingQQBindActivity", "mPanelBindingFragment not null");
                        mPresenter.queryQQMusicStat();
                    } else {
                        BHLog.d("SettingQQBindActivity", "mPanelBindingFragment is null");
                        showPanelBindingFragment(isBindByThisUser);
                        mPresenter.queryQQMusicStat();
                    }
                }
            });
        }
        switchFragment(mQQBindFragment, mPanelBindingFragment);
    }

    /**
     * The header dialogs are rebuilt even when the panel already exists, so the bind/unbind action
     * tracks the caller's value.
     */
    private void showPanelBindingFragment(boolean isAuthorizeSelf) {
        if (mPanelBindingFragment == null) {
            mPanelBindingFragment = new PanelBindingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mPanelBindingFragment).commitNowAllowingStateLoss();
        }
        switchFragment(mPanelBindingFragment, mQQBindFragment);
        refreshHeadRight(isAuthorizeSelf);
    }

    /**
     * Either fragment may be null before it is first created. The title, the right icon and
     * canHeadRightClick follow the type of the fragment being shown. A null showFragment leaves
     * them unchanged.
     */
    public void switchFragment(final Fragment showFragment, final Fragment hideFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (hideFragment != null) {
            fragmentTransaction.hide(hideFragment);
        }
        if (showFragment != null) {
            fragmentTransaction.show(showFragment);
        }
        fragmentTransaction.commitNowAllowingStateLoss();
        if (showFragment instanceof QQBindFragment) {
            headRightIv.setVisibility(View.GONE);
            canHeadRightClick = false;
            setHeaderCenter(R.string.setting_qq_music);
        } else if (showFragment instanceof PanelBindingFragment) {
            headRightIv.setVisibility(View.VISIBLE);
            canHeadRightClick = true;
            setHeaderCenter(R.string.qq_music_panel_setting);
        }
    }

    /**
     * False without a presenter. Otherwise true only when the last query gave the current user
     * status 1, so an expired token counts as not authorized.
     */
    public boolean isSelfAuthorize() {
        boolean result = false;
        if (mPresenter != null) {
            result = mPresenter.isSelfAuthorize();
        }
        return result;
    }
}
