/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the outcome of a
 * request as its typed callbacks see it. */
package com.rich.czlylibary.http.model;

public class HttpResponse<T> extends Response<T> {

    public HttpResponse(T body, Throwable exception, int code) {
        super(body, exception, code);
    }

    public T getBody() {
        return body();
    }
}
