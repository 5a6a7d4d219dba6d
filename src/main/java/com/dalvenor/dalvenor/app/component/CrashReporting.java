/*
 * Only inflates activity_crash_reporting; the screen has no code beyond showing that layout.
 */
package com.dalvenor.dalvenor.app.component;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenor.assethealthmobile.R;

/**
 * Crash screen that MainActivity's uncaught-exception handler opens.
 */
public class CrashReporting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_reporting);
    }
}
