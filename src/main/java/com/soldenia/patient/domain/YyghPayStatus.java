package com.soldenia.patient.domain;

import java.io.Serializable;

public class YyghPayStatus implements Serializable {
    public static final int Status_Fail_pay = 0; // 支付状态中的 支付失败
    public static final int Status_Success_pay = 1; // 支付状态中的 支付成功
    public static final int Status_NoPayment_pay = 2; // 支付状态中的 未支付
    /**
     * No constant uses 3; cancelled is 4, directly after unpaid at 2.
     */
    public static final int Status_Cancel_pay = 4; // 支付状态中的 已取消
}
