/*
 * Serializable type with no fields, so it carries no data.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import java.io.Serializable;

public class HealthMeasureCategory implements Serializable {

}
