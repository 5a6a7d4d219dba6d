package com.samsung.android.sdk.shealth.tracker;

/**
 * Stand-in for the Samsung Health SDK's ServiceInfoImpl: the values of one tracker row.
 */
class ServiceInfoImpl {
    String serviceId;
    String displayNameResourceName;
    String iconResourceName;
    int availability;
    ServiceInfo.Type type;
    String introductionActivityName;
    String subscriptionState;
    String subscriptionActivityName;
}
