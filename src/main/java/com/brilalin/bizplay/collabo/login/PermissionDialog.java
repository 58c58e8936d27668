/*
 * Shows an alert dialog with an inflated custom layout whose OK view dismisses it. showDialog sets
 * the show-permission-dialog preference to false before displaying the dialog.
 */
package com.brilalin.bizplay.collabo.login;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

public class PermissionDialog extends AlertDialog {
    public PermissionDialog(@NonNull Context context) {
        super(context);

        View v = View.inflate(context, R.layout.permission_dialog_view, null);
        setView(v);

        // Binding against the inflated view, not the dialog window, lets the tvOk click reach
        // onViewClick.
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.tvOk)
    public void onViewClick() {
        dismiss();
    }

    public void showDialog() {
        BizPref.Config.setShowPermissionDialog(getContext(), false);
        this.show();
    }
}
