/*
 * Converts between JSON text and objects with one shared Gson instance. fromJson is the base that
 * the other readers go through. It returns null on null input or a parse error instead of
 * throwing.
 */
package com.ixvonex.merchant.util;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {
    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T v = null;
        try {
            if (json != null) {
                v = gson.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> classOfT) {
        T v = null;
        try {
            if (json != null) {
                // The org.json object is turned into text and then parsed again by Gson.
                v = fromJson(JSONObjectInstrumentation.toString(json), classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static String toJson(Object object) {
        // A null object gives an empty string, not the text null.
        return object == null ? "" : gson.toJson(object);
    }

    public static <T> List<T> parseList(String json, Class<T[]> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<T>();
        } else {
            // Empty input gives a new mutable list. Otherwise the list wraps the parsed array and
            // cannot change size.
            return Arrays.asList(fromJson(json, classOfT));
        }
    }

    public static <T> List<List<T>> parseListOfLists(String json, Class<T[][]> classOfArrayT) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            // For example, [["09:00","18:00"]] with String[][].class gives one inner list of two
            // strings. Each inner list has a fixed size, while the outer one is an ArrayList.
            T[][] array = fromJson(json, classOfArrayT);
            List<List<T>> result = new ArrayList<>();
            for (T[] sub : array) {
                result.add(Arrays.asList(sub));
            }
            return result;
        }
    }
}
