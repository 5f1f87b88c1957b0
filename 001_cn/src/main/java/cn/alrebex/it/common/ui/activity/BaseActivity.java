package cn.alrebex.it.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.alrebex.it.common.ui.ARouterManager;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 所有Activity的基类.
 * Screens that draw their own layout (the splash, the dialog-style alert screen) extend this one
 * directly; screens with the common title bar extend {@link BaseUiActivity}.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 沉浸式: the page is drawn under a transparent status bar, so a screen that wants its top
     * below the bar adds the bar's height itself.
     */
    protected void immerse() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (isStatusBarDarkMode() ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    /**
     * Whether the status bar's icons are dark (for a light page) when the page is immersed.
     */
    public boolean isStatusBarDarkMode() {
        return false;
    }

    /**
     * Starts the app again from its restart page ({@link ARouterManager#RESTART_PATH}, the launch
     * screen when none is set) in a new task.
     */
    protected void restartApplication(Activity activity) {
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if (ARouterManager.RESTART_PATH != null) {
            ARouter.getInstance().build(ARouterManager.RESTART_PATH).withFlags(flags).navigation(activity);
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(flags);
            activity.startActivity(intent);
        }
    }
}
