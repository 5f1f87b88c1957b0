/*
 * Lets the user type one text value for a scene panel property, with the value's kind picked by
 * the type extra: broadcast content, a song name or pop-up window text. startAct opens the screen
 * for a result. initContentView reads the extras and binds the views, and initData looks up the
 * property to set the header title, the hints and a maximum input length. The done button checks
 * the text with SceneUtil.isValid. Plain text goes straight back as the "scene_panel" extra, while
 * a song name is first checked by the presenter, which answers through onSearchResult. For the
 * music type the presenter can also lay a QQ Music binding fragment over the form through the two
 * fragment callbacks.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.fragment.AudioBindQQMusicFragment;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.CharacterParser;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.presenter.ScenePanelSearchPresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.HashMap;

public class ScenePanelSearchActivity extends BasePresenterActivity<ScenePanelSearchPresenter, ScenePanelSearchPresenter.IView> implements View.OnClickListener, ScenePanelSearchPresenter.IView {
    private static final String TAG = ScenePanelSearchActivity.class.getSimpleName();
    private ScenePropertyBean mScenePropertyBean;
    private TextView mTvInputHint;
    private ConstraintLayout mLayoutScenePanelSearch;
    private EditText mEtScenePanelInput;
    private TextView mTvTip;
    private String mType;
    private String mToastHint;
    private String mInputHint;
    private RoomDevice mRoomDevice;
    /**
     * Holds the prefilled input; after initContentView it is null when the caller passed no input
     * extra.
     */
    private String mInputString = "";
    private AudioBindQQMusicFragment mAudioBindQQMusicFragment;
    private TextView mTvAudioInputHint;

    @Override
    protected ScenePanelSearchPresenter initPresenter() {
        return new ScenePanelSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_panel_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so the music state is checked again each
        // time the screen comes back to the front.
        if (TextUtils.equals(mType, "appoint_music")) {
            mPresenter.updateQQMusicStat(mRoomDevice);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mType = getIntent().getStringExtra("key_scene_panel_select_type");
        mInputString = getIntent().getStringExtra("key_scene_panel_select_input");
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        mEtScenePanelInput = (EditText) findViewById(R.id.et_scene_panel_input);
        mTvInputHint = (TextView) findViewById(R.id.tv_input_hint);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mLayoutScenePanelSearch = (ConstraintLayout) findViewById(R.id.layout_panel_search);
        if (TextUtils.equals(mType, "appoint_music")) {
            mTvAudioInputHint = (TextView) findViewById(R.id.tv_audio_input_hint);
            mTvAudioInputHint.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing input extra leaves the
        // field blank.
        if (!TextUtils.isEmpty(mInputString)) {
            mEtScenePanelInput.setText(mInputString);
        }
        // Taps on the background layout go to onClick, which closes the keyboard.
        mLayoutScenePanelSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        SceneObjectModeBiz sceneObjectModeBiz = new SceneObjectModeBiz();
        // The property found for this device and type supplies the header title and the specs map
        // read below.
        mScenePropertyBean = sceneObjectModeBiz.findPropertyItem(mRoomDevice, mType);

        // Holds the maximum input length as text, parsed at the filter below. Example: a specs
        // "length" of "50" gives a limit of 50, a non-numeric value falls back to "20", and the
        // music and window types always use 20 and 24.
        String order = "20";
        HashMap<String, String> hashMap = mScenePropertyBean.getData_type().getSpecsMap();
        switch (mType) {
            case "appoint_title"://可以输入播音内容
                if (hashMap.containsKey("length")) {
                    order = hashMap.get("length");
                    if (!CharacterParser.isNumber(order)) {
                        order = "20";
                    }
                }
                mInputHint = getString(R.string.please_input_play_content);
                mToastHint = String.format(getString(R.string.input_hint), order);
                break;
            case "appoint_music"://可以输入音乐
                order = "20";
                mInputHint = getString(R.string.please_input_sing_name);
                mToastHint = String.format(getString(R.string.input_hint), order);
                break;
            case "appoint_window"://可以输入文案内容
                order = "24";
                mInputHint = getString(R.string.please_input_hint_text);
                mToastHint = String.format(getString(R.string.input_hint_pop_up_window), order);

                break;
            // Any other type keeps the limit of 20 but leaves both hint strings null, so the label
            // and the field hint show nothing.
            default:
                break;
        }
        // LengthFilter drops typed or pasted characters beyond the limit. The filter is set after
        // the prefilled text from initContentView, so it acts on later edits.
        if(order != null)
        mEtScenePanelInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(order))});
        //初始化View
        setHeaderCenter(mScenePropertyBean.getProperty_desc());
        setHeadRightTv(R.string.done_action);
        mTvInputHint.setText(mInputHint);
        // The field hint shows the length message, while the label above it shows the input
        // prompt.
        mEtScenePanelInput.setHint(mToastHint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping outside the field hides the keyboard, drops focus and puts the length hint
            // back.
            case R.id.layout_panel_search:
                KeyboardUtils.hideSoftInput(this);
                mEtScenePanelInput.clearFocus();
                mEtScenePanelInput.setHint(mToastHint);
                break;
        }
    }

    @Override
    protected void onHeadRightClicked() {
        String musicName = mEtScenePanelInput.getText().toString();
        // isValid judges the text against the type. When it fails, the tip is shown and the screen
        // stays open.
        if (SceneUtil.isValid(musicName,mType)) {
            if (TextUtils.equals(mType,"appoint_music")) {
                // A song name is not returned at once: the presenter checks it against the device
                // uuid and answers in onSearchResult.
                mPresenter.canPlayMusic(musicName, mRoomDevice.getDevice_uuid());
            } else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("scene_panel", mEtScenePanelInput.getText().toString()));
                finish();
            }
        } else {
            mTvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchResult(boolean isExit) {
        if (isExit) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("scene_panel", mEtScenePanelInput.getText().toString()));
            finish();
        } else {
            ToastUtil.toastError(R.string.scene_panel_search_music_fail);
        }
    }

    @Override
    public void toAudioBindQQMusicFragment(int loginStatus) {
        // The done button is hidden while the binding fragment covers the form. The null check
        // means repeat calls add no second fragment. commitAllowingStateLoss lets the commit go
        // through even after the activity's state has been saved.
        headRightTv.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        if (mAudioBindQQMusicFragment == null) {
            mAudioBindQQMusicFragment = new AudioBindQQMusicFragment();
            fm.beginTransaction()
                    .add(R.id.layout_panel_search, mAudioBindQQMusicFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void hideAudioBindQQMusicFragment() {
        // Clearing the reference after removal lets a later toAudioBindQQMusicFragment call add a
        // new fragment.
        headRightTv.setVisibility(View.VISIBLE);
        if (null != mAudioBindQQMusicFragment) {
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .remove(mAudioBindQQMusicFragment)
                    .commitAllowingStateLoss();
            mAudioBindQQMusicFragment = null;
        }
    }

    /**
     * context must be an Activity because it is cast to start for a result with request code 0.
     * The caller reads the chosen text from the "scene_panel" extra.
     */
    public static void startAct(Context context, String type, String input, RoomDevice roomDevice) {
        Intent intent = new Intent(context, ScenePanelSearchActivity.class);
        intent.putExtra("room_device", roomDevice);
        intent.putExtra("key_scene_panel_select_type", type);
        intent.putExtra("key_scene_panel_select_input", input);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
