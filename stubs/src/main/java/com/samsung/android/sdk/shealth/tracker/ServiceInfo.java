package com.samsung.android.sdk.shealth.tracker;

import android.content.Context;

/**
 * Stand-in for the Samsung Health SDK's ServiceInfo: one Samsung Health service and its kind.
 */
public class ServiceInfo {
    public enum Type { TRACKER, GOAL, PROGRAM, APP }

    final ServiceInfoImpl impl;

    ServiceInfo(Context context, ServiceInfoImpl impl) {
        this.impl = impl;
    }
}
