/*
 * Activity that receives WeChat SDK callbacks. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp on this activity. onResp maps the response code
 * to a share result and reports it with the response's transaction to
 * WXShareSession.notifyObserver. It then finishes.
 */
package com.hd.smartVillage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.alrebex.it.hdtoolkits.share.inner.WXShareSession;
import cn.alrebex.it.logger.BHLog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BHLog.i(TAG,"onCreate enter");
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER");
        // The API must be created before handleIntent, so onNewIntent depends on onCreate having
        // run.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BHLog.i(TAG,"onNewIntent enter");
        // Replaces the stored intent so a later getIntent returns this one and not the launching
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        BHLog.i(TAG, "onResp enter");
        BHLog.i(TAG, baseResp.errCode + "  ");
        // Default for any code not matched below: for example, a code of -3 leaves result at -7.
        int result = -7;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://0
                result = 0;//分享成功
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                result = -2;//取消分享
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                result = -4;//分享失败
                break;
        }
        // Observers match the result to their share by the transaction string.
        WXShareSession.notifyObserver(baseResp.transaction, result);
        BHLog.i(TAG,"onResp leave result = " + result);
        // Closes the activity after each response.
        finish();
    }
}
