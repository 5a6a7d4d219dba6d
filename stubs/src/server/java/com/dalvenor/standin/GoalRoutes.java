package com.dalvenor.standin;

/** Backend stand-in endpoints of one area (see BackendServer). */
class GoalRoutes {

    static void register(BackendServer server) {
    }
}
