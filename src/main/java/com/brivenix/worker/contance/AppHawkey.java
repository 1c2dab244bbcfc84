/*
 * Groups app-wide constants in an interface, where every field is implicitly public static final:
 * key strings, fixed URLs and paths, and several URLs made by appending a path to Http.Xian_URL.
 * Changing a key's string breaks the link between code that stores a value under it and code that
 * reads it back.
 */
package com.brivenix.worker.contance;

import com.dream.life.library.http.Http;

public interface AppHawkey {
    String APP_PROVIDER = "com.brivenix.worker.fileprovider";
    //升级id
    String APP_UPDATE_ID = "YOUR_APP_UPDATE_ID";
    //没图片时显示默认域名图像
    String XIAN_URL_DEFAULT = "http://cdn.example/award_5a6fe375aec65.png";
    /**
     * Base prefix that ends in a slash, so a relative name can be appended directly.
     */
    String QI_NIU_URL = "http://cdn.example/";
    //判断是否是注册或忘记登录密码URL
    String APP_REGISTER_URL = "http://www.baidu.com";
    //登陆token
    String LOOGIN_TOKEN = "token";
    //选择身份
    String IDENITY_KEY = "idenity_key";
    String CHOOSE_IDENITY_KEY = "choose_idenity";
    //拍照上传配图地址
    String DING_ZHI_KEY = "dingzhi_key";
    //拍照上传基础数据
    String UPLOAD_DATA = "upload_data";
    /**
     * Built from Http.Xian_URL, so this endpoint follows that base. The order and money URLs below
     * work the same way.
     */
    String TEACHER_COLLEAGE_URL = Http.Xian_URL + "/article/index";
    //我的计费标准和精通技能
    String SERIVE_BIKE_KEY = "service_bike_key";
    String PERFECT_SERVICE_KEY = "perfect_service_key";
    //地图当前位置
    String LOCATION_ADDRESS = "location_address";
    //地区选择编码以地区ID获取
    String AREA_KEY = "area_key";
    //地区选择编码
    String REGION_ID_KEY = "region_Id_key";
    String REGION_NAME_KEY = "region_name_key";
    //获取订单的域名
    String MINE_ORDER_KEY_URL = Http.Xian_URL + "/shop/orderlist";
    //订单抢单
    String ORDER_KEY_URL = Http.Xian_URL + "/shop/index";
    //选择订单
    String ORDER_POS_KEY = "order_pos";
    //服务地区
    String SERVICE_AREA_KEY = "service_area_key";
    String SERVICE_TYPE = "service_type";
    String SERVICE_KEY = "service_key";
    //个人信息
    String USER_BEAN = "user";
    //个人ID
    String MINE_ID_KEY = "id_key";

    String EXTRA_IMAGE_URLS = "image_urls";
    String EXTRA_IMAGE_INDEX = "image_index";
    //从网络下载图片的位置
    String GALLERY_PICTRUES = "/Gallery/Pictures";
    //我的钱包包含充值与提现
    String MINE_MONEY_INDEX_URL = Http.Xian_URL + "/money/index";
    //极光推送
    String JPLUSH_DETALIS_KEY = "jpush_detalis_key";

    String JPLUSH_ID_KEY = "jpush_delias_id_key";
    //拨打电话的时候保存的号码
    String CHOOSE_PHONE = "choose_phone";
    //拨打电话
    String CALL_PHONE = "000-55501234";


    //抢单时候的电话号码保存
    String GRAD_PHONE_KEY = "grab_phone_key";

    //抢单时候的订单保存
    String GRAD_ORDER_KEY = "grab_order_key";
    //认证是否审核在我的页面
    String CERTIFICATION_STATUS = "certification_status";


   //选择城市结果
    String CHOOSE_CITY_KEY = "choose_city";

    /**
     * The only int here; every other member is a String.
     */
    int MAX_COUNT = 20;

    String UPDATE_OPERATION = "update_operation";

}
