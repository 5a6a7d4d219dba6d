/*
 * Exposes app-wide services (application context, task executor, session storage) and the current
 * user's component, which loginUser and logoutUser replace or drop.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;

interface AppComponent {
  @NonNull Context getAppContext();

  @NonNull UserComponent.Builder getUserComponentBuilder();

  @Nullable UserComponent getUserComponent();

  @NonNull ExecutorService getTaskExecutor();

  @NonNull SessionStorage getAppStorage();

  void loginUser(User user);

  void logoutUser();
}
