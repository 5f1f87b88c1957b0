package cn.alrebex.it.common.ui.widget.diaglog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import cn.alrebex.baseui.R;

/**
 * 对话框基类: a dialog without a title, in the common dialog style unless a theme is given.
 */
public class BaseDialog extends Dialog {

    /**
     * Told of a touch outside the dialog; while set, such a touch does not close the dialog.
     */
    public interface TouchOutside {
        void onTouchOutside();
    }

    private TouchOutside mTouchOutside;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setTouchOutside(TouchOutside touchOutside) {
        mTouchOutside = touchOutside;
    }

    /**
     * Sets the window's width and height (px or a LayoutParams constant).
     */
    public void setWindowLayout(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    /**
     * The sheet style: across the bottom of the screen on a transparent window, sliding in and
     * out.
     */
    public void setDialogStyle() {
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

    /**
     * Closes the dialog if it shows.
     */
    public void dispose() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (mTouchOutside != null && event.getAction() == MotionEvent.ACTION_DOWN && isOutside(event)) {
            mTouchOutside.onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        View decorView = getWindow() == null ? null : getWindow().peekDecorView();
        if (decorView == null) {
            return false;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }
}
