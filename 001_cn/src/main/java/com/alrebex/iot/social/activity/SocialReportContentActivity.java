/*
 * Text-entry screen for the report content. It preloads the text passed under key_report_content
 * and limits typing with an input filter. The header's right-hand finish button returns the
 * current text under the same key with RESULT_OK.
 */
package com.alrebex.iot.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BaseUiActivity;

import com.alrebex.iot.R;

public class SocialReportContentActivity extends BaseUiActivity {

    private EditText mEtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_content_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.report_content);
        mEtContent = (EditText) findViewById(R.id.et_content);
        setHeadRightTv(R.string.button_finish);

        // The pattern is a negated class: it matches any character that is not an ASCII letter, a
        // digit, one of four full-width punctuation marks, or in the 一-龥 range. setFilters
        // replaces the whole filter array on this view.
        InputFilter postFilter = new NameInputFilter("[^a-zA-Z0-9，。？！一-龥]");
        mEtContent.setFilters(new InputFilter[]{postFilter});
    }

    @Override
    protected void initData() {
        super.initData();
        String content = getIntent().getStringExtra("key_report_content");
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setText(content);
            // The cursor goes to the end of the text as it stands after setText, whose filters may
            // change it, so the index stays in range.
            mEtContent.setSelection(mEtContent.getText().toString().length());
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        Intent intent = new Intent();
        // The text is returned even when empty, and the report screen stores any non-null string.
        intent.putExtra("key_report_content", mEtContent.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
