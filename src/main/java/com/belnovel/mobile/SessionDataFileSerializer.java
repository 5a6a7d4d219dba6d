/*
 * Persists SessionData with Java object serialization in a file named session_data in the app's
 * private files directory. read catches IO and class lookup failures and returns a new SessionData
 * instead, while write replaces the file; the protected stream factories let a subclass redirect
 * both.
 */
package com.belnovel.mobile;

import android.content.Context;

import com.belnovel.common.BelnovelLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

class SessionDataFileSerializer implements SessionDataSerializer {

    static final String SESSION_DATA_FILE_NAME = "session_data";

    protected File file;
    protected Context appContext;

    protected SessionDataFileSerializer(Context context) {
        appContext = context.getApplicationContext();
        file = appContext.getFileStreamPath(SESSION_DATA_FILE_NAME);
    }

    @Override public void clear() {
        if (file.exists()) file.delete();
    }

    protected InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    protected OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file);
    }

    @Override public SessionData read() {
        try {
            try (ObjectInputStream sessionData = new ObjectInputStream(openInputStream())) {
                return (SessionData) sessionData.readObject();
            }
        } catch (ClassNotFoundException|IOException e) {
            BelnovelLog.v("Session data file does not exist. Creating new file");
            return new SessionData();
        }
    }

    @Override public void write(SessionData data) throws IOException {
        // The old file is deleted before writing, so a write that fails part-way leaves no earlier
        // session data behind; the IOException reaches the caller.
        if (file.exists()) file.delete();

        try (ObjectOutputStream sessionData = new ObjectOutputStream(openOutputStream())) {
            sessionData.writeObject(data);
            BelnovelLog.d("SessionData written/updated");
        }
    }
}
