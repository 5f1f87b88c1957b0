/*
 * Shows a one-field text dialog for a scene action and hands the confirmed text to a listener.
 * setText configures the dialog for one of three action types (appoint_title, appoint_music,
 * appoint_window), choosing title, hint, error toast and maximum length from the device's property
 * spec. It must run before the user confirms, because the next button validates against mType and
 * shows mToastHint. Confirmed text is trimmed and checked with SceneUtil.isValid; valid text goes
 * to OnClickListener.onNextClick, and the dialog closes unless the type is appoint_music.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.CharacterParser;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.HashMap;

public class ScenePanelDialog extends BaseDialog {
    private String mType;
    private Context mContext;
    private EditText mEtScenePanelInput;
    /**
     * Receives the confirmed text; without one the next button does nothing.
     */
    private OnClickListener mOnClickListener;
    private TextView mTvInputHint;
    private TextView mTvAudioInputHint;
    private String mInputHint;
    /**
     * Type-specific error message built in setText and shown when SceneUtil.isValid rejects the
     * input.
     */
    private String mToastHint;
    private ConstraintLayout mLayoutScenePanelSearch;
    private TextView mTvTitle;

    public ScenePanelDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        init();
        setDialogStyle();
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_scene_panel_dialog, null);
        setContentView(view);
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    // Trimmed first, so whitespace-only input counts as empty and gets the
                    // please-input toast.
                    String value = mEtScenePanelInput.getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showLong(R.string.please_input_text);
                        return;
                    }
                    if (SceneUtil.isValid(value, mType)) {
                        hideKeyBoard();
                        mOnClickListener.onNextClick(value);
                        // For appoint_music the dialog stays open after the listener runs; every
                        // other type closes it.
                        if (!TextUtils.equals(mType, "appoint_music"))
                            dismiss();
                    } else {
                        ToastUtil.showLong(mToastHint);
                    }
                }
            }
        });
        mEtScenePanelInput = findViewById(R.id.et_scene_panel_input);
        mTvInputHint = findViewById(R.id.tv_input_hint);
        mLayoutScenePanelSearch = findViewById(R.id.layout_panel_search);
        mTvTitle = findViewById(R.id.tv_title);
        if (TextUtils.equals(mType, "appoint_music")) {
            mTvAudioInputHint = findViewById(R.id.tv_audio_input_hint);
            mTvAudioInputHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type must be non-null, since a switch on a null String throws NullPointerException. An
     * unrecognised type keeps the 20-character limit and an empty title.
     */
    public ScenePanelDialog setText(RoomDevice roomDevice, String type, String content) {
        mType = type;
        ScenePropertyBean scenePropertyBean = new SceneObjectModeBiz().findPropertyItem(roomDevice, mType);
        HashMap<String, String> hashMap = scenePropertyBean.getData_type().getSpecsMap();
        String length = "20";
        String title = "";
        switch (mType) {//appoint_title  appoint_music  appoint_window
            case "appoint_title":
                // Only appoint_title reads the limit from the spec: "30" gives 30, while a missing
                // or non-numeric value such as "abc" falls back to 20.
                if (hashMap.containsKey("length")) {
                    length = hashMap.get("length");
                    if (!CharacterParser.isNumber(length)) {
                        length = "20";
                    }
                }
                title = getContext().getString(R.string.scene_play_text);
                mInputHint = getContext().getString(R.string.please_input_play_content);
                mToastHint = String.format(getContext().getString(R.string.input_hint), length);
                break;
            case "appoint_music":
                // mType is only known here, so the audio hint is shown now
                mTvAudioInputHint = findViewById(R.id.tv_audio_input_hint);
                mTvAudioInputHint.setVisibility(View.VISIBLE);
                title = getContext().getString(R.string.scene_play_audio);
                mInputHint = getContext().getString(R.string.please_input_sing_name);
                // Uses the default limit of 20 in its toast; the spec is not consulted for this
                // type.
                mToastHint = String.format(getContext().getString(R.string.input_hint), length);
                break;
            case "appoint_window":
                // Fixed at 24 whatever the spec says.
                length = "24";
                title = getContext().getString(R.string.scene_panel_pop_up_window);
                mInputHint = getContext().getString(R.string.please_input_hint_text);
                mToastHint = String.format(getContext().getString(R.string.input_hint_pop_up_window), length);
                break;
            default:
                break;
        }
        if (length != null) {
            // setFilters replaces earlier filters, and the content is set afterwards, so preset
            // text over the limit is cut: 25 characters with a limit of 20 keep the first 20.
            mEtScenePanelInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(length))});
        }
        mEtScenePanelInput.setText(content);
        mTvTitle.setText(title);
        mTvInputHint.setText(mInputHint);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Hides the keyboard before super cancels the dialog for an outside touch, as enabled in
        // the constructor.
        if (isShowing() && shouldCloseOnTouch(getContext(), ev)) {
            hideKeyBoard();
        }
        return super.onTouchEvent(ev);
    }

    public void hideKeyBoard() {
        //隐藏输入法键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtScenePanelInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEtScenePanelInput.clearFocus();
    }

    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        // True only for an ACTION_DOWN outside the window once the decor view exists.
        return (event.getAction() == MotionEvent.ACTION_DOWN) && isOutOfBounds(context, event) && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // The window edges are widened by the touch slop, so a touch slightly past the edge still
        // counts as inside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }


    public interface OnClickListener {
        void onNextClick(String content);
    }

    public ScenePanelDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

}
