/*
 * Hosts the two main tabs as fragments that sit side by side in one container and are switched by
 * hide and show, so each keeps its state while the other is on screen. The tab comes from the
 * launching or newest intent and from the radio bar. After the view is built, initData starts the
 * home login or, if that is already done, the device-config fetch. The HomeLoginCallback answers
 * and UpdateUserConfigEvent lead to the same fetch. The presenter's answers drive the agreement
 * dialog, which leads either to the update check or to logout and the login page.
 */
package com.alrebex.iot.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.UpdateUserConfigEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.temp.HomeLoginCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;
import cn.alrebex.it.phone.modularity.proxy.IMainProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ILogin;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.login.ui.LoginByVerifyCodeActivity;
import com.alrebex.iot.me.ui.MineFragment;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;
import com.alrebex.iot.start.HomeLoginFailedActivity;
import com.alrebex.iot.upgrade.UpgradeHelper;
import com.alrebex.iot.util.AgreementHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main screen: the smart-home tab (the smart-home module's own page) and Me. Extra
 * main_tab_select_pos picks the tab as callers name them: 1 the smart home, 2 Me. Entering it
 * logs the kept login into the smart-home module; a failed home login leads to the retry page,
 * an expired token to the token-failed dialog.
 */
@Route(path = "/smartShell/start/main")
public class MainActivity extends BasePresenterActivity<MainPresenter, MainPresenter.View>
        implements MainPresenter.View, HomeLoginCallback {
    private static final String TAG = MainActivity.class.getSimpleName();
    public static final String EXTRA_TAB = "main_tab_select_pos";
    public static final int TAB_SMART_HOME = 1;
    public static final int TAB_MINE = 2;

    private Fragment mHomeFragment;
    private Fragment mMineFragment;
    private RadioGroup mTabBar;

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        headerLayout.setVisibility(View.GONE);
        // When the route resolves to a provider, it is given the root layout. With no provider,
        // this step is skipped.
        IMainProvider provider = (IMainProvider) ARouter.getInstance().build("/main/provider/activity").navigation();
        if (provider != null) {
            provider.setRootLayout((ViewGroup) findViewById(R.id.main_root));
        }
        mHomeFragment = ModuleSmartHome.getInstance().getMainUI();
        mMineFragment = new MineFragment();
        FragmentTransaction tabs = getSupportFragmentManager().beginTransaction();
        // a screen recreated (by the night skin) drops the tabs it restored, as it makes them anew
        for (Fragment kept : getSupportFragmentManager().getFragments()) {
            tabs.remove(kept);
        }
        // commitNow attaches both fragments at once, so the hide and show in selectTab below find
        // them already added.
        tabs.add(R.id.main_container, mHomeFragment)
                .add(R.id.main_container, mMineFragment)
                .commitNow();
        mTabBar = findViewById(R.id.main_tab_bar);
        mTabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Me button counts as the smart-home tab.
                showTab(checkedId == R.id.main_tab_mine ? TAB_MINE : TAB_SMART_HOME);
            }
        });
        selectTab(getIntent());
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before login starts, so the login's onSuccess or onFailed reaches this
        // screen.
        ModuleSmartHome.getInstance().registerHomeLoginCallback(this);
        EventBusUtils.register(this);
        // Not yet logged into the home: the kept login data is handed to the module, and the
        // outcome comes back in onSuccess or onFailed.
        if (!ModuleSmartHome.getInstance().isShellLogin()) {
            ModuleSmartHome.getInstance().login(ShellLoginManager.getManager().getData());
        } else {
            // logged in from the login pages, whose home login is over: the device config now
            mPresenter.getDeviceConfigOrder();
        }
        // Owner info and the agreement version are requested on every entry, whichever login path
        // ran.
        mPresenter.getOwnerInfo();
        mPresenter.getAgreementVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps the newest extras for later getIntent calls, such as the selectTab of a
        // recreated screen.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // A missing extra defaults to the smart home, and any value other than 2 maps there too;
        // for example, 5 opens the smart-home tab.
        int tab = intent.getIntExtra(EXTRA_TAB, TAB_SMART_HOME);
        // check does not fire the listener when that button is already checked, so showTab is
        // called here directly. When the listener does fire, the same tab is simply shown twice.
        mTabBar.check(tab == TAB_MINE ? R.id.main_tab_mine : R.id.main_tab_home);
        showTab(tab);
    }

    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tab == TAB_MINE) {
            transaction.hide(mHomeFragment).show(mMineFragment);
        } else {
            transaction.hide(mMineFragment).show(mHomeFragment);
        }
        // onNewIntent can arrive after the state is saved, when a plain commit would throw. Losing
        // this hide and show does no harm, because a recreated screen reapplies the tab from the
        // stored intent.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSuccess() {
        BHLog.i(TAG, "home login done");
        // Runs only after the home login has finished, since the device config comes from the
        // logged-in home.
        mPresenter.getDeviceConfigOrder();
    }

    /** The home asks again for the user's device config when it found none. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserConfigEvent event) {
        mPresenter.getDeviceConfigOrder();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        BHLog.e(TAG, "home login failed " + errorCode + " " + errorMsg);
        // A closing screen neither opens the retry page nor raises the token dialog.
        if (isFinishing()) {
            return;
        }
        // An expired token goes to the token-failed flow; every other code opens the retry page.
        if (errorCode == ILogin.TOKEN_EXPIRED) {
            ShellLoginManager.getManager().notifyTokenFailed();
        } else {
            startActivity(new Intent(this, HomeLoginFailedActivity.class));
        }
    }

    @Override
    public void onOwnerInfo(GetOwnerInfoRespBean ownerInfo) {
        BHLog.i(TAG, "owner info " + ownerInfo);
    }

    @Override
    public void onAgreementState(int type, final List<AgreementRespBean> agreementList) {
        // Accepting stores these agreement versions as agreed, and declining logs the user out.
        // Each button checks the presenter for null before using it.
        AgreementHelper.getInstance().setOnClickListener(new AgreementHelper.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                if (mPresenter != null) {
                    mPresenter.saveAgreementVersion(agreementList, true);
                }
            }

            @Override
            public void onCancelClick(View view) {
                if (mPresenter != null) {
                    mPresenter.logout();
                }
            }
        }).initDialog(type, agreementList).show();
    }

    @Override
    public void onAgreedAgreement() {
        // The update check runs only after the agreements are accepted.
        UpgradeHelper.getInstance().checkUpdate(this);
    }

    @Override
    public void onLogoutSuccess() {
        Intent intent = new Intent(this, LoginByVerifyCodeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so Back from the login page cannot return to
        // the main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void toDeviceDetailPage(RoomDevice roomDevice) {
        RouteUtil.gotoDeviceDetail(this, roomDevice);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the module and from the event bus, undoing the registrations made in
        // initData.
        ModuleSmartHome.getInstance().unRegisterHomeLoginCallback(this);
        EventBusUtils.unRegister(this);
        // Releases the agreement helper, which was given a listener bound to this screen.
        AgreementHelper.getInstance().release();
        super.onDestroy();
    }
}
