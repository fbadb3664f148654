/*
 * Retrofit interface whose methods take the relative path at call time through @Url, so one
 * interface serves every endpoint in Api. Each call returns an RxJava Observable of the raw,
 * unparsed ResponseBody.
 */
package com.weldavex.service.netUtls;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiServics {
    /**
     * get请求 使用Query注解
     */
    @GET("")
    Observable<ResponseBody> getResult(@Url String url
            , @HeaderMap Map<String, String> header
            , @QueryMap Map<String, String> map);

    /**
     * get请求 不设置请求参数
     */
    @GET("")
    Observable<ResponseBody> getResult(@Url String url,
                                       @HeaderMap Map<String, String> header);


    /**
     * post请求 使用Field注解
     */

    @POST("")
    @FormUrlEncoded
    Observable<ResponseBody> postResult(@Url String url,
                                        @FieldMap Map<String, String> map);

    /**
     * 文件上传
     */
    @Multipart
    @POST("")
    Observable<ResponseBody> upload(@Url String url,
                                    @Part MultipartBody.Part file);

    /**
     * Unlike the other methods, this one puts the action into the path template relative to the
     * base URL and sends a caller-built request body as-is.
     */
    @POST("{action}")
    Observable<ResponseBody> postResultll(@Path("action") String action,
                                          @Body RequestBody requestBody);

}
