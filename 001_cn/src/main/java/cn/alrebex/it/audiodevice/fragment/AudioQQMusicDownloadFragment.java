/*
 * Page that asks the user to download a music app. It reuses the authorize layout with download
 * texts, and its button opens a download page through RouteUtil. Each time the fragment resumes,
 * it checks whether the app's package is installed and enabled, and if so it finishes the host
 * activity. This way, coming back after installing closes the page.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;

public class AudioQQMusicDownloadFragment extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> {
    private static final String TAG = "MediaAuthorize";
    /**
     * Download page opened by the button.
     */
    private final String URL_DOWNLOAD_QQ_MUSIC = "https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.qqmusic";
    private View mContentView;
    private Button mBtnAuthorize;
    public AudioQQMusicDownloadFragment() {
    }

    @Override
    protected AudioBasePresenter<IAudioBaseView> initPresenter() {
        return new AudioBasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_authorize;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        mContentView = view.findViewById(R.id.rl_authorize);
        mBtnAuthorize = (Button) view.findViewById(R.id.btn_authorize);
        mBtnAuthorize.setText(R.string.download_right_now);
        TextView tvAuthorizeType = (TextView)view.findViewById(R.id.tv_authorize_type);
        tvAuthorizeType.setText(R.string.download_qq_music_app);
        TextView tvProfileTips = (TextView)view.findViewById(R.id.tv_profile_tips);
        tvProfileTips.setText(R.string.download_qq_music_profile_tips);
        // Despite its name, performClick only attaches the listeners.
        performClick();
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {

    }

    private void performClick() {
        mBtnAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.viewQQMusicDownload(getContext(), URL_DOWNLOAD_QQ_MUSIC);
            }
        });
        // The empty listener makes the content view clickable, so it consumes taps instead of
        // passing them to views beneath it.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returns false for a blank package name or one that is not found. Otherwise it returns the
     * ApplicationInfo enabled flag, so an installed but disabled app also gives false.
     */
    private boolean isAppInstalled(Context context, String pkgName) {
        boolean flag = false;
        if (!isSpace(pkgName)) {
            final PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
                flag = applicationInfo.enabled;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return flag;
    }

    /**
     * True for null, empty or all-whitespace strings: " " gives true, " a" gives false.
     */
    private boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so installing the app elsewhere and returning closes this screen.
        if (isAppInstalled(getContext(), "com.tencent.qqmusic")) {
            getActivity().finish();
        }
    }
}
