/*
 * Stores, reads and removes the saved User; removal also returns a User.
 */
package com.belnovel.mobile;

interface UserStorage {

    User getStoredUser();

    User removeStoredUser();

    void storeUser(User user);
}
