package cn.alrebex.it.common.ui.widget.diaglog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.alrebex.baseui.R;

/**
 * 底部弹窗: a dialog across the bottom of the screen, sliding in and out. It shows the view it is
 * built with, or what a subclass sets as content.
 */
public class BottomDialog extends BaseDialog {

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogTheme);
        setDialogStyle();
    }

    public BottomDialog(@NonNull Context context, View view) {
        this(context);
        setContentView(view);
    }
}
