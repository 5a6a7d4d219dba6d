package com.dalvenor.standin;

/** Backend stand-in endpoints of one area (see BackendServer). */
class TrackingRoutes {

    static void register(BackendServer server) {
    }
}
