/*
 * Adapts the HTTP layer's string callback to a MiguResultCallback<String>. Start and finish events
 * pass straight through, and a transport failure reaches the caller as code "70000" with the
 * exception's text. A successful body is decrypted with a Decryptor keyed by the channel code from
 * CzlyInit, and its plain text is handed to the caller. A body that does not decrypt, or decrypts
 * to nothing, is reported as "90000".
 */
package com.rich.czlylibary.manager;

import android.text.TextUtils;

import com.rich.czlylibary.http.callback.StringCallback;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.util.Decryptor;
import com.rich.gson.JsonSyntaxException;

/**
 * Description: 结果回调
 */

public class StringResultCallback extends StringCallback {

    private MiguResultCallback<String> callback;
    private Decryptor decryptor;

    /**
     * If the Decryptor cannot be built, decryptor stays null. Every later decrypt call then
     * throws, which is caught and turns each response into a "90000" failure.
     */
    StringResultCallback(MiguResultCallback<String> callback) {
        this.callback = callback;
        try {
            decryptor = new Decryptor(CzlyInit.getInstance().getChannelCode());
        } catch (Exception e) {
            e.printStackTrace();
            decryptor = null;
        }
    }

    private void handleResponse(Response<String> response) {
        try {
            String decryptResult;
            try {
                // Any exception from decryption, including one from a null decryptor, is replaced
                // by an empty string so that it takes the failure branch below.
                decryptResult = decryptor.decrypt(response.body());
            } catch (Exception e) {
                e.printStackTrace();
                decryptResult = "";
            }
            if (TextUtils.isEmpty(decryptResult)) {
                callback.onFailed("90000", "decrypt failed!");
            } else {
                callback.onSuccess(decryptResult);
            }
        } catch (JsonSyntaxException e) {
            callback.onFailed("90000", "service data not applicable!");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.onFinish();
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        callback.onStart();
    }

    @Override
    public void onFailed(Response<String> response) {
        super.onFailed(response);
        callback.onFailed("70000", response.getException().toString());
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Does not call super, so the only thing done with a successful response is the decryption
        // and the callback below.
        handleResponse(response);
    }
}
