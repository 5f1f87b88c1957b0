/*
 * Lists a user's devices grouped by family and lets the user pick which ones to authorize or
 * de-authorize for a music account, then sends all the changes in one batch request. initData asks
 * the presenter for the service state, and the presenter's callbacks request per-device status,
 * which arrives in setNewData and fills the list. Checkbox changes go through onChecked, which
 * records in mSelectAuthMap only the rows whose selection differs from their loaded state; the
 * authorize button is enabled only while that map is non-empty. The shared mIsCheckReturn flag
 * tells onChecked to ignore checkbox changes that the code makes itself while binding rows.
 */
package com.alrebex.iot.authority;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.bean.FamilyDevicesMusicAuthBean;
import cn.alrebex.it.audiodevice.bean.MusicAuthBean;
import cn.alrebex.it.audiodevice.request.AuthMediaBatchRequest;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.PopupWindowMenu;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route annotation lets the router library open this screen by its path, in addition to the
 * two start helpers below.
 */
@Route(path = "/authority/batch/audio_auth")
public class SettingsQQBindActivity extends BasePresenterActivity<MediaAuthorizePresenter, MediaAuthorizePresenter
        .IAuthorizeView> implements MediaAuthorizePresenter.IAuthorizeView, View.OnClickListener {
    private static final String TAG = SettingsQQBindActivity.class.getSimpleName();

    /**
     * 未授权
     */
    private static final int UN_AUTH = 0;
    /**
     * 授权
     */
    private static final int AUTH = 1;

    /**
     * item类型 头
     */
    private static final int ITEM_HEADER = 100;

    /**
     * item类型 尾
     */
    private static final int ITEM_FOOTER = 200;

    /**
     * item类型 默认
     */
    private static final int ITEM_DEFAULT = 300;

    private Button mBtnAuthorize;
    private PopupWindowMenu mPopupWindowMenu;
    /**
     * Device the screen was opened from, or null; its row gets a mask and the list scrolls to it
     * after loading.
     */
    private RoomDevice mFromDevice;
    private CommonAdapter<MusicAuthBean> mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * While true, onChecked ignores events, so setChecked calls that only redraw a row's stored
     * state are not counted as user choices.
     */
    private boolean mIsCheckReturn;
    private ImageView mIvHead;
    private TextView mTvProfileTips;
    /**
     * Keyed by device uuid, with AUTH or UN_AUTH as the value; holds pending changes only, never
     * rows left in their loaded state.
     */
    private HashMap<String, Integer> mSelectAuthMap;
    /**
     * Compared with each bean's user id to decide whether an existing authorization belongs to
     * this user.
     */
    private long mUserId;
    private CommonDialog mUnBindDialog;
    private CommonDialog mTokenDatedDialog;
    private CommonDialog mQQMusicDownloadDialog;
    /**
     * Page opened by the download dialog when the music app is not installed.
     */
    private final String URL_DOWNLOAD_QQ_MUSIC = "https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.qqmusic";

    /**
     * Opens the screen with no source device, so no row is masked and the list stays at position
     * 0.
     */
    public static void start(@NonNull Context context, int mediaVendor) {
        Intent intent = new Intent(context, SettingsQQBindActivity.class);
        intent.putExtra("extra_media_vendor", mediaVendor);
        context.startActivity(intent);
    }

    /**
     * The device goes under the same key that readFrom and onSaveInstanceState use.
     */
    public static void start(@NonNull Context context, int mediaVendor, RoomDevice deviceFrom) {
        Intent intent = new Intent(context, SettingsQQBindActivity.class);
        intent.putExtra("extra_media_vendor", mediaVendor);
        intent.putExtra("KEY_ROOM_DEVICE", deviceFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the source device first so mFromDevice is already set when the base class's
        // onCreate runs.
        readFrom(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * A saved bundle takes priority over the launching intent; both are read with the same key.
     */
    private void readFrom(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFromDevice = savedInstanceState.getParcelable("KEY_ROOM_DEVICE");
        } else {
            mFromDevice = getIntent().getParcelableExtra("KEY_ROOM_DEVICE");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the key readFrom looks for, so a recreated screen keeps its source device.
        outState.putParcelable("KEY_ROOM_DEVICE", mFromDevice);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If creation found no device, the restored bundle is tried again, and only a hit rebuilds
        // the layout and reloads the data so masking and scrolling can use it.
        if (mFromDevice == null) {
            readFrom(savedInstanceState);
            if (mFromDevice != null) {
                initLayout();
                initData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_authorize;
    }

    @Override
    protected MediaAuthorizePresenter initPresenter() {
        return new MediaAuthorizePresenter();
    }

    @Override
    protected void initContentView() {
        mBtnAuthorize = findViewById(R.id.btn_authorize);
        mTvProfileTips = findViewById(R.id.tv_profile_tips);
        mRecyclerView = findViewById(R.id.recycle_view);
        mIvHead = findViewById(R.id.iv_head);
        initRecyclerView();
        mBtnAuthorize.setOnClickListener(this);
        // headRightIv is the header's right icon; its clicks reach onClick and open the popup
        // menu.
        headRightIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setHeaderCenter(R.string.setting_qq_music);
        setHeadRightImage(R.drawable.ic_more_right);
        // A fresh map is created before queryQQMusicStat, so later presenter callbacks always have
        // one to clear or fill.
        mSelectAuthMap = new HashMap<>();
        // Read once per initData; every selection comparison in onChecked and setNewData uses this
        // value.
        mUserId = UserModel.getInstance().getLastUserId();
        queryQQMusicStat();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<MusicAuthBean>(this, R.layout.item_family_devices_music_auth) {
            // When a row is attached again, its checkbox is reset from the bean with the flag
            // raised, so the reset does not reach onChecked; a null bean is skipped.
            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                ViewHolder viewHolder = (ViewHolder) holder;
                CheckBox checkBox = viewHolder.getView(R.id.check_box);
                MusicAuthBean bean = mAdapter.getItem(viewHolder.getAdapterPosition());
                if (bean != null) {
                    mIsCheckReturn = true;
                    checkBox.setChecked(bean.isSelected());
                    mIsCheckReturn = false;
                }
            }

            @Override
            protected void convert(ViewHolder holder, MusicAuthBean musicAuthBean, int position) {
                CheckBox checkBox = holder.getView(R.id.check_box);
                ViewGroup child = holder.getView(R.id.card_bg_layout);
                Group groupTitle = holder.getView(R.id.group_title);
                View line = holder.getView(R.id.line);
                View viewPlace = holder.getView(R.id.view_place);

                int itemType = musicAuthBean.getItemType();
                // A list with one entry gets the full card background and no divider, whatever its
                // item type.
                if (mAdapter.getDatas().size() == 1) {
                    child.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                    line.setVisibility(View.INVISIBLE);
                } else if (itemType == ITEM_HEADER) {
                    child.setBackgroundResource(R.drawable.shape_add_room_device_header);
                    groupTitle.setVisibility(View.VISIBLE);
                    viewPlace.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else if (itemType == ITEM_FOOTER) {
                    child.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                    groupTitle.setVisibility(View.GONE);
                    viewPlace.setVisibility(View.GONE);
                    line.setVisibility(View.INVISIBLE);
                } else {
                    child.setBackgroundResource(R.drawable.shape_add_room_device_key);
                    groupTitle.setVisibility(View.GONE);
                    viewPlace.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.tv_title, musicAuthBean.getFamilyName());
                holder.setText(R.id.tv_device_name, musicAuthBean.getRoomName() + "•" + musicAuthBean.getDeviceName());
                // The mask appears only on the row whose uuid equals the source device's uuid.
                holder.setVisible(R.id.tv_mask, mFromDevice != null && TextUtils.equals(musicAuthBean.getDeviceUuid(),
                        mFromDevice.getDevice_uuid()));
                // An authorized row shows the binding user's name in the formatted string; any
                // other row shows a prompt to bind.
                holder.setText(R.id.tv_bind_info, musicAuthBean.isAuth() ? String.format(getString(R.string
                        .bind_qq_music_by_user), musicAuthBean.getUserName()) : getString(R.string
                        .stat_bind_qq_music_service));

                // Raising the flag around setChecked keeps a recycled view's old listener from
                // recording this redraw as a user change.
                mIsCheckReturn = true;
                checkBox.setChecked(musicAuthBean.isSelected());
                mIsCheckReturn = false;

                // Replaces the listener left from any earlier bind of this view; the bean is
                // looked up by the position given to this bind.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        onChecked(mAdapter.getItem(position), isChecked);
                    }
                });
            }
        };

        mAdapter.addChildClickViewIds(R.id.card_bg_layout, R.id.tv_all);
        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int position) {
                switch (view.getId()) {
                    // Tapping the card toggles the checkbox with the flag cleared, so the listener
                    // passes the change to onChecked.
                    case R.id.card_bg_layout:
                        CheckBox checkBox = holder.getView(R.id.check_box);
                        if (checkBox != null) {
                            mIsCheckReturn = false;
                            checkBox.setChecked(!checkBox.isChecked());
                        }
                        break;
                    // Selects every row whose family id matches the tapped row's. Rows with a live
                    // holder are checked through their checkbox so the listener records them; rows
                    // without one go straight to onChecked. Example: a family of four with two
                    // rows on screen gives two listener calls and two direct calls.
                    case R.id.tv_all:
                        MusicAuthBean authBean = mAdapter.getItem(position);
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            MusicAuthBean mab = mAdapter.getItem(i);
                            if (authBean.getFamilyId() == mab.getFamilyId()) {
                                mab.setSelected(true);
                                ViewHolder vh = (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                                if (vh == null) {
                                    onChecked(mab, true);
                                } else {
                                    CheckBox cb = vh.getView(R.id.check_box);
                                    if (cb != null) {
                                        mIsCheckReturn = false;
                                        cb.setChecked(true);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The map stores differences from the loaded state. A row authorized by this user adds UN_AUTH
     * when unchecked and is removed when checked again. Any other row adds AUTH when checked and
     * is removed when unchecked. The button is then enabled only if at least one difference
     * remains.
     */
    private void onChecked(MusicAuthBean mi, boolean isSelect) {
        if (!mIsCheckReturn) {
            mi.setSelected(isSelect);
            // A row authorized by another user counts as not authorized here, so checking it
            // queues AUTH for this user.
            boolean isAuth = (mi.isAuth() && mi.getUserId() == mUserId);
            String key = mi.getDeviceUuid();
            if (isSelect) {
                if (isAuth) {
                    mSelectAuthMap.remove(key);
                } else {
                    mSelectAuthMap.put(key, AUTH);
                }
            } else {
                if (isAuth) {
                    mSelectAuthMap.put(key, UN_AUTH);
                } else {
                    mSelectAuthMap.remove(key);
                }
            }
            boolean clickable = (mSelectAuthMap.size() > 0);
            mBtnAuthorize.setBackgroundResource(clickable ? R.drawable.ripple_button2 : R.drawable
                    .shape_round_corner_rectangle_gray_disable);
            mBtnAuthorize.setEnabled(clickable);
        }
    }

    /**
     * Each presenter call is skipped when no presenter exists.
     */
    private void queryQQMusicStat() {
        if (mPresenter != null) {
            mPresenter.queryQQMusicStat();
        }
    }

    private void prepareQQMusicServer() {
        if (mPresenter != null) {
            mPresenter.prepareQQMusicServer(getApplicationContext());
        }
    }

    private void unAuthorizeSelf() {
        if (mPresenter != null) {
            mPresenter.unAuthSelf(getApplicationContext());
        }
    }

    /**
     * 群组批量授权
     */
    private void authorizeBatch() {
        // Builds one request entry per map key by finding the row with that uuid and passing it
        // the AUTH or UN_AUTH value; keys with no matching row are dropped. An empty map still
        // sends an empty list.
        List<AuthMediaBatchRequest.AuthBean> authBeanList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : mSelectAuthMap.entrySet()) {
            for (MusicAuthBean mab : mAdapter.getDatas()) {
                if (TextUtils.equals(entry.getKey(), mab.getDeviceUuid())) {
                    AuthMediaBatchRequest.AuthBean authBean = mab.toAuthBean(entry.getValue());
                    authBeanList.add(authBean);
                    break;
                }
            }
        }
        if (mPresenter != null) {
            mPresenter.authorizeBatch(getApplicationContext(), authBeanList);
        }
    }

    @Override
    public void showAuthorizeUI() {
        // 查询设备群列表绑定状态
        refreshPadsPanel(true);
    }

    @Override
    public void showUnAuthorizeUI() {
        // 查询设备群列表绑定状态
        refreshPadsPanel();
    }

    @Override
    public void refreshPadsPanel() {
        refreshPadsPanel(false);
    }

    private void refreshPadsPanel(boolean checkToken) {
        if (mPresenter != null) {
            // Uses the current user's id at call time, while selection comparisons use mUserId
            // from initData.
            mPresenter.getPadsAuthorizeStat(UserModel.getInstance().getCurrentUser().getUser_id(), checkToken);
        }
    }

    @Override
    public void setNewData(List<FamilyDevicesMusicAuthBean> familyDevicesBeans) {
        // Pending changes and the enabled button are reset before the new data, so choices made
        // against the old list are not sent.
        disableAuthorizeBtn();
        mSelectAuthMap.clear();
        mIvHead.setAlpha(1.0f);
        mTvProfileTips.setText(R.string.qq_music_bind_batch_tips);
        mTvProfileTips.setTextSize(23);
        mTvProfileTips.setTextColor(getResources().getColor(R.color.white));
        hideLoadingDialog();

        // Index of the source device in the flattened list; stays 0 when there is no device or no
        // match.
        int curPos = 0;
        List<MusicAuthBean> data = new ArrayList<>();
        for (FamilyDevicesMusicAuthBean bean : familyDevicesBeans) {
            List<MusicAuthBean> list = bean.getList();
            if (list != null) {
                int listSize = list.size();
                for (int i = 0; i < listSize; i++) {
                    MusicAuthBean mi = bean.getList().get(i);
                    // Within each family the first row is the header and the last is the footer. A
                    // family of three gives header, default, footer; a family of two gives header,
                    // footer; a single row is a header, because index 0 is tested first.
                    if (i == 0) {
                        mi.setItemType(ITEM_HEADER);
                    } else if (i == (listSize - 1)) {
                        mi.setItemType(ITEM_FOOTER);
                    } else {
                        mi.setItemType(ITEM_DEFAULT);
                    }
                    // Rows start checked only when authorized by this user, the same test
                    // onChecked uses, so the map starts empty and the button stays disabled.
                    mi.setSelected(mi.isAuth() && mi.getUserId() == mUserId);
                    if (mFromDevice != null) {
                        if (TextUtils.equals(mi.getDeviceUuid(), mFromDevice.getDevice_uuid())) {
                            // Taken before the add, so it equals the index the row receives; with
                            // two rows already added it is 2.
                            curPos = data.size();
                        }
                    }
                    data.add(mi);
                }
            }
        }

        mAdapter.setNewData(data);
        mRecyclerView.scrollToPosition(curPos);
    }

    private void disableAuthorizeBtn() {
        // The button is made visible but stays disabled until onChecked records a change.
        mBtnAuthorize.setVisibility(View.VISIBLE);
        mBtnAuthorize.setBackgroundResource(R.drawable.shape_round_corner_rectangle_gray_disable);
        mBtnAuthorize.setEnabled(false);
    }

    @Override
    public void showEmptyUI() {
        // Dims the header image and shows the smaller no-device tip in a faded colour; setNewData
        // restores full opacity and size.
        mIvHead.setAlpha(0.3f);
        mTvProfileTips.setText(R.string.bind_no_device_tips);
        mTvProfileTips.setTextSize(14);
        mTvProfileTips.setTextColor(getResources().getColor(R.color.white_40));
    }

    @Override
    public void showDefaultErrorUI(int errCode) {
        // Prefers the tips text for the code and falls back to the general error message only when
        // the tips lookup returns null.
        String errMsg = RemoteProxyHelper.getErrorTips(errCode);
        if (null == errMsg) {
            errMsg = RemoteProxyHelper.getErrorMsg(errCode);
        }
        showErrorView(errMsg);
    }

    @Override
    public void onAuthorizeBatchTips(int tipsRes) {
        ToastUtil.showShort(tipsRes);
    }

    @Override
    public void onUnAuthorizeSelfTips(int tipsRes) {
        // After the message the screen closes.
        ToastUtil.showShort(tipsRes);
        finish();
    }

    @Override
    public void onTokenExpired() {
        showTokenDatedDialog();
    }

    /**
     * Checks the package's enabled flag first. A missing or disabled package falls back to
     * scanning the app list, so a disabled package that appears in that list still counts as
     * installed.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        boolean enable = false;
        try {
            enable = manager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed, fall back to the app list below
        }
        if (!enable) {
            List<AppInfoUtils.AppInfo> appLists = AppInfoUtils.getAllAppsInfo(context);
            for (AppInfoUtils.AppInfo info : appLists) {
                String pkgName = info.getPackageName();
                if (TextUtils.equals(pkgName, packageName)) {
                    enable = true;
                    break;
                }
            }
        }
        return enable;
    }

    public boolean isCloudLogin() {
        RemoteProxy mIotService = RemoteProxy.getInstance();
        // Both a connected cloud link and a cloud login are required.
        return mIotService.isConnected(RemoteProxy.REMOTE_CLOUD) && LoginManager.getInstance().isCloudLogin();
    }

    private void unbindDevices() {
        // A new dialog is built only when none is already showing, so repeated taps don't stack
        // dialogs.
        if (mUnBindDialog == null || !mUnBindDialog.isShowing()) {
            mUnBindDialog = new CommonDialog(this);
            mUnBindDialog.setDialogTitle(getString(R.string.is_unbind)).setDialogMessage(getString(R.string
                    .unbind_qq_music_tips)).setDialogEnsure(R.string.ensure).setDialogCancel(R.string.cancel_action)
                    .show();
            mUnBindDialog.setDialogListener(new CommonDialog.OnClickListener() {

                @Override
                public void onEnsureClick(View view) {
                    // Confirming asks the presenter to remove this user's own binding; cancel only
                    // closes the dialog.
                    unAuthorizeSelf();
                }

                @Override
                public void onCancelClick(View v) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The header icon opens the menu; the bottom button starts the batch.
        if (v.getId() == R.id.iv_header_right) {
            showPopWindow();
        } else if (v.getId() == R.id.btn_authorize) {
            onClickAuthorizeBatch();
        }
    }

    private void showPopWindow() {
        // The menu is built once. Its single item reads the presenter's isAuthorize at click time:
        // unbind when authorized, otherwise run the same batch flow as the button.
        if (mPopupWindowMenu == null) {
            mPopupWindowMenu = new PopupWindowMenu(this, new ArrayList<String>(), new PopupWindowMenu
                    .OnItemClickListener() {
                @Override
                public void onItemClick(View view, ViewHolder holder, int position) {
                    if (((MediaAuthorizePresenter) mPresenter).isAuthorize()) {
                        unbindDevices();
                    } else {
                        onClickAuthorizeBatch();
                    }
                }
            });
        }

        // The label is rebuilt on every show so it matches the current state.
        List<String> typeList = new ArrayList<>();
        typeList.add(getString(mPresenter.isAuthorize() ? R.string.unbind_qq_music : R.string.qq_music_user_bind));
        mPopupWindowMenu.getAdapter().setNewData(typeList);

        mPopupWindowMenu.showPopupWindow(headRightIv);
    }
    /**
     * Refuses with a network toast unless cloud login holds, then offers a download when the music
     * app's package is missing, and only otherwise sends the batch.
     */
    public void onClickAuthorizeBatch(){
        if (isCloudLogin()) {
            if (!isAppInstalled(getApplicationContext(), "com.tencent.qqmusic")) {
                showQQMusicDownloadDialog();
            } else {
                authorizeBatch();
            }
        } else {
            ToastUtil.showShort(R.string.net_error_try_later);
        }
    }

    private void showTokenDatedDialog() {
        // The dialog can't be cancelled by tapping outside. Rebinding resends the current
        // selections; cancel closes the screen.
        if (mTokenDatedDialog == null || !mTokenDatedDialog.isShowing()) {
            mTokenDatedDialog = new CommonDialog(this);
            mTokenDatedDialog.setCancelable(false);
            mTokenDatedDialog.setDialogTitle(R.string.qq_token_dated).setDialogMessage(getString(R.string
                    .qq_token_dated_tips)).setDialogEnsure(R.string.rebind_ensure).setDialogCancel(R.string.cancel)
                    .show();
            mTokenDatedDialog.setDialogListener(new CommonDialog.OnClickListener() {

                @Override
                public void onEnsureClick(View view) {
                    authorizeBatch();
                }

                @Override
                public void onCancelClick(View v) {
                    finish();
                }
            });
        }
    }

    private void showQQMusicDownloadDialog() {
        // Both buttons dismiss the dialog; ensure then opens the download page through RouteUtil.
        if (mQQMusicDownloadDialog == null || !mQQMusicDownloadDialog.isShowing()) {
            mQQMusicDownloadDialog = new CommonDialog(this);
            mQQMusicDownloadDialog.setDialogMessage(getString(R.string.qq_music_not_download)).setDialogTitle(R
                    .string.title_tips).setDialogEnsure(R.string.ensure).setDialogCancel(R.string.cancel).show();
            mQQMusicDownloadDialog.setDialogListener(new CommonDialog.OnClickListener() {

                @Override
                public void onEnsureClick(View view) {
                    mQQMusicDownloadDialog.dismiss();
                    RouteUtil.viewQQMusicDownload(SettingsQQBindActivity.this, URL_DOWNLOAD_QQ_MUSIC);
                }

                @Override
                public void onCancelClick(View v) {
                    mQQMusicDownloadDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is cleared and released after the base class's teardown.
        mSelectAuthMap.clear();
        mSelectAuthMap = null;
    }

}
