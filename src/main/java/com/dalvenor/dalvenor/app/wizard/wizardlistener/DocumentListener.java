/*
 * Callback reporting which list position was clicked.
 */
package com.dalvenor.dalvenor.app.wizard.wizardlistener;

public interface DocumentListener {

    public void onItemClick(int position);

}
