/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a POST request with
 * a JSON body. */
package com.rich.czlylibary.http.request;

import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.model.HttpParams;
import com.rich.czlylibary.http.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    @SuppressWarnings("rawtypes")
    public PostRequest upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    @Override
    protected okhttp3.Request build() {
        return baseBuilder().post(RequestBody.create(JSON, json)).build();
    }

    // the SDK's chained calls are raw, so a chain ends in the type its caller declares

    @Override
    @SuppressWarnings("rawtypes")
    public PostRequest headers(HttpHeaders headers) {
        return super.headers(headers);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public PostRequest params(String key, String value) {
        return super.params(key, value);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public PostRequest params(HttpParams params) {
        return super.params(params);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public PostRequest tag(Object tag) {
        return super.tag(tag);
    }
}
