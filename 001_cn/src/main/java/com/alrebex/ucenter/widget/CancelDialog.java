/*
 * A dialog with one message line and one cancel button, which a tap outside does not close. The
 * constructor builds the layout and finds both views, updateDesc replaces the message from a
 * string resource id, and setOnCancelListener makes the button report through the same listener
 * that a normal cancel uses.
 */
package com.alrebex.ucenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrebex.ucenter.R;

/**
 * 提示dialog
 */
public class CancelDialog extends Dialog {

    private TextView errorTv;
    private Button cancelBtn;

    public CancelDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.uc_dialog_bg);
        setContentView(R.layout.finger_error_dialog);
        cancelBtn = (Button) findViewById(R.id.finger_error_cancel);
        errorTv = (TextView) findViewById(R.id.finger_error_desc);
        setCanceledOnTouchOutside(false);
    }

    public void updateDesc(int id){
        errorTv.setText(id);
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener l) {
        super.setOnCancelListener(l);
        // The button calls l directly instead of cancel(), so tapping it does not dismiss the
        // dialog unless the listener does. A null l makes a later tap throw.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onCancel(CancelDialog.this);
            }
        });
    }
}
