/*
 * Retrofit calls for uploads: a multipart file POST, and a GET that fetches an upload token.
 */
package com.brivenix.worker.api;

import com.dream.life.library.http.JsonResult;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UploadApi {
    /**
     * The caller builds the Part, including its form name and filename.
     */
    @Multipart
    @POST("/Home/Upload/upload")
    Observable<JsonResult> uploadIndex(@Part MultipartBody.Part file);

    // 获取上传凭证
    @GET("/v1/index/uptoken")
    Observable<JsonResult> getUpToken();
}
