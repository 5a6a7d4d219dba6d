package com.dalvenor.dalvenor.app.userprofiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.pin.PinEntry;
import com.dalvenor.dalvenor.app.userprofiles.signin.SignInFragment;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.EmailActivation;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.assethealthmobile.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates the first PIN after registration: PIN and confirmation, sent with the stored pin_token.
 * On success the PIN is kept under current_tokenKey and the sign-in screen follows.
 */
public class PinFragment extends Fragment {

    PinEntry pinEntry;
    PinEntry confirmPinEntry;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin, container, false);
        pinEntry = view.findViewById(R.id.new_pin_view);
        confirmPinEntry = view.findViewById(R.id.confirm_pin_view);
        ((TextView) view.findViewById(R.id.pin_header)).setText(getHeading());
        view.findViewById(R.id.pin_done_btn).setOnClickListener(v -> onDoneClick());
        return view;
    }

    int getHeading() {
        return R.string.create_pin_tv;
    }

    Call<EmailActivation> pinRequest(String pin, String token) {
        return ApiServiceGenerator.getInstance().setPinRequest(pin, token);
    }

    void onPinSet(String pin) {
        AppSharedPreferences.getSP(getActivity()).edit().putString("current_tokenKey", pin).apply();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SignInFragment()).commit();
    }

    private void onDoneClick() {
        String pin = pinEntry.getText().toString();
        if (pin.length() < 4) {
            CustomDialog.showDialog(getActivity(), "Error", "Please enter a valid Pin!");
        } else if (!pin.equals(confirmPinEntry.getText().toString())) {
            CustomDialog.showDialog(getActivity(), "Error", getString(R.string.error_pin_mismatch));
        } else {
            String token = AppSharedPreferences.getSP(getActivity()).getString("pin_token", "");
            Callback<EmailActivation> callback = new Callback<EmailActivation>() {
                @Override
                public void onResponse(Call<EmailActivation> call, Response<EmailActivation> response) {
                    EmailActivation body = response.body();
                    if (body != null && body.success) {
                        onPinSet(pin);
                    } else if (body != null && body.message != null) {
                        CustomDialog.showDialog(getActivity(), "Error", body.message);
                    }
                }

                @Override
                public void onFailure(Call<EmailActivation> call, Throwable t) {
                }
            };
            pinRequest(pin, token).enqueue(new ApiCallback<EmailActivation>(callback, getActivity(), true));
        }
    }
}
