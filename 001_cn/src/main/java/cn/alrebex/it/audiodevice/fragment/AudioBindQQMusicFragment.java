/*
 * Shows the QQ Music binding screen on the shared authorize layout. initView finds the views, sets
 * the "bind" texts when mLoginStatus is -1 or -2, and wires the button. A click without both a
 * cloud connection and a cloud login shows a no-network toast; otherwise it opens the batch
 * authorize route for roomDevice. setLoginStatus only changes the texts if it is called before the
 * view is created, because showBindUI runs only from initView.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

/**
 * <p>
 * description：QQ音乐绑定fragment
 */
public class AudioBindQQMusicFragment
        extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> {
    private static final String TAG = "AudioBindQQMusicFragment";
    private TextView mTvAuthorizeType;
    private TextView mTvProfileTips;
    private Button mBtnAuthorize;
    /**
     * The default of -1 counts as unbound, so the bind texts show unless another status is set
     * first. Any other value leaves the layout's own texts.
     */
    private int mLoginStatus = -1;

    public void setLoginStatus(int loginStatus) {
        mLoginStatus = loginStatus;
    }

    @Override
    protected AudioBasePresenter<IAudioBaseView> initPresenter() {
        return new AudioBasePresenter<IAudioBaseView>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_authorize;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBtnAuthorize = (Button) rootView.findViewById(R.id.btn_authorize);
        mTvAuthorizeType = (TextView) rootView.findViewById(R.id.tv_authorize_type);
        mTvProfileTips = (TextView) rootView.findViewById(R.id.tv_profile_tips);
        showBindUI();
        setBtnClickListener();
    }

    @Override
    void clearDatas() {
    }

    /**
     * description：云端已连接且已登录
     */
    public boolean isCloudLogin() {
        // Both checks must pass: the remote proxy is connected to the cloud and the login manager
        // reports a cloud login.
        return RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD) && LoginManager.getInstance()
                .isCloudLogin();
    }

    private void setBtnClickListener() {
        mBtnAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ 音乐 普通用户调用绑定接口
                if (!isCloudLogin()) {
                    ToastUtil.toastError(R.string.no_network_tips);
                } else {
                    Context appContext = AudioBindQQMusicFragment.this.getContext().getApplicationContext();
                    RouteUtil.viewAudioBatchAuthorize(appContext, roomDevice);
                }
            }
        });
    }

    /**
     * description：显示绑定ui界面
     */
    private void showBindUI() {
        if (mLoginStatus == -1 || mLoginStatus == -2) {
            // 尚未绑定QQ音乐
            mBtnAuthorize.setText(R.string.bind_right_now);
            mTvAuthorizeType.setText(R.string.bind_qq_music_service);
            mTvProfileTips.setText(R.string.qq_music_bind_profile_tips);
        }
    }

    /**
     * description：显示解除绑定的ui 界面
     */
    private void showUnBindUI() {
        mBtnAuthorize.setText(R.string.unbind_right_now);
        mTvAuthorizeType.setText(R.string.stat_unbind_qq_music_service);
        mTvProfileTips.setText(R.string.qq_music_unbind_profile_tips);
    }

    /**
     * description：检测某个app 是否已经安装
     *
     * @param context
     * @param packName
     * @return
     */
    private boolean isAppInstalled(Context context, String packName) {
        // A null or whitespace-only name returns false without querying the package manager.
        if (isSpace(packName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // A package counts only when it is found and enabled; a disabled package gives false,
            // and an unknown one throws and gives false.
            installed = pm.getApplicationInfo(packName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Checks each character, so null, "" and "  " give true while " a" gives false.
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
    void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
