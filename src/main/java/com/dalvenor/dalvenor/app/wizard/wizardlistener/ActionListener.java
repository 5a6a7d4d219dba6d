/*
 * Callbacks the wizard rows use to cancel, save or redraw one row.
 */
package com.dalvenor.dalvenor.app.wizard.wizardlistener;

public interface ActionListener {

    public void onCancelClick();

    public void notifyAdapter(int position);

    public void onSaveClick();
}
