/*
 * Bottom sheet that lets the user share by WeChat or SMS and reports outcomes through one
 * IShareCallback. The visible sheet is the inner mSharePopWindow, not this PopupWindow itself.
 * showSharePopWindow records the host Activity and dims it, and a button click picks a share
 * implementation from ShareImplFactory and calls the onOkClick hook. doShare then sends content
 * with that implementation. Any dismissal of the sheet restores the Activity's alpha and calls
 * release, which destroys the implementation; a separate small popup shows a timed result tip.
 */
package cn.alrebex.it.hdtoolkits.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alrebex.it.hdtoolkits.R;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.share.inner.IShareBase;
import cn.alrebex.it.hdtoolkits.share.inner.IShareCallback;
import cn.alrebex.it.hdtoolkits.share.inner.ShareImplFactory;
import cn.alrebex.it.logger.BHLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * 下方弹出
 */
public class SharePopWindow extends PopupWindow {

    private static final String TAG = "SharePopWindow";

    private Context mContext;
    /**
     * Set only by the showSharePopWindow overloads; backgroundAlpha, the result tip and the WeChat
     * dialog all read it, so a show call must come first.
     */
    private Activity mActivity;
    private PopupWindow mSharePopWindow;
    /**
     * Replaced on each WeChat or SMS click, used by doShare, and destroyed by release.
     */
    private IShareBase mShare;
    private IShareCallback mCallback;
    private ShareEntity mShareEntity;
    private PopupWindow inviteResultPopupWindow;

    /**
     * Both popups are inflated here, before any Activity is known; the click and dismiss listeners
     * read mActivity only later.
     */
    public SharePopWindow(Context context, IShareCallback callback) {
        super(context);
        this.mContext = context;
        this.mCallback = callback;

        inintSharePopup();

        initInviteResultPopupWindow();
    }

    private void inintSharePopup() {

        class MyClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                BHLog.i(TAG, "View " + id + " is clicked!");

                // WeChat availability is checked before onOkClick; when it fails only the dialog
                // appears and this click shares nothing.
                if (id == R.id.invite_new_weixin) {
                    BHLog.i(TAG, "weixin is clicked!");
                    mShare = ShareImplFactory.getShareImpl(mActivity, ShareConstant.SHARE_WEIXIN_SESSION);

                    if (!mShare.isSupportAppShare()) {
                        showNoWeChatDialog();
                    } else {
                        onOkClick(v);
                    }

                } else if (id == R.id.invite_new_duanxin) {
                    BHLog.i(TAG, "duanxin is clicked!");
                    mShare = ShareImplFactory.getShareImpl(mActivity, ShareConstant.SHARE_SMS);
                    onOkClick(v);
                } else if (id == R.id.invite_new_cancel) {
                    // Cancel runs the hook first, then reports SHARE_CANCEL as both channel and
                    // code; the dismissal then triggers the listener below, which releases
                    // resources.
                    onCancelClick(v);
                    mCallback.onShareResp(ShareConstant.SHARE_CANCEL, ShareConstant.SHARE_CANCEL);
                    dismissPopWindow();
                }
            }

        }

        MyClickListener listener = new MyClickListener();

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_share, null);
        mSharePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSharePopWindow.setOutsideTouchable(true);
        mSharePopWindow.setFocusable(true);

        // 绑定控件的点击事件
        view.findViewById(R.id.invite_new_duanxin).setOnClickListener(listener);
        view.findViewById(R.id.invite_new_weixin).setOnClickListener(listener);
        view.findViewById(R.id.invite_new_cancel).setOnClickListener(listener);

        // Runs on every dismissal of the sheet, whether from cancel, doShare or release, undoing
        // the 0.4 dimming and destroying the share implementation.
        mSharePopWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BHLog.i(TAG, "onDismiss enter");
                backgroundAlpha(1.0f);
                release();
            }
        });
    }

    /**
     * Empty hooks for subclasses; onOkClick runs after mShare is set for the clicked channel,
     * onCancelClick before the cancel result is sent.
     */
    protected void onCancelClick(View v) {
    }

    protected void onOkClick(View v) {
    }

    /**
     * 显示好友分享界面
     */
    public void showSharePopWindow(Activity pActivity, ShareEntity pShareEntity) {
        mActivity = pActivity;
        mShareEntity = pShareEntity;
        mSharePopWindow.showAtLocation(pActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * 显示好友分享界面
     */
    public void showSharePopWindow(Fragment pFragment, ShareEntity pShareEntity) {
        // Anchors to the Fragment's view instead of the decor view, so getView() must already be
        // non-null.
        mActivity = pFragment.getActivity();
        mShareEntity = pShareEntity;
        mSharePopWindow.showAtLocation(pFragment.getView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * 显示好友分享界面
     */
    public void showSharePopWindow(Activity pActivity) {
        // Leaves mShareEntity as set by any earlier call.
        mActivity = pActivity;
        mSharePopWindow.showAtLocation(pActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * Changes the alpha of the whole Activity window: 0.4 dims it while the sheet is shown and 1.0
     * restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 邀请结果提示
     * 初始化
     */
    private void initInviteResultPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_invite_result_popupwindow, null);
        inviteResultPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inviteResultPopupWindow.setOutsideTouchable(true);
        inviteResultPopupWindow.setFocusable(true);

        view.findViewById(R.id.tv_result_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteResultPopupWindow.dismiss();
            }
        });
    }

    /**
     * 邀请结果提示
     * 显示
     */
    private void showInviteResultPopupWindow() {
        // Placed at the top-right corner, 140 pixels down from the top of the decor view.
        inviteResultPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 140);
    }

    /**
     * 显示分享结果提示
     */
    public void showShareResultTip() {

        // Timeline: after 1 s the tip appears on the main thread and 3 s later it is dismissed, so
        // it stays about 4 s after the call unless tapped away; each step is skipped if the
        // Activity is finishing.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        if (!mActivity.isFinishing()) {
                            showInviteResultPopupWindow();

                            // 3秒后自动关闭
                            Observable.timer(3000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() {
                                            // The isShowing check covers the case where the user
                                            // already tapped the tip closed.
                                            if (!mActivity.isFinishing() && inviteResultPopupWindow.isShowing()) {
                                                inviteResultPopupWindow.dismiss();
                                            }
                                        }
                                    })
                                    .subscribe();

                        }
                    }
                })
                .subscribe();

    }

    /**
     * Also called from the dismiss listener and the no-WeChat dialog, so for one share it can run
     * more than once.
     */
    public void release() {
        if (mSharePopWindow != null) mSharePopWindow.dismiss();
        if (mShare != null) mShare.destroy();
        if (inviteResultPopupWindow != null) {
            inviteResultPopupWindow.dismiss();
        }
    }

    /**
     * Precondition: mShare must have been chosen by a click on the same view id; any other id does
     * nothing and leaves the sheet open.
     */
    public void doShare(View v, ShareEntity entity){

        int id = v.getId();

        if (id == R.id.invite_new_weixin) {
            // On SHARE_ERR_OK this method sends nothing itself and leaves mCallback with the
            // implementation; only an immediate non-OK return is reported here.
            int ret = mShare.shareContent(entity, mCallback);

            if (ret != ShareConstant.SHARE_ERR_OK) {
                mCallback.onShareResp(ShareConstant.SHARE_WEIXIN_SESSION, ret);
            }
            dismissPopWindow();

        } else if (id == R.id.invite_new_duanxin) {
            // The SMS result is always reported here, with SHARE_SMS as the channel.
            int ret = mShare.shareContent(entity, null);
            mCallback.onShareResp(ShareConstant.SHARE_SMS, ret);
            dismissPopWindow();
        }
    }

    /**
     * dismiss PopWindow
     */
    private void dismissPopWindow() {
        if (mSharePopWindow != null) mSharePopWindow.dismiss();
    }

    /**
     * 未安装微信或者安装版本太低弹出框
     */

    private void showNoWeChatDialog() {
        // It cannot be cancelled by Back or an outside touch, so the OK button is the only way to
        // close it.
        final Dialog dialog;
        LayoutInflater factory = LayoutInflater.from(mActivity);
        View view = factory.inflate(R.layout.dialog_no_wechat, null);
        TextView btnOk = (TextView) view.findViewById(R.id.tv_ok_btn);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_no_wechat_content);
        tvContent.setText(mContext.getString(R.string.down_wechat_tip));
        btnOk.setText(mContext.getString(R.string.down_wechat_tip_ok));
        dialog = new Dialog(mContext, R.style.NoWeChatDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lParams = window.getAttributes();
        // If sizing throws, the exception is ignored and the dialog is shown without these window
        // settings.
        try {
            lParams.dimAmount = 0.3f;
            // 300 by 130 dp, converted to pixels for this screen.
            lParams.width = ScreenUtils.dpToPx(300.0f);
            lParams.height = ScreenUtils.dpToPx(130.0f);
            lParams.gravity = Gravity.CENTER;
            window.setAttributes(lParams);
        } catch (Exception e) {

        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports WeChat as unsupported, then releases, which also dismisses the sheet
                // that is still open.
                dialog.dismiss();
                mCallback.onShareResp(ShareConstant.SHARE_WEIXIN_SESSION, ShareConstant.SHARE_ERR_UNSUPPORT);
                release();
            }
        });

        dialog.show();
    }
}
