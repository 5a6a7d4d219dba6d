package com.dalvenor.dalvenor.app.userprofiles;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.userprofiles.signin.SignInFragment;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.assethealthmobile.R;

/**
 * Holds the sign-in and registration screens in R.id.container: sign-in when a PIN has been set on
 * this device, otherwise registration.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            Fragment first;
            if (AppSharedPreferences.getSP(this).getString("current_tokenKey", "").length() != 0) {
                SignInFragment signIn = new SignInFragment();
                signIn.title = getIntent().getStringExtra("Title");
                first = signIn;
            } else {
                first = new SignUpFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, first).commit();
        }
    }

    /**
     * Opens the home screen after a successful sign-in, passing on the notification extras.
     */
    public void loadHomeActivity() {
        Intent home = new Intent(this, HomeActivity.class);
        home.putExtra("isNotificationClicked", getIntent().getBooleanExtra("isNotificationClicked", false));
        home.putExtra("destinationScreen", getIntent().getStringExtra("destinationScreen"));
        startActivity(home);
        finish();
    }
}
