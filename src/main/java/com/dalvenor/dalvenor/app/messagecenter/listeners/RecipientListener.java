/*
 * Callbacks that let a list report taps on recipient rows or category rows by position.
 */
package com.dalvenor.dalvenor.app.messagecenter.listeners;

public interface RecipientListener {
    void onRecipientItemClick(int position);
    void onCategoryItemClick(int position);
}
