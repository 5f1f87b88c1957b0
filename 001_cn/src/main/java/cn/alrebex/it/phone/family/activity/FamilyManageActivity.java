/*
 * Shows the family the user last used, with its name, member and room counts, weather location and
 * holder-only entries, and routes each entry to its own screen. initData resolves the last user
 * and family id and passes it to changeFamily, which reloads the family from FamilyModel and runs
 * again whenever a presenter callback or an event bus message reports a change. Holder rights gate
 * renaming, changing the location and the member code entry. Joining another family goes through a
 * camera permission check in the generated dispatcher, a QR scan returned to onActivityResult, and
 * the presenter's parse and join callbacks.
 */
package cn.alrebex.it.phone.family.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.hdhome.base.helper.PermissionManager;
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
import cn.alrebex.it.phone.family.presenter.FamilyManagePresenter;
import cn.alrebex.it.phone.scan.HomeScannerActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 家庭管理界面
 * 1、家庭名称更改；2、户主管理；3、家庭成员管理；4、房间管理；5、首页天气定位；6、家庭成员二维码；7、更多请参考FamilyMoreActivity
 *

 */
@RuntimePermissions
public class FamilyManageActivity extends BasePresenterActivity<FamilyManagePresenter, FamilyManagePresenter.IFRManagerView> implements FamilyManagePresenter.IFRManagerView, View.OnClickListener {
    public static final String TAG = FamilyManageActivity.class.getSimpleName();

    /**
     * Request code for the QR scanner launch; onActivityResult parses only results that carry this
     * code.
     */
    private static final int REQUEST_CODE = 161;

    /** 家庭名称 */
    private TextView mTvFamilyName;
    /** 家庭成员数量*/
    private TextView mTvMemberNum;
    /** 家庭房间数量*/
    private TextView mTvRoomNum;
    /** 天气定位 城市*/
    private TextView mTvLocation;
    /** 成员二维码*/
    private TextView mTvCode;
    /** 家庭更多*/
    private TextView mTvMore;
    /**编辑家庭名字组件*/
    private EditDialog mEditDialog;
    /** 家庭对象 */
    private FamilyBean mFamilyBean;
    /**家庭列表大小 **/
    private long mFamilyListSize;
    /**家庭编号*/
    private TextView mTvFamilyCode;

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
        //注册事件
        EventBusUtils.register(this);
        // The event bus registration just above is undone in onDestroy, so the @Subscribe handlers
        // receive events from here until the activity is destroyed.
        setHeaderCenter(R.string.family_manage);
        setHeadRightDrawable(R.drawable.ic_family_manage_right);

        mTvFamilyName = (TextView) findViewById(R.id.tv_family_name);
        mTvMemberNum = (TextView) findViewById(R.id.tv_member_num);
        mTvRoomNum = (TextView) findViewById(R.id.tv_room_num);
        mTvLocation = (TextView) findViewById(R.id.tv_family_location);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mTvFamilyCode = (TextView) findViewById(R.id.tv_family_code);

        // Loads the weather city data on a logic thread rather than the main thread, ahead of the
        // city picker that the location entry opens.
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                /**
                 *提前初始化天气数据
                 */
                WeatherModel.getInstance().initJsonData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The last user id selects the last family id; changeFamily shows the empty view if that
        // yields 0 or an unknown family.
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        changeFamily(familyId);

        findViewById(R.id.tv_family).setOnClickListener(this);
        findViewById(R.id.tv_member).setOnClickListener(this);
        findViewById(R.id.tv_room).setOnClickListener(this);
        findViewById(R.id.tv_location).setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvMore.setOnClickListener(this);

    }

    @Override
    public void onHeadRightClicked() {
        BHLog.i(TAG, "onJoinFamily()");
        // Both joining (camera scan) and creating (empty-view button) are blocked with a toast
        // once 50 or more families are stored locally, as counted by changeFamily.
        if (mFamilyListSize >= 50) {
            ToastUtil.toastNormal(R.string.your_family_is_limit);
        } else {
            // Goes through the dispatcher, so the scanner opens at once if camera permission is
            // held, or after the system prompt returns a grant.
            FamilyManageActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
        }
    }

    @Override
    protected void onEmptyButtonClick() {
        super.onEmptyButtonClick();
        BHLog.i(TAG, "onCreateFamily()");
        if (mFamilyListSize >= 50) {
            ToastUtil.toastNormal(R.string.your_family_is_limit);
        } else {
            RouteUtil.viewCreateFamily(this);
        }
    }

    @Override
    public void changeFamily(long newFamilyId) {
        // Clears any empty or error view first, so a family that now exists replaces an earlier
        // empty state.
        removeExceptionView();
        mFamilyBean = FamilyModel.getInstance().getFamilyById(newFamilyId);
        mFamilyListSize = FamilyModel.getInstance().getFamilyDBCount();
        // Any of three conditions shows the empty view: a zero id, no stored family for that id,
        // or an empty family table. The detail views keep whatever they showed before.
        if (newFamilyId == 0 || mFamilyBean == null || mFamilyListSize == 0) {//没有家庭
            BHLog.e(TAG, "FamilyBean is null!!!");
            showEmptyView(R.drawable.ic_family_manage_no_family, getString(R.string.no_family_now_text), getString(R.string.new_family));
        } else {
            String city = mFamilyBean.getCity_name();
            String area = mFamilyBean.getCounty_name();
            String text;
            mTvFamilyName.setText(mFamilyBean.getFamily_name());
            mTvMemberNum.setText(String.valueOf(mFamilyBean.getMember_num()));
            mTvRoomNum.setText(String.valueOf(mFamilyBean.getRoom_num()));
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
                mTvLocation.setText(getString(R.string.family_location_default));
            } else {
                // City and county are joined unless equal: city "A" and county "B" give "AB",
                // while equal names show once.
                text = TextUtils.equals(city, area) ? city : city + area;
                mTvLocation.setText(text);
            }
            // 12 dp is converted to pixels for the current screen density and applied on all four
            // sides.
            int padding = ScreenUtil.dip2px(FamilyManageActivity.this, 12);
            mTvFamilyName.setPadding(padding, padding, padding, padding);
            mTvLocation.setPadding(padding, padding, padding, padding);

            if (FamilyUtil.isTheHolder(mFamilyBean)) {//户主
                mTvCode.setVisibility(View.VISIBLE);
                mTvFamilyCode.setVisibility(View.VISIBLE);
                // setCompoundDrawables draws nothing without bounds, so the arrow gets its
                // intrinsic size first; members get no arrow on the name and location rows.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_mine_arrow_in, null);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                mTvFamilyName.setCompoundDrawables(null, null, drawable, null);
                mTvLocation.setCompoundDrawables(null, null, drawable, null);
            } else {//成员
                mTvCode.setVisibility(View.GONE);
                mTvFamilyCode.setVisibility(View.GONE);
                mTvFamilyName.setCompoundDrawables(null, null, null, null);
                mTvLocation.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Clicks that FastClickUtil reports as too fast are dropped entirely. The member, room,
        // code and more entries all pass the current family id as "family_id" to the next screen.
        if (!FastClickUtil.isFastClick()) {
            if (vId == R.id.tv_family) {//更改家庭名称
                if (FamilyUtil.isTheHolder(mFamilyBean)) {
                    changeFamilyName();
                } else {
                    ToastUtil.toastError(R.string.only_home_administrator_can_do);
                }

            } else if (vId == R.id.tv_member) {//家庭成员
                Intent intent = new Intent(this, FamilyMemberListActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (vId == R.id.tv_room) {//房间管理
                Intent intent = new Intent(this, RoomManageActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (vId == R.id.tv_location) {
                // The picker starts on the family's stored province, city and county, and the
                // three chosen names go to the presenter together with the family id.
                if (FamilyUtil.isTheHolder(mFamilyBean)) {//需要户主权限
                    KeyboardUtils.hideSoftInput(this);
                    WeatherModel.getInstance().showCityOptionPickView(this, rootView, mFamilyBean.getProvince_name(), mFamilyBean.getCity_name(), mFamilyBean.getCounty_name(), new WeatherModel.CitySelectListener() {
                        @Override
                        public void onCitySelectListener(String opt1tx, String opt2tx, String opt3tx) {
                            mPresenter.setWeatherByCity(opt1tx, opt2tx, opt3tx, mFamilyBean.getFamily_id());
                        }
                    });
                } else {
                    // This branch takes the string resource from the hdhome module's R class, not
                    // from this module's.
                    ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.only_home_administrator_can_do);
                }
            } else if (vId == R.id.tv_code) {//成员二维码
                Intent intent = new Intent(this, FamilyCodeActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (vId == R.id.tv_more) {//家庭更多
                Intent intent = new Intent(this, FamilyMoreActivity.class);
                intent.putExtra("family_id", mFamilyBean.getFamily_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
    }

    /**
     * 更改家庭名称
     */
    private void changeFamilyName() {
        // The dialog is built once, so its initial text is the family name at the time it was
        // first built. The filter pattern matches any character other than ASCII letters, digits
        // and the CJK ideograph range U+4E00 to U+9FA5.
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(this)
                    .setTitle(getString(R.string.tip_create_family_name))
                    .setContent(mFamilyBean.getFamily_name())
                    .setFilterSpeChat("[^a-zA-Z0-9\u4E00-\u9FA5]")
                    .setContentNum(12)
                    .setConfirmBtnText(getString(R.string.btn_title_change_family))
                    .setResultListener(new EditDialog.ResultListener() {
                        @Override
                        public void confirm(String content) {
                            // An empty confirmation is rejected with a toast and never reaches the
                            // presenter.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastError(R.string.edit_dialog_content_empty_hint);
                            } else if(null != mPresenter) {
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
        // Only the name view is updated; the counts and the location are left as they are.
        mTvFamilyName.setText(family_name);
    }

    @Override
    public void onRenameFamilyFailure(int error, String msg) {
        // Prefers the error tip for the code and falls back to the generic rename failure text
        // when there is none.
        String msgErrFamily = RemoteProxyHelper.getErrorTips(error);
        if (msgErrFamily != null) {
            ToastUtil.toastError(msgErrFamily);
        } else {
            ToastUtil.toastError(R.string.err_update_family);
        }
    }

    @Override
    public void onGetFamilyInfo() {
        // Refreshes the family currently shown, or the last-used family if none was loaded; the
        // two event handlers below use the same fallback.
        changeFamily(mFamilyBean != null ? mFamilyBean.getFamily_id() : FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));
    }

    @Override
    public void onCreateFamilySuccess(FamilyBean family) {

    }

    @Override
    public void onCreateFamilyFailed(int errorCode) {

    }

    @Override
    public void onJoinFamilySuccess(FamilyBean family) {
        // 切换家庭
        mPresenter.switchFamily(family);
    }

    @Override
    public void onJoinFamilyFailed(int errorCode, String msg, long familyId) {
        // Four codes open the scan result screen with the code passed as "key_error_code"; -16030
        // switches to the family id passed in; any other code shows its tip, or its raw error
        // message when no tip exists.
        switch (errorCode){
            case -91004:
            case -16029:
            case -16027:
            case -16012:
                Intent intent = new Intent(getApplicationContext(), ScanQRcodeResultActivity.class);
                intent.putExtra("key_error_code",errorCode);
                startActivity(intent);
                break;
            case -16030:
                switchFamily(familyId);
                break;
            default:
                String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
                if(errorStr == null){
                    errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
                }
                ToastUtil.toastError(errorStr);
                break;
        }
    }

    /**
     * 切换家庭并且跳转到家庭页面
     */
    private void switchFamily(long familyId) {

        // The family is looked up locally by id, so the switch receives whatever FamilyModel holds
        // for it.
        FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(familyId);
        mPresenter.switchFamily(familyBean);
    }

    @Override
    public void onSetFamilyLocationSuccess(String opt1, String opt2) {
        String text;
        // Same joining rule as changeFamily: equal names show once, otherwise the two are
        // concatenated.
        text = TextUtils.equals(opt1, opt2) ? opt1 : opt1 + opt2;
        mTvLocation.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Failed or cancelled results are only logged, and a RESULT_OK with another request code
        // is ignored. The scanner returns its text under "result", which the presenter parses.
        if (resultCode != RESULT_OK) {
            BHLog.e(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        }else if(requestCode == REQUEST_CODE){
            String qrCodeResult = data.getStringExtra("result");
            mPresenter.parseNewQRCodeByType(qrCodeResult);
            BHLog.i(TAG, "FamilyManageActivity onActivityResult qrCodeResult=" + qrCodeResult);
        }
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher turns the prompt's answer into requestCameraPermission or
        // onCameraPermissionDenied; without it the scan would not start after a first-time grant.
        FamilyManageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCameraPermission() {
        // Opens the scanner tagged "addFamily" for a result under REQUEST_CODE, which
        // onActivityResult handles.
        HomeScannerActivity.open(this, "addFamily", REQUEST_CODE);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        // Runs when the user declines the camera prompt; the permission manager then shows its
        // camera settings dialog.
        PermissionManager.getInstance().showCameraSettingDialog(this);
    }

    /**
     * 接收新的户主后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectNewAdminEvent(SelectNewAdminEvent selectNewAdminEvent) {
        changeFamily(mFamilyBean != null ? mFamilyBean.getFamily_id() : FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));
    }

    /**
     * 接收户主转让后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferOwnerEvent(TransferOwnerEvent transferOwnerEvent) {
        changeFamily(mFamilyBean != null ? mFamilyBean.getFamily_id() : FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));
    }

    /**
     * 同步家庭管理信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFamilyManageEvent(SyncFamilyManageEvent event) {
        // Unlike the two handlers above, this one asks the presenter to fetch the event's family
        // id from the cloud instead of reloading from FamilyModel directly.
        mPresenter.getFamilyInfoFromCloud(event.getFamilyId());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event is delivered to an activity that is
        // being torn down.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }


}
