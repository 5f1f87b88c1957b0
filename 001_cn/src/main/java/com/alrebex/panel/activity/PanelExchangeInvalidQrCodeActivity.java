/*
 * Shows the invalid-QR-code screen from its layout, then titles the header with the panel-exchange
 * string after the base setup.
 */
package com.alrebex.panel.activity;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;

import com.alrebex.pannel.R;

public class PanelExchangeInvalidQrCodeActivity extends BaseUiActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_panel_invalid_qrcode;
    }

    @Override
    protected void initData() {
        super.initData();

        headerCenter.setText(R.string.panel_exchange);
    }
}
