/*
 * Shows a full-window loading dialog with an animated image and an optional message. The layout
 * depends on whether ResourceUtil reports a tablet, and each layout has to contain the
 * loading_text and loading views that are looked up by id. The frame animation starts when the
 * window gains focus, and show() stretches the window to full screen after it appears.
 */
package cn.alrebex.it.hdhome.base.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;

public class LoadingDialog extends BaseDialog {
    TextView loadingText;

    public LoadingDialog(Context context) {
        super(context, R.style.MyAlertDialogTheme);
        initData();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initData();
    }

    private void initData() {
        if (ResourceUtil.isTabletDevice(getContext())) {
            setContentView(R.layout.layout_waiting_dailog);
        } else {
            setContentView(R.layout.app_layout_waiting_dailog);
        }
        loadingText = (TextView) findViewById(R.id.loading_text);
    }

    /**
     * A null or empty text hides the message view with GONE so that it takes no layout space; any
     * other text makes it visible.
     */
    public void setLoadingText(String loadingTextString) {
        loadingText.setText(loadingTextString);
        if (!TextUtils.isEmpty(loadingTextString)) {
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility rule as the String version, for styled text.
     */
    public void setLoadingText(SpannableString loadingTextString) {
        loadingText.setText(loadingTextString);
        if (!TextUtils.isEmpty(loadingTextString)) {
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * The animation starts on each focus gain rather than in the constructor;
     * AnimationDrawable.start() does nothing while the animation is already running, and a
     * background that is not an AnimationDrawable is left alone.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View loadingImageView = findViewById(R.id.loading);
        if (loadingImageView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
            animationDrawable.start();
        }
    }

    @Override
    public void show() {
        // The attributes are changed after super.show(), when the window exists, and written back
        // with setAttributes so they take effect; the decor view's top padding of 600 pixels
        // pushes the content down.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 600, 0, 0);
        getWindow().setAttributes(params);

    }
}
