package com.soldenia.patient.utils.jsonParserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析（旧版 AppApi2 页面用）：整个 JSON、某个字段或某个数组字段转成实体。
 * A missing field gives null, a missing list field an empty list; bad JSON is printed and gives
 * null or an empty list.
 */
public class GsonParser {

    private static final Gson gson = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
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
        try {
            JsonElement element = field(json, key);
            return element == null ? null : gson.fromJson(element, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json 对象中名为 key 的数组转成 clazz 列表
     */
    public static <T> List<T> parseList(String json, String key, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            JsonElement element = field(json, key);
            if (element != null && element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(gson.fromJson(item, clazz));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static JsonElement field(String json, String key) {
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            return null;
        }
        JsonElement element = root.getAsJsonObject().get(key);
        return element == null || element.isJsonNull() ? null : element;
    }
}
