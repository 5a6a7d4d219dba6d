package com.dalvenor.standin;

/** Backend stand-in endpoints of one area (see BackendServer). */
class AuthRoutes {

    static void register(BackendServer server) {
    }
}
