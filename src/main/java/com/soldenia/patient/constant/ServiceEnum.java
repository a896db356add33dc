package com.soldenia.patient.constant;

/**
 * 服务类型：图文问诊、电话问诊、视频会诊。
 * key is the type number the server sends with an order (SimpleOrderItem.type) and the value
 * passed between screens as "i7"/"i9"; OrderDetailActivity asks OrderStatusEnum with 2 for a
 * phone order and 4 for a video order.
 */
public enum ServiceEnum {
    TUWEN(1, "图文问诊"),
    TEL(2, "电话问诊"),
    VEDIO(4, "视频会诊");

    private final int key;
    private final String value;

    ServiceEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * 根据类型取名称；未知类型返回空串
     */
    public static String getValue(int key) {
        for (ServiceEnum e : values()) {
            if (e.key == key) {
                return e.value;
            }
        }
        return "";
    }
}
