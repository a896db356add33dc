package com.soldenia.patient.utils.jsonParserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

/**
 * 把接口返回的 JSON 转成实体（Gson，字段名即 JSON 键名）。
 * Parse failures are printed and give null (getBean) or an empty list (getBeanList), so callers
 * can hand the result straight to addAll.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 整个 JSON 转成 clazz
     */
    public static <T> T getBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 对象中 key 对应的值转成 clazz；key 为空串时转整个 JSON，没有这个 key 时为 null
     */
    public static <T> T getBean(String json, String key, Class<T> clazz) {
        if (key == null || key.length() == 0) {
            return getBean(json, clazz);
        }
        return getField(json, key, clazz);
    }

    /**
     * JSON 对象中 key 对应的值转成 clazz（key 为空串时也按字段名找）；没有这个 key 或出错时为 null
     */
    static <T> T getField(String json, String key, Class<T> clazz) {
        try {
            JsonElement element = getElement(json, key);
            return element == null ? null : gson.fromJson(element, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 对象中 key 对应的数组转成 clazz 列表；没有这个 key 或不是数组时为空列表
     */
    public static <T> ArrayList<T> getBeanList(String json, String key, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        try {
            JsonElement element = getElement(json, key);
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

    /**
     * json 须是对象；key 的值为 JSON null 时也当作没有
     */
    private static JsonElement getElement(String json, String key) {
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject object = root.getAsJsonObject();
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }
}
