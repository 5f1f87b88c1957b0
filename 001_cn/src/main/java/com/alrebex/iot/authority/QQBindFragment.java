/*
 * Starts self-authorization with a music app for the family's panels. On creation it looks up
 * panel devices (category 159); if there are none, the authorize button is hidden and a tip layout
 * shown. Tapping the button checks for the app's package and either offers a download dialog or
 * asks the presenter to authorize. When the presenter reports onAuthorizeBatch, a registered
 * OnStateChangeListener is told the data changed, provided panels exist.
 */
package com.alrebex.iot.authority;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.alrebex.it.audiodevice.bean.FamilyDevicesMusicAuthBean;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;

import java.util.List;

public class QQBindFragment extends BasePresenterFragment<PanelBindPresenter, PanelBindPresenter.IAuthorizeView>
        implements View.OnClickListener, PanelBindPresenter.IAuthorizeView {
    private Button mBtnAuthorize;
    private ConstraintLayout mLayoutTip;
    /**
     * Set once in initView; it chooses both the initial layout and what onAuthorizeBatch does.
     */
    private boolean hasPanel;
    private final String URL_DOWNLOAD_QQ_MUSIC = "https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.qqmusic";
    private CommonDialog mQQMusicDownloadDialog;
    /**
     * Supplied by the host through setOnStateChangeListener and may be null, so it is checked
     * before each call.
     */
    private OnStateChangeListener mOnStateChangeListener;

    @Override
    protected PanelBindPresenter initPresenter() {
        return new PanelBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_authorize_new;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mBtnAuthorize = content.findViewById(R.id.btn_authorize);
        mLayoutTip = content.findViewById(R.id.layout_tip);
        mBtnAuthorize.setOnClickListener(this);
        DeviceManager deviceManager = new DeviceManager();
        // 159: panel device category
        List<RoomDevice> panelDevices = deviceManager.getDevicesByCategory(159);
        hasPanel = panelDevices != null && panelDevices.size() > 0;
        if (!hasPanel) {
            mBtnAuthorize.setVisibility(View.GONE);
            mLayoutTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_authorize) {
            // Without the app, a dialog offers its download page instead of starting
            // authorization.
            if (!isAppInstalled(getActivity(), "com.tencent.qqmusic")) {
                showQQMusicDownloadDialog();
            } else {
                authorizeSelf();
            }
        }
    }

    @Override
    public void showAuthorizeUI() {

    }

    @Override
    public void showUnAuthorizeUI() {

    }

    @Override
    public void showDefaultErrorUI(int statusCode) {

    }

    @Override
    public void refreshPadsPanel() {

    }

    @Override
    public void setNewData(List<FamilyDevicesMusicAuthBean> familyDevicesMusicAuthBeans) {

    }

    @Override
    public void onAuthorizeBatch() {
        if (hasPanel) {
            BHLog.d("QQBindFragment", "mOnStateChangeListener " + mOnStateChangeListener);
            if (mOnStateChangeListener != null) {
                BHLog.d("QQBindFragment", "onDataChanged");
                mOnStateChangeListener.onDataChanged(true);
            }
        } else {
            // With no panels, the same hidden-button, visible-tip state as initView is applied.
            mBtnAuthorize.setVisibility(View.GONE);
            mLayoutTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAuthorizeBatchSuccess() {

    }

    @Override
    public void onAuthorizeBatchFail() {

    }

    @Override
    public void onAuthorizeBatchTips(int resId) {
        ToastUtil.showShort(resId);
    }

    @Override
    public void onTokenExpired() {

    }

    private void authorizeSelf() {
        if (mPresenter != null) {
            mPresenter.authorizeSelf(getContext());
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mOnStateChangeListener = listener;
    }

    private void showQQMusicDownloadDialog() {
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
        if (mQQMusicDownloadDialog == null || !mQQMusicDownloadDialog.isShowing()) {
            mQQMusicDownloadDialog = new CommonDialog(getActivity());
            mQQMusicDownloadDialog
                    .setDialogMessage(getString(R.string.qq_music_not_download))
                    .setDialogTitle(R.string.title_tips)
                    .setDialogEnsure(R.string.ensure)
                    .setDialogCancel(R.string.cancel)
                    .show();
            mQQMusicDownloadDialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    mQQMusicDownloadDialog.dismiss();
                    // Confirming dismisses the dialog and opens the download page through
                    // RouteUtil.
                    RouteUtil.viewQQMusicDownload(getActivity(), URL_DOWNLOAD_QQ_MUSIC);
                }

                @Override
                public void onCancelClick(View view) {
                    mQQMusicDownloadDialog.dismiss();
                }
            });
        }
    }

    /**
     * 判断app是否安装
     *
     * @param context context
     * @param pkgName 包名
     * @return 是否安装
     */
    private boolean isAppInstalled(Context context, String pkgName) {
        // Result is true if either check finds the package. PackageManager's enabled flag is read
        // first, and a NameNotFoundException leaves it false. A false result then triggers a
        // search of AppInfoUtils' app list for the same package name.
        PackageManager pm = context.getPackageManager();
        boolean enabled = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            enabled = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!enabled) {
            List<AppInfoUtils.AppInfo> list = AppInfoUtils.getAllAppsInfo(context);
            for (AppInfoUtils.AppInfo info : list) {
                if (TextUtils.equals(info.getPackageName(), pkgName)) {
                    enabled = true;
                    break;
                }
            }
        }

        return enabled;
    }
}
