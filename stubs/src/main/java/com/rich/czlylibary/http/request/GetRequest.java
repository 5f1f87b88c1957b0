/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a GET request. */
package com.rich.czlylibary.http.request;

import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.model.HttpParams;
import com.rich.czlylibary.http.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        return baseBuilder().get().build();
    }

    // the SDK's chained calls are raw, so a chain ends in the type its caller declares

    @Override
    @SuppressWarnings("rawtypes")
    public GetRequest headers(HttpHeaders headers) {
        return super.headers(headers);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public GetRequest params(String key, String value) {
        return super.params(key, value);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public GetRequest params(HttpParams params) {
        return super.params(params);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public GetRequest tag(Object tag) {
        return super.tag(tag);
    }
}
