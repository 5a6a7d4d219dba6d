/*
 * Gson model that maps the JSON key "2019" to a string, since a Java field name cannot start with
 * a digit.
 */
package com.dalvenor.dalvenor.services.model.biometricgraphdata;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("2019")
    private String jsonMember2019;

    public String getJsonMember2019() {
        return jsonMember2019;
    }

    public void setJsonMember2019(String jsonMember2019) {
        this.jsonMember2019 = jsonMember2019;
    }

}
