/*
 * Maps JSON text onto the given class through one Gson instance shared by every call.
 */
package com.evmeren.xzt.retrofit;

import com.google.gson.Gson;

/**
 * 把服务器返回的json解析成对象
 */
public final class DataParseUtil {
    private static final Gson GSON = new Gson();

    private DataParseUtil() {
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
