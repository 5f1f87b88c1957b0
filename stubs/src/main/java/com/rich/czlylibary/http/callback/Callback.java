/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the callback of a
 * request, called on the main thread: start, success or failure, finish. */
package com.rich.czlylibary.http.callback;

import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onFailed(Response<T> response);

    void onFinish();

    /** Turns the HTTP answer's body into T (on the request's thread). */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
