package com.dalvenor.standin;

/** Backend stand-in endpoints of one area (see BackendServer). */
class HealthRoutes {

    static void register(BackendServer server) {
    }
}
