/*
 * Integer event codes, each meant to travel as the eventCode of an EventBusContent, so the values
 * must stay distinct to tell events apart.
 */
package com.lx.halsoft.elder.brother.eventbus;

public interface EventBusConstant {

    int UPDATE_LOCATION_CITY_KEY = 0x1101;

    int DYNAMIC_SETTING_TOP_EVENT = 0x1102;

    int DYNAMIC_SETTING_DOWN_EVENT = 0x1103;

    int GOODS_ONLINE_EVENT = 0x1104;

    int UPDATE_HOME_REMIND_KEY = 0X1230;

    //更新订单消息
    int UPDATE_ORDER_KEY = 0X12330;

    //用户登陆信息修改
    int LOGIN_TOKEN = 0X12110;

}
