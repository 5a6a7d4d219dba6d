package com.samsung.android.sdk.shealth.tracker;

import android.content.Context;

/**
 * Stand-in for the Samsung Health SDK's TrackerInfo: a tracker service, available when its
 * availability is above zero.
 */
public class TrackerInfo extends ServiceInfo {

    TrackerInfo(Context context, ServiceInfoImpl impl) {
        super(context, impl);
    }

    public boolean isAvailable() {
        return impl.availability > 0;
    }
}
