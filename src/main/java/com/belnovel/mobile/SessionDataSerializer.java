package com.belnovel.mobile;

import java.io.IOException;

/**
 * Reads and writes the session data between process starts.
 */
public interface SessionDataSerializer {

    void clear();

    SessionData read();

    /**
     * Throws when the data cannot be stored; read and clear declare nothing.
     */
    void write(SessionData data) throws IOException;
}
