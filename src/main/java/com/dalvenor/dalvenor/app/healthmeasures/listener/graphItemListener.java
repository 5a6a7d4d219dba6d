/*
 * Receives the position of a tapped biometric row.
 */
package com.dalvenor.dalvenor.app.healthmeasures.listener;

public interface graphItemListener {
    void onItemClick(int position);
}
