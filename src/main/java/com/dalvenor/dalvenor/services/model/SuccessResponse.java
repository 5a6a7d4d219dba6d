package com.dalvenor.dalvenor.services.model;

public class SuccessResponse {
    
    private Boolean success;
    
    /**
     * No args constructor for use in serialization
     */
    public SuccessResponse() {
    }
    
    /**
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }
    
}
