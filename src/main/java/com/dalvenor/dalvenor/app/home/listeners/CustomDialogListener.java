/*
 * Callback for a dialog's two buttons, each passing back the caller's request code.
 */
package com.dalvenor.dalvenor.app.home.listeners;

public interface CustomDialogListener {

    public void onDialogButtonClick(int requestCode);

    public void onDialogNoButtonClick(int requestCode);

}
