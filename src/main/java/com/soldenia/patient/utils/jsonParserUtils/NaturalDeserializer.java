/*
 * Turns a Gson element tree into plain Java values: null, Boolean, String, Integer, Long or Double
 * for primitives, Object[] for arrays and HashMap<String, Object> for objects. deserialize picks a
 * handler by element kind, and the array and object handlers pass each child back through the
 * context as Object.class, so nested values reach this same deserializer whenever it is registered
 * for Object.
 */
package com.soldenia.patient.utils.jsonParserUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class NaturalDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json,
                              Type typeOfT,
                              JsonDeserializationContext context) {

        // A JSON null gives a Java null, and anything that is not null, primitive or array is
        // treated as an object.
        if (json.isJsonNull()) return null;
        else if (json.isJsonPrimitive()) return handlePrimitive(json
                .getAsJsonPrimitive());
        else if (json.isJsonArray()) return handleArray(json.getAsJsonArray(),
                context);
        else return handleObject(json.getAsJsonObject(), context);
    }

    private Object handlePrimitive(JsonPrimitive json) {
        if (json.isBoolean()) return json.getAsBoolean();
        if (json.isString()) return json.getAsString();
        // Numbers are read as BigDecimal first so the narrowest fitting type can be chosen.
        BigDecimal bigDec = json.getAsBigDecimal();

        try {
            // toBigIntegerExact throws only for a nonzero fraction: 5 and 2.0 go on to
            // intValueExact and give Integer 5 and 2, 3000000000 overflows int and becomes a Long,
            // and 2.5 falls through to Double 2.5.
            bigDec.toBigIntegerExact();
            try {
                return bigDec.intValueExact();
            } catch (ArithmeticException e) {
                return bigDec.longValue();
            }
        } catch (ArithmeticException e) {
        }
        return bigDec.doubleValue();

    }

    private Object handleArray(JsonArray json, JsonDeserializationContext context) {
        // The result array has the same length and order as the JSON array.
        Object[] array = new Object[json.size()];
        for (int i = 0; i < array.length; i++)
            array[i] = context.deserialize(json.get(i),
                    Object.class);

        return array;
    }

    private Object handleObject(JsonObject json,
                                JsonDeserializationContext context) {

        // HashMap does not keep the key order of the JSON object.
        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            map.put(
                    entry.getKey(),
                    context.deserialize(entry.getValue(), Object.class));
        }

        return map;
    }


}
