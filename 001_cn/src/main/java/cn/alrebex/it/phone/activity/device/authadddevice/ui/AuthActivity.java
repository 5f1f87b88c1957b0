/*
 * Hosts two ways to authorize a third-party platform: a web fragment and a native form fragment,
 * stacked in one container. initData creates both fragments and adds them with the native form
 * shown. selectPage then reads the distributor sort from AuthManager's current Auth and swaps to
 * the web fragment for sorts 14, 15, 16 and 27. initFragment must run before selectPage, because
 * hide and show only act on fragments that are already added.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.ui;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.auth.Auth;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.presenter.AuthPresenter;

public class AuthActivity extends BasePresenterActivity<AuthPresenter, AuthPresenter.View>
        implements AuthPresenter.View {

    private String TAG = AuthActivity.class.getSimpleName();
    private LinearLayout container;
    private FragmentManager mFragmentManager;
    private WebAuthFragment webAuthFragment;
    private NativeAuthFragment nativeAuthFragment;

    @Override
    protected AuthPresenter initPresenter() {
        return new AuthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        container = findViewById(R.id.auth_container);
        /// 透明
        headerLayout.setBackgroundColor(getResources().getColor(R.color.
                transparent));
        setHeadLeftTvDrawable(R.drawable.ic_ab_arrow_light_black);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void initData() {
        super.initData();
        mFragmentManager = getSupportFragmentManager();
        webAuthFragment = new WebAuthFragment();
        nativeAuthFragment = new NativeAuthFragment();
        initFragment();
        selectPage();
    }

    private void selectPage() {
        // getAuth is used without a null check, so AuthManager must already hold an Auth when this
        // activity starts.
        Auth auth = AuthManager.getInstance().getAuth();
        int sort = auth.getDistributor_sort();
        switch (sort) {
            // 这些平台使用网页授权
            case 14:
            case 15:
            case 16:
            case 27:
                mFragmentManager.beginTransaction().hide(nativeAuthFragment)
                        .show(webAuthFragment).commitAllowingStateLoss();
                break;
            // Any other sort keeps the native form that initFragment showed, e.g. sort 14 stays
            // native and sort 27 switches to web.
            default:
                break;
        }
    }

    /**
     * 管理fragment
     */
    private void initFragment() {
        // Both fragments stay added for the activity's lifetime, so switching pages only toggles
        // visibility. commitAllowingStateLoss lets the commit proceed even after the activity
        // state has been saved.
        mFragmentManager.beginTransaction()
                .add(R.id.auth_container, webAuthFragment)
                .add(R.id.auth_container, nativeAuthFragment)
                .hide(webAuthFragment).show(nativeAuthFragment)
                .commitAllowingStateLoss();
    }
}
