/*
 * Notifies the document center that a dependency's document was submitted.
 */
package com.dalvenor.dalvenor.app.wizard.wizardlistener;

import com.dalvenor.dalvenor.services.model.Dependency;

public interface DocumentUpdateListener {

    public void onUpdateDocument(Dependency dependency);
}
