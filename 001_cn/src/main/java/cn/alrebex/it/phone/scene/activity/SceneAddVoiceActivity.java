/*
 * Collects a short voice-command name for a scene and passes it back over the event bus. The user
 * types into a field capped at eight characters, and a counter beside it shows the current length.
 * The header's save action checks the length, then posts a VoiceListRefreshEvent carrying the text
 * and closes the screen. Resources are returned with a default configuration on every request.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.view.ClearableEditText;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.bus.VoiceListRefreshEvent;
import cn.alrebex.it.phone.scene.presenter.SceneAddVoicePresenter;

/**
 * 类描述：创建语音场景
 */

public class SceneAddVoiceActivity extends BasePresenterActivity<SceneAddVoicePresenter, SceneAddVoicePresenter.IView>
        implements SceneAddVoicePresenter.IView {

    private ClearableEditText etVoiceInput;
    private TextView tvVoiceInputNum;

    @Override
    protected SceneAddVoicePresenter initPresenter() {
        return new SceneAddVoicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_add_voice;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initContentView() {
        super.initContentView();
        etVoiceInput = findViewById(R.id.et_voice_input);
        tvVoiceInputNum = findViewById(R.id.tv_voice_input_num);
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(R.string.create_voice_task);
        setHeadRightTv(R.string.save);
        // Two filters apply in order. The NameInputFilter receives a pattern that matches any
        // character outside U+4E00–U+9FA5, and the length filter caps the text at 8 characters,
        // the same limit the counter shows.
        etVoiceInput.setFilters(new InputFilter[]{
                new NameInputFilter("[^\u4E00-\u9FA5]"),
                new InputFilter.LengthFilter(8)});
        etVoiceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read after each edit, so typing a second character shows "2/8".
                // The field's cap keeps the count from passing 8.
                tvVoiceInputNum.setText(s.toString().length() + "/8");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Names of 0 to 2 characters are refused with a toast and the screen stays open. Given the
        // 8-character cap, only lengths 3 through 8 are posted.
        if(etVoiceInput.getText().toString().length() < 3){
            ToastUtil.toastError(R.string.at_least_3_char);
        }else {
            EventBusUtils.post(new VoiceListRefreshEvent(etVoiceInput.getText().toString()));
            finish();
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to set the slide transition after
     * starting this screen. Any other Context makes the cast throw.
     */
    public static void startAct(Context context,String sceneName) {
        Intent starter = new Intent(context, SceneAddVoiceActivity.class);
        starter.putExtra("key_scene_voice_name",sceneName);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults and applies it in place to the same
        // Resources instance before returning it.
        final Resources res = super.getResources();
        final Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // get resource use default config, ignore system font setting
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }
}
