/*
 * Screen for editing a relay name. It fills a text field from the "name" extra of the starting
 * Intent. When the header's right button is tapped, it returns the trimmed text under the same
 * "name" key with RESULT_OK and then closes.
 */
package com.alrebex.panel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;

import com.alrebex.pannel.R;

/**
 * 继电器重命名
 */
public class RelayNameActivity extends BaseUiActivity {

    private EditText mRelayName;

    @Override
    protected void initContentView() {
        super.initContentView();
        mRelayName = ((EditText) findViewById(R.id.et_relay_name));
    }

    @Override
    protected void initData() {
        super.initData();
        headerCenter.setText(R.string.bind_device_name);
        headRightTv.setVisibility(View.GONE);
        // The second visibility call takes effect, so the button ends up visible.
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setText(getString(R.string.camera_commit));
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and setText(null) leaves the
            // field empty.
            mRelayName.setText(getIntent().getStringExtra("name"));
        }

        headRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                // trim removes surrounding whitespace, so "  Lamp " comes back as "Lamp". An empty
                // field returns an empty string.
                mIntent.putExtra("name", mRelayName.getText().toString().trim());
                // If the user presses back instead, the caller gets RESULT_CANCELED with no data.
                setResult(RESULT_OK, mIntent);
                RelayNameActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relay_name;
    }
}
