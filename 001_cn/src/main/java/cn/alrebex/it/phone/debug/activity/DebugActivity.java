/*
 * Debug screen that saves a URL typed by the user under a preference key chosen by the checked
 * radio button, and fills the input with the stored value when a button is selected. Saving for
 * radio_button2 ("router_debug") or radio_button1 ("webview_debug") closes the screen. Saving for
 * radio_button4 ("webview_debug1") also opens the URL through RouteUtil.viewDebug and leaves this
 * screen open. The click handler writes the same keys that getType reads, so a value saved once is
 * offered again the next time its button is chosen.
 */
package cn.alrebex.it.phone.debug.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class DebugActivity extends BaseUiActivity {

    private EditText mEditText;

    private Button mButton;
    RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    RadioGroup radioGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected boolean isDefaultBackground() {
        return false;
    }

    @Override
    protected void initData() {
        setImmersiveBackgroundColor(R.color.white);

        mEditText = (EditText) findViewById(R.id.et_debug);
        mButton = (Button) findViewById(R.id.bt_debug);

        radioGroup = (RadioGroup) findViewById(R.id.type_list);
        radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
        radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
        radioButton3 = (RadioButton) findViewById(R.id.radio_button3);
        radioButton4 = (RadioButton) findViewById(R.id.radio_button4);

        setHeaderCenter("调试(仅测试环境使用，上线时需要关闭)");
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mEditText.getText().toString();
                // Empty input stops here with an error toast, so none of the keys is written with
                // an empty string.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.toastError("请输入网址");
                    return;
                }

                if (radioButton2.isChecked()) {
                    SPUtils.put("router_debug", url);
                    // The log reads the value back from SPUtils with "null" as the default, so it
                    // shows what was actually stored rather than the typed text.
                    BHLog.e("DebugActivity", "router gateway url=" + SPUtils.getString("router_debug", "null"));
                    ToastUtil.toastNormal("已为你保存路由器网关地址！");
                    finish();
                } else if (radioButton1.isChecked()) {
                    SPUtils.put("webview_debug", url);
                    ToastUtil.toastNormal("已为你保存电视地址！");
                    finish();
                } else if (radioButton4.isChecked()) {
                    SPUtils.put("webview_debug1", url);
                    RouteUtil.viewDebug(AppTrace.getActivity(), url);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each selection change prefills the input from the key the click handler uses for
                // that button; for example, choosing radio_button4 loads "webview_debug1".
                getType(checkedId);

            }
        });

    }

    private void getType(int checkedId) {
        if (R.id.radio_button2 == checkedId) {
            //路由器网关地址
            String gateway = SPUtils.getString("router_debug", null);
            // A missing or empty stored value leaves the current input text as it is rather than
            // clearing it, so text typed before switching buttons carries over.
            if (!TextUtils.isEmpty(gateway)) {
                mEditText.setText(gateway);
            }
        } else if (R.id.radio_button1 == checkedId) {
            String ip = SPUtils.getString("webview_debug", null);
            if (!TextUtils.isEmpty(ip)) {
                mEditText.setText(ip);
            }
        } else if (R.id.radio_button4 == checkedId) {
            String deviceUrl = SPUtils.getString("webview_debug1", null);
            if (!TextUtils.isEmpty(deviceUrl)) {
                mEditText.setText(deviceUrl);
            }
        }
        BHLog.e("DebugActivity", "check buttonId=" + checkedId);
    }

}
