/*
 * Serializable placeholder with no fields; Gson drops any keys inside it.
 */
package com.dalvenor.dalvenor.services.model.hameasuresmodel;

import java.io.Serializable;

public class Answers implements Serializable {

}
