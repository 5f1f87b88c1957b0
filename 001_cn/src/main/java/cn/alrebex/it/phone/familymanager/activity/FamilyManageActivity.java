/*
 * Shows the current family's name, member count, room count and location, and routes taps to
 * rename, member, room, location, QR-code and "more" screens. changeFamily is the single redraw
 * path: it reloads the family and the total family count from FamilyModel and either fills the
 * fields or shows the empty view. The presenter reports back through the IFRManagerView callbacks,
 * and EventBus events trigger redraws or a cloud fetch. Joining by QR code runs in order: camera
 * permission, then the scanner screen, then onActivityResult, then the presenter's parse, then the
 * join callbacks. mFamilyListSize, refreshed on every redraw, caps creating and joining at 200
 * families.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.model.WeatherModel;
import cn.alrebex.it.hdhome.service.event.TransferOwnerEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.me.FamilyMemberListActivity;
import cn.alrebex.it.phone.activity.me.ScanQRcodeResultActivity;
import cn.alrebex.it.phone.activity.room.RoomManageActivity;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.bus.SelectNewAdminEvent;
import cn.alrebex.it.phone.familymanager.presenter.FamilyManagePresenter;
import cn.alrebex.it.phone.scan.HomeScannerActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理页面
 *
 */
public class FamilyManageActivity extends BasePresenterActivity<FamilyManagePresenter,
        FamilyManagePresenter.IFRManagerView> implements FamilyManagePresenter.IFRManagerView,
        View.OnClickListener {
    public static final String TAG = FamilyManageActivity.class.getSimpleName();
    /**
     * Passed to HomeScannerActivity.open and matched again in onActivityResult, so both places
     * must use the same value.
     */
    private static final int REQUEST_CODE = 161;
    //原家庭数量
    private long mFamilyListSize;
    private FamilyBean mFamilyBean;
    private TextView mTvFamilyName;
    private TextView mTvMemberNum, mTvRoomNum, mTvLocation, mTvCode, mTvMore;
    private TextView mTvFamilyCode;
    private EditDialog mEditDialog;
    /**
     * Family id from the last SyncFamilyManageEvent; onGetFamilyInfo falls back to it when no
     * family is loaded.
     */
    private long mSyncFamilyId;

    @Override
    protected FamilyManagePresenter initPresenter() {
        return new FamilyManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_manage_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below run on the
        // main thread.
        EventBusUtils.register(this);
        setHeaderCenter(R.string.family_manage);
        setHeadRightImage(R.drawable.ic_family_manage_right);
        mTvFamilyName = findViewById(R.id.tv_family_name);
        mTvMemberNum = findViewById(R.id.tv_member_num);
        mTvRoomNum = findViewById(R.id.tv_room_num);
        mTvLocation = findViewById(R.id.tv_family_location);
        mTvCode = findViewById(R.id.tv_code);
        mTvMore = findViewById(R.id.tv_more);
        mTvFamilyCode = findViewById(R.id.tv_family_code);
        // Weather JSON loading is posted to ThreadManager rather than run inline, so screen setup
        // does not wait on it; the location picker in onClick relies on that data.
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                WeatherModel.getInstance().initJsonData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        long userId = UserModel.getInstance().getLastUserId();
        // The screen starts on the family last used by the last signed-in user; an id of 0 leads
        // changeFamily to the empty view.
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        changeFamily(familyId);
        findViewById(R.id.tv_family).setOnClickListener(this);
        findViewById(R.id.tv_member).setOnClickListener(this);
        findViewById(R.id.tv_room).setOnClickListener(this);
        findViewById(R.id.tv_location).setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    /**
     * 扫一扫 加入家庭
     */
    @Override
    public void onHeadRightClicked() {
        BHLog.i(TAG, "onJoinFamily()");
        // Same 200-family cap as onEmptyButtonClick; once reached, no permission request is made
        // at all.
        if (mFamilyListSize >= 200L) {
            ToastUtil.toastNormal(R.string.your_family_is_limit);
        } else {
            RxPermissionsExtend rxJavaPermissionsAgent = new RxPermissionsExtend(this);
            rxJavaPermissionsAgent.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // The scanner opens only when camera permission is granted; on denial
                            // nothing happens.
                            if (aBoolean) {
                                HomeScannerActivity.open(FamilyManageActivity.this, "addFamily", REQUEST_CODE);
                            }
                        }
                    });
        }
    }

    /**
     * 创建家庭
     */
    @Override
    protected void onEmptyButtonClick() {
        super.onEmptyButtonClick();
        BHLog.i(TAG, "onCreateFamily()");
        if (mFamilyListSize >= 200L) {
            ToastUtil.toastNormal(R.string.your_family_is_limit);
        } else {
            RouteUtil.viewCreateFamily(this);
        }
    }

    @Override
    public void changeFamily(long newFamilyId) {
        // Clears any previous empty view before redrawing, so switching from no family to a real
        // one shows the content again.
        removeExceptionView();
        mFamilyBean = FamilyModel.getInstance().getFamilyById(newFamilyId);
        mFamilyListSize = FamilyModel.getInstance().getFamilyDBCount();
        // Any one of these three conditions shows the "no family" view, whose button leads to
        // onEmptyButtonClick.
        if (newFamilyId == 0 || mFamilyBean == null || mFamilyListSize == 0) {
            BHLog.e(TAG, "FamilyBean is null!!!");
            showEmptyView(R.drawable.ic_family_manage_no_family, getString(R.string.no_family_now_text),
                    getString(R.string.new_family));
        } else {
            String city = mFamilyBean.getCity_name();
            String area = mFamilyBean.getCounty_name();
            mTvFamilyName.setText(mFamilyBean.getFamily_name());
            mTvMemberNum.setText(String.valueOf(mFamilyBean.getMember_num()));
            mTvRoomNum.setText(String.valueOf(mFamilyBean.getRoom_num()));
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
                // City and county are joined unless they are equal. For example, city "A" with
                // county "B" shows "AB", and "A" with "A" shows just "A". If either is empty, the
                // default text is shown.
                mTvLocation.setText(TextUtils.equals(city, area) ? city : city + area);
            } else {
                mTvLocation.setText(getString(R.string.family_location_default));
            }

            int padding = ScreenUtil.dip2px(this, 16);
            mTvFamilyName.setPadding(padding, padding, padding, padding);
            mTvLocation.setPadding(padding, padding, padding, padding);
            // Householders see the code rows and an arrow on the editable name and location rows.
            // Other members get neither, and onClick also refuses their edits.
            if (FamilyUtil.isHouseHolder(mFamilyBean)) {
                mTvCode.setVisibility(View.VISIBLE);
                mTvFamilyCode.setVisibility(View.VISIBLE);
                Drawable drawable1 = getResources().getDrawable(R.drawable.ic_mine_arrow_in, null);
                if (drawable1 != null) {
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to the intrinsic size first or the arrow would not appear.
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                }
                mTvFamilyName.setCompoundDrawables(null, null, drawable1, null);
                mTvLocation.setCompoundDrawables(null, null, drawable1, null);
            } else {
                mTvCode.setVisibility(View.GONE);
                mTvFamilyCode.setVisibility(View.GONE);
                mTvFamilyName.setCompoundDrawables(null, null, null, null);
                mTvLocation.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps that FastClickUtil reports as too quick are dropped entirely, which keeps rapid
        // taps from opening a screen or dialog twice.
        if (!FastClickUtil.isFastClick()) {
            if (id == R.id.tv_family) {//家庭名称
                if (FamilyUtil.isHouseHolder(mFamilyBean)) {
                    changeFamilyName();
                } else {
                    ToastUtil.toastError(R.string.only_home_administrator_can_do);
                }
            } else if (id == R.id.tv_member) {//家庭成员
                Intent intent = new Intent(this, FamilyMemberListActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (id == R.id.tv_room) {//房间管理
                Intent intent = new Intent(this, RoomManageActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (id == R.id.tv_location) {//地区选择
                if (FamilyUtil.isHouseHolder(mFamilyBean)) {
                    KeyboardUtils.hideSoftInput(this);
                    // The picker starts from the family's saved province, city and county. The
                    // chosen three values are sent to the presenter with the family id, and
                    // success comes back through onSetFamilyLocationSuccess.
                    WeatherModel.getInstance().showCityOptionPickView(this, rootView, mFamilyBean.getProvince_name(),
                            mFamilyBean.getCity_name(), mFamilyBean.getCounty_name(), new WeatherModel.CitySelectListener() {
                                @Override
                                public void onCitySelectListener(String opt1tx, String opt2tx, String opt3tx) {
                                    mPresenter.setWeatherByCity(opt1tx, opt2tx, opt3tx, mFamilyBean.getFamily_id());
                                }
                            });
                } else {
                    ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.only_home_administrator_can_do);
                }
            } else if (id == R.id.tv_code) {//家庭二维码
                Intent intent = new Intent(this, FamilyCodeActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (id == R.id.tv_more) {//更多
                Intent intent = new Intent(this, FamilyMoreActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
    }

    /**
     * 编辑家庭名称
     */
    private void changeFamilyName() {
        // The dialog is built once and reused. Its listener reads mFamilyBean when confirmed, but
        // its text is the name at the time it was first built.
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(this).setTitle(getString(R.string.tip_create_family_name))
                    .setContent(mFamilyBean.getFamily_name()).setFilterSpeChat("[^a-zA-Z0-9\u4e00-\u9fa5]")
                    .setContentNum(20).setConfirmBtnText(getString(R.string.btn_title_change_family))
                    .setResultListener(new EditDialog.ResultListener() {
                        @Override
                        public void confirm(String content) {
                            // An empty name is rejected locally with a toast. Otherwise the rename
                            // goes to the presenter, and the outcome arrives in
                            // onRenameFamilySuccess or onRenameFamilyFailure.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastError(R.string.edit_dialog_content_empty_hint);
                            } else if (mPresenter != null) {
                                mPresenter.updateFamilyName(mFamilyBean.getFamily_id(), content);
                            }
                        }
                    });
        }
        if (!mEditDialog.isShowing()) {
            mEditDialog.show();
        }
    }

    @Override
    public void onRenameFamilySuccess(String family_name) {
        mTvFamilyName.setText(family_name);
    }

    @Override
    public void onRenameFamilyFailure(int errorCode, String msg) {
        // The specific tip for the error code is preferred; if none exists, a generic
        // update-failed message is shown.
        String msgErrFamily = RemoteProxyHelper.getErrorTips(errorCode);
        if (msgErrFamily != null) {
            ToastUtil.toastError(msgErrFamily);
        } else {
            ToastUtil.toastError(R.string.err_update_family);
        }
    }

    @Override
    public void onGetFamilyInfo() {
        // Redraws from the local model after a cloud fetch, keeping the family already shown, or
        // the synced family when none is shown.
        changeFamily(mFamilyBean != null ? mFamilyBean.getFamily_id() : mSyncFamilyId);
    }

    @Override
    public void onCreateFamilySuccess(FamilyBean family) {
    }

    @Override
    public void onCreateFamilyFailed(int errorCode) {
    }

    @Override
    public void onJoinFamilySuccess(FamilyBean family) {
        // A successful join immediately makes the joined family the current one through the
        // presenter.
        mPresenter.switchFamily(family);
    }

    @Override
    public void onJoinFamilyFailed(int errorCode, String msg, long familyId) {
        switch (errorCode) {
            // These codes open ScanQRcodeResultActivity with the code under "key_error_code",
            // instead of showing a toast.
            case -16012:
            case -16027:
            case -16029:
            case -91004:
                Intent intent = new Intent(getApplicationContext(), ScanQRcodeResultActivity.class);
                intent.putExtra("key_error_code", errorCode);
                startActivity(intent);
                break;
            case -16030:
                // For this code the family id from the callback is looked up locally and switched
                // to, rather than reported as an error.
                switchFamily(familyId);
                break;
            default:
                // Other codes show the tip text if there is one, and otherwise the raw error
                // message from RemoteProxyHelper.
                String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
                if (errorStr == null) {
                    errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
                }
                ToastUtil.toastError(errorStr);
                break;
        }
    }

    /**
     * 切换家庭
     */
    private void switchFamily(long familyId) {
        // The family is looked up in the local database only; the bean is passed to the presenter
        // even when the lookup returns null.
        FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(familyId);
        mPresenter.switchFamily(familyBean);
    }

    @Override
    public void onSetFamilyLocationSuccess(String city, String country) {
        // Same join rule as changeFamily, applied to the values the presenter returns, so the
        // label updates without a full reload.
        mTvLocation.setText(!TextUtils.equals(city, country) ? city + country : city);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with this screen's request code is parsed; every other result is
        // just logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                String qrCodeResult = data.getStringExtra("result");
                // The scanned text goes to the presenter, which decides what kind of code it is;
                // join outcomes come back through onJoinFamilySuccess and onJoinFamilyFailed.
                mPresenter.parseNewQRCodeByType(qrCodeResult);
                BHLog.i(TAG, "FamilyManageActivity onActivityResult qrCodeResult=" + qrCodeResult);
            }
        } else {
            BHLog.e(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectNewAdminEvent(SelectNewAdminEvent event) {
        // After an admin change or an ownership transfer, the same family is reloaded so the
        // householder-only rows reflect the new role.
        changeFamily(mFamilyBean.getFamily_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferOwnerEvent(TransferOwnerEvent event) {
        changeFamily(mFamilyBean.getFamily_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFamilyManageEvent(SyncFamilyManageEvent event) {
        // The id is stored before the fetch so that onGetFamilyInfo can still redraw this family
        // if none is loaded.
        mSyncFamilyId = event.getFamilyId();
        mPresenter.getFamilyInfoFromCloud(event.getFamilyId());
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

}
