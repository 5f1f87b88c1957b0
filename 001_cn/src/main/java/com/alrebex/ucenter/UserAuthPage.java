/*
 * Shows a screen that lets another app, named by origin_app_id, sign in with the account already
 * logged in here. onCreate reads the token, union id, channel id and phone number from the Intent,
 * loads a cached avatar and wires the buttons. The auth button calls getAuthCode, which fetches a
 * code through HDToolsImpl and opens the origin app through a scheme URL carrying that code. Back,
 * "not auth" and errors go through goBackToOrigin, which opens the origin's return scheme and
 * finishes. The request's Disposable is kept so that onDestroy can cancel it.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserAuthPage extends AppCompatActivity {

    private static final String TAG = "UserAuthPage";
    ImageView authHeadImg;
    Button btAuth;
    TextView tvAuthDesc;
    TextView tvTel;
    TextView tvTittle;
    TextView tvNotAuth;
    ImageButton ibtBack;
    /**
     * The channel id is kept as a field so that onKeyDown and the observer callbacks can reach it.
     */
    String channelId;
    private Disposable authCodeDisposable;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // immerse runs before setContentView because window features such as FEATURE_NO_TITLE must
        // be requested before content is added.
        immerse();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_page);
        btAuth = (Button) findViewById(R.id.bt_auth);
        btAuth.getPaint().setFakeBoldText(true);
        authHeadImg = (ImageView) findViewById(R.id.auth_head_img);
        tvTel = (TextView) findViewById(R.id.tv_auth_tel);
        ibtBack = (ImageButton) findViewById(R.id.ibtBack);
        tvTittle = (TextView) findViewById(R.id.tvAuthAppPageTitle);
        tvAuthDesc = (TextView) findViewById(R.id.tvAuthDesc);
        tvNotAuth = (TextView) findViewById(R.id.tv_not_auth);
        Intent intent = getIntent();
        final String token = intent.getStringExtra("auth_token");
        final String union_id = intent.getStringExtra("auth_union_id");
        final String channel_id = intent.getStringExtra("origin_app_id");
        channelId = channel_id;
        final String tel = intent.getStringExtra("auth_tel");
        intent.getStringExtra("auth_profile_path");

        tvTel.setText(CommonUtil.getSecretString(tel, 3, 7));
        //根据当前 appid,查询出app 名称
        String currentAppId = ((HDToolsImpl) HDUCenter.getHDTools()).getCurrentAppId();
        //查询当前 app 的名字
        String currentAppName = AuthDataUtil.queryAppNameByAppId(currentAppId, this);
        tvTittle.setText("示例一账通授权登录");
        //如果有缓存的头像，取缓存的头像
        try {

            // The "sp_cache_head_info" preferences map a key derived from the union id to a
            // relative image path, which ProfileApi resolves to a file; if there is no entry, the
            // image view keeps its layout state.
            SharedPreferences sp = HDUCenter.getConfig().getContext().getSharedPreferences("sp_cache_head_info", Context.MODE_PRIVATE);
            String relativeUrl = sp.getString(ProfileApi.getRelativeImagePath(union_id), null);
            if (!TextUtils.isEmpty(relativeUrl)) {
                File avatarFile = ProfileApi.getSavenImageFile(relativeUrl);
                if (avatarFile != null && avatarFile.exists()) {
                    FileInputStream fis = new FileInputStream(avatarFile);
                    Bitmap pngBM;
                    try {
                        // decodeStream returns null for data it cannot decode, and then the view
                        // is left unchanged.
                        pngBM = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    if (pngBM != null) {
                        // The height sets the circle's size and the bitmap is drawn from its
                        // top-left corner, so a 300x200 avatar gives a 200x200 circle showing the
                        // left 200 columns.
                        Bitmap dealwithBM = createCircleImage(pngBM, pngBM.getHeight());
                        authHeadImg.setImageBitmap(dealwithBM);
                        authHeadImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String orginAppName = AuthDataUtil.queryAppNameByAppId(channel_id, this);
        // The description is replaced only when both app names resolve; otherwise the layout text
        // stays.
        if (!TextUtils.isEmpty(currentAppName) && !TextUtils.isEmpty(orginAppName)) {
            StringBuilder sb = new StringBuilder();
            sb.append("此账号已在").append(currentAppName).append("登录,").append("可直接登录").append(orginAppName);
            tvAuthDesc.setText(sb.toString());
        }

        btAuth.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getAuthCode(token, union_id, channel_id, tel);
            }
        });
        ibtBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                goBackToOrigin(channel_id);
            }
        });
        tvNotAuth.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                goBackToOrigin(channel_id);
            }
        });
    }

    /**
     * A filled circle is drawn first, and SRC_IN then keeps source pixels only where the circle is
     * opaque, so the corners stay transparent.
     */
    private Bitmap createCircleImage(Bitmap source, int min) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(target);
        /**
         * 首先绘制圆形
         */
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        /**
         * 使用SRC_IN，只保留圆形区域内的图片
         */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /**
         * 绘制图片
         */
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        // goBackToOrigin finishes the page, and the key is still passed on to super afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String channelid = channelId;
            goBackToOrigin(channelid);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getAuthCode(final String token, final String union_id, final String channel_id,
        final String tel) {
        HDToolsImpl tools = (HDToolsImpl) HDUCenter.getHDTools();
        tools.rxGetAuthCode(token, union_id, channel_id).subscribe(new Observer<String>() {
            @Override public void onSubscribe(Disposable d) {
                // The Disposable is saved so that onDestroy can cancel a request that is still
                // pending.
                authCodeDisposable = d;
            }

            @Override public void onNext(String s) {

                // The code, union id and phone are encoded by genSchemeByAppId into an
                // "auth_return" scheme URL for the origin app.
                Map<String, String> params = new HashMap<>(4);
                params.put("auth_code", s);
                params.put("auth_union_id", union_id);
                params.put("auth_tel", tel);
                String desUrl = CommonUtil.genSchemeByAppId(channel_id, "auth_return", params);

                LogX.d(TAG, "onNext:  schema " + desUrl);
                boolean result = StartUtil.startActivityWithScheme(UserAuthPage.this, desUrl);
                LogX.d(TAG, "onNext:  scheme result = " + result);
                // If the origin app cannot be opened with the code, its plain return scheme is
                // tried instead.
                if (!result) {
                    goBackToOrigin(channelId);
                }
                UserAuthPage.this.finish();
            }

            @Override public void onError(Throwable e) {
                // A failed request returns to the origin app without a code.
                goBackToOrigin(channelId);
            }

            @Override public void onComplete() {

            }
        });
    }

    private void goBackToOrigin(String channelId) {
        // The page finishes whether or not the return scheme could be opened.
        String cheme = CommonUtil.genReturnSchemeByAppId(channelId);
        boolean result = StartUtil.startActivityWithScheme(UserAuthPage.this, cheme);
        LogX.d(TAG, "goBackToOrigin:  scheme result = " + result);
        UserAuthPage.this.finish();
    }

    /**
     * 沉浸式状态栏
     */
    protected void immerse() {
        StatusUtil.setTranslucentStatus(UserAuthPage.this);
        boolean result = StatusUtil.setStatusBarDarkTheme(this, true);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LogX.d(TAG, "immerse:  result = " + result);
    }

    @Override protected void onStop() {
        super.onStop();
        LogX.d(TAG, "onStop: auth page stop");
    }

    @Override protected void onDestroy() {
        // Disposing stops a pending auth request from launching the origin app after the page is
        // gone.
        if (authCodeDisposable != null) {
            authCodeDisposable.dispose();
        }
        super.onDestroy();
        LogX.d(TAG, "onDestroy:  auth page destory");
    }
}
