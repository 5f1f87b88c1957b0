/*
 * Shows a greeting that depends on the hour and offers two actions. The scan path needs cloud
 * login and camera permission; it opens the scanner with REQUEST_CODE, and the result returns
 * through onActivityResult to the presenter for parsing. The other path hides the keyboard and
 * routes to family creation. Presenter callbacks report create and join outcomes: failures show
 * RemoteProxyHelper error text, some join error codes open a result screen, and one code switches
 * to the existing family. ctx is set in initData, which therefore has to run before
 * onJoinFamilyFailed builds its Intent.
 */
package cn.alrebex.it.phone.modularity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.me.ScanQRcodeResultActivity;
import cn.alrebex.it.phone.modularity.presenter.HomeCreateOrJoinFamilyFragmentPresenter;
import cn.alrebex.it.phone.scan.HomeScannerActivity;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

/**
 * 界面： 创建或加入家庭
 */
public class HomeCreateOrJoinFamilyFragment extends BasePresenterFragment<HomeCreateOrJoinFamilyFragmentPresenter, HomeCreateOrJoinFamilyFragmentPresenter.ICreateOrJoinFamilyFragmentView> implements HomeCreateOrJoinFamilyFragmentPresenter.ICreateOrJoinFamilyFragmentView, View.OnClickListener {
    private static final String TAG = HomeCreateOrJoinFamilyFragment.class.getSimpleName();
    /**
     * Passed to the scanner and matched in onActivityResult to pick out the scan result.
     */
    private static final int REQUEST_CODE = 161;

    private TextView tvCreateFamily;//创建家庭
    private TextView tvJoinFamily;//加入家庭
    private TextView tvTitle;


    /**
     * Holds the parent fragment's activity from initData; it stays null before then.
     */
    private Context ctx;

    @Override
    protected HomeCreateOrJoinFamilyFragmentPresenter initPresenter() {
        return new HomeCreateOrJoinFamilyFragmentPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is only logged, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            BHLog.e(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        } else if (requestCode == REQUEST_CODE) {
            // The scanned text arrives in the "result" extra and is handed unchanged to the
            // presenter.
            String qrCodeResult = data.getStringExtra("result");
            mPresenter.parseNewQRCodeByType(qrCodeResult);
            BHLog.i(TAG, "FamilyManageActivity onActivityResult qrCodeResult=" + qrCodeResult);
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);

        tvCreateFamily = view.findViewById(R.id.tv_create_family);
        tvJoinFamily = view.findViewById(R.id.tv_join_family);
        tvTitle = view.findViewById(R.id.tv_title);

        tvCreateFamily.setOnClickListener(this);
        tvJoinFamily.setOnClickListener(this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.allin_fragment_home_create_join_family;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs a parent fragment, because its result is dereferenced directly.
        ctx = getParentFragment().getActivity();
        tvTitle.setText(getString(getTimeStr()));

    }


    /**
     * Tests the hour in order against the bounds 10, 14, 18 and 22 and returns the first match;
     * for example, hour 15 fails the first two tests and returns good_afternoon1, and hour 23
     * falls through to good_night.
     */
    private int getTimeStr() {
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (time >= 6 && time < 10) {
            return R.string.good_morning;

        } else if (time < 14) {
            return R.string.good_afternoon;

        } else if (time < 18) {
            return R.string.good_afternoon1;

        } else if (time < 22) {
            return R.string.good_evening;

        } else {
            return R.string.good_night;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Makes the create button clickable again when this fragment is hidden, so it responds
            // after the user comes back.
            tvCreateFamily.setClickable(true);
        }
    }


    @Override
    public void onCreateFamilySuccess(FamilyBean family) {
        ToastUtil.toastNormal(R.string.create_family_success);

    }

    @Override
    public void onCreateFamilyFailed(int errorCode) {

        // Re-enables the button so the user can try again after a failure.
        tvCreateFamily.setClickable(true);
        // Prefers the tip text, falls back to the plain message when no tip exists, and shows no
        // toast when both are empty.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        if (!TextUtils.isEmpty(errorTips)) {
            ToastUtil.toastError(errorTips);
        }

    }

    @Override
    public void onJoinFamilySuccess(FamilyBean family) {

    }


    private void switchFamily(long familyId) {
        // Looks the family up by id in FamilyModel and passes the result to the presenter to
        // switch.
        FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(familyId);
        mPresenter.switchFamily(familyBean);
    }

    @Override
    public void onJoinFamilyFailed(int errorCode, String msg, long familyId) {
        switch (errorCode) {
            // These codes open ScanQRcodeResultActivity with the code in "key_error_code" instead
            // of showing a toast.
            case -91004:
            case -16029:
            case -16027:
            case -16012:

                Intent intent = new Intent(ctx, ScanQRcodeResultActivity.class);
                intent.putExtra("key_error_code", errorCode);
                startActivity(intent);
                return;
            case -16030:  //家庭已存在
                // Switches to the family that already exists, using the id reported with the
                // error.
                switchFamily(familyId);
                return;
        }
        // Any other code shows a toast; unlike the create path, there is no empty-text check here.
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorStr);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_family:
                // This button starts the scan flow, and tv_join_family routes to the create
                // screen.
                joinFamily();
                break;
            case R.id.tv_join_family:

                KeyboardUtils.hideSoftInput(getActivity());
                RouteUtil.viewCreateFamily(getActivity());

                break;

            default:
                break;
        }
    }


    /**
     * 扫码加入家庭
     */
    @SuppressLint("CheckResult")
    private void joinFamily() {
        // Scanning goes ahead only with a cloud login; otherwise the failure is logged and the
        // network tip is shown.
        boolean isOnline = LoginManager.getInstance().isCloudLogin();
        if (isOnline) {
            RxPermissionsExtend rxPermissionsExtend = new RxPermissionsExtend(this);
            rxPermissionsExtend.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {

                    // A denied permission does nothing, so the user stays on this screen.
                    if (granted) {
                        HomeScannerActivity.open(HomeCreateOrJoinFamilyFragment.this, "addFamily", REQUEST_CODE);
                    }

                }
            });
        } else {
            BHLog.e(TAG, "initJoinFamily cloud login fail !");
            ToastUtil.toastError(R.string.need_network_permission_tips);
        }

    }


}
