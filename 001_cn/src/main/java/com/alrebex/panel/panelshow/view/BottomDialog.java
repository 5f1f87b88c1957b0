/*
 * A dialog that shows a supplied content view pinned to the bottom of the screen. It uses the
 * AnimBottom window animation, a transparent background, full display width and content-sized
 * height.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;

import com.alrebex.pannel.R;

public class BottomDialog extends BaseDialog {

    private Context mContext;

    public BottomDialog(@NonNull Context context,View contentView) {
        super(context);
        this.mContext = context;
        setContentView(contentView);
        // Styling runs in the constructor after the content is set, so every instance is styled
        // before it is shown.
        setDialogStyle();
    }

    /**
     * 设置Dialog的样式
     */
    public void setDialogStyle(){
        Window window = getWindow();
        if(window!=null){
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            // The transparent background removes the default dialog frame behind the content view.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

            // The width comes from the display, so on a screen 1080 pixels wide wl.width becomes
            // 1080. Multiplying by 1f leaves the value unchanged.
            int width = wm.getDefaultDisplay().getWidth();
            wl.width = (int) (width * 1f);
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // wl is the window's own attributes object, edited in place. This call hands the
            // changed attributes on so the dialog can apply them.
            onWindowAttributesChanged(wl);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
