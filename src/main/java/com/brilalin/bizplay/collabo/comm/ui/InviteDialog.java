/*
 * Bottom sheet offering three ways to pick people to invite, each launching a picker activity for
 * a result on the host activity. showInvite or showInviteForResult must run first, since clicks
 * read the stored host activity and request code. The generated binding routes clicks on the three
 * rows to onViewClick, and the contacts row first asks the host, which must be a BaseActivity, for
 * permission.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.ContactActivity;
import com.brilalin.bizplay.collabo.participant.EmplActivity;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

public class InviteDialog extends BottomSheetDialog {

    /**
     * Passed to requestPermission. The permission counts as granted only when the same value comes
     * back.
     */
    private final int permissionRequestCode = 10001;

    /**
     * Set by the show methods; null until one of them runs.
     */
    private Activity hostActivity;
    /**
     * showInvite leaves this at its earlier value, 0 on a fresh dialog, so pickers launched after
     * it return with that code.
     */
    private int requestCode;
    private RealmAccount account;


    public InviteDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.invite_bottom_dialog);
        // Binding after setContentView so the row views exist when the generated binding looks
        // them up.
        ButterKnife.bind(this);
    }


    private boolean hasContactPermission() {
        // The cast throws ClassCastException if the host is not a BaseActivity.
        return ((BaseActivity)hostActivity).requestPermission(1, permissionRequestCode) == permissionRequestCode;
    }

    public void showInvite(Activity activity, RealmAccount account) {
        this.hostActivity = activity;
        this.account = account;
        show();
    }

    public void showInviteForResult(Activity activity, RealmAccount account, int requestCode) {
        this.hostActivity = activity;
        this.account = account;
        this.requestCode = requestCode;
        show();
    }

    @OnClick({R.id.llEmpl, R.id.llEwsContacts, R.id.llContacts})
    public void onViewClick(View view) {
        // Dismissed first, so the sheet closes whichever row is tapped, even when the contacts
        // permission is not granted.
        dismiss();
        switch (view.getId()) {
            case R.id.llEmpl:
                Intent emplIntent = new Intent(hostActivity, EmplActivity.class);
                hostActivity.startActivityForResult(emplIntent, requestCode);
                break;

            case R.id.llEwsContacts:
                Intent ewsContactsIntent = new Intent(hostActivity, EwsContactActivity.class);
                // Passes ContactItemType.SELECT under the CONTACT_ITEM_TYPE extra; the enum value
                // travels as a Serializable.
                ewsContactsIntent.putExtra("CONTACT_ITEM_TYPE", EwsContactActivity.ContactItemType.SELECT);
                hostActivity.startActivityForResult(ewsContactsIntent, requestCode);
                break;

            case R.id.llContacts:
                // Without the permission nothing is launched here.
                if(hasContactPermission()) {
                    Intent contactIntent = new Intent(hostActivity, ContactActivity.class);
                    hostActivity.startActivityForResult(contactIntent, requestCode);
                }
                break;
        }
    }
}
