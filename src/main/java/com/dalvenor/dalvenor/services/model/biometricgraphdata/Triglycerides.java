package com.dalvenor.dalvenor.services.model.biometricgraphdata;

/**
 * Gson model of one measure of Response; no member of it is read.
 */
public class Triglycerides {
}
