/*
 * Shows a fingerprint prompt with a title, a finger icon and a cancel button, all taken from one
 * layout in the constructor. Callers set the title with setText. On a failed attempt they call
 * beginVibrate, which shows an error string, shakes the title and replays the icon's ripple
 * animation. The cancel button sends its tap to the listener given to setOnCancelListener, without
 * dismissing the dialog itself.
 */
package com.alrebex.ucenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrebex.ucenter.R;

/**
 * 指纹认证dialog
 */
public class FingerDialog extends Dialog {

    private Button authBtn;
    private TextView authTitle;
    private ImageView fingerIcon;

    public FingerDialog(@NonNull Context context) {
        this(context, 0);
    }

    public FingerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.uc_dialog_bg);
        setContentView(R.layout.finger_auth_dialog);
        authBtn = (Button) findViewById(R.id.finger_auth_cancel);
        authTitle = (TextView) findViewById(R.id.finger_auth_title);
        fingerIcon = (ImageView) findViewById(R.id.sec_finger_icon);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener l) {
        super.setOnCancelListener(l);
        authBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onCancel(FingerDialog.this);
            }
        });
    }

    public void setText(String text){
        authTitle.setText(text);
    }
    /**
     * 开始提示错误，并且有震动
     */
    public void beginVibrate(int stringId) {
        authTitle.setText(stringId);
        // 构造震动动画
        TranslateAnimation alphaAnimation2 = new TranslateAnimation(-80, 80, 0, 0);
        alphaAnimation2.setDuration(150);
        alphaAnimation2.setRepeatCount(2);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);
        authTitle.setAnimation(alphaAnimation2);
        alphaAnimation2.start();

        //开启波纹动画
        fingerIcon.setBackgroundResource(R.drawable.finger_auth_ani);
        AnimationDrawable ad = (AnimationDrawable) fingerIcon.getBackground();
        ad.stop();
        ad.start();
    }
}
