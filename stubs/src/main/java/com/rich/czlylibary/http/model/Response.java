/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the outcome of a
 * request: the converted body, or the exception that ended it. */
package com.rich.czlylibary.http.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final int code;

    public Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
