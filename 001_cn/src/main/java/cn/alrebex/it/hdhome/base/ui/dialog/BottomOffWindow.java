/*
 * Popup anchored to the bottom of the screen that shows a title and a hint. It closes when the
 * user taps its button, touches outside it, or when five seconds have passed since it was shown.
 * setTitle and setMessage return the window, so calls can be chained before show.
 */
package cn.alrebex.it.hdhome.base.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

//离线 title hint
public class BottomOffWindow extends PopupWindow {
    private Context context;
    private View mViewContent;
    /**
     * Milliseconds passed to postDelayedUITask before the auto-dismiss runs.
     */
    public static final int DELAY_TIME = 5000;
    private TextView mTvName;
    private TextView mTvHint;
    // 当前有效的自动关闭任务
    private Runnable mDismissTask;

    public BottomOffWindow(Context context) {
        this.context = context;
        // Inflated with no parent; the popup width is then forced to MATCH_PARENT in
        // initPopupWindow.
        mViewContent = View.inflate(context, R.layout.popup_window_off, null);
        setContentView(mViewContent);
        // initView must run after setContentView-time inflation, because it looks up children of
        // mViewContent.
        initView();
        initPopupWindow();
    }

    private void initView() {
        mTvName = (TextView) mViewContent.findViewById(R.id.tv_name);
        mTvHint = (TextView) mViewContent.findViewById(R.id.tv_hint);
        GradientTextView tv_know = (GradientTextView) mViewContent.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets PopupWindow handle outside touches, so the outside-touchable
        // setting below can close the window.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);   //设置PopupWindow可触摸区域外
        setTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    public BottomOffWindow setTitle(String title) {
        // The null check only matters if the view lookup failed; both text views are found in the
        // constructor.
        if (mTvName != null)
            mTvName.setText(title);
        return this;
    }

    public BottomOffWindow setMessage(String message) {
        if (mTvHint != null)
            mTvHint.setText(message);
        return this;
    }

    public void show() {
        // Calling show while the popup is already visible does nothing and does not restart the
        // five-second timer.
        if (!isShowing()) {
            showAtLocation(mViewContent, Gravity.BOTTOM, 0, 0);
            // Only the timer of the latest show dismisses; an earlier show's timer does nothing.
            mDismissTask = new Runnable() {
                @Override
                public void run() {
                    if (mDismissTask == this) {
                        dismiss();
                    }
                }
            };
            ThreadManager.getInstance().postDelayedUITask(mDismissTask, DELAY_TIME);
        }
    }
}
