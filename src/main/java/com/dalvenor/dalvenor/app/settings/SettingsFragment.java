/*
 * Drives four settings from one shared preferences store, and each switch starts from a stored
 * flag. The notification and Samsung Health switches change only after a server reply, which
 * writes the flag back and updates the switch; the fingerprint switch writes its flag directly.
 * Samsung Health requests go through SettingsPresenter, which reports back through the
 * SettingsContract.View methods here, while notification requests are sent from this fragment. The
 * host must be HomeActivity, since onViewCreated casts to it.
 */
package com.dalvenor.dalvenor.app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnovel.mobile.Session;
import com.dalvenor.dalvenor.app.DalveNorApplication;
import com.dalvenor.dalvenor.app.MainActivity;
import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.pushnotifications.listeners.NotificationDialogListener;
import com.dalvenor.dalvenor.app.userprofiles.ChangePasswordActivity;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.NotificationResponse;
import com.dalvenor.dalvenor.services.model.SamsungHealthRequestBody;
import com.dalvenor.dalvenor.services.model.SamsungUserDetails;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings: biometric login, notifications, the Samsung Health connection and the PIN change.
 */
public class SettingsFragment extends Fragment implements SettingsContract.View, NotificationDialogListener {

    SwitchCompat toggleBtn;
    SwitchCompat notificationToggleSwitch;
    TextView notificationDisabledMessage;
    SwitchCompat healthSwitchToggle;
    CardView shealthCardviewLayout;

    private SettingsContract.Presenter presenter;
    /**
     * Kept from onCreateView so onDestroyView can release the bindings; it is assigned once per
     * view.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter gets this fragment as its View, so its results are delivered to the
        // callbacks below.
        presenter = new SettingsPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.setToolbarTitle("Settings");
        homeActivity.showOrHideBackButton(false);

        SharedPreferences sp = AppSharedPreferences.getSP(getActivity());
        // These preference keys are the same ones the reply handlers write, so the switches reopen
        // in the last confirmed state.
        toggleBtn.setChecked(sp.getBoolean("enable_settings_fingerprint", false));
        updateNotificationViews(sp.getBoolean("enable_notification_preference", false));
        healthSwitchToggle.setChecked(sp.getBoolean("enable_health_settings_preference", false));
        Client client = homeActivity.getClient();
        // The Samsung Health card is hidden when the host has no client or the client has the
        // feature off.
        shealthCardviewLayout.setVisibility(client != null && client.getSamsung_health_enabled() ? View.VISIBLE : View.GONE);

        toggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFingerprintToggle(toggleBtn.isChecked());
            }
        });
        notificationToggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationToggleSwitch.isChecked()) {
                    // Stays off until the user allows notifications and the server agrees.
                    notificationToggleSwitch.setChecked(false);
                    CustomDialog.notificationAlertDialog(getActivity(), SettingsFragment.this);
                } else {
                    // Turning off needs no dialog: the request is sent with false, and the reply
                    // decides the final state.
                    postNotificationDetails(false);
                }
            }
        });
        healthSwitchToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the switch is flipped back, so connect is the state the user asked
                // for, and the request direction follows it.
                boolean connect = healthSwitchToggle.isChecked();
                // The switch keeps the stored state until the server answers.
                healthSwitchToggle.setChecked(!connect);
                if (connect) {
                    presenter.postSamsungHealthRequest(getActivity(), new SamsungHealthRequestBody());
                } else {
                    presenter.deleteSamsungHealthRequest(getActivity(), new ComposeResponseBody());
                }
            }
        });
    }

    /** Biometric login uses the PIN of the last PIN sign-in, kept under Constants.biometricAuth. */
    private void onFingerprintToggle(boolean enabled) {
        SharedPreferences sp = AppSharedPreferences.getSP(getActivity());
        SharedPreferences.Editor editor = sp.edit().putBoolean("enable_settings_fingerprint", enabled);
        // Turning off writes only the flag, leaving the stored biometric PIN as it was. When
        // nothing is stored under "Authorization", a previously stored biometric PIN is kept as
        // well.
        if (enabled) {
            editor.putBoolean("logout_biometric", false);
            String pin = sp.getString("Authorization", "");
            if (!pin.isEmpty()) {
                editor.putString(Constants.biometricAuth, pin);
            }
        }
        editor.apply();
    }

    @Override
    public void onNotificationsEnabled() {
        postNotificationDetails(true);
    }

    private void postNotificationDetails(final boolean enabled) {
        // The token is read under the "refresh_token" key and sent with the device maker, model,
        // SDK level and app version name.
        String fcmToken = AppSharedPreferences.getSP(getActivity()).getString("refresh_token", "");
        Callback<NotificationResponse> callback = new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse body = response.body();
                // The server's string wins when present: "true" in any case gives true, and any
                // other text gives false. With no body or no field, the requested value is used;
                // for example, a reply without the field after enabling stores true.
                boolean isEnabled = body != null && body.getNotificationsEnabled() != null
                        ? Boolean.parseBoolean(body.getNotificationsEnabled()) : enabled;
                // DalveNorApplication.context is used instead of getActivity(), which returns null
                // once the fragment is detached, and isAdded guards every view update.
                AppSharedPreferences.getSP(DalveNorApplication.context).edit()
                        .putBoolean("enable_notification_preference", isEnabled).apply();
                if (isAdded()) updateNotificationViews(isEnabled);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // On failure the switch falls back to the last stored flag, and the preferences
                // are left unchanged.
                if (isAdded()) updateNotificationViews(AppSharedPreferences.getSP(getActivity())
                        .getBoolean("enable_notification_preference", false));
            }
        };
        ApiServiceGenerator.getInstance().postNotificationDetailsRequest(fcmToken, Build.MANUFACTURER, Build.MODEL,
                "" + Build.VERSION.SDK_INT, MainActivity.getVersionName(getActivity()), enabled)
                .enqueue(new ApiCallback<NotificationResponse>(callback, getActivity(), true));
    }

    private void updateNotificationViews(boolean enabled) {
        notificationToggleSwitch.setChecked(enabled);
        // The disabled message is visible exactly when notifications are off.
        notificationDisabledMessage.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /** The spinner of a Samsung Health request is ApiCallback's; nothing of this screen to hide. */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Response<SamsungUserDetails> response) {
        SamsungUserDetails body = response.body();
        // A reply without a body stores nothing, so the switch stays off as the click handler left
        // it.
        if (body == null) return;
        AppSharedPreferences.getSP(DalveNorApplication.context).edit()
                .putString(Constants.samsungUserDetails, new Gson().toJson(body))
                .putBoolean("enable_health_settings_preference", true).apply();
        DalveNorApplication.init(DalveNorApplication.context);
        // The null check covers a reply arriving while the switch field is unset.
        if (healthSwitchToggle != null) healthSwitchToggle.setChecked(true);
    }

    @Override
    public void onSuccessDelete(Response<ComposeResponseBody> response) {
        AppSharedPreferences.getSP(DalveNorApplication.context).edit()
                .remove(Constants.samsungUserDetails)
                .putBoolean("enable_health_settings_preference", false).apply();
        // Disconnecting also ends the library session when a user is signed in to it.
        if (Session.getInstance().getUser() != null) {
            Session.getInstance().endSession();
        }
        if (healthSwitchToggle != null) healthSwitchToggle.setChecked(false);
    }

    @Override
    public void onFailureDelete(String message) {
        // Shows the presenter's message with an empty title, only while attached; the switch keeps
        // its state.
        if (isAdded()) CustomDialog.showDialog(getActivity(), "", message);
    }

    public void onChangePinClick() {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the view is torn down, using the Unbinder kept from
        // onCreateView.
        unbinder.unbind();
    }
}
