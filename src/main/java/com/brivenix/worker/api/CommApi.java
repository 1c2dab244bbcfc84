/*
 * Retrofit endpoints shared by the app: two SMS requests sent by phone, and a member index and
 * paged offer history keyed by accessToken, each returning an Observable of JsonResult.
 */
package com.brivenix.worker.api;

import com.dream.life.library.http.JsonResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommApi {

    // 短信
    @FormUrlEncoded
    @POST("/v1/member/sms")
    Observable<JsonResult> getSms(@Field("phone") String phone);

    /**
     * Posts the same single phone field as getSms, but to the smsre path.
     */
    @FormUrlEncoded
    @POST("/v1/member/smsre")
    Observable<JsonResult> getMemeberSms(@Field("phone") String phone);

    // 获取用户信息
    @GET("/v1/order/index")
    Observable<JsonResult> getMemberIndex(@Query("accessToken") String accessToken);

    // 接单历史
    @GET("/v1/order/offer-record")
    Observable<JsonResult> getOfferRecord(@Query("accessToken") String accessToken,
                                          @Query("size") String size,
                                          @Query("page") String page);
}
