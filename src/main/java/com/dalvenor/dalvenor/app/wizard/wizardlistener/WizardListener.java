/*
 * Final outcome of a wizard: success carries the returned assessment, failure carries nothing.
 */
package com.dalvenor.dalvenor.app.wizard.wizardlistener;

import com.dalvenor.dalvenor.services.model.HealthAssessment;

public interface WizardListener {

    public void onSuccessWizard(HealthAssessment healthAssessment);

    public void onFailureWizard();
}
