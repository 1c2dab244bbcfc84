/*
 * Retrofit GET declarations for the worker's own earnings, withdrawal and balance records. Summary
 * calls take only accessToken, list calls add page, number and id, and moneyrecinfo fetches one
 * record by id. Each call returns an RxJava Observable wrapping JsonResult.
 */
package com.brivenix.worker.api;

import com.dream.life.library.http.JsonResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paging values are Strings, so the caller formats them. Retrofit omits a query parameter whose
 * argument is null, so passing a null id or page sends the request without that parameter.
 */
public interface MineApi {
    //收益明细
    @GET("/v1/worker/revenue")
    Observable<JsonResult> getRevenu(@Query("accessToken") String accessToken);

    //收益详情
    @GET("/v1/worker/revenueinfo")
    Observable<JsonResult> getRevenueInfo(@Query("id") String id,
                                          @Query("accessToken") String accessToken,
                                          @Query("page") String page,
                                          @Query("number") String number);


    // 提现明细
    @GET("/v1/worker/withdraw")
    Observable<JsonResult> getWithDraw(@Query("accessToken") String accessToken,
                                       @Query("page") String page,
                                       @Query("id") String id,
                                       @Query("number") String number);

    //money
    @GET("/v1/worker/money")
    Observable<JsonResult> getMineMoney(@Query("accessToken") String accessToken);

    /**
     * 获取余额
     */
    @GET("/v1/worker/moneyrec")
    Observable<JsonResult> getMoneyRec(@Query("accessToken") String accessToken,
                                       @Query("page") String page,
                                       @Query("id") String id,
                                       @Query("number") String number);

    /**
     * 余额详情
     */
    @GET("/v1/worker/moneyrecinfo")
    Observable<JsonResult> getMoneyrecInfo(@Query("accessToken") String accessToken,
                                           @Query("id") String id);
}
