/*
 * Shows a loading dialog and, below it, one error panel whose icon and text depend on a state
 * code. showLoading opens or dismisses the dialog, and setLoadDataError records the state and
 * fills or hides the panel. Tapping the error text asks the listener to reload only when the
 * recorded state is a network error. The back icon hides the panel without changing the state.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.common.ui.widget.diaglog.AppDialog;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

/**
 * 控制整个view的加载状态和切换
 */

public class AudioLoadingAndErrorView extends FrameLayout implements View.OnClickListener {

    /**
     * Created in init, so each view instance owns its own loading dialog.
     */
    protected AppDialog appDialog;
    private FrameLayout flLoading;//加载状态容器
    private FrameLayout flLoadDataError;//加载数据错误的容器
    private TextView tvLoadDataError;//错误数据
    private ImageView ivLoadingErrorBack;///回退按钮
    private Context mContext;
    /**
     * State codes for setLoadDataError; DEFAULT_STATE and any code not handled there hide the
     * error panel.
     */
    public static final int DEFAULT_STATE=0;
    public static final int NO_DATA_STATE=1;
    public static final int NETWORK_ERROR_STATE=2;
    public static final int NO_ABLUM_DATA_STATE=3;
    public static final int NO_MUSIC_DATA_STATE=4;
    /**
     * The last state passed to setLoadDataError, 0 until then; onClick and the network-error
     * repeat check read it.
     */
    private int mState ;
    private OnLoadAudioDataListener mListener;

    private static final String TAG = AudioLoadingAndErrorView.class.getSimpleName();

    public AudioLoadingAndErrorView(Context context) {
        super(context);
        init(context);
    }

    public void setOnLoadAudioDataListener(OnLoadAudioDataListener listener){
        this.mListener=listener;
    }
    public AudioLoadingAndErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioLoadingAndErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_audio_loading_and_error, this, true);
        appDialog = AppDialog.loadingCreate(context, "加载中");
        flLoading = (FrameLayout) view.findViewById(R.id.fl_audio_album_loading_tips);
        flLoadDataError = (FrameLayout) view.findViewById(R.id.fl_audio_album_error);
        tvLoadDataError = (TextView) view.findViewById(R.id.tv_audio_load_data_error);
        tvLoadDataError.setOnClickListener(this);
        ivLoadingErrorBack = (ImageView) view.findViewById(R.id.iv_audio_loading_error_back);
        ivLoadingErrorBack.setOnClickListener(this);
    }

    public void setLoadingState(boolean show) {
        showLoading(show);
    }

    /**
     * 显示加载中
     */
    public void showLoading(boolean show) {

        // Opens only when not already showing, so repeated true calls do not stack dialogs; false
        // dismisses in any case.
        if (appDialog != null && show && !appDialog.isShowing()) {
            appDialog.showLoadingDialog();
        }
        if (appDialog != null && !show) {
            appDialog.dismiss();
        }
    }
    public void setLoadDataError(int state,String data) {
        // Shows the same panel as the one-argument form for the given state.
        setLoadDataError(state);
    }
    /**
     * setLoadDataError
     * @param state 缺失状态
     */
    public void setLoadDataError(int state) {
        // Without the text view nothing is shown, and the state is not recorded.
        if(null==tvLoadDataError){
            return;
        }
        // The previous state is kept before overwriting, because the network branch compares
        // against it.
        int previousState = this.mState;
        this.mState=state;
        // 160 dp in pixels, used as the icon size for the no-data and network states; the album
        // and music states use the drawable's own minimum size.
        int size = ScreenUtils.dpToPx(160f);
        if(state==NO_DATA_STATE){
            flLoadDataError.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_audio_nomusic);
            drawable.setBounds(0, 0, size, size);
            tvLoadDataError.setCompoundDrawables(null, drawable, null, null);
            // Fills the no_image_result format string with a label for this state.
            tvLoadDataError.setText(mContext.getString(R.string.no_image_result, "在线音乐"));
        }else if(state==NETWORK_ERROR_STATE){
            //避免无网络状态下重复显示
            if(flLoadDataError.getVisibility()!=View.VISIBLE||previousState!=NETWORK_ERROR_STATE) {
                // Example: a second network error while the panel is visible skips this block;
                // after the back icon hid the panel, the next call redraws it.
                flLoadDataError.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_audio_home_img_wifi_2);
                drawable.setBounds(0, 0, size, size);
                tvLoadDataError.setCompoundDrawables(null, drawable, null, null);
                tvLoadDataError.setText(R.string.connect_retry_error);
            }
        } else if(state==NO_ABLUM_DATA_STATE||state ==NO_MUSIC_DATA_STATE){
            flLoadDataError.setVisibility(View.VISIBLE);
            // The null theme loads the drawable without theme attributes.
            Drawable dra = getResources().getDrawable(R.drawable.ic_audio_not_have_music_no,null);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tvLoadDataError.setCompoundDrawables(null,dra,null,null);
            tvLoadDataError.setText(mContext.getString(R.string.no_image_result, "结果"));
        }else {
            // GONE, so the hidden panel takes no layout space.
            flLoadDataError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
         if (id == R.id.tv_audio_load_data_error) {  // 重新加载数据
            //过滤错误布局显示的逻辑重新显示失败就不再消失
            if (mState==NETWORK_ERROR_STATE&&mListener != null) {
                mListener.onReloadAudioData();
            }

        } else if (id == R.id.iv_audio_loading_error_back) {
            // INVISIBLE keeps the panel's space, and mState stays as it was, so the network branch
            // will still show it again.
            flLoadDataError.setVisibility(View.INVISIBLE);
        } 
    }


    /**
     * Called when the user taps the error text while a network error is shown.
     */
    public interface OnLoadAudioDataListener {
        void onReloadAudioData();
    }
}
