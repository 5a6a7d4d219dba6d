package com.dalvenor.dalvenor.services;

public class ApiConstants {

    /**
     * Every relative path in ApiCalls is resolved against this base URL.
     */
    public static final String BASE_URL = "https://wellness-api.example";

}
