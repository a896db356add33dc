package com.soldenia.patient.utils.jsonParserUtils;

import java.util.List;

/**
 * Gson 解析（旧版 AppApi2 页面用）：整个 JSON、某个字段或某个数组字段转成实体，解析由 JsonUtils 完成。
 * A missing field gives null, a missing list field an empty list; bad JSON is printed and gives
 * null or an empty list.
 */
public class GsonParser {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JsonUtils.getBean(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    /**
     * json 对象中名为 key 的字段转成 clazz
     */
    public static <T> T parseField(String json, String key, Class<T> clazz) {
        return JsonUtils.getField(json, key, clazz);
    }

    /**
     * json 对象中名为 key 的数组转成 clazz 列表
     */
    public static <T> List<T> parseList(String json, String key, Class<T> clazz) {
        return JsonUtils.getBeanList(json, key, clazz);
    }
}
