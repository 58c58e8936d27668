package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;

/** Personal sign-up: by e-mail, with a Google account, or back to sign-in for those who have an account. */
public class PrivateSignUpFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.private_sign_up_fragment, container, false);
        root.findViewById(R.id.btn_EmailSignUp).setOnClickListener(v -> onSignUp());
        root.findViewById(R.id.btn_GoogleSignUp).setOnClickListener(v -> host().startGoogleSignIn(true));
        root.findViewById(R.id.tv_GoToLogin).setOnClickListener(v -> host().showLoginByAll());
        return root;
    }

    /** On to the e-mail sign-up form. */
    public void onSignUp() {
        host().showPrivateEmailSignUp();
    }

    private SelectSignTypeActivity host() {
        return (SelectSignTypeActivity) getActivity();
    }
}
