/*
 * Builds the shared three-field sign-up form and holds the step's next() behind validation.
 * onCreateView wires each include's editText to a UIUtils.Validation, and the next button runs the
 * three checks in order. Subclasses read the trimmed values through name(), email() and password()
 * and reach SelectSignTypeActivity through host(). onKeyboardVisibilityChanged hides or restores
 * the heading.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * The name, e-mail and password form the sign-up steps of SelectSignTypeActivity share. The next
 * button runs next() once all three pass the app's input rules; otherwise it says what to fix.
 */
abstract class SignUpFormFragment extends BaseFragment {

    private View header;
    private EditText nameInput;
    private EditText emailInput;
    private EditText passwordInput;
    private TextView errorView;
    /**
     * The validators are kept in fields because the next button calls validate() on them at click
     * time, long after setup.
     */
    private UIUtils.Validation nameCheck;
    private UIUtils.Validation emailCheck;
    private UIUtils.Validation passwordCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sign_up_form_fragment, container, false);
        header = root.findViewById(R.id.ll_SignUpHeader);
        ((TextView) root.findViewById(R.id.tv_SignUpTitle)).setText(titleRes());
        errorView = root.findViewById(R.id.tv_SignUpError);

        View name = root.findViewById(R.id.inc_edittext_name);
        nameInput = name.findViewById(R.id.editText);
        nameInput.setHint(R.string.signin_hint_name);
        nameCheck = new UIUtils.Validation(name);
        nameCheck.applyNameRules();

        View email = root.findViewById(R.id.inc_edittext_email);
        emailInput = email.findViewById(R.id.editText);
        emailInput.setHint(R.string.signin_hint_email);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailCheck = new UIUtils.Validation(email);
        emailCheck.setEmailType();

        View pwd = root.findViewById(R.id.inc_edittext_pwd);
        passwordInput = pwd.findViewById(R.id.editText);
        passwordInput.setHint(R.string.signin_hint_new_password);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordCheck = new UIUtils.Validation(pwd);
        // The password uses rule set 2, where the sign-in form uses set 1.
        passwordCheck.setPasswordType(2);

        root.findViewById(R.id.btn_SignUpNext).setOnClickListener(v -> {
            // Checks run name, then e-mail, then password, and stop at the first failure, so only
            // one message shows; for example, a bad e-mail together with a bad password shows just
            // the e-mail message.
            if (!nameCheck.validate()) showError(R.string.signin_error_name);
            else if (!emailCheck.validate()) showError(R.string.signin_error_email);
            else if (!passwordCheck.validate()) showError(R.string.signin_error_password);
            else {
                // Once all three pass, any message from an earlier failed try is cleared.
                errorView.setVisibility(View.GONE);
                next();
            }
        });
        return root;
    }

    /** The keyboard takes the lower half: the heading gives way while it is up. */
    public void onKeyboardVisibilityChanged(boolean shown) {
        // header is null until onCreateView has run, so a call made before the view exists does
        // nothing.
        if (header != null) header.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    protected String name() { return nameInput.getText().toString().trim(); }
    protected String email() { return emailInput.getText().toString().trim(); }
    /**
     * The password is trimmed too, so surrounding spaces never reach the next step.
     */
    protected String password() { return passwordInput.getText().toString().trim(); }

    protected SelectSignTypeActivity host() { return (SelectSignTypeActivity) getActivity(); }

    private void showError(int message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    /**
     * A string resource id, set as the form's heading in onCreateView.
     */
    protected abstract int titleRes();

    /** Runs with a checked name, e-mail and password. */
    protected abstract void next();
}
