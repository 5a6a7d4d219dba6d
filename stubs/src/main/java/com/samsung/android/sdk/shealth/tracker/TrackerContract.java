package com.samsung.android.sdk.shealth.tracker;

import android.net.Uri;

/**
 * Stand-in for the Samsung Health SDK's TrackerContract: the URIs of Samsung Health's tracker
 * content provider (calls "subscribe"/"unsubscribe" go to CONTENT_URI, tracker rows are read
 * from TrackerInfo.CONTENT_URI).
 */
public final class TrackerContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sdk.shealth.tracker");

    public static final class TrackerInfo {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(TrackerContract.CONTENT_URI, "tracker_info");
    }
}
