/*
 * Collects a token and an email address, keeps the next button disabled and grey until both pass
 * their checks, and then posts them to the email validation endpoint. Text-change callbacks set
 * two flags, and updateDoneButton derives the button's enabled state and background from those
 * flags. A 200 reply stores the returned pin token, jwt and email in shared preferences and swaps
 * in PinFragment, while a 405 reply shows the server's message in a dialog. Cancel swaps the
 * container back to SignUpFragment.
 */
package com.dalvenor.dalvenor.app.userprofiles;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.EmailValidationResponse;
import com.dalvenor.dalvenor.services.model.ErrorResponse;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.assethealthmobile.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeFragment extends Fragment {

    @BindView(R.id.welcome_text)
    TextView welcomeTextView;

    @BindView(R.id.security_text)
    TextView securityText;

    @BindView(R.id.token_text_view)
    TextView tokenTextView;

    @BindView(R.id.token_edit_text)
    EditText tokenEditTextBox;

    @BindView(R.id.email_text)
    TextView emailTextView;

    @BindView(R.id.email_edit_text)
    EditText emailEditText;

    @BindView(R.id.cancel_btn)
    Button cancelBtn;

    @BindView(R.id.next_btn)
    Button nextBtn;

    private Unbinder unbinder;

    /**
     * Set by onTokenChanged once the token has at least six characters, and read only by
     * updateDoneButton.
     */
    boolean isTokenEntered = false;
    /**
     * Set by onEmailTextChanged from isValidEmail, and combined with isTokenEntered to decide
     * whether the next button is enabled.
     */
    boolean isEmailEntered = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Binding has to come before the listeners below, because it is what fills
        // tokenEditTextBox, emailEditText and nextBtn.
        unbinder = ButterKnife.bind(this, view);

        // Set onEnteredPressed to tokenTextEdit to go to emailEditText
        tokenEditTextBox.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these actions moves focus to the email box instead of submitting, so the
                // keyboard action on the token field never calls the server; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NONE ||
                        actionId == EditorInfo.IME_ACTION_SEND) {
                    emailEditText.requestFocus();
                    return true;
                }
                return false;
            }
        });

        // On enterPressed of emailEditText take action of onNextClick
        emailEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This keyboard path calls onNextBtnClick directly, without checking whether
                // nextBtn is enabled, so getTokenFromServer's own empty-field check is the only
                // guard on this route.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NONE ||
                        actionId == EditorInfo.IME_ACTION_SEND) {
                    onNextBtnClick(view);
                    return true;
                }
                return false;
            }
        });

        // The button starts disabled because both flags start false, and its background is painted
        // to match because changing the enabled state alone does not swap the drawable.
        nextBtn.setEnabled(false);
        changeBackgroundDoneButton(nextBtn.isEnabled());


        return view;
    }

    @OnTextChanged(value = R.id.email_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEmailTextChanged(CharSequence newEmail) {
        if (isValidEmail(newEmail)) {
            isEmailEntered = true;
        } else {
            isEmailEntered = false;
        }
        updateDoneButton();
    }


    /**
     * Returns false for null instead of passing it to the matcher; otherwise the whole sequence
     * must match the platform email pattern, not just part of it.
     */
    public final static boolean isValidEmail(CharSequence target) {

        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    @OnTextChanged(value = R.id.token_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTokenChanged(CharSequence token) {
        // Only the length is checked, so "12345" (five characters) leaves the flag false and
        // "123456" sets it true.
        if (token.length() >= 6) {
            isTokenEntered = true;
        } else {
            isTokenEntered = false;
        }
        // Repaints from the enabled state as it was before this edit; updateDoneButton then
        // recomputes that state and repaints with the new value.
        changeBackgroundDoneButton(nextBtn.isEnabled());

        updateDoneButton();
    }

    private void changeBackgroundDoneButton(boolean isDoneButtonEnabled) {
        // setBackground only exists from API 16, so older devices use setBackgroundDrawable; in
        // both branches enabled means the red drawable, disabled means the graded one, and the
        // text is white either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (isDoneButtonEnabled) {
                nextBtn.setTextColor(Color.WHITE);
                nextBtn.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.button_rounded_flat_red));

            } else  {
                nextBtn.setTextColor(Color.WHITE);
                nextBtn.setBackgroundDrawable(ContextCompat.getDrawable( getActivity(), R.drawable.button_rounded_graded));

            }
        } else {
            if (isDoneButtonEnabled) {
                nextBtn.setTextColor(Color.WHITE);
                nextBtn.setBackground(ContextCompat.getDrawable( getActivity(), R.drawable.button_rounded_flat_red));
            } else {
                nextBtn.setTextColor(Color.WHITE);

                nextBtn.setBackground(ContextCompat.getDrawable( getActivity(), R.drawable.button_rounded_graded));
            }
        }
    }

    private void updateDoneButton() {
        // This is the one place that enables the button, and it needs both the token length check
        // and the email format check to hold.
        if (isTokenEntered && isEmailEntered){
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
        changeBackgroundDoneButton(nextBtn.isEnabled());

    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClick() {
        // The replace is not added to the back stack, so pressing Back does not return to this
        // fragment.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new SignUpFragment()).commit();
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClick(View view) {
        getTokenFromServer();
    }

    // should only be called once all the fields are populated and valid
    private void getTokenFromServer() {
        // Reads the fields directly instead of the flags, because the keyboard path can reach here
        // while the button is disabled; only emptiness is checked here, not length or format.
        String email = emailEditText.getText().toString();
        String token = tokenEditTextBox.getText().toString();
        if (email.isEmpty() || token.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter email and token", Toast.LENGTH_SHORT).show();
            return;
        }
        callEndpoints(token, email);
    }



    // Calls the validation endpoint and saves the tokens to sharedPreferences upon successful response.
    private void callEndpoints(String token, String email){
        // Only codes 200 and 405 get a reaction here; any other status code passes through this
        // callback without any visible result.
        Callback<EmailValidationResponse> callback = new Callback<EmailValidationResponse>() {

            @Override
            public void onResponse(Call<EmailValidationResponse> call, Response<EmailValidationResponse> response) {
                if (response.code() == 200){
                    handleResults(response.body());
                } else if (response.code() == 405) {
                    Gson gson = new Gson();

                    Type type = new TypeToken<ErrorResponse>() {
                    }.getType();
                    // The 405 error body is parsed as JSON into ErrorResponse, and its message
                    // field becomes the dialog text.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().charStream(), type);

                    CustomDialog.showDialog(getActivity(), "Error", errorResponse.message);

                }
            }

            @Override
            public void onFailure(Call<EmailValidationResponse> call, Throwable t) {
                // something went completely south (like no internet connection)
                Log.d("okhttp", "Error message");

            }
        };

        Call<EmailValidationResponse> call = ApiServiceGenerator.getInstance().validateEmailAddress(email, token);
        // enqueue sends the request asynchronously and delivers the result through the ApiCallback
        // wrapper, which is given the inner callback, the activity and true.
        call.enqueue(new ApiCallback<EmailValidationResponse>(callback, getActivity(), true));
    }

    /**
     * Saves the returned tokens and email, then opens the pin fragment.
     */
    private void handleResults(EmailValidationResponse body) {
        // A non-null jwt is required before anything is saved; each value gets its own edit and
        // apply, so the three writes are committed separately.
        if (body != null && body.jwt != null) {
            AppSharedPreferences.getSP(getActivity()).edit().putString("pin_token", body.pin_token).apply();
            AppSharedPreferences.getSP(getActivity()).edit().putString("jwt_token", body.jwt).apply();
            AppSharedPreferences.getSP(getActivity()).edit().putString("email", body.email).apply();

            // Runs after the three apply calls, which update the in-memory preferences at once, so
            // the stored values can already be read when PinFragment is shown.
            loadPinFragment();
        } else {
            ErrorResponse error = body.error;
        }
    }

    private void loadPinFragment() {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new PinFragment()).commit();
    }
}
