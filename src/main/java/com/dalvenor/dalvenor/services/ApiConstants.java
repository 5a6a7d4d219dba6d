package com.dalvenor.dalvenor.services;

public class ApiConstants {

    /**
     * Every relative path in ApiCalls is resolved against this base URL; the system property
     * dalvenor.api.url points it at another server.
     */
    public static final String BASE_URL = System.getProperty("dalvenor.api.url", "https://wellness-api.example");

}
