package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import java.io.Serializable;

/**
 * Gson model of one measure of DisplayData; no member of it is read.
 */
public class CholesterolHdl implements Serializable {
}
