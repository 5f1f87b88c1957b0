package cn.alrebex.it.common.ui.widget.diaglog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;

/**
 * 通用对话框: a title, a message and a cancel and an ensure button. Setting the cancel text to
 * null leaves one button. The button pressed is handed to the {@link OnClickListener}; the
 * dialog closes after either. Built with a view of its own, the dialog shows that view instead
 * and the view wires its own buttons.
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Look of the ensure button: NORMAL the main colour, GUIDE the guide colour, ALERT red.
     */
    public enum DIALOG_STATE {
        NORMAL, GUIDE, ALERT
    }

    private View mCustomView;
    private TextView tvTitle;
    private TextView tvMessage;
    private GradientTextView tvCancel;
    private GradientTextView tvEnsure;
    private View vLine;

    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mEnsureText;
    private CharSequence mCancelText;
    private boolean mHideCancel;
    private boolean mMessageLeft;
    private DIALOG_STATE mState = DIALOG_STATE.NORMAL;
    private OnClickListener mListener;
    private View mInnerLayout;
    private boolean mEnsureNoDismiss;
    private Integer mEnsureColorRes;

    public CommonDialog(@NonNull Context context) {
        super(context);
        mEnsureText = context.getString(R.string.ensure);
        mCancelText = context.getString(R.string.cancel_action);
    }

    /**
     * A dialog that shows a view of its own.
     */
    public CommonDialog(@NonNull Context context, View view) {
        super(context);
        mCustomView = view;
    }

    public CommonDialog(@NonNull Context context, @StringRes int titleId, @StringRes int messageId, OnClickListener listener) {
        this(context);
        setDialogTitle(titleId);
        setDialogMessage(messageId);
        setDialogListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCustomView != null) {
            setContentView(mCustomView);
        } else {
            setContentView(R.layout.dialog_common_baseui);
            tvTitle = findViewById(R.id.tv_title);
            tvMessage = findViewById(R.id.tv_message);
            tvCancel = findViewById(R.id.tv_cancel);
            tvEnsure = findViewById(R.id.tv_confirm);
            vLine = findViewById(R.id.line);
            if (mInnerLayout != null) {
                ViewGroup inner = findViewById(R.id.layout_inner);
                inner.addView(mInnerLayout);
                inner.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.layout_cancel).setOnClickListener(this);
            findViewById(R.id.layout_ensure).setOnClickListener(this);
            refresh();
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    private void refresh() {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(mTitle);
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvMessage.setText(mMessage);
        tvMessage.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        tvMessage.setGravity(mMessageLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        tvEnsure.setText(mEnsureText);
        tvCancel.setText(mCancelText);
        int cancelVisibility = mHideCancel ? View.GONE : View.VISIBLE;
        findViewById(R.id.layout_cancel).setVisibility(cancelVisibility);
        vLine.setVisibility(cancelVisibility);
        int start;
        int end;
        switch (mState) {
            case GUIDE:
                start = end = getContext().getResources().getColor(R.color.dialog_guide_color);
                break;
            case ALERT:
                start = end = getContext().getResources().getColor(R.color.dialog_alert_color);
                break;
            default:
                start = getContext().getResources().getColor(R.color.main_color_start);
                end = getContext().getResources().getColor(R.color.main_color_end);
                break;
        }
        if (mEnsureColorRes != null) {
            start = end = getContext().getResources().getColor(mEnsureColorRes);
        }
        tvEnsure.setStartColor(start);
        tvEnsure.setEndColor(end);
    }

    public CommonDialog setDialogTitle(@StringRes int titleId) {
        return setDialogTitle(getContext().getString(titleId));
    }

    public CommonDialog setDialogTitle(String title) {
        mTitle = title;
        refresh();
        return this;
    }

    public CommonDialog setDialogMessage(@StringRes int messageId) {
        return setDialogMessage(getContext().getString(messageId));
    }

    public CommonDialog setDialogMessage(String message) {
        mMessage = message;
        refresh();
        return this;
    }

    public CommonDialog setDialogEnsure(@StringRes int ensureId) {
        return setDialogEnsure(getContext().getString(ensureId));
    }

    public CommonDialog setDialogEnsure(String ensure) {
        mEnsureText = ensure;
        refresh();
        return this;
    }

    public CommonDialog setDialogCancel(@StringRes int cancelId) {
        return setDialogCancel(getContext().getString(cancelId));
    }

    /**
     * The cancel button's text; null leaves the dialog with the ensure button alone.
     */
    public CommonDialog setDialogCancel(String cancel) {
        mHideCancel = cancel == null;
        mCancelText = cancel;
        refresh();
        return this;
    }

    public CommonDialog setDialogState(DIALOG_STATE state) {
        mState = state;
        refresh();
        return this;
    }

    /**
     * Whether back or a touch outside closes the dialog.
     */
    public CommonDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CommonDialog setDialogListener(OnClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The ensure button's colour (a colour resource), over the state's.
     */
    public CommonDialog setDialogEnsureColor(@ColorRes int colorRes) {
        mEnsureColorRes = colorRes;
        refresh();
        return this;
    }

    /**
     * A view of the caller's shown under the message, e.g. an input.
     */
    public CommonDialog setInnerLayout(View view) {
        mInnerLayout = view;
        return this;
    }

    public CommonDialog setInnerLayout(@LayoutRes int layoutId) {
        return setInnerLayout(View.inflate(getContext(), layoutId, null));
    }

    /**
     * true: the ensure button leaves the dialog open (the caller closes it).
     */
    public CommonDialog setEnsureClickNoDismiss(boolean noDismiss) {
        mEnsureNoDismiss = noDismiss;
        return this;
    }

    /**
     * true: the message is aligned to the start, false: centred.
     */
    public void setTvMessageGravity(boolean left) {
        mMessageLeft = left;
        refresh();
    }

    /**
     * The message view; null before the dialog is first shown or when it shows a view of its own.
     */
    public TextView getTvMessage() {
        return tvMessage;
    }

    @Override
    public void onClick(View v) {
        if (!(mEnsureNoDismiss && v.getId() == R.id.layout_ensure)) {
            dismiss();
        }
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.layout_ensure) {
            mListener.onEnsureClick(v);
        } else if (v.getId() == R.id.layout_cancel) {
            mListener.onCancelClick(v);
        }
    }

    /**
     * 按钮点击监听
     */
    public interface OnClickListener {
        void onEnsureClick(View view);

        void onCancelClick(View view);
    }
}
