package com.dalvenor.dalvenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {

    private static final String PREFERENCES_NAME = "dalvenor_preferences";

    public static SharedPreferences getSP(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
