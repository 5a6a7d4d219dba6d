/*
 * Holds one user's API client, session queue and user; its builder binds the user and can
 * optionally supply a client or queue.
 */
package com.belnovel.mobile;

import androidx.annotation.NonNull;

interface UserComponent {
    @NonNull
    APIClient getApiClient();

    @NonNull
    SessionQueue getSessionQueue();

    @NonNull
    User getUser();

    interface Builder {

        Builder appComponent(final AppComponent appComponent);

        Builder bindUser(final User user);

        UserComponent build();

        Builder withApiClient(@NonNull final APIClient apiClient);

        Builder withQueue(@NonNull final SessionQueue sessionQueue);
    }
}
