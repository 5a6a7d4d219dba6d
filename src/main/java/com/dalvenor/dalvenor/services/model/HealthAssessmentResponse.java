/*
 * Holds the reply to a health assessment request: a success flag and a Client.Feature record.
 */
package com.dalvenor.dalvenor.services.model;

public class HealthAssessmentResponse {
    private Client.Feature feat_health_assessment;
    private Boolean success;

    public Client.Feature getFeat_health_assessment() { return feat_health_assessment; }

    public Boolean getSuccess() { return success; }
}
