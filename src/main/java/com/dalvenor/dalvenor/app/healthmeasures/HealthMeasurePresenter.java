package com.dalvenor.dalvenor.app.healthmeasures;

/**
 * Empty class with no fields or methods; holds no state.
 */
public class HealthMeasurePresenter {

}
