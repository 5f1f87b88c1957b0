/*
 * A dialog with a title and two buttons, whose labels and click handlers the caller supplies.
 * updateText sets all three strings from resource ids, and setLeftListener and setRightListener
 * attach a handler to each button.
 */
package com.alrebex.ucenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrebex.ucenter.R;

/**
 * 含有两个按钮的Dialog，如开启指纹提示dialog
 */
public class TwoBtnDialog extends Dialog {

    private Button leftBtn;
    private Button rightBtn;
    private TextView titleTv;

    public TwoBtnDialog(@NonNull Context context) {
            this(context, 0);
    }

    public TwoBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.uc_dialog_bg);
        setContentView(R.layout.no_finger_dialog);
        leftBtn = (Button) findViewById(R.id.no_finger_dialog_cancel);
        rightBtn = (Button) findViewById(R.id.no_finger_dialog_open);
        titleTv = (TextView) findViewById(R.id.common_title);
        setCanceledOnTouchOutside(false);
    }
    /**
     * All three arguments go to setText(int), so each must be a string resource id; any other
     * number throws Resources.NotFoundException.
     */
    public void updateText(int titleId, int leftId,  int rightId){
        titleTv.setText(titleId);
        leftBtn.setText(leftId);
        rightBtn.setText(rightId);
    }

    /**
     * Until a listener is set, a button does nothing. Since touches outside are also ignored, the
     * dialog can then only be closed with back or in code.
     */
    public void setLeftListener(View.OnClickListener l){
        leftBtn.setOnClickListener(l);
    }

    public void setRightListener(View.OnClickListener l){
        rightBtn.setOnClickListener(l);
    }
}
