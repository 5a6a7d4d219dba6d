package com.dalvenor.standin;

/** Backend stand-in endpoints of one area (see BackendServer). */
class MessageRoutes {

    static void register(BackendServer server) {
    }
}
