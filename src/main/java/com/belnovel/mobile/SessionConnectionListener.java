package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

import java.util.List;

public interface SessionConnectionListener {

    /**
     * Called with the user the session was started for.
     */
    void onSessionStarted(User user);

    /**
     * queuedRecords are the records not yet uploaded when the session ended.
     */
    void onSessionStopped(User user, List<Record> queuedRecords);
}
