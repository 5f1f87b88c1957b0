/*
 * Checks that TypedResultCallback decrypts a response body encrypted with Crypto under the channel
 * code set in CzlyInit. The test expects the body to be parsed into Result and delivered to the
 * wrapped callback's onSuccess.
 */
package com.rich.czlylibary.manager;

import static org.junit.Assert.assertEquals;

import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.czlylibary.util.Crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypedResultCallbackTest {

    /** A GET answer comes encrypted under the channel code, as the POST answers do, and is read as a success. */
    @Test
    public void encryptedAnswerIsASuccess() throws Exception {
        // Must be the same code the body is encrypted under below.
        CzlyInit.getInstance().setChannelCode("channel1");
        final String[] outcome = new String[1];
        // Both onSuccess and onFailed write to outcome, and the expected value is the resCode
        // inside the encrypted body.
        new TypedResultCallback<>(new ResultCallback<Result>() {
            public void onStart() {
            }

            public void onSuccess(Result result) {
                outcome[0] = result.getResCode();
            }

            public void onFailed(String code, String message) {
                outcome[0] = code;
            }

            public void onFinish() {
            }
        }, Result.class).onSuccess(new Response<>(
                new Crypto("channel1").encrypt("{\"resCode\":\"000000\",\"resMsg\":\"ok\"}"), null, 200));
        assertEquals("000000", outcome[0]);
    }
}
