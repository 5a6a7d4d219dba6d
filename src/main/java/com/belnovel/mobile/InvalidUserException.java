/*
 * Checked exception that carries only a message and adds no fields.
 */
package com.belnovel.mobile;

public class InvalidUserException extends Exception {

    public InvalidUserException(String message) {
        super(message);
    }
}
