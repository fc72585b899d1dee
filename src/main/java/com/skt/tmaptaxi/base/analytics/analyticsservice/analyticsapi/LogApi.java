/*
 * Declares the single upload call: a POST to api/v1/log under the base URL, with headers given per
 * call and the form as body.
 */
package com.skt.tmaptaxi.base.analytics.analyticsservice.analyticsapi;

import com.skt.tmaptaxi.base.data.log.LogForm;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface LogApi {

    //로그전송
    @POST("api/v1/log")
    Call<Void> postLog(@HeaderMap Map<String, String> header, @Body LogForm logForm);
}
