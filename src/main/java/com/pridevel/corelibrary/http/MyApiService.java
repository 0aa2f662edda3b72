/*
 * Retrofit endpoint that POSTs an object as the request body to any URL and emits the raw response
 * body.
 */
package com.pridevel.corelibrary.http;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface MyApiService {

    @POST
    Observable<ResponseBody> postByBody(@Url String url, @Body Object bean);


}
