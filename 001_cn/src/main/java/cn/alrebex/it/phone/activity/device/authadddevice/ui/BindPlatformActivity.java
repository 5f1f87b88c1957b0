/*
 * Entry screen for binding a third-party platform. It shows the platform logo, name, service,
 * description and connection text, taken from AuthManager's current Auth and third-party bean. Its
 * bind button opens AuthActivity. From onCreate until onDestroy it is registered with AuthManager
 * as an async-device listener, and onFinished, called through that listener, closes this screen.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.auth.Auth;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.presenter.BindPresenter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class BindPlatformActivity extends BasePresenterActivity<BindPresenter, BindPresenter.View> implements
        BindPresenter.View, AuthManager.AsyncDeviceListener {

    private String TAG = BindPlatformActivity.class.getSimpleName();
    private ImageView brandLogoIv;
    private TextView brandNameTv;
    private TextView brandNameDesTv;
    private TextView platformTv;
    private TextView connDesTv;
    private Button bindBtn;
    private Auth mAuth;

    @Override
    protected void initContentView() {
        super.initContentView();
        brandLogoIv = findViewById(R.id.iv_brand);
        brandNameTv = findViewById(R.id.tv_brand_name);
        brandNameDesTv = findViewById(R.id.tv_brand_des);
        platformTv = findViewById(R.id.tv_platform_des);
        connDesTv = findViewById(R.id.tv_platform_conn);
        bindBtn = findViewById(R.id.btn_bind);
        // Opens AuthActivity without finishing this screen, so this screen stays underneath until
        // onFinished closes it.
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转授权页面
                Intent activity = new Intent(BindPlatformActivity.this, AuthActivity.class);
                BindPlatformActivity.this.startActivity(activity);
            }
        });
        // The title is built from getAuth without the null check that initData applies, so an Auth
        // must already be set before this runs.
        setHeaderCenter("添加" +
                AuthManager.getInstance().getAuth().getPlantform_name() + "设备");
        // 设置圆角
        final RoundedCorners roundedCorners =
                new RoundedCorners(ConvertUtils.dp2px(this, 8));
        final RequestOptions options =
                RequestOptions.bitmapTransform(roundedCorners)
                        .override(ConvertUtils.dp2px(this, 60),
                                ConvertUtils.dp2px(this, 60));
        // TextUtils.isEmpty is true for both null and empty, so in either case nothing loads and
        // the layout's own image stays. The placeholder only appears while a non-empty icon URL is
        // loading.
        if (!TextUtils.isEmpty(AuthManager.getInstance().getThirdBean().getIcon())) {
            GlideApp.with(this)
                    .load(AuthManager.getInstance().getThirdBean().getIcon())
                    .apply(options).placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                    .into(brandLogoIv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so AuthManager drops this listener when
        // the activity is destroyed.
        AuthManager.getInstance().registerAsyncListener(this);
    }

    @Override
    protected void onDestroy() {
        AuthManager.getInstance().unRegisterAsyncListener(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        mAuth = AuthManager.getInstance().getAuth();
        // With no Auth set, the four text views keep their layout defaults.
        if (mAuth != null) {
            brandNameTv.setText(mAuth.getPlantform_name());
            brandNameDesTv.setText(mAuth.getPlantform_service());
            platformTv.setText(mAuth.getPlantform_des());
            connDesTv.setText(mAuth.getPlantform_connect());
        }
    }

    @Override
    protected BindPresenter initPresenter() {
        return new BindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_platform;
    }

    @Override
    public void onFinished() {
        finish();
    }

}
