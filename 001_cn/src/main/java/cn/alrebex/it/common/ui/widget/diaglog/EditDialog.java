/*
 * A single-field input dialog. Callers chain setters that store a title, label, prefilled text,
 * hint, helper text, confirm label, character pattern, length cap or replacement filters, and a
 * result listener. These fields only reach the views in onCreate, which runs on the first show and
 * calls initView and then initData, so every setter except setContent must be called before
 * showing. The confirm button passes the current text to ResultListener.confirm and then dismisses
 * unless setConfirmDismiss(false) was used. The cancel button just dismisses, and every dismiss
 * also hides the soft keyboard.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.LengthInputFilter;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

public class EditDialog extends Dialog implements View.OnClickListener {
    private final static String TAG = "EditDialog";

    private String title;
    private String contextName;
    private String content;
    private String contentHint;
    private String exitTextHint;
    private String filterSpeChat;
    private InputFilter[] inputFilters;
    private String confirmText;
    private boolean confirmDismiss = true;

    /**
     * Maximum length for the default LengthInputFilter; -1 means no length filter is added.
     */
    private int contentNum = -1;

    private TextView tvTitle;
    private TextView tvName;
    private EditText etContent;
    private TextView tvContentHint;
    private TextView btnConfirm;
    private TextView btnCancel;

    public EditDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void show() {
        super.show();
        // Runs after super.show() because the window and its content exist by then; the
        // transparent window background leaves visible only what the layout draws itself.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.allin_widget_edit_dialog);

        final Window window = getWindow();

        if (window != null) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            if(lp != null) {
                // Width is the screen width less 56 dp, split evenly by the centre gravity: if
                // getScreenWith() returns 1080 and dpToPx(56f) returns 168, the dialog is 912 px
                // wide.
                lp.width = (ScreenUtils.getScreenWith()-ScreenUtils.dpToPx(56f));//设置宽
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }

        }

        // initView must run first, because initData sets filters on etContent, which initView
        // looks up.
        initView();
        initData();

    }

    public EditDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public EditDialog setContextName(String contextName) {
        this.contextName = contextName;
        return this;
    }

    /**
     * Before onCreate the text is only stored and initView applies it later. Once the views exist
     * it is written straight into the field with the cursor at the end. Null or empty text is
     * stored but leaves the field unchanged.
     */
    public EditDialog setContent(String content) {
        this.content = content;
        if (content != null  && content.length() > 0 && etContent != null) {
                etContent.setText(content);
                etContent.setSelection(content.length());
        }
        return this;
    }

    public EditDialog setExitTextHint(String exitTextHint) {
        this.exitTextHint = exitTextHint;
        return this;
    }

    public EditDialog setContentHint(String contentHint) {
        this.contentHint = contentHint;
        return this;
    }

    public EditDialog setContentNum(int contentNum) {
        this.contentNum = contentNum;
        return this;
    }

    public EditDialog setFilterSpeChat(String filterSpeChat) {
        this.filterSpeChat = filterSpeChat;
        return this;
    }

    /**
     * A non-null array replaces the default filters entirely, so neither the setFilterSpeChat
     * pattern nor the contentNum cap is applied.
     */
    public EditDialog setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
        return this;
    }

    public EditDialog setConfirmBtnText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public EditDialog setConfirmDismiss(boolean confirmDismiss) {
        this.confirmDismiss = confirmDismiss;
        return this;
    }

    public EditDialog setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvName = (TextView) findViewById(R.id.tv_alin_name);
        etContent = (EditText) findViewById(R.id.content);
        tvContentHint = (TextView) findViewById(R.id.content_hint);
        btnConfirm = (TextView) findViewById(R.id.ensure);
        btnCancel = (TextView) findViewById(R.id.cancel);

        // A null or empty title keeps the layout's own text, while an empty label or helper text
        // is hidden with GONE so it takes no space.
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        }

        if (contextName != null && contextName.length() > 0) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(contextName);
        } else {
            tvName.setVisibility(View.GONE);
        }

        if (content != null && content.length() > 0) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(exitTextHint)) {
            etContent.setHint(exitTextHint);
        }

        if (contentHint != null && contentHint.length() > 0) {
            tvContentHint.setVisibility(View.VISIBLE);
            tvContentHint.setText(contentHint);
        } else {
            tvContentHint.setVisibility(View.GONE);
        }
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    private void initData() {
        if (TextUtils.isEmpty(filterSpeChat)) {
            // The default pattern is a regex class matching any character that is not an ASCII
            // digit or in the range U+4E00 to U+9FA5.
            filterSpeChat = "[^0-9\u4E00-\u9FA5]";
        }
        // 过滤器
        InputFilter[] filters;
        // With contentNum at 5 the field gets the pattern filter and then LengthInputFilter(5); at
        // -1 it gets the pattern filter alone.
        if (contentNum != -1) {
            filters = new InputFilter[]{
                    new NameInputFilter(filterSpeChat),
                    new LengthInputFilter(contentNum)
            };
        } else {
            filters = new InputFilter[]{
                    new NameInputFilter(filterSpeChat)
            };
        }
        if (inputFilters != null) { //有设置的情况
            etContent.setFilters(inputFilters);
        } else { //默认设置
            etContent.setFilters(filters);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons act only when a listener is set; with none, clicks neither report nor
        // dismiss.
        if (resultListener != null) {
            if (id == R.id.ensure) {
                // Confirm reports the raw text, which may be empty; with confirmDismiss false the
                // dialog stays open after reporting.
                String contentV = etContent.getText().toString();
                resultListener.confirm(contentV);
                if (confirmDismiss) {
                    dismiss();
                }

            } else if (id == R.id.cancel) {
                dismiss();
            }
        }
    }

    public interface ResultListener {
        /**
         * 确认
         *
         * @param content
         */
        void confirm(String content);
    }


    private ResultListener resultListener;

    @Override
    public void dismiss() {
        // The keyboard is hidden through the confirm button's window token, which is the dialog
        // window holding the edit field. Before onCreate btnConfirm is null, so this step is
        // skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (btnConfirm != null) {
            imm.hideSoftInputFromWindow(btnConfirm.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
