package com.samsung.android.sdk.shealth.tracker;

/**
 * Stand-in for the Samsung Health SDK's Validator. A Samsung Health tracker id, without the
 * "com.samsung.android.shealth." prefix, is "tracker." followed by lower-case letters, digits and
 * underscores (e.g. "tracker.pedometer", "tracker.sport_yoga_9002").
 */
class Validator {

    static boolean isValidTrackerId(String trackerId) {
        return trackerId != null && trackerId.matches("tracker\\.[a-z0-9_]+");
    }
}
