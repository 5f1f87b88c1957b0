/*
 * Retrofit declarations in which each call takes its full target address through @Url instead of a
 * fixed path; one GET variant appends a map of query parameters.
 */
package cn.alrebex.it.hdnetworklib.network.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitServiceApi {
    @GET
    Call<ResponseBody> reqGet(@Url String url);

    @GET
    Call<ResponseBody> reqGet(@Url String url, @QueryMap Map<String, String> maps);

    @POST
    Call<ResponseBody> reqPost(@Url String url, @Body RequestBody body);
}
