package com.dalvenor.dalvenor.utils;

public class Constants {

    /** Time (ms) until which the session counts as alive after the app went to the background. */
    public static long BackgroundElapsedTime;

    /** The PIN has been asked in this run, so the background check is armed. */
    public static boolean isAskedForPin;

    /** An outside viewer was opened, so coming back does not ask for the PIN again. */
    public static boolean isActionViewClicked;

    /** Preference keys. */
    public static final String biometricAuth = "biometric_auth";
    public static final String samsungUserDetails = "samsung_user_details";
    public static final String base64ImageStr = "base64_image_str";
}
