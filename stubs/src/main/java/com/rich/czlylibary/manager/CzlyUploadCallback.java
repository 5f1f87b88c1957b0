/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the callback of an
 * upload, which only logs its outcome. */
package com.rich.czlylibary.manager;

import com.rich.czlylibary.http.callback.StringCallback;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.util.LogUtil;

class CzlyUploadCallback extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        LogUtil.log("upload onSuccess: " + response.body());
    }

    @Override
    public void onFailed(Response<String> response) {
        LogUtil.log("upload onFailed: " + response.getException());
    }
}
