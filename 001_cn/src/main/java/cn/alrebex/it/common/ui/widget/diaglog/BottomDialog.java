package cn.alrebex.it.common.ui.widget.diaglog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.alrebex.baseui.R;

/**
 * 底部弹窗: a dialog across the bottom of the screen, sliding in and out. It shows the view it is
 * built with, or what a subclass sets as content.
 */
public class BottomDialog extends BaseDialog {

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogTheme);
        initWindow();
    }

    public BottomDialog(@NonNull Context context, View view) {
        this(context);
        setContentView(view);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopupAnimation;
        window.setAttributes(lp);
    }
}
