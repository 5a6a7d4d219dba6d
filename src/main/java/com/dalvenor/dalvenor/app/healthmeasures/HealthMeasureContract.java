package com.dalvenor.dalvenor.app.healthmeasures;

/**
 * Empty interface in the health-measures package; declares no members.
 */
public interface HealthMeasureContract {

}
