/*
 * This activity is registered with ARouter at "/vc/authorization" and shows one of several bind or
 * unbind layouts for a visible-intercom account. It picks the layout from the integer "type"
 * intent extra. The presenter supplies the avatar URL, a BindBean with the address and creator
 * phone, and the family name, which fill the shared title, content, hint and confirm views. The
 * confirm button starts a bind (type 1) or a force-unbind confirmation (type 5) on the presenter.
 * The IView callbacks then show result dialogs that route to "/vc/home_page" or "/vc/scan" and
 * finish this screen.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.beans.BindBean;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationAuthorizationPresenter;
import cn.alrebex.it.phone.visibleconversation.views.BottomHintDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 可视对讲授权页面
 */

@Route(path = "/vc/authorization")
public class VisibleConversationAuthorizationActivity extends
        BasePresenterActivity<VisibleConversationAuthorizationPresenter, VisibleConversationAuthorizationPresenter.IView>
        implements VisibleConversationAuthorizationPresenter.IView {

    private static final String TAG = VisibleConversationAuthorizationActivity.class.getSimpleName();

    private ImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvHint;
    private TextView tvConfirm;
    private TextView tvConfirmHint;
    /**
     * Layout type read once from the intent; both showUIByType and every click listener in
     * initClick branch on it, so it must stay fixed for the activity's life.
     */
    private int typeUI;

    @Override
    protected VisibleConversationAuthorizationPresenter initPresenter() {
        return new VisibleConversationAuthorizationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visible_conversation_authorization;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ivAvatar = (ImageView) findViewById(R.id.iv_a_avatar);
        tvTitle = (TextView) findViewById(R.id.tv_a_title);
        tvContent = (TextView) findViewById(R.id.tv_a_content);
        tvHint = (TextView) findViewById(R.id.tv_a_hint);
        tvConfirm = (TextView) findViewById(R.id.tv_a_confirm);
        tvConfirmHint = (TextView) findViewById(R.id.tv_a_confirm_hint);
        // A missing "type" extra yields 0, which falls to the default branch and shows the error
        // view.
        typeUI = getIntent().getIntExtra("type",0);
        // The views must be bound before this call because each show* method writes into them;
        // initClick comes after so the listeners see the final typeUI.
        showUIByType();
        initClick();
    }

    private void showAvatar(){
        // 36dp converted to pixels; the override below makes the loaded image 2 × radius square,
        // i.e. 72dp, before it is cropped to a circle.
        final int radius = ConvertUtils.dp2px(this,36);
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(radius * 2, radius * 2).circleCrop();
        // Placeholder and error both fall back to the default avatar, so a null or failed URL from
        // the presenter still shows an image.
        GlideApp.with(VisibleConversationAuthorizationActivity.this)
                .load(mPresenter.getAvatar())
                .circleCrop()
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(ivAvatar);
    }

    private void showUIByType(){
        showAvatar();
        // Types 2 and 4 share one layout; 3 and every unlisted value go to the error view.
        switch (typeUI){
            case 1:
                showUnbindSameUnbind();
                break;
            case 2:
            case 4:
                showUnbindSameBind();
                break;
            case 5:
                showBindOtherBindSameUnbind();
                break;
            default:
                showErrorView();
                break;
        }
    }

    /**
     * 未绑定 + 未绑定
     * // 确定授权，成为家属（恭喜你已获得小区授权，来看看多彩的手机生活吧）
     */
    private void showUnbindSameUnbind(){
        setHeaderCenter(R.string.confirm_authorization);
        BindBean bindBean = mPresenter.getBindInfo();
        // Each show* method needs the presenter's BindBean for the address text; without it the
        // layout is replaced by the error view instead of showing half-filled views.
        if (bindBean == null){
            BHLog.e(TAG,"showUnbindSameUnbind bindBean null !");
            showErrorView();
        }else {
            // The address fills the format slot in the title, and the family name fills the one in
            // the content line.
            tvTitle.setText(String.format(getString(R.string.authorization_content_hint),bindBean.getAddress()));
            tvContent.setText(String.format(getString(R.string.bind_family_hint),mPresenter.getFamilyName()));
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(R.string.how_to_change_or_create_family);
            tvConfirm.setText(R.string.do_authorization);
            tvConfirmHint.setVisibility(View.GONE);
        }
    }

    /**
     * 未绑定 + 已绑定
     * 此授权码&家属码将您加入到[[***的家]] 需要更换或创建家园吗？
     */
    private void showUnbindSameBind(){
        setHeaderCenter(R.string.conversation_account);
        BindBean bindBean = mPresenter.getBindInfo();
        if (bindBean == null){
            BHLog.e(TAG,"showUnbindSameBind bindBean null !");
            showErrorView();
        }else {
            tvTitle.setText(R.string.bind_code_change_family_title);
            tvContent.setText(String.format(getString(R.string.bind_code_change_family_content),mPresenter.getFamilyName(),bindBean.getAddress()));
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(R.string.how_to_change_or_create_family);
            // The confirm button is hidden here, so for types 2 and 4 only the hint text remains
            // clickable.
            tvConfirm.setVisibility(View.GONE);
            tvConfirmHint.setVisibility(View.GONE);
        }
    }

    /**
     * 此授权码&家属码将您加入到[***的家] 如需加入[***].请联系管理员删除第一次授权的记录，再进行变更授权
     * 已绑定 + 已绑定
     */
    private void showBindOtherBindSameBind(){
        setHeaderCenter(R.string.conversation_account);
        BindBean bindBean = mPresenter.getBindInfo();
        if (bindBean == null){
            BHLog.e(TAG,"showBindOtherBindSameBind bindBean null !");
            showErrorView();
        }else {
            tvTitle.setText(String.format(getString(R.string.unbind_code_change_family_title),bindBean.getAddress(),mPresenter.getFamilyName()));
            tvContent.setText(R.string.unbind_code_change_family_content);
            tvHint.setText(R.string.how_to_change_or_create_family);
            tvConfirm.setVisibility(View.GONE);
            tvConfirmHint.setVisibility(View.GONE);
        }
    }

    /**
     * 已绑定 + 未绑定
     */
    private void showBindOtherBindSameUnbind(){
        setHeaderCenter(R.string.conversation_account);

        BindBean bindBean = mPresenter.getBindInfo();
        if (bindBean == null){
            BHLog.e(TAG,"showUnBind bindBean null !");
            showErrorView();
        }else {
            // The creator phone is masked by hidePhoneNumber, so an invalid or empty phone leaves
            // that format slot as an empty string.
            tvTitle.setText(String.format(getString(R.string.conversation_account_title),bindBean.getAddress(),hidePhoneNumber(bindBean.getCreatePhone())));
            // A single-space string acts as the placeholder character that the ImageSpan replaces
            // with the info icon.
            SpannableString spanString = new SpannableString(" ");
            Drawable d = getDrawable(R.drawable.ic_information_grey);
            // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size;
            // otherwise the icon would have zero size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append adds to whatever text tvContent already holds: first the icon, then a space
            // and the message.
            tvContent.append(spanString);
            tvContent.append(" "+getString(R.string.conversation_account_content));
            tvHint.setVisibility(View.GONE);
            tvConfirm.setText(R.string.force_unbind);
            // Type 5 restyles the confirm button with a dark background and red text for the
            // force-unbind action.
            tvConfirm.setBackground(getDrawable(R.drawable.visible_conver_bk_button_black));
            tvConfirm.setTextColor(getResources().getColor(R.color.color_FF5D57));
            tvConfirmHint.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindSuccess() {
        //授权成功
        CommonDialog dialog = new CommonDialog(this);
        // The dialog cannot be cancelled, so it closes only through its buttons.
        dialog.setDialogTitle(R.string.authorization_success);
        dialog.setDialogEnsure(R.string.dialog_alert_i_know).setDialogCancelable(false).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                dialog.dismiss();
                // Confirming dismisses the dialog, opens the intercom home page and finishes this
                // activity, so Back does not return here.
                RouteUtil.viewActivity(VisibleConversationAuthorizationActivity.this,"/vc/home_page");
                finish();
            }
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onBindFail() {
        //授权失败
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(R.string.authorization_fail);
        dialog.setDialogMessage(R.string.authorization_fail_hint);
        dialog.setDialogEnsure(R.string.dialog_alert_i_know).setDialogCancelable(false).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                dialog.dismiss();
            }
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onUnBindSuccess() {
        // Cancel ("go home page") only finishes this activity; Ensure ("go bind") opens the scan
        // page first and then finishes.
        new CommonDialog(this).setDialogTitle(R.string.unbind_success).setDialogMessage(R.string.unbind_success_hint)
                .setDialogCancel(R.string.go_home_page).setDialogEnsure(R.string.go_bind).setDialogCancelable(false).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                RouteUtil.viewActivity(VisibleConversationAuthorizationActivity.this, "/vc/scan");
                finish();
            }
            @Override
            public void onCancelClick(View view) {
                finish();
            }
        }).show();
    }

    @Override
    public void onUnBindFail() {
        // Unbind failure shows only a toast and leaves the screen unchanged, so the user can press
        // force-unbind again.
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    private void initClick(){
        // Only types 1 and 5 act on a confirm tap; for the other types the button is hidden or
        // does nothing.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (typeUI){
                    case 1:
                        onBind();
                        break;
                    case 5:
                        onUnbind();
                        break;
                    default:
                        break;
                }
            }
        });

        // Types 1, 2 and 4 show the change-or-create-family help sheet; type 5 hides tvHint, so it
        // has no action there.
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (typeUI) {
                    case 1:
                    case 2:
                    case 4:
                        new BottomHintDialog(VisibleConversationAuthorizationActivity.this).setTitle(getString(R.string.hint_change_create_family_title))
                                .setContent(getString(R.string.hint_change_create_family_content))
                                .setHint(getDrawable(R.drawable.img_hint_create_or_change_family))
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });

        tvConfirmHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan-code example sheet opens only for type 2, and only if tvConfirmHint is
                // visible.
                if (typeUI == 2){
                    new BottomHintDialog(VisibleConversationAuthorizationActivity.this).setTitle(getString(R.string.scan_code_example))
                            .setHint(getDrawable(R.drawable.img_hint_bind))
                            .show();
                }
            }
        });
    }

    private void onBind(){
        // Binding starts with no confirmation dialog; the IView callbacks onBindSuccess and
        // onBindFail show the result dialogs.
        mPresenter.bind();
    }

    private void onUnbind(){
        // Force-unbind asks first in a non-cancellable dialog with a red ensure button; only
        // Ensure calls the presenter, and Cancel just closes.
        new CommonDialog(this).setDialogTitle(R.string.ask_confirm_force_unbind).setDialogMessage(R.string.after_force_unbind)
                .setDialogCancel(R.string.cancel).setDialogEnsure(R.string.force_unbind).setDialogCancelable(false).setDialogEnsureColor(R.color.color_FF5D57)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        mPresenter.unbind();
                    }
                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
    }

    /**
     * Returns "" unless the input is non-empty and passes RegexUtils.isMobileSimple; otherwise it
     * keeps the first 3 and last digits and masks indices 3–6, e.g. "13812345678" → "138" + "****"
     * + "5678" = "138****5678".
     */
    private String hidePhoneNumber(String strPhone) {
        String result = "";
        if (!TextUtils.isEmpty(strPhone) && RegexUtils.isMobileSimple(strPhone)) {
            // substring(7, length) keeps everything after the 4 masked digits, so any length
            // accepted by the regex check is handled without a fixed end index.
            result = strPhone.substring(0, 3) + "****" + strPhone.substring(7, strPhone.length());
        }
        return result;
    }

}
