/*
 * Class with no fields or methods, so it carries no data.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

public class Risks {

}
