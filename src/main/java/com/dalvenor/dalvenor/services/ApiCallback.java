package com.dalvenor.dalvenor.services;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.services.model.ErrorModel;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a caller's Retrofit callback so the screen is blocked for touch, and optionally shows a
 * spinner, while a request is in flight. Each instance is meant for one call, since it clears its
 * references once that call completes.
 */
public class ApiCallback<T> implements Callback<T> {

    private Activity activity = null;
    private Callback callback = null;

    private Boolean showLoadingIndicator = false;
    private ProgressBar progressBar;


    public ApiCallback(Callback callback, Activity activity, Boolean showLoadingIndicator) {
        this.activity = activity;
        this.callback = callback;
        this.showLoadingIndicator = showLoadingIndicator;

        // Touches are blocked as soon as the wrapper is built, so it should be created right
        // before the request is enqueued; otherwise the activity stays untouchable until the
        // response arrives.
        this.setUserInteraction(false);

        if (showLoadingIndicator) {
            this.setLoadingIndicator(true);
        }
    }

    /**
     * Drops the activity, callback and spinner so a finished call holds no reference to the
     * screen. After this the instance cannot be reused.
     */
    private void cleanUp() {
        activity = null;
        callback = null;
        progressBar = null;
    }

    /**
     * Adds the spinner to the activity's content view on true, removes it on false. It does
     * nothing unless the loading flag was set at construction, which keeps the hide path from
     * touching a spinner that was never created.
     */
    private void setLoadingIndicator(Boolean toggle) {

        if (this.showLoadingIndicator) {
            if (toggle) {
                // Guards against adding a second spinner if the show path runs again before the
                // first is removed.
                if (progressBar == null) {
                    progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;

                    activity.addContentView(progressBar, params);
                }
            } else {
                // The spinner's parent is the container that addContentView attached it to, so
                // removing from there takes it off screen.
                ViewGroup layout = (ViewGroup) progressBar.getParent();
                layout.removeView(progressBar);
            }
        }
    }


    /**
     * Toggles FLAG_NOT_TOUCHABLE on the activity window. A null activity, for example after
     * cleanUp, is skipped.
     */
    private void setUserInteraction (Boolean enabled) {
        if (activity != null) {
            if (enabled) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this.setUserInteraction(true);
        this.setLoadingIndicator(false);
        String message = "Unable to connect to the internet.";

        // Any transport failure is reported to the user as a lost connection before the wrapped
        // callback gets the original throwable.
        CustomDialog.showDialog(activity, "Error", message);

        // Call is finished
        callback.onFailure(call, t);

        cleanUp();

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Call is finished, allow user interaction again

        this.setUserInteraction(true);
        this.setLoadingIndicator(false);

        // Any 2xx code is passed on as success; every other code falls into the error branch.
        if (response.isSuccessful()) {
            callback.onResponse(call, response);
            cleanUp();
        } else {
            // The body is parsed as an error model only when it appears to contain JSON, so a
            // plain-text error body does not produce a dialog here. Retrofit holds the error body
            // in memory; a copy of it is checked, so the parse still reads it whole.
            if (response.errorBody().source().buffer().clone().readUtf8().contains("{")) {
                ErrorModel data = new Gson().fromJson(response.errorBody().charStream(), ErrorModel.class);
                if (data != null) {
                    CustomDialog.showDialog(activity, "Error", data.message);
                }
            } else if (response.code() == 405) {
                // A 405 whose body the check above passed over is still parsed and shown.
                ErrorModel data = new Gson().fromJson(response.errorBody().charStream(), ErrorModel.class);
                if (data != null) {
                    CustomDialog.showDialog(activity, "Error", data.message);
                }
            }

            if (response.code() == 500) {
                String errorMessage = "We've encountered an issue on our end.  If problem persists, please contact customer support.";
                CustomDialog.showDialog(activity, "Oops!", errorMessage);
            }

            // Call is finished: for any error code the caller receives onFailure with an empty
            // Throwable, not the response.
            callback.onFailure(call, new Throwable());
            cleanUp();
        }
    }


}
