/*
 * Shows a full-screen popup with one text field for a timer remark, capped at 50 characters, and
 * passes the trimmed text to an ITimerRemark callback. The constructor inflates the layout and
 * sets it as the content view before init looks up the views in it, then applies the window
 * options. A text watcher keeps the counter, the clear button and the content field in step with
 * the field on every change. Because of that, confirm and done only need to send the current
 * content, hide the keyboard and dismiss.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alrebex.it.phone.R;

/**
 * Describe : 定时器 备注 输入窗口
 */
public class TimerRemarkPopupWindow extends PopupWindow {

    private static final String TAG = TimerRemarkPopupWindow.class.getSimpleName();
    private ITimerRemark iTimerRemark;
    private Context ctx;
    private EditText etMark;
    private TextView tvSize, gtvClear;
    /**
     * Holds the trimmed field text; the watcher rewrites it on every change, so any value given to
     * it is replaced once the field is filled.
     */
    private String content;
    private static final int MAX_SIZE = 50;
    private TextView tvDone;

    /**
     * Setting the text fires the watcher, which overwrites content with the trimmed field text and
     * refreshes the counter and the clear button.
     */
    public void setContent(String content) {
        this.content = content;
        etMark.setText(content);
    }

    public TimerRemarkPopupWindow(Context context, String content, ITimerRemark iTimerOprate) {
        super(context);
        this.ctx = context;
        this.content = content;
        this.iTimerRemark = iTimerOprate;
        View view = View.inflate(context, R.layout.timer_remark_popup_window, null);
        setContentView(view);
        init(view);
        initPopupWindow();
    }


    private void init(View view) {
        etMark = view.findViewById(R.id.et_mark);
        tvSize = view.findViewById(R.id.tv_mark_char_size);
        gtvClear = view.findViewById(R.id.gtv_mark_clear);
        tvDone = view.findViewById(R.id.tv_timer_remark_popup_window_done);
        tvSize.setText("0" + "/" + MAX_SIZE);
        // The length filter also applies to text set in code, so an initial content longer than 50
        // characters is cut to 50.
        etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_SIZE)});
        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts the raw text including spaces, while content is trimmed:
                // typing "  ab " shows 5/50 but stores "ab".
                tvSize.setText(s.length() + "/" + MAX_SIZE);
                gtvClear.setVisibility(s.length() == 0 ? View.GONE :View.VISIBLE);
                content = etMark.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached before this setText, so the counter, the clear button and
        // content already match the initial text, and by the next line content holds the trimmed
        // value.
        etMark.setText(content);
        etMark.setSelection(content.length());

        gtvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMark.setText("");
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTimerRemark != null) {
                    iTimerRemark.onRemark(content);
                    // The keyboard is hidden before dismiss, while etMark is still attached and
                    // has a window token; this happens only when a callback is set.
                    hideKeyBoard();
                }
                dismiss();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTimerRemark != null) {
                    iTimerRemark.onRemark(content);
                    hideKeyBoard();
                }
                dismiss();
            }
        });
    }

    private void initPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.transparent)));
        this.setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes outside touches before the popup's own
        // handling, so a tap outside does not close it.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMark.getWindowToken(), 0);
    }


    /**
     * The remark passed in is the trimmed field text and may be empty.
     */
    public interface ITimerRemark {
        void onRemark(String remark);
    }

}
