/*
 * Holds the app-wide state behind AppComponent: the application context, a Configuration, and the
 * current UserComponent. initialize must run before the storage, executor or builder getters are
 * used, because they read the configuration and builder it sets; it also rebuilds the user
 * component for a user already saved in session storage. loginUser and logoutUser keep the user
 * component and the stored user in step.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;

final class AppModule implements AppComponent {
  private final Context appContext;
  @Nullable private Configuration configuration;
  @NonNull private UserComponent.Builder userComponentBuilder;

  AppModule(@NonNull Context appContext) {
    // Keeps the application context so the module does not hold on to the Activity or Service that
    // was passed in.
    this.appContext = appContext.getApplicationContext();
  }

  @NonNull @Override public Context getAppContext() {
    return appContext;
  }

  @NonNull @Override public UserComponent.Builder getUserComponentBuilder() {
    return userComponentBuilder;
  }

  @NonNull @Override public ExecutorService getTaskExecutor() {
    return configuration.getTaskExecutor();
  }

  @Nullable @Override public UserComponent getUserComponent() {
    return userComponent;
  }

  void initialize(Configuration configuration) {
    // Only the first call takes effect; any later configuration is ignored.
    if (this.configuration == null) {
      this.configuration = configuration;

      User user = configuration.getSessionStorage().getStoredUser();
      userComponentBuilder = UserModule.builder().appComponent(this);

      if ( user != null) {
        userComponent = userComponentBuilder.bindUser(user).build();
      }
    }
  }

  @Nullable private UserComponent userComponent;

  @Override public void loginUser(User user) {
    // Logging out first clears session storage, so storeUser below writes the new user into
    // emptied storage.
    if (userComponent != null) {
      logoutUser();
    }

    userComponent = userComponentBuilder.bindUser(user).build();

    getAppStorage().storeUser(user);
  }


  @Override public void logoutUser() {
    if (configuration != null)
      configuration.getSessionStorage().clear();
    userComponent = null;
  }

  @NonNull @Override public SessionStorageImpl getAppStorage() {
    return configuration.getSessionStorage();
  }
}
