package com.dalvenor.dalvenor.services.model;

import java.io.Serializable;

/**
 * Request body of connecting Samsung Health (POST devices/samsunghealth); it carries no field.
 */
public class SamsungHealthRequestBody implements Serializable {
}
