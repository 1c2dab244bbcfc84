/*
 * Declares the worker client's Retrofit endpoints for login and registration, profile and identity
 * verification, service settings, order handling from grabbing through completion, deposits,
 * payments, withdrawals and bank cards. Every method returns an RxJava Observable of JsonResult,
 * so callers subscribe to run the request and read the outcome from that wrapper. Two parameter
 * styles are mixed. With named @Field or @Query arguments, every method except login, getRegister
 * and forGetpassword takes accessToken. With @FieldMap or @QueryMap methods, the caller must put
 * every key, the token included, into the map itself.
 */
package com.brivenix.worker.api;

import com.dream.life.library.http.JsonResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths that begin with a slash resolve against the host root of the Retrofit base URL and drop
 * any path segment it has. The four paths written without one (push-location, jump-th, one
 * message-read and wg-pics) resolve relative to that base path instead.
 */
public interface MasterApi {

     /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/v1/worker/login")
    Observable<JsonResult> login(@Field("cellphone") String account,
                                 @Field("password") String password
    );

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/v1/worker/register")
    Observable<JsonResult> getRegister(@Field("cellphone") String cellphone,
                                       @Field("code") String code,
                                       @Field("password") String password,
                                       @Field("type") String type);

    /**
     * 修改昵称
     */
    @GET("/v1/worker/nickname")
    Observable<JsonResult> upNickname(@Query("accessToken") String accessToken,
                                      @Query("nickname") String nickname);

    /**
     * 上传头像
     */
    @GET("/v1/worker/upheader")
    Observable<JsonResult> upHeader(@Query("accessToken") String accessToken,
                                    @Query("photo") String photo,
                                    @Query("videophoto") String videophoto);
    /**
     * 修改登陆密码
     */
    @FormUrlEncoded
    @POST("/v1/worker/uppassword")
    Observable<JsonResult> upPassword(@Field("accessToken") String accessToken,
                                      @Field("oldpassword") String oldpassword,
                                      @Field("newpassword") String newpassword,
                                      @Field("okpassword") String okpassword);


    // 绑定QQ
    @GET("/v1/worker/bindqq")
    Observable<JsonResult> bindQq(@Query("accessToken") String accessToken,
                                  @Query("qq") String qq);

    // 绑定微信
    @GET("/v1/worker/bindwechat")
    Observable<JsonResult> bindWechat(@Query("accessToken") String accessToken,
                                      @Query("wechat") String wechat);

    // 获取用户信息
    @GET("/v1/worker/info")
    Observable<JsonResult> getWorkerInfo(@Query("accessToken") String accessToken);


    // 保存信息
    @FormUrlEncoded
    @POST("/v1/worker/addident")
    Observable<JsonResult> getPersonalAddent(@Field("accessToken") String accessToken,
                                             @Field("img_card_positive") String img_card_positive,
                                             @Field("img_card_negative") String img_card_negative,
                                             @Field("img_card_in_hand") String img_card_in_hand,
                                             @Field("real_name") String real_name,
                                             @Field("id_card") String id_card);

    // 查看认证信息
    @GET("/v1/worker/searchident")
    Observable<JsonResult> getSearchIdent(@Query("accessToken") String accessToken);

    // 签名
    @FormUrlEncoded
    @POST("/v1/worker/addaccept")
    Observable<JsonResult> getAddAccept(@Field("accessToken") String accessToken,
                                        @Field("img_signature") String img_signature);

    // 获取用户签名
    @GET("/v1/worker/searchaccept")
    Observable<JsonResult> getSearchcept(@Query("accessToken") String accessToken);


    // 查看资质证书
    @GET("/v1/worker/mycertification")
    Observable<JsonResult> getMyCertify(@Query("accessToken") String accessToken);


    /**
     * Sends each map entry as a form field, with values written as text (toString by default).
     * There is no separate token argument, so accessToken must be one of the map keys, and
     * Retrofit rejects a null key or value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/v1/worker/addability")
    Observable<JsonResult> addAblityData(@FieldMap Map<String, Object> options);

    // 查看资质证书
    @GET("/v1/worker/searchability")
    Observable<JsonResult> getSearChablity(@Query("accessToken") String accessToken);


    // 提交承诺
    @FormUrlEncoded
    @POST("/v1/worker/promise")
    Observable<JsonResult> getProMise(@Field("accessToken") String accessToken,
                                      @Field("data") String data);

    // 获取承诺信息
    @GET("/v1/worker/promiseinfo")
    Observable<JsonResult> getProMiseInfo(@Query("accessToken") String accessToken);

    // 承诺列表
    @GET("/v1/worker/promiselist")
    Observable<JsonResult> getPromiselist(@Query("accessToken") String accessToken);

    // 完善个人信息
    @FormUrlEncoded
    @POST("/v1/worker/editserv")
    Observable<JsonResult> getEditServ(@Field("province_id") String province_id,
                                       @Field("province_name") String province_name,
                                       @Field("city_id") String city_id,
                                       @Field("city_name") String city_name,
                                       @Field("region_id") String region_id,
                                       @Field("region_name") String region_name,
                                       @Field("service_cat") String service_cat,
                                       @Field("service_type") String service_type,
                                       @Field("service_region") String service_region,
                                       @Field("vehicle_type") String vehicle_type,
                                       @Field("accessToken") String accessToken);

    /**
     * Works like addAblityData but posts to editservcat. The map is the whole contract here, so
     * nothing checks key names and a misspelled key is sent as written.
     */
    @FormUrlEncoded
    @POST("/v1/worker/editservcat")
    Observable<JsonResult> addEditServaCatData(@FieldMap Map<String, Object> options);

    /**
     * Sends only the token as a query parameter. getInfosetVall takes the same single argument but
     * targets the infoservall path.
     */
    @GET("/v1/worker/infoserv")
    Observable<JsonResult> getInfoServ(@Query("accessToken") String accessToken);

    /**
     * Same single accessToken query as getInfoServ, aimed at infoservall.
     */
    @GET("/v1/worker/infoservall")
    Observable<JsonResult> getInfosetVall(@Query("accessToken") String accessToken);

    // 首页抢单模块

    @GET("/v1/order/lists")
    Observable<JsonResult> getGrabOrderList(@QueryMap Map<String, Object> options);

    /**
     * Each map entry becomes its own URL-encoded key=value pair in the query string, so the caller
     * chooses which keys to send, the token among them.
     */
    @GET("/v1/order/details")
    Observable<JsonResult> getGrabDetalis(@QueryMap Map<String, Object> options);

    /**
     * Like getGrabOrderList, this GET is built entirely from the map, and an empty map sends the
     * request with no query string at all.
     */
    @GET("/v1/order/type-orders")
    Observable<JsonResult> getTypeOrders(@QueryMap Map<String, Object> options);

    /**
     * Uses the same all-in-the-map query style as getTypeOrders. Because this is one of the
     * relative paths, any path segment in the base URL is kept in front of it.
     */
    @GET("v1/order/push-location")
    Observable<JsonResult> getPushLocation(@QueryMap Map<String, Object> options);

    /**
     * 修改手机
     */
    @FormUrlEncoded
    @POST("/v1/worker/editphone")
    Observable<JsonResult> editPhone(@Field("accessToken") String accessToken,
                                     @Field("cellphone") String cellphone,
                                     @Field("id") String id);

    /**
     * Takes the same accessToken, cellphone and id as editPhone plus a code field, all sent in one
     * form-encoded body.
     */
    @FormUrlEncoded
    @POST("/v1/worker/checkphone")
    Observable<JsonResult> checkPhone(@Field("accessToken") String accessToken,
                                      @Field("cellphone") String cellphone,
                                      @Field("code") String code,
                                      @Field("id") String id);

    /**
     * 忘记密码提交
     */
    @FormUrlEncoded
    @POST("/v1/center/forgetpassword")
    Observable<JsonResult> forGetpassword(@Field("cellphone") String cellphone,
                                          @Field("code") String code,
                                          @Field("newpassword") String newpassword,
                                          @Field("okpassword") String okpassword);

    // 保存并提交订单服务费
    @FormUrlEncoded
    @POST("/v1/order/offer")
    Observable<JsonResult> getOrderInfo(@FieldMap Map<String, Object> options);

    /**
     * 预约申请
     */
    @FormUrlEncoded
    @POST("/v1/order/yy")
    Observable<JsonResult> getOrderAppoint(@FieldMap Map<String, Object> options);

    /**
     * 提货
     */
    @FormUrlEncoded
    @POST("/v1/order/th")
    Observable<JsonResult> getOrderPickGood(@FieldMap Map<String, Object> options);

    /**
     * 到达签单
     */
    @FormUrlEncoded
    @POST("/v1/order/qd")
    Observable<JsonResult> getOrderQianData(@FieldMap Map<String, Object> options);

    /**
     * 跳转提货页面
     */
    @GET("v1/order/jump-th")
    Observable<JsonResult> getOrderJumpTh(@QueryMap Map<String, Object> options);

    /**
     * 完工提交
     */
    @FormUrlEncoded
    @POST("/v1/order/wg")
    Observable<JsonResult> getOrderFinishData(@FieldMap Map<String, Object> options);

    /**
     * 保证金列表
     */
    @GET("/v1/center/listbao")
    Observable<JsonResult> remarginlist(@Query("accessToken") String accessToken);

    /**
     * 保证金充值
     */
    @FormUrlEncoded
    @POST("/v1/center/paymargin")
    Observable<JsonResult> paymargin(@Field("accessToken") String accessToken,
                                     @Field("money") String money);

    /**
     * 保证金微信充值
     */
    @FormUrlEncoded
    @POST("/v1/center/wxpayencry")
    Observable<JsonResult> getWxpay(@Field("accessToken") String accessToken,
                                    @Field("money") String money);


    /**
     * 保证金退还
     */
    @FormUrlEncoded
    @POST("/v1/center/remargin")
    Observable<JsonResult> remargin(@Field("accessToken") String accessToken);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/v1/center/withdrawal")
    Observable<JsonResult> withdrawal(@Field("accessToken") String accessToken,
                                      @Field("money") String money,
                                      @Field("user_account") String user_account);

    /**
     * 订单中心未读信息
     */
    @GET("/v1/order/center")
    Observable<JsonResult> getOrderCenter(@Query("accessToken") String accessToken);


    /**
     * 用户地理位置坐标
     * @param Options “order_id”: 1, // 订单编号
     */
    @GET("/v1/order/location")
    Observable<JsonResult> getUserLocation(@QueryMap Map<String, Object> Options);



    /**
     * 获取历史记录
     * @param Options “order_id”: 1, // 订单编号(bigint )//  user_id
     */
    @GET("/v1/order/message-lists")
    Observable<JsonResult> getOrderMegList(@QueryMap Map<String, Object> Options);

    /**
     * 获取所有标记为已读消息
     */
    @GET("v1/order/message-read")
    Observable<JsonResult> getOrderRead(@QueryMap Map<String, Object> Options);


    /**
     * Same message-read endpoint and QueryMap shape as getOrderRead, but its leading slash anchors
     * it at the host root. The two reach the same address only when the base URL has no path of
     * its own.
     */
    @GET("/v1/order/message-read")
    Observable<JsonResult> getMessageRead(@QueryMap Map<String, Object> Options);

    /**
     * Unlike the message-read calls, this takes only the token as a fixed query parameter rather
     * than a caller-built map.
     */
    @GET("/v1/order/message")
    Observable<JsonResult> getMsgOrder(@Query("accessToken") String accessToken);

    // 获取完成的图片
    @GET("v1/order/wg-pics")
    Observable<JsonResult> getWgPicsData(@QueryMap Map<String, Object> Options);

    @FormUrlEncoded
    @POST("/v1/center/myupbankpay")
    Observable<JsonResult> myUpBankpay(@Field("accessToken") String accessToken,
                                       @Field("cellphone")String cellphone,
                                       @Field("code") String code,
                                       @Field("one_pay")String one_pay,
                                       @Field("two_pay") String two_pay);



    /**
     * 验证支付密码
     */
    @FormUrlEncoded
    @POST("/v1/center/mypayvalidation")
    Observable<JsonResult> myPayvalidation(@Field("accessToken") String accessToken,
                                           @Field("play_password") String play_password);

    /**
     * The amount travels as a String form field, so the caller decides its formatting, for example
     * whether 10 goes as 10 or 10.00. paymargin and getWxpay take the same two fields on different
     * paths.
     */
    @FormUrlEncoded
    @POST("/v1/center/payencryption")
    Observable<JsonResult> payencryption(@Field("accessToken") String accessToken,
                                         @Field("money") String money);

    /**
     * Six form fields sent in a single body, including code and b_id. Each value is sent as
     * written, and a null argument drops that field from the body.
     */
    @FormUrlEncoded
    @POST("/v1/center/addbank")
    Observable<JsonResult> addBank(@Field("accessToken") String accessToken,
                                   @Field("bank_card") String bank_card,
                                   @Field("real_name") String real_name,
                                   @Field("cellphone") String cellphone,
                                   @Field("code") String code,
                                   @Field("b_id") String b_id);

    /**
     * Identifies the card to remove by id and sends it with the token as URL query parameters on a
     * GET, not in a form body as addBank does.
     */
    @GET("/v1/center/unbundlingbank")
    Observable<JsonResult> unBundlingBank(@Query("accessToken") String accessToken,@Query("id") String id);


    /**
     * Token-only GET; the card list comes back inside JsonResult for the caller to parse.
     */
    @GET("/v1/center/mybanklist")
    Observable<JsonResult> getMyBankList(@Query("accessToken") String accessToken);

    /**
     * An order-scoped SMS request built from a query map, unlike the SMS calls in CommApi, which
     * post a phone form field.
     */
    @GET("/v1/order/sms")
    Observable<JsonResult> getConfirmSms(@QueryMap Map<String, Object> options);

}
