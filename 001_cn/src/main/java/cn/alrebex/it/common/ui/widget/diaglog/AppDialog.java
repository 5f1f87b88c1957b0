/*
 * Builds a loading dialog whose content is inflated in the private constructor, so setMessage
 * works before the dialog is shown; callers get instances through loadingCreate. The message view
 * is hidden whenever the text is null or empty.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.baseui.R;

/**
 * 加载对话框: a spinner with a message, kept open until dismissed.
 */
public class AppDialog extends BaseDialog {

    private TextView mMessageView;

    private AppDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        setContentView(R.layout.dialog_loading_baseui);
        mMessageView = findViewById(R.id.loading_text);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; the back key is left as the dialog's default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * A loading dialog with a message (null or empty: none).
     */
    public static AppDialog loadingCreate(Context context, String message) {
        AppDialog dialog = new AppDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
        // Example: setMessage("") hides the text view, so the spinner shows alone.
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void showLoadingDialog() {
        show();
    }
}
