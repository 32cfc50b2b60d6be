/*
 * Converts between JSON text, Gson trees and plain Java maps and lists. parseMap parses text into
 * a JsonObject and then walks it with toMap and toList, which call each other to unwrap nested
 * objects and arrays.
 */
package com.melvolix.game.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static JsonObject parseObject(String json) {
        // Throws if the text is not a JSON object; for example, "[1]" fails at getAsJsonObject.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            return "{}";
        }
        // A String is returned as is, unquoted, so it must already be JSON text; null becomes
        // "{}", not "null".
        if (obj.getClass() == String.class) {
            return obj.toString();
        } else {
            return new Gson().toJson(obj);
        }
    }

    public static List<Object> toList(JsonArray json) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < json.size(); i++) {
            JsonElement value = json.get(i);
            if (value instanceof JsonArray) {
                list.add(toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                list.add(toMap((JsonObject) value));
            } else {
                // Primitives and JSON nulls are kept as Gson JsonElement values and are not
                // converted to Java numbers or strings.
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Example: {"a":[1,{"b":2}]} gives a HashMap whose key a maps to a list holding JsonPrimitive
     * 1 and a map of b to JsonPrimitive 2; key order is not kept.
     */
    public static Map<String, Object> toMap(JsonObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<Map.Entry<String, JsonElement>> iterator = json.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            if (value instanceof JsonArray) {
                map.put(key, toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                map.put(key, toMap((JsonObject) value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    public static Map<String, Object> parseMap(String json) {
        return toMap(parseObject(json));
    }

    public static <T> T fromJson(String str, Class<T> clazz) {
        // Null or empty text returns null instead of reaching Gson.
        if (str == null || str.isEmpty()) {
            return null;
        } else {
            return new Gson().fromJson(str, clazz);
        }
    }
}
