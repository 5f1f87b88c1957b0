/*
 * Drives the "mine" tab: user avatar and name, the current family name, a night-skin switch, and
 * entry rows leading to family, scene, device, panel, help and other screens. initView binds the
 * views and gives every row one shared click listener. initData registers for EventBus events, and
 * onDestroy unregisters. Family data is reloaded by initMyInfo on first data load, on family
 * change, and whenever the fragment is shown again; onResume also re-requests owner data.
 * initMyInfo asks the presenter for owner info and loads the current family through
 * RxTaskScheduler. It then sets the family name and shows the add-device and panel-config groups
 * only for a householder. Presenter callbacks fill the avatar and name or open the feedback page.
 */
package com.alrebex.iot.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.QMUIStatusBarHelper;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.temp.SmartHomeLoginStatusEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceThirdActivity;
import cn.alrebex.it.phone.activity.device.newadddevice.DeviceAddProductListActivity;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.familymanager.activity.FamilyManageActivity;
import cn.alrebex.it.phone.familysafety.activity.FamilySafetyDetailActivity;
import cn.alrebex.it.phone.scene.activity.SceneConfigActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alrebex.iot.R;
import com.alrebex.iot.base.ui.OnHoodClickListener;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.me.presenter.OwnerInfoPresenter;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;
import com.alrebex.iot.util.GENDER;
import com.alrebex.it.common_skin.SkinManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasePresenterFragment<OwnerInfoPresenter, OwnerInfoPresenter.View> implements OwnerInfoPresenter.View {
    private static final String TAG = MineFragment.class.getSimpleName();
    private ImageView ivAvatar;
    private TextView tvName;
    private Group mGroupAddDevice;
    private Group mGroupPanelConfig;

    private TextView mTvFamilyName;

    /**
     * Cached in initView. It is used to start screens, apply transitions and log click events, so
     * it is null before initView runs.
     */
    private Activity mActivity;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected OwnerInfoPresenter initPresenter() {
        return new OwnerInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mActivity = getActivity();
        ivAvatar = view.findViewById(R.id.iv_mine_avatar);
        tvName = view.findViewById(R.id.tv_mine_name);
        mGroupAddDevice = view.findViewById(R.id.group_add_device);
        mGroupPanelConfig = view.findViewById(R.id.group_panel_config);
        mTvFamilyName = (TextView) view.findViewById(R.id.tv_family_name);
        Switch aSwitch = view.findViewById(R.id.switch_skin);
        // The initial state is set before the listener is attached, so restoring the current skin
        // does not call changeSkin or change the status bar.
        aSwitch.setChecked(SkinManager.getInstance().isNight());
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked selects the dark status-bar mode and unchecked the light one; the
                    // skin itself is changed afterwards.
                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }
                SkinManager.getInstance().changeSkin(isChecked);
            }
        });

        // One listener instance serves all twelve rows below and tells them apart by view id in
        // onInterceptClick.
        CustomClickListener mCustomClickListener = new CustomClickListener();
        view.findViewById(R.id.tv_family_manage).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_scene_manage).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_device).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_add_device).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_third_platform).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_setting).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_family_safety).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_panel_config).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_family_environment).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_ai_look).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_shop).setOnClickListener(mCustomClickListener);
        view.findViewById(R.id.tv_help).setOnClickListener(mCustomClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy. That pairing keeps the two @Subscribe
        // methods from firing after the fragment is destroyed.
        EventBusUtils.register(this);
        initMyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        DataBuryPointUtil.onPageBegin(TAG);
        // Runs on every resume, separately from initMyInfo, so the member-owner data is refreshed
        // each time the page comes back.
        mPresenter.getMemberOwner();
    }

    @Override
    public void onPause() {
        super.onPause();
        DataBuryPointUtil.onPageEnd(TAG);
    }

    @Override
    public void onFamilyChange(long newFamilyId) {
        initMyInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible reloads. Hiding the fragment does nothing extra.
        if (!hidden) {
            initMyInfo();
        }
    }

    private void initMyInfo() {
        // When logged out, only the family name is hidden. The add-device and panel-config groups
        // keep whatever visibility they had last.
        if (ShellLoginManager.getManager().isLogin()) {
            mPresenter.getOwnerInfo();
            RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<FamilyBean>() {
                @Override
                public FamilyBean doWork() {
                    // 获取当前家庭
                    return FamilyModel.getInstance().getCurrentFamily();
                }

                @Override
                public void onSuccess(FamilyBean familyBean) {
                    super.onSuccess(familyBean);
                    if (familyBean != null) {
                        mTvFamilyName.setVisibility(View.VISIBLE);
                        mTvFamilyName.setText(familyBean.getFamily_name());
                    } else {
                        mTvFamilyName.setVisibility(View.GONE);
                    }

                    // Defaults to false, so a null current family hides both permission-gated
                    // groups.
                    boolean isHolder = false;
                    if (familyBean != null) {
                        isHolder = FamilyUtil.isHouseHolder(familyBean);
                    }
                    // 根据权限调整“添加设备”和“面板配置”Item的可见性
                    mGroupAddDevice.setVisibility(isHolder ? View.VISIBLE : View.GONE);
                    mGroupPanelConfig.setVisibility(isHolder ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mTvFamilyName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int method, GetOwnerInfoRespBean data) {
        // Normalizes gender to two values. Any value other than the female one, for example an
        // unset value, is rewritten to the male value on the response bean.
        if (data != null) {
            BHLog.i("getOwnerInfo", "onSuccess method = " + method + ";result = " + data.toString());
            if (data.getGender() != GENDER.FEMALE.value) {
                data.setGender(GENDER.MALE.value);
            }
        }
    }

    @Override
    public void onFailure(int method, int stateCode, String errorInfo) {
        BHLog.i("getOwnerInfo", "onFailure method = " + method);
        // The error line is logged only while the fragment is user-visible and method is 1. Other
        // methods only get the info log above.
        if (getUserVisibleHint() && method == 1) {
            BHLog.e(TAG, getString(R.string.fail_get_user_info));
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void getCustomerServiceUrlSuccess(String url) {
        // Opens the routed help/feedback page, passing the URL under "feedback_url" and the
        // "customer_service" flag set to true.
        ARouterManager.getInstance().startARActivity("/smartShell/common/help_feedback", "feedback_url", url, "customer_service", true, getActivity());
    }

    @Override
    public void onUserInfo(UserBean userBean) {
        // The 8 dp corner radius is converted to pixels for this device. Glide then resizes to
        // 300x300, applies circleCrop, and uses the default avatar both while loading and on
        // error.
        RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(getActivity(), 8.0f));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(300, 300);

        GlideApp.with(getActivity())
                .load(userBean.getAvatar())
                .apply(options)
                .circleCrop()
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .into(ivAvatar);

        // The nickname is preferred. A null or empty nickname falls back to the account name.
        tvName.setText(TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick());

    }

    private class CustomClickListener extends OnHoodClickListener {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onInterceptClick(View v) {
            // A tap judged too fast by FastClickUtil is ignored entirely: no event is logged and
            // no navigation happens.
            if (!FastClickUtil.isFastClick()) {
                // Each case either sets toCls, for the shared start below, or navigates itself. A
                // non-empty eventId is logged afterwards. For example, tv_device logs
                // "my_myPage_deviceManage", RouteUtil opens the device list, and toCls stays null,
                // so no second screen starts.
                Class<?> toCls = null;
                String eventId = "";
                switch (v.getId()) {
                    case R.id.tv_family_manage:
                        eventId = "my_myPage_familyManage";
                        toCls = FamilyManageActivity.class;
                        break;
                    case R.id.tv_scene_manage:
                        // Scenes need a current family. Without one the method toasts and returns
                        // before any event is logged.
                        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
                        if (familyBean == null) {
                            ToastUtil.toastNormal(R.string.please_create_family);
                            return;
                        }

                        eventId = "my_myPage_scenes";
                        toCls = SceneConfigActivity.class;
                        break;
                    case R.id.tv_device:
                        eventId = "my_myPage_deviceManage";
                        RouteUtil.viewAllDevice(getContext());
                        break;
                    case R.id.tv_add_device:
                        eventId = "my_myPage_addDevice";
                        gotoAddDevice();
                        break;
                    case R.id.tv_setting:
                        eventId = "my_myPage_set";
                        toCls = SettingActivity.class;
                        break;

                    case R.id.tv_family_safety:
                        eventId = "my_myPage_homeSecurity";
                        toCls = FamilySafetyDetailActivity.class;
                        break;
                    case R.id.tv_shop:
                        // No eventId or toCls is set here. The navigation happens later in
                        // getCustomerServiceUrlSuccess, once the presenter returns the URL.
                        mPresenter.getCustomerServiceUrl();
                        break;
                    case R.id.tv_third_platform:
                        eventId = "my_myPage_thirdPart";
                        toCls = AddDeviceThirdActivity.class;
                        break;
                    case R.id.tv_panel_config:
                        eventId = "my_myPage_panel";
                        RouteUtil.viewActivity(getActivity(), "/panel/config_list");
                        break;
                    case R.id.tv_help:
                        String url1 = "http://help-center.example/scattered-pages-in-app/dist/userHelpCenter.html#/";
                        RouteUtil.viewHelpCenter(getContext(), url1, false);
                        // Returns instead of breaking, so the help row logs no data event.
                        return;
                    case R.id.tv_family_environment:
                        eventId = "my_myPage_environment";
                        RouteUtil.viewActivity(getActivity(), "/environment/page_environment");
                        break;
                    case R.id.tv_ai_look:
                        eventId = "my_myPage_care";
                        RouteUtil.viewActivity(getActivity(), "/ai/look");
                        break;
                }
                // Only tv_shop reaches here with an empty id, so it skips logging.
                if (!TextUtils.isEmpty(eventId)) {
                    DataBuryPointUtil.onCommonDataBury(mActivity, eventId);
                }
                if (toCls != null) {
                    Intent intent = new Intent(mActivity, toCls);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            }
        }

    }

    /**
     * Checks run in order. A new family is rejected first, then a non-householder, and each case
     * shows its own toast and starts nothing.
     */
    private void gotoAddDevice() {
        if (mPresenter.isNewFamily()) {
            ToastUtil.toastError(R.string.please_add_family);
            return;
        }
        if (!mPresenter.isHouseHolder()) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
            return;
        }
        Intent intent = new Intent(getContext(), DeviceAddProductListActivity.class);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class teardown so no event is delivered during or after
        // destruction.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    // 登录成功后刷新家庭名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmartHomeLoginStatusEvent event) {
        // Only login status 2 is handled. The text is rewritten only when the name actually
        // differs. A null family clears the text but leaves its visibility unchanged.
        if (event.getLoginStatus() == 2) {
            FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
            if (familyBean == null) {
                mTvFamilyName.setText("");
            } else if (!TextUtils.equals(familyBean.getFamily_name(), mTvFamilyName.getText())) {
                mTvFamilyName.setText(familyBean.getFamily_name());
            }
        }
    }

    // 家庭信息同步后刷新家庭名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncFamilyManageEvent event) {
        // Uses the same refresh rule as the login event, but runs on every sync event without any
        // status check.
        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
        if (familyBean == null) {
            mTvFamilyName.setText("");
        } else if (!TextUtils.equals(familyBean.getFamily_name(), mTvFamilyName.getText())) {
            mTvFamilyName.setText(familyBean.getFamily_name());
        }
    }
}
