package com.belnovel.mobile;

import com.belnovel.common.BelnovelLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each SDK server call's method, URL and status; bodies carry the token and are not logged.
 */
final class BelnovelApiLogger implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The URL holds only the organization and user ids; the token stays in the body.
        BelnovelLog.d("--> %s %s", request.method(), request.url());
        // An exception from proceed passes through, so a failed call logs only its outgoing line.
        Response response = chain.proceed(request);
        BelnovelLog.d("<-- %d %s", response.code(), request.url());
        return response;
    }
}
