package com.samsung.android.sdk.shealth;

/**
 * Stand-in for the Samsung Health SDK's Shealth (the SDK is not served by any registry).
 * Every feature counts as enabled; it never throws.
 */
public class Shealth {

    public boolean isFeatureEnabled(int feature) {
        return true;
    }
}
