/*
 * Marker interface that declares no methods, so implementing it requires nothing.
 */
package com.dalvenor.dalvenor.app.messagecenter.listeners;

public interface onMessageSendListener {
}
