package com.soldenia.patient.constant;

/**
 * 订单状态。type is the service type key (ServiceEnum) the status belongs to; key is the status
 * number the server sends. For a text consultation askStatus takes the TUWNE_ keys and payStatus
 * is TUWEN_PAY_WAIT (0) until the order is paid.
 */
public enum OrderStatusEnum {
    TUWEN_PAY_WAIT(1, 0, "等待付款"),
    TUWNE_RUNNING(1, 1, "进行中"),
    TUWNE_CLOSED(1, 2, "已结束"),
    TUWNE_CANCEL(1, 3, "已取消"),
    TUWNE_OVERTIME(1, 4, "已超时"),

    TEL_PAY_WAIT(2, 0, "等待付款"),
    TEL_RUNNING(2, 1, "进行中"),
    TEL_CLOSED(2, 2, "已结束"),
    TEL_CANCEL(2, 3, "已取消"),

    VEDIO_PAY_WAIT(4, 0, "等待付款"),
    VEDIO_RUNNING(4, 1, "进行中"),
    VEDIO_CLOSED(4, 2, "已结束"),
    VEDIO_CANCEL(4, 3, "已取消");

    private final int type;
    private final int key;
    private final String value;

    OrderStatusEnum(int type, int key, String value) {
        this.type = type;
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
     * 根据服务类型和状态取状态名称；没有对应状态时返回空串
     */
    public static String getStatusValue(int type, int status) {
        for (OrderStatusEnum e : values()) {
            if (e.type == type && e.key == status) {
                return e.value;
            }
        }
        return "";
    }
}
