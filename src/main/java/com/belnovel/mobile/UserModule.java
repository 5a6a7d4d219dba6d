/*
 * Assembles the per-user component: the builder requires an app component and a user, and creates
 * any API client or session queue not supplied. The default client is Retrofit with Gson over an
 * OkHttp client that turns off automatic redirects and follows one same-origin redirect itself.
 * The default queue schedules uploads through WorkManager, which is initialized first when the
 * application does not configure it.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;

import com.belnovel.common.GsonUtil;
import com.belnovel.common.BelnovelLog;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class UserModule implements UserComponent {
    @NonNull
    private final User user;
    @NonNull
    private final SessionQueue sessionQueue;
    @NonNull
    private final APIClient apiClient;

    private UserModule(@NonNull final User user,
                       @NonNull final SessionQueue sessionQueue,
                       @NonNull final APIClient apiClient) {
        this.user = user;
        this.sessionQueue = sessionQueue;
        this.apiClient = apiClient;
    }

    static APIClient createAPIClientForUser(final User user) {
        // Builds the Retrofit service for the API and wraps it, together with the user, in an
        // ApiController.
        return new ApiController(createRetrofit(createHttpClient()).create(V1ApiService.class), user);
    }

    public static UserComponentBuilder builder() {
        return new UserComponentBuilder();
    }

    static OkHttpClient createHttpClient() {

        // Automatic redirects are disabled, so only the interceptor below decides whether a
        // redirect is followed; a redirect to another origin reaches the caller as the 3xx
        // response.
        return new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // Follow redirects manually, re-issuing the original request to the new location
                        // when it stays on the same scheme, host and port
                        if (response.isRedirect()) {
                            // A missing, empty or unresolvable Location gives a null target, and
                            // the redirect response is returned unchanged. Example: a request to
                            // path /a/x with Location ../y resolves to /y on the same scheme, host
                            // and port, so it is re-sent there.
                            String location = response.header("Location");
                            HttpUrl target = (location != null && !location.isEmpty())
                                    ? request.url().resolve(location)
                                    : null;
                            if (target != null && isSameOrigin(request.url(), target)) {
                                // The redirect response is closed to free its connection before
                                // the request is re-sent. The copy keeps the original method,
                                // headers and body, and a second redirect in the reply is returned
                                // without being followed.
                                response.close();
                                Request newRequest = request.newBuilder()
                                        .url(target)
                                        .build();
                                response = chain.proceed(newRequest);
                            }
                        }
                        return response;
                    }
                })
                .addInterceptor(new BelnovelApiLogger())
                .build();

    }

    private static boolean isSameOrigin(HttpUrl original, HttpUrl target) {
        // Hosts are compared case-insensitively; scheme and port must match exactly, so a redirect
        // from HTTPS to HTTP is not followed.
        return original.scheme().equals(target.scheme())
                && original.host().equalsIgnoreCase(target.host())
                && original.port() == target.port();
    }

    static Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("belnovel.api.url", "https://mobile.api.example/v1/"))
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance()))
                .client(client)
                .build();
    }

    private static SessionQueue createSessionQueue(Context context, SessionStorage sessionStorage, Executor executor) {
        try {
            // An application that provides a WorkManager Configuration initializes WorkManager
            // itself. Otherwise it is initialized here with the default configuration, and the
            // exception thrown when it is already initialized is only logged.
            if (!(context.getApplicationContext() instanceof androidx.work.Configuration.Provider)) {
                WorkManager.initialize(context.getApplicationContext(), new androidx.work.Configuration.Builder().build());
            }
        } catch (IllegalStateException e) {
            BelnovelLog.i("WorkManager already initialized");
        }
        return new WorkManagerQueue(sessionStorage, WorkManager.getInstance(context), executor);
    }

    void clear() {
        sessionQueue.clear();
    }

    @NonNull
    @Override
    public APIClient getApiClient() {
        return apiClient;
    }

    @NonNull
    @Override
    public SessionQueue getSessionQueue() {
        return sessionQueue;
    }

    @NonNull
    @Override
    public User getUser() {
        return user;
    }

    public static final class UserComponentBuilder implements UserComponent.Builder {
        private AppComponent appComponent;
        private User user;
        private APIClient client;
        private SessionQueue sessionQueue;

        @Override
        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        @Override
        public UserComponent.Builder bindUser(final User user) {
            this.user = user;
            return this;
        }

        @Override
        public UserComponent build() {
            final User user;
            final APIClient apiClient;
            final SessionQueue sessionQueue;
            // Without an app component there is no context, storage or executor for a default
            // queue, so building fails before anything is created.
            if (appComponent == null) {
                throw new IllegalStateException("Must call BelnovelMobile.getInstance().initialize() before this");
            } else {
                if (this.user == null) {
                    throw new IllegalArgumentException("User must not be null");
                } else {
                    user = this.user;
                }
                if (this.client == null) {
                    // A supplied client or queue is used as is; otherwise a default is made for
                    // this user.
                    apiClient = createAPIClientForUser(user);
                } else {
                    apiClient = this.client;
                }
                if (this.sessionQueue == null) {
                    sessionQueue = createSessionQueue(appComponent.getAppContext(), appComponent.getAppStorage(), appComponent.getTaskExecutor());
                } else {
                    sessionQueue = this.sessionQueue;
                }
                return new UserModule(user, sessionQueue, apiClient);
            }
        }

        @Override
        public Builder withApiClient(@NonNull final APIClient apiClient) {
            this.client = apiClient;
            return this;
        }

        @Override
        public Builder withQueue(@NonNull final SessionQueue sessionQueue) {
            this.sessionQueue = sessionQueue;
            return this;
        }

        private UserComponentBuilder() {
        }
    }
}
