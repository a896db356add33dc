/*
 * Turns an order type code into its service name through ServiceEnum.getValue.
 */
package com.soldenia.patient.utils;

import com.soldenia.patient.constant.ServiceEnum;

/**
 * 订单类型名称
 */
public class OrderTypeUtils {

    /**
     * 订单类型即服务类型（ServiceEnum 的 key），例如 1 得到“图文问诊”；未知类型为空串
     */
    public static String SwitchOrderType(int orderType) {
        return ServiceEnum.getValue(orderType);
    }
}
