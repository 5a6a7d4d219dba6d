package com.belnovel.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SDK's Gson: only @Expose fields, nulls left out.
 */
public final class GsonUtil {

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
