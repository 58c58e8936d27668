package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Picks phone contacts for the invite sheet (InviteDialog). Like the org chart and the mail
 * contacts, it returns the picked people as INVITE_USERS (name and e-mail); contacts without an
 * e-mail can't be picked.
 */
public class ContactActivity extends PeoplePickActivity {

    @Override
    protected void load() {
        loadPhoneContacts();
    }

    @Override
    protected void finishWithPicked(ArrayList<Participant> picked) {
        ArrayList<EWS_SEND_USER> users = new ArrayList<>();
        for (Participant p : picked) {
            if (!TextUtils.isEmpty(p.getContactEmail())) users.add(new EWS_SEND_USER(p.getUserName(), p.getContactEmail()));
        }
        Intent data = new Intent();
        data.putExtra("INVITE_USERS", Parcels.wrap(users));
        setResult(RESULT_OK, data);
        finish();
    }
}
