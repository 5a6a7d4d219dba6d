package com.dalvenor.dalvenor.app.userprofiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvenor.assethealthmobile.R;

/**
 * Registration landing screen; its button opens WelcomeFragment (token and email).
 */
public class SignUpFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        view.findViewById(R.id.sign_up_btn).setOnClickListener(v ->
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new WelcomeFragment()).commit());
        return view;
    }
}
