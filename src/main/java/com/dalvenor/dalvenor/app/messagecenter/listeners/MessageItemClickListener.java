/*
 * Callback through which a list reports the position of a tapped message row.
 */
package com.dalvenor.dalvenor.app.messagecenter.listeners;

public interface MessageItemClickListener {
    void onMessageItemClickListener(int position);
}
