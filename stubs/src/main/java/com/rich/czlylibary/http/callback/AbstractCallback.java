/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a callback whose
 * answer is the body text, seen as an HttpResponse. */
package com.rich.czlylibary.http.callback;

import com.rich.czlylibary.http.model.HttpResponse;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;

public abstract class AbstractCallback implements Callback<String> {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(HttpResponse<String> response);

    public void onFailed(HttpResponse<String> response) {
    }

    @Override
    public final void onSuccess(Response<String> response) {
        onSuccess(asHttpResponse(response));
    }

    @Override
    public final void onFailed(Response<String> response) {
        onFailed(asHttpResponse(response));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? "" : response.body().string();
    }

    private static HttpResponse<String> asHttpResponse(Response<String> response) {
        return response instanceof HttpResponse ? (HttpResponse<String>) response
                : new HttpResponse<>(response.body(), response.getException(), response.code());
    }
}
